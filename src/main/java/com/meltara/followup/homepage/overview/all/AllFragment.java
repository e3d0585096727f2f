/*
 * Shows a paged, searchable, status-filtered list of inspection orders and keeps it current
 * through push events. onCreate registers the back handler, repositories, analytics, the presenter
 * and a Pusher connection. onCreateView builds both lists and sends the first query. Every query
 * goes through filterQueryString, which reads the search box, the current filters and currentPage
 * and passes them to the presenter. Results come back through the OrderContract.View callbacks:
 * onSuccessfulOrders replaces the list and loadMore appends to it. Search, refresh, filter changes
 * and some push events reset currentPage to 1, while scrolling to the bottom moves it forward one
 * page, guarded by isLoading.
 */
package com.meltara.followup.homepage.overview.all;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.local.entity.FiltersEntity;
import com.meltara.followup.data.local.entity.UserEntity;
import com.meltara.followup.data.local.repository.FiltersRepository;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.data.model.InspectionListModel;
import com.meltara.followup.data.model.InspectionOrdersModel;
import com.meltara.followup.data.model.InspectionToDoSelected;
import com.meltara.followup.data.model.OrderStatusModel;
import com.meltara.followup.data.model.StatusType;
import com.meltara.followup.data.requests.FinishTaskRequest;
import com.meltara.followup.databinding.FragmentAllBinding;
import com.meltara.followup.homepage.overview.adapter.ToDoItemAdapter;
import com.meltara.followup.homepage.overview.filters.FilterDialog;
import com.meltara.followup.homepage.overview.filters.FilterHomepageAdapter;
import com.meltara.followup.inspections.InspectionListActivity;
import com.meltara.followup.platedialog.PlateNumberDialog;
import com.meltara.followup.utils.EditTextDebounce;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.common.collect.Iterables;
import com.google.gson.Gson;
import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.channel.Channel;
import com.pusher.client.channel.PusherEvent;
import com.pusher.client.channel.SubscriptionEventListener;
import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Serves as the OrderContract view and as the click listener for the order adapter, the filter
 * chip adapter and the plate dialog, so those components call straight back into this fragment.
 */
public class AllFragment extends Fragment implements OrderContract.View, ToDoItemAdapter.OnListItemClickListener,
        FilterHomepageAdapter.OnItemClickListener, PlateNumberDialog.ItemClickListener {

    private ToDoItemAdapter mAdapter;
    private FilterHomepageAdapter mFilterAdapter;
    private OrderContract.Presenter mPresenter;
    private FragmentAllBinding mBinding;
    private NavController navController;
    /**
     * Status filters in use. They are loaded from FiltersRepository and joined into the query
     * string by filterQueryString.
     */
    private ArrayList<StatusType> filters = new ArrayList<>();
    private static final String TAG = "AllFragment";
    private Activity activity;
    private UserRepository mUserRepository;
    private FiltersRepository mFiltersRepository;
    /**
     * Static, so every instance of this fragment shares it. onCreate sets it from the application
     * before sendScreenName uses it.
     */
    private static Tracker mTracker;
    /**
     * Page number sent with each query. A value of 1 means a fresh list, and showProgress and
     * hideProgress change the views only on page 1.
     */
    private int currentPage = 1;
    /**
     * Set when the scroll listener asks for the next page. Cleared by loadMore and by the failure
     * callbacks, so reaching the end sends at most one page request at a time.
     */
    private boolean isLoading;
    private boolean isListScrolled = false;
    /**
     * Recycled view pool that initAdapter gives to the order list.
     */
    private final RecyclerView.RecycledViewPool sharedPool = new RecyclerView.RecycledViewPool();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity host = getActivity();
        // Back goes to the home screen instead of popping this fragment. Passing this fragment as
        // the owner ties the callback to its lifecycle.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                    Intent i = new Intent(Intent.ACTION_MAIN);
                    i.addCategory(Intent.CATEGORY_HOME);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

        // This setup runs only while the fragment is attached to a host. The cached activity is
        // checked by the failure and push callbacks before they touch the UI.
        if (isAdded() && host !=  null) {
            activity = host;
            VeCheckApplication application = (VeCheckApplication) requireActivity().getApplication();
            mUserRepository = UserRepository.getInstance(((Activity) requireContext()).getApplication());
            mFiltersRepository = FiltersRepository.getInstance(((Activity) requireContext()).getApplication());
            mTracker = application.getDefaultTracker();
            sendScreenName();
            // Setting the status bar colour needs API 21 (Lollipop) and the flag that lets the
            // window draw system bar backgrounds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = requireActivity().getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.parseColor("#FFFFFF"));
            }
        }

        // The presenter is not kept here. mPresenter is assigned only in setPresenter, and
        // filterQueryString dereferences it, so it must be set before onCreateView sends the first
        // query.
        new OrderPresenter(this, getContext());

        // Connects to Pusher while the fragment is being created. onDestroy disconnects it.
        pusherListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_all, container, false);
        mBinding = FragmentAllBinding.bind(root);

        initAdapter();

        onLogout();

        // Loads the stored filters into filters before the first query below, so that query
        // already includes them.
        initFilterAdapter();

        initiateSearch();

        // First query: page 1, the stored filters and whatever text is in the search box.
        filterQueryString();

        mBinding.filterButton.setOnClickListener(view -> {
            showFilterDialog();
        });

        mBinding.swipeToRefresh.setColorSchemeColors(Color.parseColor("#21C87E"));
        mBinding.swipeToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once. refreshItems starts the reload from page 1.
                mBinding.swipeToRefresh.setRefreshing(false);
                refreshItems();
            }
        });

        // The list stays hidden behind the progress bar until hideProgress or the first result
        // shows it.
        mBinding.progressBar2.setVisibility(View.VISIBLE);
        mBinding.items.setVisibility(View.GONE);

        return mBinding.getRoot();
    }

    /**
     * Reloads from the first page using the current search text and filters.
     */
    private void refreshItems() {
        currentPage = 1;
        filterQueryString();
    }

    /**
     * Only attaches the click handler. Logging out deletes the stored users and finishes the host
     * activity.
     */
    public void onLogout() {
        mBinding.logoutButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mUserRepository.deleteUsers();
                getActivity().finish();
            }
        });
    }

    /**
     * Opens the filter bottom sheet with the current filters preselected. Its listener saves each
     * chosen filter and re-queries after a delay.
     */
    private void showFilterDialog() {
        FilterDialog filterDialog = FilterDialog.newInstance(filters);
        filterDialog.show(getParentFragmentManager(), filterDialog.getTag());
        filterDialog.setBottomSheetListener(new FilterDialog.BottomSheetListener() {
            @Override
            public void onFilterChanged(ArrayList<StatusType> selectedFilters) {
                // Selected filters are added to the store, never cleared first. Re-reading from
                // the store therefore shows every stored filter, not only this selection. The
                // writes are queued, so the store is re-read only after the delay below.
                for (StatusType filter: selectedFilters) {
                    FiltersEntity entity = new FiltersEntity(filter);
                    mFiltersRepository.setFilters(entity);
                }
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        filters = getFilters();
                        mFilterAdapter.setItemList(filters);
                        // A changed filter set restarts paging at page 1.
                        currentPage = 1;
                        filterQueryString();
                    }
                }, 800);
            }
        });
    }

    /**
     * Joins each filter's status with commas. For example, statuses A and B give "A,B", and no
     * filters give an empty string. It then sends the search text, that string and currentPage to
     * the presenter. An empty filter list leaves the chip row's visibility as it was.
     */
    public void filterQueryString() {
        String stringFilters = "";
        for (int i = 0; i < filters.size(); i++) {
            stringFilters += filters.get(i).getStatus();
            if (i != filters.size()-1) {
                stringFilters += ",";
            }
        }

        if (filters.size() > 0) {
            mBinding.filterRecyclerView.setVisibility(View.VISIBLE);
        }
        mPresenter.searchAllOrders(String.valueOf(mBinding.search.getText()), stringFilters, currentPage);
    }

    /**
     * Reports a screen view to Google Analytics under the simple class name "AllFragment".
     * mTracker must already be set.
     */
    private void sendScreenName() {
        String screenName = AllFragment.class.getSimpleName();
        mTracker.setScreenName(screenName);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The to-do and sent-to-customer click handlers navigate with this controller, so they
        // work only after the view has been created.
        navController = Navigation.findNavController(view);

    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mBinding.items.setLayoutManager(layoutManager);
        mAdapter = new ToDoItemAdapter(getContext(), this);
        mBinding.items.setAdapter(mAdapter);

        mBinding.items.setRecycledViewPool(sharedPool);
    }

    /**
     * Fills the chip row and filters from the store. Each of the three getFilters calls reads the
     * repository again.
     */
    private void initFilterAdapter() {
        mFilterAdapter = new FilterHomepageAdapter(getContext(), getFilters(), this);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        mBinding.filterRecyclerView.setLayoutManager(layoutManager);
        mBinding.filterRecyclerView.setAdapter(mFilterAdapter);
        mFilterAdapter.setItemList(getFilters());
        filters = getFilters();
    }

    /**
     * Maps each stored entity id back to a StatusType through StatusType.valueOf. It also makes
     * the chip row visible as a side effect.
     */
    public ArrayList<StatusType> getFilters() {

        mBinding.filterRecyclerView.setVisibility(View.VISIBLE);

        ArrayList<StatusType> items = new ArrayList<>();

        // A null result from the store hides the chip row. A non-null empty list leaves the row
        // visible with no chips.
        if (mFiltersRepository.getAllFilters() != null) {
            for (FiltersEntity entity: mFiltersRepository.getAllFilters())
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    items.add(StatusType.valueOf(entity.getId()));
                }
        } else {
            mBinding.filterRecyclerView.setVisibility(View.GONE);
        }

        return items;
    }

    /**
     * Pages on the outer NestedScrollView, not the RecyclerView. setOnScrollChangeListener
     * replaces any earlier listener, so the repeated calls from onSuccessfulOrders do not stack
     * up.
     */
    private void addOnScrollListener() {
        mBinding.nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The end is reached when scrollY equals content height minus viewport height,
                // e.g. 3000 - 1200 = 1800. The next page number is one past the page the adapter
                // last recorded.
                // While a page is on its way (isLoading), reaching the end again asks for nothing.
                if (!isLoading && scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    currentPage = mAdapter.metaData.getCurrent_page();
                    isLoading = true;
                    currentPage++;
                    filterQueryString();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestFailed() {
        // Clears isLoading so that reaching the end can request the page again, then shows the
        // generic failure text if still attached.
        isLoading = false;
        if (activity != null && isAdded()) {
            Toast.makeText(activity, R.string.request_not_successful, Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onRequestFailed(String message) {
        // Same as the variant above, but shows the given message. The Throwable variant also ends
        // here.
        isLoading = false;
        if (activity != null && isAdded()) {
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onRequestFailed(@StringRes int messageResource) {
        // A refused token (request_not_successful) logs the user out: it removes the stored users
        // and closes the host activity. Trouble connecting and the other variants show the error.
        if (messageResource != R.string.request_not_successful) {
            isLoading = false;
            if (activity != null && isAdded()) {
                Toast.makeText(activity, messageResource, Toast.LENGTH_LONG).show();
            }
            return;
        }
        mUserRepository.deleteUsers();
        if (activity != null && isAdded()) {
            activity.finish();
        }
    }

    @Override
    public void onRequestFailed(Throwable e) {
        // The throwable's message may be null.
        onRequestFailed(e.getMessage());
    }

    @Override
    public void showProgress() {
        // Only the first page shows the central progress bar. Later pages load with the list left
        // as it is.
        if (currentPage == 1) {
            mBinding.progressBar2.setVisibility(View.VISIBLE);
            mBinding.items.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (currentPage == 1) {
            mBinding.progressBar2.setVisibility(View.INVISIBLE);
            mBinding.items.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccessfulOrders(InspectionOrdersModel data) {
        // Replaces the adapter's list and shows it whatever currentPage is, then attaches the
        // paging scroll listener. Paging therefore starts only after a first result has arrived.
        mBinding.progressBar2.setVisibility(View.INVISIBLE);
        mBinding.items.setVisibility(View.VISIBLE);

        mAdapter.setList(data);

        addOnScrollListener();
    }

    @Override
    public void loadMore(InspectionOrdersModel data) {
        // Clears isLoading before appending, so the next end-of-scroll can fetch the page after
        // this one.
        isLoading = false;
        mAdapter.addMore(data);
    }

    @Override
    public void onSuccessfulInspectionList(InspectionListModel model) {
        // Reply to getInspectionList, which the push handlers call. The adapter refreshes that one
        // order's row.
        mAdapter.updateItem(model);
    }

    @Override
    public void saveList(List<InspectionToDoSelected> inspectionlist) {

    }

    @Override
    public void setPresenter(OrderContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onItemClick(String plateNumber) {

    }

    @Override
    public void onItemClicked(InspectionListModel inspectionListModel) {
        // Iterables.getLast throws NoSuchElementException on an empty order_status list. The
        // latest status's created_at is passed on as text.
        OrderStatusModel statusModel = Iterables.getLast(inspectionListModel.order_status);
        startActivity(InspectionListActivity.newIntent(getActivity(), inspectionListModel.id,
                inspectionListModel.car.plate_number, inspectionListModel.status, inspectionListModel.getInspected_by(),
                statusModel.created_at.toString()));
    }

    @Override
    public void onToDoItemClicked(InspectionListModel item, InspectionToDoSelected toDoItem) {
        AllFragmentDirections.AllFragmentToDetailsFragment action = AllFragmentDirections.allFragmentToDetailsFragment(item);
        navController.navigate(action);
    }

    @Override
    public void onSentToCustomerClicked(InspectionListModel item, InspectionToDoSelected toDoItem) {
        AllFragmentDirections.AllFragmentToDetailsFragment action = AllFragmentDirections.allFragmentToDetailsFragment(item);
        navController.navigate(action);
    }

    private void initiateSearch() {
        // Each settled search text reported by EditTextDebounce, with 1000 as the wait, restarts
        // paging at page 1. filterQueryString reads the text again from the box.
        EditTextDebounce.create(mBinding.search)
                .watch(new EditTextDebounce.DebounceCallback() {
                    @Override
                    public void onFinished(String text) {
                        currentPage = 1;
                        filterQueryString();
                    }
                }, 1000);
    }

    @Override
    public void onFilterClicked(StatusType statusType) {

    }

    @Override
    public void onRemoveClicked(StatusType statusType) {
        // Removes the filter from the in-memory list and from the store by its id, then re-queries
        // from page 1.
        filters.remove(statusType);
        mFiltersRepository.deleteFiltersWithId(statusType.getId());
        currentPage = 1;
        filterQueryString();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The connection made in onCreate ends with this fragment, and its channel with it.
        pusher.disconnect();
    }

    /**
     * Created by pusherListener during onCreate and disconnected in onDestroy.
     */
    Pusher pusher;
    public void pusherListener() {
        // Uses the eu cluster over TLS by default. If the followup.pusher.host system property is
        // set, it connects to that host without TLS on the followup.pusher.port property, or 80
        // when that is absent.
        PusherOptions options = new PusherOptions().setCluster("eu").setUseTLS(true);
        String pusherHost = System.getProperty("followup.pusher.host");
        if (pusherHost != null) options.setHost(pusherHost).setWsPort(Integer.getInteger("followup.pusher.port", 80)).setUseTLS(false);
        pusher = new Pusher("YOUR_PUSHER_KEY", options);
        // State changes and errors are only printed to standard output. Nothing here reacts to
        // them.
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

        // The channel name and event names start with the first stored user's company name:
        // company X subscribes to "X-my-channel" and binds "X-OrderCreated". With no stored user,
        // requireNonNull throws NullPointerException and onCreate fails.
        UserEntity userEntity = UserRepository.getInstance(requireActivity().getApplication()).getFirstUser();
        Objects.requireNonNull(userEntity);
        String companyName = Objects.requireNonNull(userEntity).getCompanyName();
        Channel channel = pusher.subscribe(companyName + "-my-channel");
        channel.bind(companyName + "-OrderCreated", new SubscriptionEventListener() {
            @Override
            public void onEvent(PusherEvent event) {
                // Parses the event JSON into an order. runOnUiThread moves the adapter change onto
                // the main thread, and only while the fragment is attached.
                InspectionListModel inspectionList = new Gson().fromJson(event.getData().toString(), InspectionListModel.class);
                if (activity != null && isAdded()) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mAdapter.addItem(inspectionList);
                        }
                    });
                }
            }
        });

        channel.bind(companyName + "-OrderUpdated", new SubscriptionEventListener() {
            @Override
            public void onEvent(PusherEvent event) {
                InspectionListModel inspectionList = new Gson().fromJson(event.getData().toString(), InspectionListModel.class);
                if (activity != null && isAdded()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter replaces the updated order's row with the parsed one.
                            mAdapter.updateItem(inspectionList);
                        }
                    });
                }
            }
        });

        channel.bind(companyName + "-OrderUpdatedWithOrderID", new SubscriptionEventListener() {
            @Override
            public void onEvent(PusherEvent event) {
                // The payload is parsed as a FinishTaskRequest. Only its order and order_id fields
                // are read.
                FinishTaskRequest payload = new Gson().fromJson(event.getData().toString(), FinishTaskRequest.class);
                if (activity != null && isAdded()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // With no order object in the payload the whole list is reloaded
                            // from page 1.
                            // Otherwise only that order is fetched by order_id, and
                            // onSuccessfulInspectionList updates its row.
                            if (payload.order == null) {
                                currentPage = 1;
                                filterQueryString();
                            } else {
                                mPresenter.getInspectionList(payload.order_id);
                            }
                        }
                    });
                }
            }
        });

        channel.bind(companyName + "-OrderCreatedWithOrderID", new SubscriptionEventListener() {
            @Override
            public void onEvent(PusherEvent event) {
                FinishTaskRequest payload = new Gson().fromJson(event.getData().toString(), FinishTaskRequest.class);
                if (activity != null && isAdded()) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same handling as the OrderUpdatedWithOrderID event: reload from page
                            // 1, or fetch the single order.
                            if (payload.order == null) {
                                currentPage = 1;
                                filterQueryString();
                            } else {
                                mPresenter.getInspectionList(payload.order_id);
                            }
                        }
                    });
                }
            }
        });

    }

}
