/*
 * Defines the view–presenter contract for the order lists. The presenter fetches, searches and
 * pages orders and reports back only through the view's callbacks.
 */
package com.meltara.followup.homepage.overview.all;

import androidx.annotation.StringRes;

import com.meltara.followup.data.model.InspectionListModel;
import com.meltara.followup.data.model.InspectionOrdersModel;
import com.meltara.followup.data.model.InspectionToDoSelected;
import com.meltara.followup.inspectionitems.InspectionListItem;
import com.meltara.followup.mvp.BasePresenter;
import com.meltara.followup.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public interface OrderContract {

    /**
     * Driven by the presenter: progress, a first page through onSuccessfulOrders, later pages
     * through loadMore, single-order refreshes, and four failure forms carrying no detail, a
     * message, a string resource or a throwable.
     */
    interface View extends BaseView<Presenter> {
        void showProgress();

        void hideProgress();

        void onSuccessfulOrders(InspectionOrdersModel orders);

        void loadMore(InspectionOrdersModel orders);

        void onSuccessfulInspectionList(InspectionListModel item);

        void saveList(List<InspectionToDoSelected> inspectionlist);

        void onRequestFailed();

        void onRequestFailed(String message);

        void onRequestFailed(@StringRes int messageResource);

        void onRequestFailed(Throwable e);
    }

    /**
     * Searches take the query text, a comma-joined filter string as AllFragment builds it, and a
     * page number starting at 1.
     */
    interface Presenter extends BasePresenter {

        void getToDoOrders();
        
        void getAllOrders();

        void getInspectionList(int orderId);

        void searchToDoOrders(String query, String selectedFilters, int page);

        void searchAllOrders(String query, String selectedFilters, int page);

        ArrayList<InspectionListItem> getInspectionItems(List<InspectionToDoSelected> selectedList);
    }
}
