/*
 * Shows one order's details: its status timeline, its services and its attached photos and videos.
 * onCreate reads the order and the selected inspection item from the navigation arguments and
 * builds the presenter, and onCreateView then asks the presenter for the order, so the presenter
 * must exist before the view is created. The presenter's callbacks come back to
 * onSuccessfulOrderDetails, which builds the service list and the photo grid and calls bindData to
 * set the timeline. A service click makes the presenter finish that task, and its success fetches
 * the order again so every list is rebuilt.
 */
package com.meltara.followup.details;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.base.VeCheckDataSource;
import com.meltara.followup.data.model.GeneralDataSerializer;
import com.meltara.followup.data.model.InspectionListModel;
import com.meltara.followup.data.model.InspectionTasksModel;
import com.meltara.followup.data.model.InspectionToDoSelected;
import com.meltara.followup.data.model.request.AddNewProblemRequest;
import com.meltara.followup.data.model.response.AddProblemResponse;
import com.meltara.followup.data.remote.ApiResponseCallback;
import com.meltara.followup.data.remote.VeCheckDataSourceImpl;
import com.meltara.followup.data.retrofit.RetrofitFactory;
import com.meltara.followup.databinding.FragmentDetailsBinding;
import com.meltara.followup.details.adapter.DetailsPhotosAdapter;
import com.meltara.followup.photoitem.PhotoItem;
import com.meltara.followup.photoitem.PhotoListItem;
import com.meltara.followup.services.adapter.ServicesAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Serves as the View of DetailsContract and also receives item clicks from the services list and
 * the photo grid.
 */
public class DetailsFragment extends Fragment implements DetailsContract.View, ServicesAdapter.OnServiceItemClickListener, DetailsPhotosAdapter.OnAddPhotoClickListener {

    /**
     * Assigned in onCreate, and again by the presenter's constructor through setPresenter, so both
     * assignments hold the same object.
     */
    private DetailsContract.Presenter mPresenter;
    private FragmentDetailsBinding mBinding;
    private ServicesAdapter mAdapter;
    /**
     * Set only when the fragment is added in onCreate; the back button checks it for null before
     * finishing the host activity.
     */
    private Activity activity;
    /**
     * May be null when the argument is absent; onCreate only calls setDeviceImages when it is
     * present.
     */
    private InspectionToDoSelected inspectionItem;
    /**
     * Static, so one tracker is shared by every instance of this fragment and is replaced each
     * time one is created while attached.
     */
    private static Tracker mTracker;

    /**
     * The order passed in the arguments; its id drives every fetch and finish request, and its
     * status chooses between accepted and all tasks when the response is read.
     */
    private InspectionListModel model;

    /**
     * Toggled by viewHistory and chooses which way the next click of the history button goes.
     */
    private boolean isHistoryShowing = false;

    private DetailsPhotosAdapter photosAdapter;
    /**
     * Replaced by a new list on each order response, so a refetch after finishing a task does not
     * add the same files twice.
     */
    private List<PhotoListItem> photoListItems;

    /**
     * Found in onViewCreated; onItemCLicked needs it to open a file full screen.
     */
    private NavController navController;

    /**
     * Decided from the fetched order's status and passed to the services adapter as it is built.
     */
    private boolean isClickable = false;
    /**
     * Holds the response's selected inspection items after an order has been received.
     */
    private ArrayList<InspectionToDoSelected> itemsInspectionSelected;


    public static DetailsFragment newInstance() {
        return new DetailsFragment();
    }

    /**
     * The photo list starts empty so it is never null before the first response replaces it.
     */
    public DetailsFragment() {
        // Required empty public constructor
        photoListItems = new ArrayList<>();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the host activity here because the tracker hangs off the application object.
        Activity activity = getActivity();
        if (isAdded() && activity != null) {
            this.activity = activity;

            mTracker = ((VeCheckApplication) activity.getApplication()).getDefaultTracker();
            sendScreenName();
        }

        itemsInspectionSelected = new ArrayList<>();
        inspectionItem = DetailsFragmentArgs.fromBundle(requireArguments()).getInspectionSelected();
        // The selected item can be missing from the arguments, so its images are only prepared
        // when it is there.
        if (inspectionItem != null) {
            inspectionItem.setDeviceImages();
        }
        // Both values come from the same arguments bundle; requireArguments throws when the
        // fragment was created without one.
        model = DetailsFragmentArgs.fromBundle(requireArguments()).getInspectionModel();
        // Built here, before onCreateView runs, because that method immediately uses mPresenter to
        // request the order.
        mPresenter = new DetailsPresenter(this, getContext());
    }




    private void sendScreenName() {
        mTracker.setScreenName("DetailsFragment");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Walks order_status from first to last; each recognised entry rewrites the status text, the
     * seek bar and the visibility of every marker, so the screen ends up showing the last
     * recognised entry while each entry's date stays in its own field. For example, draft then
     * inspection finished then sent to customer ends at progress 3 with the sent text, and
     * dateText, dateText5 and dateText1 each hold their own date. Status names that match no
     * branch leave everything as it was.
     */
    private void bindData(InspectionListModel model) throws ParseException {

        // Every date on the screen shares this day.month.year hours:minutes pattern.
        SimpleDateFormat formatDate = new SimpleDateFormat("dd.MM.yyyy HH:mm");
        for (int i = 0; i < model.order_status.size(); i++) {
            if (model.order_status.get(i).getStatus().equals("draft_status")) {

                mBinding.serviceText.setText(R.string.services);
                mBinding.status.setText(R.string.draft);
                mBinding.seekBar.setProgress(1);
                mBinding.acceptedImage.setVisibility(View.GONE);
                mBinding.finishedImage.setVisibility(View.GONE);
                mBinding.draftImage.setVisibility(View.VISIBLE);
                mBinding.inTreatmentImage.setVisibility(View.GONE);
                mBinding.inspectionFinishedImage.setVisibility(View.GONE);

                mBinding.inTreatmentCardView.setVisibility(View.VISIBLE);
                mBinding.sentCardView.setVisibility(View.VISIBLE);
                mBinding.inspectionFinishedCardView.setVisibility(View.VISIBLE);
                mBinding.draftCardView.setVisibility(View.GONE);
                mBinding.finishedCardView.setVisibility(View.VISIBLE);
                mBinding.acceptedCardView.setVisibility(View.VISIBLE);
                mBinding.draftImageView.setVisibility(View.GONE);
                mBinding.inTreatmentImageView.setVisibility(View.GONE);
                mBinding.sentImageView.setVisibility(View.GONE);
                mBinding.inspectionFinishedImageView.setVisibility(View.GONE);
                mBinding.acceptedImageView.setVisibility(View.GONE);
                mBinding.finishedImageView.setVisibility(View.GONE);
                // Date.parse reads the text form of created_at and returns epoch milliseconds,
                // which DateFormat.format accepts as a Number; the time field always ends up with
                // the date of the last recognised entry.
                mBinding.dateText.setText(formatDate.format(Date.parse(model.order_status.get(i).getCreated_at().toString())));

                mBinding.time.setText(formatDate.format(Date.parse(model.order_status.get(i).getCreated_at().toString())));


            } else if (model.order_status.get(i).getStatus().equals("sent_to_customer_status")) {

                // Reads the first sent message only: a non-null seen value picks the seen wording
                // for both the status and the timeline label.
                if (model.sent_message.get(0).seen != null) {
                    mBinding.status.setText(R.string.sent_to_costumer_seen_status);
                    mBinding.sentToCustomerText.setText(R.string.sent_to_costumer_seen_status);
                } else {
                    mBinding.status.setText(R.string.sent_to_costumer_status);
                    mBinding.sentToCustomerText.setText(R.string.sent_to_costumer_status);
                }

                // dateText5 takes the sent date only when the entry just before this one is the
                // draft status. A sent entry at index 0 has no previous entry and sets nothing.
                if (i > 0 && model.order_status.get(i - 1).getStatus().equals("draft_status")) {
                    mBinding.dateText5.setText(formatDate.format(Date.parse(model.order_status.get(i).getCreated_at().toString())));
                }

                // Sent to customer is the only state that titles the list as recommended services;
                // the seek bar positions run 1 draft, 2 inspection finished, 3 sent, 4 accepted, 5
                // in treatment, 6 finished.
                mBinding.serviceText.setText(R.string.recommended_services);
                mBinding.seekBar.setProgress(3);
                mBinding.acceptedImage.setVisibility(View.GONE);
                mBinding.finishedImage.setVisibility(View.GONE);
                mBinding.draftImage.setVisibility(View.GONE);
                mBinding.sentImage.setVisibility(View.VISIBLE);
                mBinding.inTreatmentImage.setVisibility(View.GONE);
                mBinding.inspectionFinishedImage.setVisibility(View.GONE);

                mBinding.inTreatmentCardView.setVisibility(View.VISIBLE);
                mBinding.inspectionFinishedCardView.setVisibility(View.GONE);
                mBinding.sentCardView.setVisibility(View.GONE);
                mBinding.draftCardView.setVisibility(View.GONE);
                mBinding.finishedCardView.setVisibility(View.VISIBLE);
                mBinding.acceptedCardView.setVisibility(View.VISIBLE);
                mBinding.draftImageView.setVisibility(View.VISIBLE);
                mBinding.inTreatmentImageView.setVisibility(View.GONE);
                mBinding.sentImageView.setVisibility(View.GONE);
                mBinding.acceptedImageView.setVisibility(View.GONE);
                mBinding.finishedImageView.setVisibility(View.GONE);
                mBinding.inspectionFinishedImageView.setVisibility(View.VISIBLE);


                mBinding.dateText1.setText(formatDate.format(Date.parse(model.order_status.get(i).getCreated_at().toString())));

                mBinding.time.setText(formatDate.format(Date.parse(model.order_status.get(i).getCreated_at().toString())));

            } else if (model.order_status.get(i).getStatus().equals("in_treatment_status")) {

                mBinding.serviceText.setText(R.string.services);
                mBinding.status.setText(R.string.in_treatment);
                mBinding.seekBar.setProgress(5);
                mBinding.acceptedImage.setVisibility(View.GONE);
                mBinding.finishedImage.setVisibility(View.GONE);
                mBinding.inspectionFinishedImage.setVisibility(View.GONE);
                mBinding.inTreatmentImage.setVisibility(View.VISIBLE);
                mBinding.draftImage.setVisibility(View.GONE);
                mBinding.sentImage.setVisibility(View.GONE);

                mBinding.inTreatmentCardView.setVisibility(View.GONE);
                mBinding.inspectionFinishedCardView.setVisibility(View.GONE);
                mBinding.sentCardView.setVisibility(View.GONE);
                mBinding.draftCardView.setVisibility(View.GONE);
                mBinding.finishedCardView.setVisibility(View.VISIBLE);
                mBinding.acceptedCardView.setVisibility(View.GONE);
                mBinding.draftImageView.setVisibility(View.VISIBLE);
                mBinding.inTreatmentImageView.setVisibility(View.GONE);
                mBinding.sentImageView.setVisibility(View.VISIBLE);
                mBinding.acceptedImageView.setVisibility(View.VISIBLE);
                mBinding.finishedImageView.setVisibility(View.GONE);
                mBinding.inspectionFinishedImageView.setVisibility(View.VISIBLE);

                mBinding.dateText3.setText(formatDate.format(Date.parse(model.order_status.get(i).getCreated_at().toString())));
                mBinding.time.setText(formatDate.format(Date.parse(model.order_status.get(i).getCreated_at().toString())));
                
            } else if (model.order_status.get(i).getStatus().equals("accepted_status") || model.order_status.get(i).getStatus().equals("partially_accepted_status")) {

                // Both accepted states share this branch; only the status wording differs.
                if (model.order_status.get(i).getStatus().equals("accepted_status")) {
                    mBinding.status.setText(R.string.accepted);
                } else {
                    mBinding.status.setText(R.string.partly_accepted);
                }

                mBinding.serviceText.setText(R.string.services);
                mBinding.seekBar.setProgress(4);
                mBinding.acceptedImage.setVisibility(View.VISIBLE);
                mBinding.finishedImage.setVisibility(View.GONE);
                mBinding.inTreatmentImage.setVisibility(View.GONE);
                mBinding.draftImage.setVisibility(View.GONE);
                mBinding.sentImage.setVisibility(View.GONE);
                mBinding.inspectionFinishedImage.setVisibility(View.GONE);

                mBinding.inTreatmentCardView.setVisibility(View.VISIBLE);
                mBinding.inspectionFinishedCardView.setVisibility(View.GONE);
                mBinding.sentCardView.setVisibility(View.GONE);
                mBinding.draftCardView.setVisibility(View.GONE);
                mBinding.finishedCardView.setVisibility(View.VISIBLE);
                mBinding.acceptedCardView.setVisibility(View.GONE);
                mBinding.draftImageView.setVisibility(View.VISIBLE);
                mBinding.inTreatmentImageView.setVisibility(View.GONE);
                mBinding.sentImageView.setVisibility(View.VISIBLE);
                mBinding.acceptedImageView.setVisibility(View.GONE);
                mBinding.finishedImageView.setVisibility(View.GONE);
                mBinding.inspectionFinishedImageView.setVisibility(View.VISIBLE);

                mBinding.dateText2.setText(formatDate.format(Date.parse(model.order_status.get(i).getCreated_at().toString())));
                mBinding.time.setText(formatDate.format(Date.parse(model.order_status.get(i).getCreated_at().toString())));

            } else if (model.order_status.get(i).getStatus().equals("finished_order_status")) {

                // Stays 0 below API level N, because the stream sum is only run on N and above.
                int accepted = 0;

                // Total number of accepted tasks over all selected inspection items
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    accepted = model.getItems_inspection_selected()
                            .stream()
                            .map(selected -> selected.tasks_accepted.size())
                            .reduce(0, Integer::sum);

                }

                // When the selected items hold exactly one accepted task in total, for example one
                // item with one task and another with none, the finished date is also written to
                // dateText3 and overwrites any date an earlier in-treatment entry put there.
                if (accepted == 1) {
                    mBinding.dateText3.setText(formatDate.format(Date.parse(model.order_status.get(i).getCreated_at().toString())));
                }

                mBinding.serviceText.setText(R.string.services);
                mBinding.status.setText(R.string.finished_order_status);
                mBinding.seekBar.setProgress(6);
                mBinding.acceptedImage.setVisibility(View.GONE);
                mBinding.finishedImage.setVisibility(View.VISIBLE);
                mBinding.inTreatmentImage.setVisibility(View.GONE);
                mBinding.inspectionFinishedImage.setVisibility(View.GONE);
                mBinding.draftImage.setVisibility(View.GONE);
                mBinding.sentImage.setVisibility(View.GONE);

                mBinding.inTreatmentCardView.setVisibility(View.GONE);
                mBinding.inspectionFinishedCardView.setVisibility(View.GONE);
                mBinding.sentCardView.setVisibility(View.GONE);
                mBinding.draftCardView.setVisibility(View.GONE);
                mBinding.finishedCardView.setVisibility(View.GONE);
                mBinding.acceptedCardView.setVisibility(View.GONE);
                mBinding.draftImageView.setVisibility(View.VISIBLE);
                mBinding.inTreatmentImageView.setVisibility(View.VISIBLE);
                mBinding.sentImageView.setVisibility(View.VISIBLE);
                mBinding.acceptedImageView.setVisibility(View.VISIBLE);
                mBinding.finishedImageView.setVisibility(View.GONE);
                mBinding.inspectionFinishedImageView.setVisibility(View.VISIBLE);

                mBinding.dateText4.setText(formatDate.format(Date.parse(model.order_status.get(i).getCreated_at().toString())));
                mBinding.time.setText(formatDate.format(Date.parse(model.order_status.get(i).getCreated_at().toString())));

            } else if (model.order_status.get(i).getStatus().equals("inspection_finished_status")) {

                mBinding.serviceText.setText(R.string.services);
                // Inspection finished sits at position 2, between draft and sent to customer.
                mBinding.seekBar.setProgress(2);
                mBinding.status.setText(R.string.inspection_finished_status);
                mBinding.draftImage.setVisibility(View.GONE);
                mBinding.draftCardView.setVisibility(View.GONE);
                mBinding.draftImageView.setVisibility(View.VISIBLE);
                mBinding.inspectionFinishedImage.setVisibility(View.VISIBLE);
                mBinding.inspectionFinishedImageView.setVisibility(View.GONE);
                mBinding.inspectionFinishedCardView.setVisibility(View.GONE);
                mBinding.sentCardView.setVisibility(View.VISIBLE);
                mBinding.sentCardView.setVisibility(View.GONE);
                mBinding.sentCardView.setVisibility(View.GONE);
                mBinding.acceptedImage.setVisibility(View.GONE);
                mBinding.acceptedImageView.setVisibility(View.GONE);
                mBinding.acceptedCardView.setVisibility(View.VISIBLE);
                mBinding.inTreatmentImageView.setVisibility(View.GONE);
                mBinding.inTreatmentImage.setVisibility(View.GONE);
                mBinding.inTreatmentCardView.setVisibility(View.VISIBLE);
                mBinding.finishedImage.setVisibility(View.GONE);
                mBinding.finishedImageView.setVisibility(View.GONE);
                mBinding.finishedCardView.setVisibility(View.VISIBLE);
                mBinding.dateText5.setText(formatDate.format(Date.parse(model.order_status.get(i).getCreated_at().toString())));

                mBinding.time.setText(formatDate.format(Date.parse(model.order_status.get(i).getCreated_at().toString())));


            }
        }

        // Runs after the loop, so the plate number is set even when order_status is empty.
        mBinding.details.setText(model.car.plate_number);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mBinding = FragmentDetailsBinding.bind(inflater.inflate(R.layout.fragment_details, container, false));

        // The answer comes back asynchronously in onSuccessfulOrderDetails, which fills the
        // adapters that this method only prepares.
        mPresenter.getOrderDetails(model.id);

        // The seek bar only displays progress; disabling it and setting a zero thumb offset stop
        // the user moving it and keep the thumb level with the track ends.
        mBinding.seekBar.setEnabled(false);

        mBinding.seekBar.setThumbOffset(0);

        // Every timeline card starts visible, and bindData hides the ones that the order's current
        // status has passed.
        mBinding.draftCardView.setVisibility(View.VISIBLE);
        mBinding.inTreatmentCardView.setVisibility(View.VISIBLE);
        mBinding.sentCardView.setVisibility(View.VISIBLE);
        mBinding.acceptedCardView.setVisibility(View.VISIBLE);
        mBinding.finishedCardView.setVisibility(View.VISIBLE);

        // History starts collapsed, matching the button text that viewHistory expects when
        // isHistoryShowing is false.
        mBinding.historyView.setVisibility(View.GONE);
        mBinding.viewHistoryButton.setText(R.string.view_history);

        // Only the services list gets a layout manager here; its adapter and the photo grid's
        // manager and adapter are set once the order arrives.
        initAdapter();
        initPhotosAdapter();

        return mBinding.getRoot();
    }

    private void initPhotosAdapter() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the created view to find the navigation controller, which is why this is not done
        // in onCreateView.
        navController = Navigation.findNavController(view);

        // Closes the whole host activity rather than going back one navigation step.
        mBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (DetailsFragment.this.activity != null && isAdded()) {
                    DetailsFragment.this.activity.finish();
                }
            }
        });

        mBinding.viewHistoryButton.setOnClickListener(v -> viewHistory());

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the order request started in onCreateView, so its answer no longer reaches
        // this view; a new view asks again.
        mPresenter.onDestroy();
    }


    /**
     * Flips the history panel and the button label together so the label always names the next
     * action.
     */
    private void viewHistory() {
        if (!isHistoryShowing) {
            mBinding.historyView.setVisibility(View.VISIBLE);
            mBinding.viewHistoryButton.setText(R.string.view_history_less);
            isHistoryShowing = true;
        } else {
            mBinding.historyView.setVisibility(View.GONE);
            mBinding.viewHistoryButton.setText(R.string.view_history);
            isHistoryShowing = false;
        }
    }

    private void initAdapter() {
        // Services are shown as a vertical list.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerView.setLayoutManager(mLinearLayoutManager);
    }


    @Override
    public void showProgress() {
        // The presenter shows this before each request and hides it in every success and failure
        // callback.
        mBinding.progressBar2.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideProgress() {
        mBinding.progressBar2.setVisibility(View.GONE);

    }

    @Override
    public void onRequestFailed(Throwable throwable) {

    }

    @Override
    public void onRequestFailed(String message) {

    }

    @Override
    public void onRequestFailed(@StringRes int messageResource) {

    }

    @Override
    public void onRequestFailed() {

    }

    @Override
    public void onSuccessfulDetail(List<InspectionListModel> list) {

    }

    /**
     * The response model shadows the argument field: tasks are chosen with this.model.status from
     * the arguments, while the clickable flag below uses the response's status. Each selected item
     * adds its accepted tasks when the argument status is not sent to customer and those tasks
     * exist, or all its tasks when the status is sent to customer; otherwise it adds none.
     */
    @Override
    public void onSuccessfulOrderDetails(InspectionListModel model) {
        List<InspectionTasksModel> services = new ArrayList<>();
        photoListItems = new ArrayList<>();

        for (int i = 0; i < model.items_inspection_selected.size(); i++) {

            itemsInspectionSelected = model.items_inspection_selected;

            if (model.items_inspection_selected.get(i).tasks_accepted != null && !model.items_inspection_selected.get(i).tasks_accepted.isEmpty() && !this.model.status.equals("sent_to_customer_status")) {
                // Below API level N nothing is added, so the services list stays empty there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    services.addAll(model.items_inspection_selected.get(i).tasks_accepted
                            .stream()
                            .collect(Collectors.toList()));
                }
                // bindData runs once per item that added tasks, each time with the whole response;
                // if no item qualifies, the timeline keeps the state set in onCreateView.
                try {
                    bindData(model);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else if (model.items_inspection_selected.get(i).tasks != null && !model.items_inspection_selected.get(i).tasks.isEmpty() && this.model.status.equals("sent_to_customer_status")) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    services.addAll(model.items_inspection_selected.get(i).tasks
                            .stream()
                            .collect(Collectors.toList()));
                }
                try {
                    bindData(model);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Each attached file becomes a PhotoItem whose URI is the storage base joined with the
            // file name and whose id is the file id as text.
            if (model.items_inspection_selected != null && model.items_inspection_selected.get(i).files.size() > 0) {
                for (int j = 0; j < model.items_inspection_selected.get(i).files.size(); j++) {
                    PhotoItem photoItem = new PhotoItem();
                    // The remote file name is appended to the storage base to build the
                    // display URI.
                    photoItem.setUri(Uri.parse(RetrofitFactory.imageBaseUrl("https://storage.example/") + model.items_inspection_selected.get(i).files.get(j).name));
                    String type = model.items_inspection_selected.get(i).files.get(j).type;
                    // A MIME type starting with image, such as image/jpeg, gives 0 and opens as a
                    // photo; any other, such as video/mp4, gives 1 and opens as a video in
                    // onItemCLicked.
                    if (type.startsWith("image")) {
                        photoItem.setImage(0);
                    } else {
                        photoItem.setImage(1);
                    }
                    photoItem.setId(String.valueOf(model.items_inspection_selected.get(i).files.get(j).id));
                    photoListItems.add(photoItem);
                }
            }

        }

        // Photos flow left to right and wrap onto new rows, starting at the left edge.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        mBinding.photosRecyclerView.setLayoutManager(flexboxLayoutManager);
        // A new adapter over the fresh list is set on each response, so the grid always matches
        // the latest fetch.
        photosAdapter = new DetailsPhotosAdapter(photoListItems, this);
        mBinding.photosRecyclerView.setAdapter(photosAdapter);


        // Orders that are sent to the customer or finished get a non-clickable services list; any
        // other status makes it clickable.
        if (model.status.equals("sent_to_customer_status")
                || model.status.equals("finished_order_status")) {
            isClickable = false;
        } else {
            isClickable = true;
        }
        mAdapter = new ServicesAdapter(services, this, getContext(), isClickable);

        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onTaskCompleted(AddProblemResponse response) {
        // After a task is finished the same order is fetched again, which rebuilds the services
        // and photos from the new data.
        mPresenter.getOrderDetails(model.id);
    }

    @Override
    public void setPresenter(DetailsContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void onServiceClicked(InspectionTasksModel task) {
        // Sends a finish request made from the order id for the clicked task's id; success leads
        // to onTaskCompleted.
        mPresenter.setServiceFinished(new AddNewProblemRequest(model.id), task.id);
    }


    private boolean hasImages() {
        // Gives true when the selected item has server files; it relies on inspectionItem having
        // come from the arguments.
        return !inspectionItem.getFiles().isEmpty();
    }

    private boolean hasPreviewImages() {
        return !inspectionItem.getDeviceImages().isEmpty();
    }



    @Override
    public void onItemCLicked(PhotoItem image) {

        // The 0 or 1 flag set from the file's MIME type decides between the photo and the video
        // full-screen destination, and the clicked item is passed as the navigation argument.
        if (image.isImage() == 0) {
            navController.navigate(DetailsFragmentDirections.actionDetailFragmentToPhotoFullscreen(image));
        } else {
            navController.navigate(DetailsFragmentDirections.actionDetailFragmentToVideoFullscreen(image));
        }
    }



    @Override
    public void onAddPhotoClicked() {

    }

    @Override
    public void onDeletePhotoClicked(PhotoItem photoItem) {

    }

    /**
     * Wraps each data-source call so that progress is shown before the request and hidden before
     * every result or failure reaches the view.
     */
    public static class DetailsPresenter implements DetailsContract.Presenter {
        private DetailsContract.View mView;
        private VeCheckDataSource veCheckDataSource;

        public DetailsPresenter(DetailsContract.View view, Context context) {
            this.mView = view;
            // Uses the shared data-source instance built from the given context; onDestroy cancels
            // its pending tasks.
            this.veCheckDataSource = VeCheckDataSourceImpl.getInstance(context);
            // Registers itself with the view, so the view always talks to the presenter that owns
            // it.
            view.setPresenter(this);
        }

        @Override
        public void onDestroy() {
            veCheckDataSource.cancelTasks();
        }

        @Override
        public void start() {

        }

        @Override
        public void getDetailInformation(int orderId) {
            // Fetches the order list for an id and passes it to onSuccessfulDetail; each of the
            // four failure forms reaches the matching onRequestFailed overload.
            mView.showProgress();
            veCheckDataSource.getInspectionListOrder(orderId, new ApiResponseCallback<List<InspectionListModel>>() {
                @Override
                public void onSuccessfulResponse(List<InspectionListModel> response) {
                    mView.hideProgress();
                    mView.onSuccessfulDetail(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    mView.hideProgress();
                    mView.onRequestFailed(t);
                }

                @Override
                public void onFailure(String errorMessage) {
                    mView.hideProgress();
                    mView.onRequestFailed(errorMessage);
                }

                @Override
                public void onFailure(int messageId) {
                    mView.hideProgress();
                    mView.onRequestFailed(messageId);
                }

                @Override
                public void onFailure() {
                    mView.hideProgress();
                    mView.onRequestFailed();
                }
            });
        }

        @Override
        public void getOrderDetails(int orderId) {
            mView.showProgress();
            // The response wraps the order in a general envelope; only its data part is passed to
            // the view.
            veCheckDataSource.getOrderDetails(orderId, new ApiResponseCallback<GeneralDataSerializer<InspectionListModel>>() {
                @Override
                public void onSuccessfulResponse(GeneralDataSerializer<InspectionListModel> response) {
                    mView.hideProgress();
                    mView.onSuccessfulOrderDetails(response.getData());
                }

                @Override
                public void onFailure(Throwable t) {
                    mView.hideProgress();
                    mView.onRequestFailed(t);
                }

                @Override
                public void onFailure(String errorMessage) {
                    mView.hideProgress();
                    mView.onRequestFailed(errorMessage);
                }

                @Override
                public void onFailure(int messageId) {
                    mView.hideProgress();
                    mView.onRequestFailed(messageId);
                }

                @Override
                public void onFailure() {
                    mView.hideProgress();
                    mView.onRequestFailed();
                }
            });
        }

        @Override
        public void setServiceFinished(AddNewProblemRequest model, int taskId) {
            // The request model and task id go to the data source together; the view is told
            // through onTaskCompleted, which triggers a refetch.
            mView.showProgress();
            veCheckDataSource.finishTask(model, taskId, new ApiResponseCallback<AddProblemResponse>() {
                @Override
                public void onSuccessfulResponse(AddProblemResponse response) {
                    mView.hideProgress();
                    mView.onTaskCompleted(response);
                }

                @Override
                public void onFailure(Throwable t) {
                    mView.hideProgress();
                    mView.onRequestFailed(t);
                }

                @Override
                public void onFailure(String errorMessage) {
                    mView.hideProgress();
                    mView.onRequestFailed(errorMessage);
                }

                @Override
                public void onFailure(int messageId) {
                    mView.hideProgress();
                    mView.onRequestFailed(messageId);
                }

                @Override
                public void onFailure() {
                    mView.hideProgress();
                    mView.onRequestFailed();
                }
            });
        }
    }
}
