/*
 * Declares both sides of the inspection list screen. The presenter loads an order's items, marks
 * items as ok and finishes the inspection. The view receives progress toggles, the built row list,
 * the raw item list, and a success or failure callback for each request.
 */
package com.meltara.followup.inspections;

import com.meltara.followup.data.model.InspectionToDoSelected;
import com.meltara.followup.data.model.request.AddNewProblemRequest;
import com.meltara.followup.data.model.response.AddProblemResponse;
import com.meltara.followup.inspectionitems.InspectionListItem;
import com.meltara.followup.mvp.BasePresenter;
import com.meltara.followup.mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

/**
 * MVP contract between the inspection list view and {@link InspectionListPresenter}
 *
 */
public interface InspectionListContract {

    interface View extends BaseView<Presenter>{

        void showProgress();

        void hideProgress();

        /**
         * Receives the typed rows that the presenter built from the loaded items.
         */
        void onSuccessfulInspectionList(ArrayList<InspectionListItem> dataList);

        /**
         * Receives the merged, unconverted item records, so the view can keep them alongside the
         * rows.
         */
        void saveList(List<InspectionToDoSelected> mList);

        void onSuccessfulInspectionListOk(AddProblemResponse data);

        void onSuccessfulInspectionListNotOk(AddProblemResponse data);
        void onSuccessfulInspectionFinished(AddProblemResponse data);

        /**
         * One overload for each failure kind that the data-source callback can report: none, an
         * error resource id, a message, or a throwable.
         */
        void onRequestFailed();
        void onRequestFailed(int errorId);
        void onRequestFailed(String message);
        void onRequestFailed(Throwable t);
    }

    interface Presenter extends BasePresenter{

        /**
         * Loads the items of the given order and delivers them through onSuccessfulInspectionList
         * and saveList.
         */
        void getInspectionList(int OrderId);

        void checkInspectionItemsOk(AddNewProblemRequest addNewProblemRequest);

        void finishInspection(AddNewProblemRequest addNewProblemRequest);

        /**
         * Converts item records into typed rows and drops any record that matches no row kind.
         */
        ArrayList<InspectionListItem> getInspectionItems(List<InspectionToDoSelected> inspectionToDoSelectedList);
    }
}
