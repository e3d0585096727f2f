/*
 * Shows the inspection items of one order and lets the user mark each one ok or not checked, open
 * a detail screen for it, or finish the whole inspection. Navigation arguments fill the header.
 * The View callbacks saveList and onSuccessfulInspectionList keep two views of the items: list,
 * which holds the raw items with their status strings and upload flags, and the adapter rows built
 * from them. Upload progress from an activity-scoped view model and Pusher events for this order
 * both feed back into these same two paths. The Pusher connection is opened in onResume and closed
 * in onPause.
 */
package com.meltara.followup.inspections.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.data.model.InspectionListModel;
import com.meltara.followup.data.model.InspectionToDoSelected;
import com.meltara.followup.data.model.UpdatedInspectionItem;
import com.meltara.followup.data.model.request.AddNewProblemRequest;
import com.meltara.followup.data.model.response.AddProblemResponse;
import com.meltara.followup.data.model.response.UserModel;
import com.meltara.followup.data.requests.FinishTaskRequest;
import com.meltara.followup.databinding.FragmentInspectionListBinding;
import com.meltara.followup.inspectionitems.InspectionListItem;
import com.meltara.followup.inspectionitems.ProblemItem;
import com.meltara.followup.inspections.InspectionListContract;
import com.meltara.followup.inspections.InspectionListPresenter;
import com.meltara.followup.inspections.adapter.InspectionListAdapter;
import com.meltara.followup.utils.UploadViewModel;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Serves as both the adapter's click listener and the presenter's view, so row taps and request
 * results all arrive at this instance.
 */
public class InspectionListFragment extends Fragment implements InspectionListAdapter.OnListItemClickListener,
        InspectionListContract.View {

    private Integer orderId;
    private String plateNr;
    private String orderStatus;
    private String createdAt;
    private UserModel userModel;
    private InspectionListAdapter inspectionListAdapter;
    private ArrayList<InspectionListItem> data;
    private FragmentInspectionListBinding mBinding;
    private InspectionListContract.Presenter mPresenter;
    private NavController navController;
    /**
     * Recomputed on every setListAdapter call, and false when any not-checked row belongs to a
     * mandatory item.
     */
    private boolean formValid = true;
    private boolean isUploading = false;
    private UploadViewModel viewModel;
    Pusher pusher;
    /**
     * Static, so every instance shares the tracker stored by the latest onCreate.
     */
    private static Tracker mTracker;
    /**
     * Raw items with their statuses and upload flags, null until saveList first runs; that is why
     * the upload observer checks it. Adapter positions are used directly as indexes into it.
     */
    private List<InspectionToDoSelected> list;
    public static InspectionListFragment newInstance() {
        return new InspectionListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VeCheckApplication application =
                (VeCheckApplication) requireActivity().getApplication();
        // The instance is not kept here; mPresenter is assigned only through setPresenter.
        new InspectionListPresenter(this, getContext());
        mTracker = application.getDefaultTracker();
        // Sent from onCreate, so it counts once per fragment instance, not once per recreated
        // view.
        sendScreenName();
    }

    private void sendScreenName() {
        mTracker.setScreenName("InspectionListFragment");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inspection_list, container, false);
        mBinding = FragmentInspectionListBinding.bind(view);
        // All five values come from the same navigation arguments, parsed again for each read.
        orderId = InspectionListFragmentArgs.fromBundle(requireArguments()).getOrderId();
        plateNr = InspectionListFragmentArgs.fromBundle(requireArguments()).getPlateNr();
        orderStatus = InspectionListFragmentArgs.fromBundle(requireArguments()).getOrderStatus();
        userModel = InspectionListFragmentArgs.fromBundle(requireArguments()).getUserModel();
        createdAt = InspectionListFragmentArgs.fromBundle(requireArguments()).getCreatedAt();
        mBinding.plateText.setText(plateNr);

        // Any other status keeps the layout's defaults, including a visible continue button.
        if (orderStatus.equals("inspection_finished_status")) {
            mBinding.continueButton.setVisibility(View.INVISIBLE);
            mBinding.statusText.setText(getString(R.string.inspection_finished_status));
            mBinding.inspectedBy.setVisibility(View.VISIBLE);
            // userModel is dereferenced here, so a finished order has to arrive with one.
            mBinding.inspectedBy.setText("(" + userModel.getFirstName() + " " + userModel.getLastName() + ")");
            mBinding.statusCardView.setCardBackgroundColor(Color.parseColor("#2481a7"));
        }
        else if (orderStatus.equals("draft_status")) {
            mBinding.statusText.setText(R.string.draft);
            mBinding.inspectedBy.setVisibility(View.GONE);
            mBinding.statusCardView.setCardBackgroundColor(Color.parseColor("#ad700b"));
        }

        if (createdAt != null) {
            // Parsed with the legacy Date string constructor, then shown as day, short month name,
            // four-digit year and 24-hour time with spaces around the colon.
            Date date = new Date(createdAt);
            String pattern = "dd MMM yyyy, HH : mm";
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
            String dateString = simpleDateFormat.format(date.getTime());
            mBinding.dateText.setText(dateString);
        }

        mBinding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddNewProblemRequest item =
                        new AddNewProblemRequest(orderId, "inspection_finished_status");
                // The button is hidden while the request runs. onSuccessfulInspectionFinished
                // leaves the screen, and onRequestFailed shows the button again because
                // progressBar5 is then visible.
                mPresenter.finishInspection(item);
                mBinding.continueButton.setVisibility(View.INVISIBLE);
                mBinding.progressBar5.setVisibility(View.VISIBLE);
            }
        });

        mBinding.backButton.setOnClickListener(view1 -> {
            // Finishes the whole activity instead of popping back through the navigation graph.
            requireActivity().finish();
        });

        // If the view model already holds a finished upload, the observer below fires at once and
        // loads the list a second time.
        mPresenter.getInspectionList(orderId);

        viewModel = new ViewModelProvider(requireActivity()).get(UploadViewModel.class);
        // The view model is scoped to the activity, so upload state survives navigating to the
        // detail screens and back. Each upload that finishes triggers a reload of the list. A new
        // instance gets the last value before its list has loaded; there is nothing to mark then.
        viewModel.getIsUploading().observe(getViewLifecycleOwner(), item -> {
            if (list != null) {
                setListAdapterUploading(item);
            }

            if (!item.isUploading) {
                mPresenter.getInspectionList(orderId);
            }
        });

        // The adapter must exist before any result reaches setListAdapter, which uses it without a
        // null check.
        initAdapter();
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Used by every item and edit click, so those clicks depend on this having run.
        navController = Navigation.findNavController(view);
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerView.setLayoutManager(layoutManager);
        inspectionListAdapter = new InspectionListAdapter(getContext(), this);
        mBinding.recyclerView.setAdapter(inspectionListAdapter);
    }

    @Override
    public void onItemClicked(InspectionToDoSelected model) {
        // Routes by item type. Both tread_tire and beiss_tire open the tread tire screen, and any
        // other non-null type opens the generic tire problem screen. A null type opens the plain
        // problem screen. The last argument false marks a new entry.
        if (model.type != null) {
            if (model.type.equals("tread_tire")) {
                NavDirections action;
                action = InspectionListFragmentDirections.
                        actionInspectionListFragmentToTreadTireFragment(model, orderId, false);

                navController.navigate(action);
            }
            else if (model.type.equals("beiss_tire")) {
                NavDirections action;
                action = InspectionListFragmentDirections.
                        actionInspectionListFragmentToTreadTireFragment(model, orderId, false);

                navController.navigate(action);
            }
            else if (model.type.equals("hunt_tire")) {
                NavDirections action;
                action = InspectionListFragmentDirections.
                        actionInspectionListFragmentToHuntTireFragment(model, orderId, false);

                navController.navigate(action);
            }
            else if (model.type.equals("aut_brakes")) {
                NavDirections action;
                action = InspectionListFragmentDirections.
                        actionInspectionListFragmentToAutBrakesProblemFragment(model, orderId, false);

                navController.navigate(action);
            }
            else if (model.type.equals("brakes")) {
                NavDirections action;
                action = InspectionListFragmentDirections.
                        actionInspectionListFragmentToBrakesProblemFragment(model, orderId, false);

                navController.navigate(action);
            }
            else {
                NavDirections action;
                action = InspectionListFragmentDirections.
                        actionInspectionListFragmentToDescribeTireProblemFragment(model, orderId, false);

                navController.navigate(action);
            }
        }
        else {
            NavDirections action;
            action = InspectionListFragmentDirections.
                    inspectionListFragmentToDescribeProblemFragment(model, orderId, false);

            navController.navigate(action);
        }
    }

    @Override
    public void onEditItemClicked(InspectionToDoSelected model) {
        // Uses the same type-to-screen mapping as onItemClicked, but passes true so the detail
        // screen opens in edit mode.
        if (model.type != null) {
            if (model.type.equals("tread_tire")) {
                NavDirections action;
                action = InspectionListFragmentDirections.
                        actionInspectionListFragmentToTreadTireFragment(model, orderId, true);

                navController.navigate(action);
            }
            else if (model.type.equals("aut_brakes")) {
                NavDirections action;
                action = InspectionListFragmentDirections.
                        actionInspectionListFragmentToAutBrakesProblemFragment(model, orderId, true);

                navController.navigate(action);
            }
            else if (model.type.equals("beiss_tire")) {
                NavDirections action;
                action = InspectionListFragmentDirections.
                        actionInspectionListFragmentToTreadTireFragment(model, orderId, true);

                navController.navigate(action);
            }
            else if (model.type.equals("hunt_tire")) {
                NavDirections action;
                action = InspectionListFragmentDirections.
                        actionInspectionListFragmentToHuntTireFragment(model, orderId, true);

                navController.navigate(action);
            }
            else if (model.type.equals("brakes")) {
                NavDirections action;
                action = InspectionListFragmentDirections.
                        actionInspectionListFragmentToBrakesProblemFragment(model, orderId, true);

                navController.navigate(action);
            }
            else {
                NavDirections action;
                action = InspectionListFragmentDirections.
                        actionInspectionListFragmentToDescribeTireProblemFragment(model, orderId, true);

                navController.navigate(action);
            }
        }
        else {
            NavDirections action;
            action = InspectionListFragmentDirections.
                    inspectionListFragmentToDescribeProblemFragment(model, orderId, true);

            navController.navigate(action);
        }
    }

    @Override
    public void onCheckItemClicked(InspectionToDoSelected model, int position) {
        // Updates the local item first so the row changes at once. The server request follows, and
        // nothing here undoes the change.
        list.get(position).status_of_inspection_item = "ok";
        setListAdapter(mPresenter.getInspectionItems(list));
        AddNewProblemRequest item =
                new AddNewProblemRequest(orderId, model.id, "ok", model.title, model.description,
                        null, new ArrayList<>(), new ArrayList<>());
        mPresenter.checkInspectionItemsOk(item);
    }

    @Override
    public void onNotCheckItemClicked(InspectionToDoSelected model, int position) {
        // Mirrors onCheckItemClicked with the status not_checked.
        list.get(position).status_of_inspection_item = "not_checked";
        setListAdapter(mPresenter.getInspectionItems(list));
        AddNewProblemRequest item =
                new AddNewProblemRequest(orderId, model.id, "not_checked", model.title, model.description,
                        null, new ArrayList<>(), new ArrayList<>());
        mPresenter.checkInspectionItemsOk(item);
    }

    @Override
    public void showProgress() {
        // progressBar3 tracks list loading. progressBar5 tracks finishing and is handled
        // separately.
        mBinding.progressBar3.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mBinding.progressBar3.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessfulInspectionList(ArrayList<InspectionListItem> data) {
        // Rows are rendered before the reference is stored, so setListAdapter never reads this
        // field.
        setListAdapter(data);
        this.data = data;
    }

    public void setListAdapterUploading(UpdatedInspectionItem item) {
        // Stops at the first item whose id matches. The status is set to problem whether the
        // upload is starting or has finished; only isUploading follows the event.
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).id == item.id) {
                list.get(i).status_of_inspection_item = "problem";
                list.get(i).isUploading = item.isUploading;
                setListAdapter(mPresenter.getInspectionItems(list));
                break;
            }
        }
    }

    public void setListAdapter(ArrayList<InspectionListItem> data) {
        formValid = true;
        for (int i = 0; i < data.size(); i++) {
            // Every row has to be a ProblemItem, because the cast would fail on any other row
            // type.
            InspectionToDoSelected model = ((ProblemItem) data.get(i)).getmInspection();

            if (list != null) {
                for (int p = 0; p < list.size(); p++) {
                    if (list.get(p).id == model.id) {
                        // Copies a pending-upload flag from the old list onto the fresh rows, so a
                        // reload from the server does not drop the spinner for an item still
                        // uploading.
                        if (list.get(p).isUploading) {
                            ((ProblemItem) data.get(i)).getmInspection().isUploading = true;
                        }
                    }
                }
            }

            if (data.get(i).getItemType() == InspectionListItem.NOT_CHECKED_ITEM) {
                // Shown when any not-checked row exists. Nothing here hides it again.
                mBinding.bottomConstraint.setVisibility(View.VISIBLE);
                if (model.mandatory) {
                    formValid = false;
                }
            }
        }

        // For example, with three rows where the only not-checked one is optional, the button
        // stays enabled at full alpha. If that row is mandatory, the button is disabled and shown
        // at 0.7 alpha.
        if (formValid) {
            mBinding.continueButton.setEnabled(true);
            mBinding.continueButton.setAlpha(1f);
        } else {
            mBinding.continueButton.setEnabled(false);
            mBinding.continueButton.setAlpha(0.7f);
        }
        inspectionListAdapter.updateListItems(data);
    }

    @Override
    public void saveList(List<InspectionToDoSelected> data) {
        // Carries upload flags over from the previous list by matching ids, just as setListAdapter
        // does for rows.
        if (list != null) {
            for (int i = 0; i < data.size(); i++) {
                InspectionToDoSelected model = data.get(i);
                for (int p = 0; p < list.size(); p++) {
                    if (list.get(p).id == model.id) {
                        if (list.get(p).isUploading) {
                            data.get(i).isUploading = true;
                        }
                    }
                }
            }
        }
        // A fresh list holding the same item objects, so later edits by index change those shared
        // objects.
        list = new ArrayList<>();
        list.addAll(data);

        // The counters need streams, so below API 24 they keep whatever text they had.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            // For example, statuses ok, problem, ok, information give deviation 1, ok 2 and info
            // 1. Items with other statuses are counted nowhere.
            String defectValue = String.valueOf(list.stream().filter
                            (item ->
                                    item.status_of_inspection_item.equals("problem"))
                    .count());
            String okValue = String.valueOf(list.stream().filter
                            (item ->
                                    item.status_of_inspection_item.equals("ok"))
                    .count());
            String infoValue = String.valueOf(list.stream().filter
                            (item ->
                                    item.status_of_inspection_item.equals("information"))
                    .count());

            mBinding.deviationText.setText(defectValue);
            mBinding.okText.setText(okValue);
            mBinding.infoText.setText(infoValue);
        }
    }

    @Override
    public void onSuccessfulInspectionFinished(AddProblemResponse data) {
        // A successful finish leaves the screen the same way the system back button does.
        requireActivity().onBackPressed();
    }

    /**
     * A finish that was under way brings the continue button back, so it can be tapped again.
     */
    @Override
    public void onRequestFailed(String message) {
        // The visible progressBar5 shows that a finish request was running.
        if (mBinding.progressBar5.getVisibility() == View.VISIBLE) {
            mBinding.progressBar5.setVisibility(View.GONE);
            mBinding.continueButton.setVisibility(View.VISIBLE);
        }
        if (isAdded()) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestFailed(int messageResource) {
        // getString would throw once the fragment is detached, so null is passed instead, and the
        // string overload then skips the toast.
        onRequestFailed(isAdded() ? getString(messageResource) : null);
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // Falls through to the same handler, using the throwable's message as the toast text.
        onRequestFailed(throwable.getMessage());
    }

    @Override
    public void setPresenter(InspectionListContract.Presenter presenter) {
        // The only place mPresenter is assigned. Every presenter call in this class relies on it.
        mPresenter = presenter;
    }

    @Override
    public void onSuccessfulInspectionListOk(AddProblemResponse data) {
    }

    @Override
    public void onSuccessfulInspectionListNotOk(AddProblemResponse data) {

    }

    @Override
    public void onRequestFailed() {
        onRequestFailed(R.string.request_not_successful);
    }

    @Override
    public void onFinishedItemClicked() {
    }

    public void pusherListener() {
        // If the followup.pusher.host system property is set, the client connects to that host
        // instead. It uses the port from followup.pusher.port, or 80 by default, with TLS off.
        PusherOptions options = new PusherOptions().setCluster("eu");
        String pusherHost = System.getProperty("followup.pusher.host");
        if (pusherHost != null) options.setHost(pusherHost).setWsPort(Integer.getInteger("followup.pusher.port", 80)).setUseTLS(false);
        // A new client is built on every resume. The previous one is only disconnected in onPause.
        pusher = new Pusher("YOUR_PUSHER_APP_KEY", options);

        // Listens to all connection states, but only prints them and reports no errors to the UI.
        pusher.connect(new ConnectionEventListener() {
            @Override
            public void onConnectionStateChange(ConnectionStateChange change) {
                System.out.println("State changed to " + change.getCurrentState() +
                        " from " + change.getPreviousState());
            }

            @Override
            public void onError(String message, String code, Exception e) {
                System.out.println("There was a problem connecting!");
            }
        }, ConnectionState.ALL);

        FragmentActivity activity = requireActivity();
        UserRepository userRepository = UserRepository.getInstance(activity.getApplication());

        // Falls back to an empty company name when there is no stored user or no name. The channel
        // then becomes just -my-channel.
        String companyName = "";
        if (userRepository.getFirstUser() != null) {
            if (userRepository.getFirstUser().getCompanyName() != null) {
                companyName = userRepository.getFirstUser().getCompanyName();
            }
        }

        // Channel and event names are prefixed with the company name, so only updates for that
        // company arrive here.
        Channel channel = pusher.subscribe(companyName + "-my-channel");
        channel.bind(companyName + "-OrderUpdated", new SubscriptionEventListener() {
            @Override
            public void onEvent(PusherEvent event) {
                Gson gson = new Gson();
                // Parsed on the Pusher callback thread before the attached check. UI work is then
                // posted to the main thread.
                InspectionListModel model =
                        gson.fromJson(event.getData().toString(), InspectionListModel.class);

                // Events can still arrive after the fragment has been detached. In that case they
                // are dropped.
                if (getActivity() == null || !isAdded()) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Events for other orders of the same company are ignored.
                        if (model.id == orderId) {
                            List<InspectionToDoSelected> data = model.items_inspection_selected;
                            // Appends the not-checked items to the model's selected list, building
                            // one combined list in place.
                            data.addAll(model.items_inspection_not_checked);
                            // Rows are rebuilt before saveList replaces list, so upload flags are
                            // taken from the old list in both steps.
                            setListAdapter(mPresenter.getInspectionItems(data));
                            saveList(data);
                        }
                    }
                });
            }
        });

        channel.bind(companyName + "-OrderUpdatedWithOrderID", new SubscriptionEventListener() {
            @Override
            public void onEvent(PusherEvent event) {
                Gson gson = new Gson();
                FinishTaskRequest model =
                        gson.fromJson(event.getData().toString(), FinishTaskRequest.class);

                if (getActivity() == null || !isAdded()) {
                    return;
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Carries no item data, only an order id, so it triggers a fresh load from
                        // the server.
                        if ((model.order_id) == orderId) {
                            mPresenter.getInspectionList(orderId);
                            // Passes the current list back in, which only recounts the status
                            // totals from it; the reload above updates list itself later through
                            // saveList.
                            saveList(list);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume, so there is one live connection while the fragment is in the
        // foreground.
        pusher.disconnect();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reconnects and subscribes again each time the fragment returns to the foreground.
        pusherListener();
    }
}
