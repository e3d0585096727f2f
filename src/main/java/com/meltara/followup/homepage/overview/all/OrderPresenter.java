/*
 * Fetches inspection orders through a VeCheckDataSource and passes results, progress state and
 * errors to the view given to the constructor. Most request methods show progress, call the data
 * source with an anonymous callback, and handle each of the four failure variants the same way.
 * Search results are filtered on the client by the last entry of each order's order_status list
 * before they reach the view. searchAllOrders sends page 1 to onSuccessfulOrders and later pages
 * to loadMore. getInspectionItems needs no network and turns selected inspection entries into list
 * rows.
 */
package com.meltara.followup.homepage.overview.all;

import android.content.Context;
import android.os.Build;

import com.meltara.followup.data.base.VeCheckDataSource;
import com.meltara.followup.data.model.InspectionListModel;
import com.meltara.followup.data.model.InspectionOrdersModel;
import com.meltara.followup.data.model.InspectionToDoSelected;
import com.meltara.followup.data.remote.ApiResponseCallback;
import com.meltara.followup.data.remote.VeCheckDataSourceImpl;
import com.meltara.followup.inspectionitems.InspectionListItem;
import com.meltara.followup.inspectionitems.ProblemItem;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class OrderPresenter implements OrderContract.Presenter {

    private OrderContract.View mView;
    private VeCheckDataSource veCheckDataSource;

    /**
     * The constructor finishes by registering itself with the view. Both fields are set first, so
     * a view that calls back from setPresenter already sees a data source.
     */
    public OrderPresenter(OrderContract.View view, Context context) {
        mView = view;
        // The data source comes from the getInstance factory with the given context, and onDestroy
        // cancels its tasks.
        veCheckDataSource = VeCheckDataSourceImpl.getInstance(context);
        mView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void onDestroy() {
        // Cancels the data source's outstanding tasks when the screen ends. The callbacks below
        // call mView without checking its state.
        veCheckDataSource.cancelTasks();
    }

    @Override
    public void getToDoOrders() {
        mView.showProgress();

        veCheckDataSource.getLists(new ApiResponseCallback<List<InspectionListModel>>() {


            @Override
            public void onSuccessfulResponse(List<InspectionListModel> data) {

            }

            // Every failure overload hides progress first, then hands its argument unchanged to
            // the view's onRequestFailed overload of the same shape. The view can therefore build
            // its message from a throwable, a string, a string resource id or nothing.
            @Override
            public void onFailure(Throwable t) {
                mView.hideProgress();
                mView.onRequestFailed(t);
            }

            @Override
            public void onFailure(String message) {
                mView.hideProgress();
                mView.onRequestFailed(message);
            }

            @Override
            public void onFailure(int resourceMessageId) {
                mView.hideProgress();
                mView.onRequestFailed(resourceMessageId);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();
            }
        });
    }


    @Override
    public void searchToDoOrders(String key, String status, int page) {
        mView.showProgress();

        veCheckDataSource.searchLists(key, status, page, new ApiResponseCallback<InspectionOrdersModel>() {

            @Override
            public void onSuccessfulResponse(InspectionOrdersModel data) {
                mView.hideProgress();
                ArrayList<InspectionListModel> filteredData = data.data;

                // Streams need API 24 (N). Below that level, or with no list, the filtering step
                // is skipped entirely.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && data.data != null) {
                    // An order's current status is the last element of its order_status, so each
                    // order needs at least one entry. Example: [draft_status,
                    // sent_to_customer_status, accepted_status] keeps the order, while a list
                    // ending in canceled_order_status drops it.
                    filteredData = data.data.stream()
                            .filter(
                                    model -> model.order_status.get(model.order_status.size() - 1).status.equals("accepted_status") ||
                                            model.order_status.get(model.order_status.size() - 1).status.equals("partially_accepted_status") ||
                                            model.order_status.get(model.order_status.size() - 1).status.equals("in_treatment_status") ||
                                            model.order_status.get(model.order_status.size() - 1).status.equals("finished_order_status"))
                            .collect(Collectors.toCollection(ArrayList::new));
                }
                // Below API 24, or when the list is null, filteredData still refers to data.data,
                // so this assignment changes nothing.
                data.data = filteredData;
                // The view receives the response object, holding the filtered list, together with
                // its paging data.
                mView.onSuccessfulOrders(data);
            }

            @Override
            public void onFailure(Throwable t) {
                mView.hideProgress();
                mView.onRequestFailed(t);
            }

            @Override
            public void onFailure(String message) {
                mView.hideProgress();
                mView.onRequestFailed(message);
            }

            @Override
            public void onFailure(int resourceMessageId) {
                mView.hideProgress();
                mView.onRequestFailed(resourceMessageId);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();
            }
        });
    }




    @Override
    public void getAllOrders() {
        mView.showProgress();

        veCheckDataSource.getLists(new ApiResponseCallback<List<InspectionListModel>>() {

            @Override
            public void onSuccessfulResponse(List<InspectionListModel> data) {
                mView.hideProgress();
                List<InspectionListModel> collect = null;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    collect = data.stream()
                            .filter(
                                    model -> model.order_status.get(model.order_status.size() - 1).status.equals("draft_status") ||
                                            model.order_status.get(model.order_status.size() - 1).status.equals("sent_to_customer_status") ||
                                            model.order_status.get(model.order_status.size() - 1).status.equals("inspection_finished_status") ||
                                            model.order_status.get(model.order_status.size() - 1).status.equals("accepted_status") ||
                                            model.order_status.get(model.order_status.size() - 1).status.equals("partially_accepted_status") ||
                                            model.order_status.get(model.order_status.size() - 1).status.equals("in_treatment_status") ||
                                            model.order_status.get(model.order_status.size() - 1).status.equals("finished_order_status") ||
                                            model.order_status.get(model.order_status.size() - 1).status.equals("viewed_by_customer_status"))
                            .collect(Collectors.toList());
                }

            }

            @Override
            public void onFailure(Throwable t) {
                mView.hideProgress();
                mView.onRequestFailed(t);
            }

            @Override
            public void onFailure(String message) {
                mView.hideProgress();
                mView.onRequestFailed(message);
            }

            @Override
            public void onFailure(int resourceMessageId) {
                mView.hideProgress();
                mView.onRequestFailed(resourceMessageId);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();
            }
        });
    }

    @Override
    public void searchAllOrders(String key, String status, int page) {
        mView.showProgress();

        veCheckDataSource.searchLists(key, status, page, new ApiResponseCallback<InspectionOrdersModel>() {

            @Override
            public void onSuccessfulResponse(InspectionOrdersModel data) {
                ArrayList<InspectionListModel> filteredData = data.data;
                // Same API 24 guard and eight-status rule as getAllOrders, skipped with no list. A
                // search with chosen statuses keeps what the server returns for them, e.g.
                // canceled orders.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && status.isEmpty() && data.data != null) {
                    filteredData = data.data.stream()
                            .filter(
                                    model -> model.order_status.get(model.order_status.size() - 1).status.equals("draft_status") ||
                                            model.order_status.get(model.order_status.size() - 1).status.equals("sent_to_customer_status") ||
                                            model.order_status.get(model.order_status.size() - 1).status.equals("inspection_finished_status") ||
                                            model.order_status.get(model.order_status.size() - 1).status.equals("accepted_status") ||
                                            model.order_status.get(model.order_status.size() - 1).status.equals("partially_accepted_status") ||
                                            model.order_status.get(model.order_status.size() - 1).status.equals("in_treatment_status") ||
                                            model.order_status.get(model.order_status.size() - 1).status.equals("finished_order_status") ||
                                            model.order_status.get(model.order_status.size() - 1).status.equals("viewed_by_customer_status"))
                            .collect(Collectors.toCollection(ArrayList::new));
                }
                data.data = filteredData;

                // Page 1 goes to onSuccessfulOrders. Any other page number, 0 included, goes to
                // loadMore.
                if (page == 1) {
                    mView.onSuccessfulOrders(data);
                } else {
                    mView.loadMore(data);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                mView.hideProgress();
                mView.onRequestFailed(t);
            }

            @Override
            public void onFailure(String message) {
                mView.hideProgress();
                mView.onRequestFailed(message);
            }

            @Override
            public void onFailure(int resourceMessageId) {
                mView.hideProgress();
                mView.onRequestFailed(resourceMessageId);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();
            }
        });
    }

    @Override
    public void getInspectionList(int orderId) {


        veCheckDataSource.getInspectionLists(orderId, new ApiResponseCallback<InspectionListModel>() {
            @Override
            public void onSuccessfulResponse(InspectionListModel data) {
                mView.onSuccessfulInspectionList(data);
            }

            @Override
            public void onFailure(Throwable t) {
                mView.hideProgress();
                mView.onRequestFailed(t);
            }

            @Override
            public void onFailure(String message) {
                mView.hideProgress();
                mView.onRequestFailed(message);
            }

            @Override
            public void onFailure(int resourceMessageId) {
                mView.hideProgress();
                mView.onRequestFailed(resourceMessageId);
            }

            @Override
            public void onFailure() {
                mView.hideProgress();
                mView.onRequestFailed();
            }
        });
    }


    @Override
    public ArrayList<InspectionListItem> getInspectionItems(List<InspectionToDoSelected> inspectionToDoList) {
        ArrayList<InspectionListItem> inspectionListItems = new ArrayList<>();
        for (InspectionToDoSelected item : inspectionToDoList) {
            // A new ProblemItem is made for each entry. The three status checks compare against
            // different strings, so at most one of them adds this item.
            ProblemItem problemItem = new ProblemItem();
            if (!item.disabled) {
                if (item.status_of_inspection_item.equals("problem")) {
                    problemItem.setmInspection(item);
                    problemItem.setInspectionListItem(InspectionListItem.PROBLEM_ITEM);
                    inspectionListItems.add(problemItem);
                }
                if (item.status_of_inspection_item.equals("not_checked")) {
                    problemItem.setmInspection(item);
                    problemItem.setInspectionListItem(InspectionListItem.NOT_CHECKED_ITEM);
                    inspectionListItems.add(problemItem);
                }
                if (item.status_of_inspection_item.equals("ok")) {
                    problemItem.setmInspection(item);
                    problemItem.setInspectionListItem(InspectionListItem.FINISHED_ITEM);
                    inspectionListItems.add(problemItem);
                }
            }
        }
        return inspectionListItems;
    }


}
