/*
 * Shows and edits a tread-tire problem on an inspection item. The screen holds four tire depth
 * rows with dot and uneven-wear switches, a title and description, a photo and video grid, and a
 * services list, and it hands them to a presenter that creates or updates the problem. onCreate
 * reads the navigation arguments, the threshold values and the season, which onCreateView needs.
 * onCreateView then builds the tire rows, photo grid and services list and wires every control,
 * and onViewCreated adds navigation, the activity-wide upload view model and the delete menu. The
 * presenter answers through the contract callbacks, which upload pending files, lower the
 * uploading flag or pop the back stack, and media picked or edited elsewhere comes back through
 * the base class crop hooks and a local broadcast.
 */
package com.meltara.followup.inspections.problem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Size;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.model.InspectionFields;
import com.meltara.followup.data.model.InspectionListModel;
import com.meltara.followup.data.model.InspectionTasksModel;
import com.meltara.followup.data.model.InspectionToDoSelected;
import com.meltara.followup.data.model.UpdatedInspectionItem;
import com.meltara.followup.data.model.request.AddNewProblemRequest;
import com.meltara.followup.data.model.response.AddProblemResponse;
import com.meltara.followup.data.retrofit.RetrofitFactory;
import com.meltara.followup.databinding.FragmentTireProblemBinding;
import com.meltara.followup.fragments.FileChangeListener;
import com.meltara.followup.inspections.adapter.InspectionListAdapter;
import com.meltara.followup.inspections.photos.PhotosGalleryActivity;
import com.meltara.followup.inspections.photos.adapter.PhotosAdapter;
import com.meltara.followup.photoitem.AddPhotoItem;
import com.meltara.followup.photoitem.PhotoItem;
import com.meltara.followup.photoitem.PhotoListItem;
import com.meltara.followup.services.AddServicesBottomSheet;
import com.meltara.followup.services.adapter.EditServicesAdapter;
import com.meltara.followup.utils.UploadViewModel;
import com.meltara.followup.utils.VideoPhotoUpload;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * View side of the describe-problem contract, plus the listeners for the photo grid and the
 * services list. getNrOfFiles, getImages, getFiles, sendImages, editPhotoActivity and the receiver
 * field all come from the VideoPhotoUpload base class.
 */
public class TreadTireFragment extends VideoPhotoUpload implements PhotosAdapter.OnAddPhotoClickListener, DescribeProblemContract.View, EditServicesAdapter.OnServiceItemClickListener {
    private NavController navController;
    private FragmentTireProblemBinding mBinding;
    private PhotosAdapter mPhotosAdapter;
    private DescribeProblemContract.Presenter describeProblemPresenter;
    private InspectionToDoSelected inspectionItem;
    private EditServicesAdapter mAdapter;
    private static final String TAG = "TreadTireFragment";
    /**
     * Order this problem belongs to, taken from the navigation arguments in onCreate. It goes into
     * the update, create, delete and file requests.
     */
    private Integer orderId;
    private InspectionListAdapter inspectionListAdapter;
    /**
     * True when an existing problem is opened. It picks update over create, shows the delete menu,
     * fills in the stored tire depths, and makes new media upload at once instead of after the
     * problem is created.
     */
    private boolean isEditing;
    /**
     * Scoped to the activity, so screens in the same activity see the same uploading flag this
     * fragment raises and lowers.
     */
    private UploadViewModel uploadViewModel;
    private FileChangeListener fileChangeListener;
    /**
     * Static, so every instance of this fragment shares the tracker handed out by the application
     * in the last onCreate.
     */
    private static Tracker mTracker;

    public TreadTireFragment() {

    }

    public static TreadTireFragment newInstance() {
        return new TreadTireFragment();
    }

    /**
     * Backs the photo grid. The first entry is always the add-photo tile, so its size is one more
     * than the media shown, and that size is what goes into each UpdatedInspectionItem.
     */
    private List<PhotoListItem> photoListItems = new ArrayList<>();

    /**
     * Services sent with a new problem. initAdapter points it at a copy of inspectionItem.tasks,
     * and selections from the bottom sheet are appended to it.
     */
    private List<InspectionTasksModel> inspectionTasksModels = new ArrayList<>();

    /**
     * Four entries, one per tire in the order left front, right front, left back, right back. They
     * are the same objects as in inspectionItem.fields, or in referent_fields when it has none.
     */
    public ArrayList<InspectionFields> tires_measurements;

    /**Helper variables*/
    private Boolean summerTires = true;
    /**
     * Depth thresholds read in onCreate from the first four field values. All four stay null when
     * the item has no fields.
     */
    private BigDecimal summerOrange;
    private BigDecimal summerRed;
    private BigDecimal winterOrange;
    private BigDecimal winterRed;
    /**
     * Thresholds of the season chosen last, copied by changeTireSeason from the summer or winter
     * pair.
     */
    private BigDecimal orangeFrom;
    private BigDecimal redFrom;

    /**
     * Raised by changeTireSeason in onCreate and by every depth, switch and checkTire change, and
     * never lowered again. So setTires always runs when the view is first built, and the back
     * button's test comes down to viewChanged alone.
     */
    private boolean valueHasBeenChanged = false;
    /**
     * Decides whether leaving asks to save. It is raised by the left-back minus button, by
     * services picked while creating, and by media added while creating. Services picked while
     * editing lower it.
     */
    private boolean viewChanged = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the app's Application class to be VeCheckApplication; the tracker is
        // read from it below.
        VeCheckApplication application = (VeCheckApplication) requireActivity().getApplication();

        // the presenter registers itself through setPresenter
        new DescribeProblemPresenter(this, getContext());
        requestMultiplePermissions();
        // Runs in onCreate, where the fragment is already added, so the attachment check inside
        // setReceiver passes and the receiver is registered.
        setReceiver();

        // System back asks only about viewChanged, while the toolbar back button also checks
        // valueHasBeenChanged, which is already true from onCreate.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) // true means that the callback is enabled
        {
            @Override
            public void handleOnBackPressed()
            {
                // Without unsaved changes, back just pops this destination. With them, the dialog
                // offers to save through the continue button or to discard and pop.
                if (viewChanged){
                    new android.app.AlertDialog.Builder(getContext())
                            .setTitle(R.string.discard_changes_un)
                            .setMessage(R.string.do_you_want_to_save_changes)
                            .setPositiveButton(R.string.save_changes, (dialog, which) -> {
                                // Saves through the continue button: the same depth check and
                                // uploading flag. Saving doesn't leave the screen here; the
                                // success callbacks pop the back stack once the presenter reports
                                // back.
                                mBinding.continueButton.performClick();
                            })
                            .setNegativeButton(R.string.discard_changes, (dialog, which) -> {
                                navController.popBackStack();
                            })
                            .show();
                }else
                {
                    navController.popBackStack();
                }
            }
        };
        // Passing the fragment as lifecycle owner keeps the callback active only while this
        // fragment is started, and removes it when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);


        // The arguments come from the DescribeTireProblemFragmentArgs class, and onCreateView
        // reads inspectionItem without a null check, so this assignment has to happen first.
        inspectionItem = DescribeTireProblemFragmentArgs.fromBundle(requireArguments()).getInspectionModel();

        inspectionItem.setDeviceImages();

        // Read once here and never changed. Every later create-versus-update branch depends on it.
        isEditing = DescribeTireProblemFragmentArgs.fromBundle(requireArguments()).getIsEditing();

        /*Helper variables*/
        if (inspectionItem.fields != null && inspectionItem.fields.size() > 0) {
            // Field values are read by position: 0 is summer orange, 1 is summer red, 2 is winter
            // orange, 3 is winter red. Each value must be a Double or the cast throws, so a
            // non-empty fields list needs at least four numeric entries.
            summerOrange = BigDecimal.valueOf((Double)inspectionItem.fields.get(0).value);
            winterOrange = BigDecimal.valueOf((Double)inspectionItem.fields.get(2).value);
            summerRed = BigDecimal.valueOf((Double)inspectionItem.fields.get(1).value);
            winterRed = BigDecimal.valueOf((Double)inspectionItem.fields.get(3).value);
        }

        // Starts empty here; initAdapter replaces it when the item already has tasks.
        inspectionTasksModels = new ArrayList<>();

        // Picks the summer thresholds before the view exists. It also raises valueHasBeenChanged,
        // which setTires checks before it fills the rows in onCreateView.
        changeTireSeason(true);

        // The order id comes after the season setup but before any request can be sent, since
        // requests need the view built first.
        orderId = DescribeTireProblemFragmentArgs.fromBundle(requireArguments()).getOrderId();

        mTracker = application.getDefaultTracker();
        // Sends one screen-view hit named after TAG each time a fragment instance is created.
        sendScreenName();
    }

    private void sendScreenName() {
        // The screen name is set on the shared tracker before the hit, so the hit is attributed to
        // this screen.
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Fills the services list from the item's tasks, or shows an empty one. onCreateView calls it
     * before counting the adapter's items to show or hide the services heading.
     */
    private void initAdapter() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerViewServices.setLayoutManager(mLayoutManager);
        List<InspectionTasksModel> inspectionTasksModels;

        // Reads tasks.size() directly, so an item reaching this point needs a non-null tasks list.
        if (inspectionItem != null && inspectionItem.tasks.size() > 0) {
            // The copy becomes both the adapter's list and the field. Later appends from the
            // bottom sheet land in the list the create request sends.
            inspectionTasksModels = new ArrayList<>(inspectionItem.tasks);
            this.inspectionTasksModels = inspectionTasksModels;
        } else {
            // When the item has no tasks, the adapter gets a fresh list that is separate from the
            // field. onServicesSelected then rebinds the adapter to the field.
            inspectionTasksModels = new ArrayList<>();
        }

        mAdapter = new EditServicesAdapter(inspectionTasksModels, this);
        mBinding.recyclerViewServices.setAdapter(mAdapter);
    }

    /**
     * Writes the four stored tires into the rows in the order left front, front right, left back,
     * right back, then recolors each row that has text. The list needs four entries.
     */
    private void setTires(ArrayList<InspectionFields> fields) {
        // Skipped only while valueHasBeenChanged is false. onCreate raises it before the view is
        // built, so this guard never stops the call made from onCreateView.
        if (!valueHasBeenChanged){
            return;
        }

        // Only an edited problem shows stored depths, turned to text by toString, for example 4.5
        // becomes "4.5". A new problem starts with empty rows, so the recolor steps below skip
        // every tire.
        mBinding.leftFront.value.setText(isEditing ? fields.get(0).value.toString() : "");
        mBinding.frontRight.value.setText(isEditing? fields.get(1).value.toString() : "");
        mBinding.leftBack.value.setText(isEditing? fields.get(2).value.toString() : "");
        mBinding.rightBack.value.setText(isEditing? fields.get(3).value.toString() : "");

        // These setChecked calls come before onDepthValuesChanged attaches the switch listeners,
        // so they don't reach dotChanged or unevenWearChanged.
        mBinding.leftFront.switch1.setChecked(fields.get(0).dot);
        mBinding.frontRight.switch1.setChecked(fields.get(1).dot);
        mBinding.leftBack.switch1.setChecked(fields.get(2).dot);
        mBinding.rightBack.switch1.setChecked(fields.get(3).dot);

        mBinding.leftFront.switch2.setChecked(fields.get(0).unEvenWear);
        mBinding.frontRight.switch2.setChecked(fields.get(1).unEvenWear);
        mBinding.leftBack.switch2.setChecked(fields.get(2).unEvenWear);
        mBinding.rightBack.switch2.setChecked(fields.get(3).unEvenWear);

        if (!mBinding.leftFront.value.getText().toString().isEmpty()) {
            // Parses the text that was just written back, so a stored value whose toString isn't a
            // plain number would throw here.
            checkTire(0, Double.parseDouble(mBinding.leftFront.value.getText().toString()));
        }

        if (!mBinding.frontRight.value.getText().toString().isEmpty()) {
            checkTire(1, Double.parseDouble(mBinding.frontRight.value.getText().toString()));
        }

        if (!mBinding.leftBack.value.getText().toString().isEmpty()) {
            checkTire(2, Double.parseDouble(mBinding.leftBack.value.getText().toString()));
        }

        if (!mBinding.rightBack.value.getText().toString().isEmpty()) {
            checkTire(3, Double.parseDouble(mBinding.rightBack.value.getText().toString()));
        }
    }

    /**
     * Failures lower the uploading flag that the continue button may have raised and show why the
     * request failed; the entered data stays on screen.
     */
    @Override
    public void onRequestFailed() {
        showFailure(mBinding.getRoot().getContext().getString(R.string.request_not_successful));
    }

    @Override
    public void onRequestFailed(int messageResource) {
        showFailure(mBinding.getRoot().getContext().getString(messageResource));
    }

    @Override
    public void onRequestFailed(Throwable th) {
        showFailure(th.getMessage());
    }

    @Override
    public void onRequestFailed(String message) {
        showFailure(message);
    }

    /**
     * Uses the view's context, because a file upload may fail after the screen has been left.
     */
    private void showFailure(String message) {
        // Passing false lowers the flag for this item, together with the current grid size, which
        // includes the add-photo tile.
        uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id, false, photoListItems.size()));
        Toast.makeText(mBinding.getRoot().getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tire_problem, container, false);

        // Every later view access goes through this binding. It is created here, so the presenter
        // callbacks need onCreateView to have run.
        mBinding = FragmentTireProblemBinding.bind(v);

        // All eight depth buttons and all eight switches start disabled, and the four value fields
        // can't take focus. Nothing in this class turns them back on, so their listeners only
        // react to changes made from code.
        mBinding.leftBack.minusBtn.setEnabled(false);
        mBinding.rightBack.minusBtn.setEnabled(false);
        mBinding.frontRight.minusBtn.setEnabled(false);
        mBinding.leftFront.minusBtn.setEnabled(false);

        mBinding.leftBack.plusBtn.setEnabled(false);
        mBinding.rightBack.plusBtn.setEnabled(false);
        mBinding.frontRight.plusBtn.setEnabled(false);
        mBinding.leftFront.plusBtn.setEnabled(false);

        mBinding.leftFront.switch1.setEnabled(false);
        mBinding.leftFront.switch2.setEnabled(false);
        mBinding.frontRight.switch1.setEnabled(false);
        mBinding.frontRight.switch2.setEnabled(false);
        mBinding.leftBack.switch1.setEnabled(false);
        mBinding.leftBack.switch2.setEnabled(false);
        mBinding.rightBack.switch1.setEnabled(false);
        mBinding.rightBack.switch2.setEnabled(false);

        mBinding.leftBack.value.setFocusable(false);
        mBinding.rightBack.value.setFocusable(false);
        mBinding.frontRight.value.setFocusable(false);
        mBinding.leftFront.value.setFocusable(false);

        // The season buttons are hidden from the start, so the summer thresholds chosen in
        // onCreate stay selected unless code clicks winter.
        mBinding.summerButton.setVisibility(View.GONE);
        mBinding.winterBtn.setVisibility(View.GONE);

        if (inspectionItem.fields != null && inspectionItem.fields.size() > 0) {
            // ArrayList.clone copies only the list, so each InspectionFields object is shared with
            // inspectionItem.fields. The dot, uneven-wear and type writes made through
            // tires_measurements also show up on inspectionItem. An item without fields uses
            // referent_fields, which then needs at least four entries.
            tires_measurements = (ArrayList<InspectionFields>) inspectionItem.fields.clone();
            // Fills the rows from the same list that tires_measurements was cloned from, so the
            // rows and the shared entries start out equal.
            setTires(inspectionItem.fields);

        }else {
            tires_measurements = (ArrayList<InspectionFields>) inspectionItem.referent_fields.clone();
            setTires(inspectionItem.referent_fields);
        }

        // Has to come after tires_measurements is assigned above, because it writes into entries 0
        // to 3 of that list.
        setTireSeason("summer");

        // The photo grid is set up before the services list. Both need inspectionItem, read in
        // onCreate.
        initPhotosAdapter();

        initAdapter();

        // Listeners are attached only after setTires has written the initial values, so the
        // initial setText and setChecked calls fire none of them.
        onDepthValuesChanged();
        onTiresInputChanged();

        // Hides the services heading when the list is empty. The bottom sheet callback and the
        // task-deleted callback repeat this check.
        if (mAdapter.getItemCount() == 0) {
            mBinding.servicesText.setVisibility(View.GONE);
        }else if (mAdapter.getItemCount() != 0){
            mBinding.servicesText.setVisibility(View.VISIBLE);
        }

        if (inspectionItem != null) {
            mBinding.problemName.setText(inspectionItem.title);
            mBinding.describeProblem.setText(inspectionItem.description);
        }

        if (inspectionItem != null) {
            // Calls equals on the status, so it must be non-null. An "information" item hides the
            // services list and the add-service button.
            if (inspectionItem.status_of_inspection_item.equals("information")) {

                mBinding.recyclerViewServices.setVisibility(View.GONE);
                mBinding.addServiceButton.setVisibility(View.GONE);
            } else {
                mBinding.recyclerViewServices.setVisibility(View.VISIBLE);
                mBinding.addServiceButton.setVisibility(View.VISIBLE);
            }
        }


        // Switches to the summer thresholds, recolors every tire that has text, restyles both
        // buttons, and writes "summer" into all four tire entries.
        mBinding.summerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // Thresholds change first, so the recolor calls below run under the new season.
                changeTireSeason(true);


                if (!mBinding.leftFront.value.getText().toString().isEmpty()) {
                    checkTire(0, Double.parseDouble(mBinding.leftFront.value.getText().toString()));
                }


                if (!mBinding.frontRight.value.getText().toString().isEmpty()) {
                    checkTire(1, Double.parseDouble(mBinding.frontRight.value.getText().toString()));
                }

                if (!mBinding.leftBack.value.getText().toString().isEmpty()) {
                    checkTire(2, Double.parseDouble(mBinding.leftBack.value.getText().toString()));
                }

                if (!mBinding.rightBack.value.getText().toString().isEmpty()) {
                    checkTire(3, Double.parseDouble(mBinding.rightBack.value.getText().toString()));
                }


                mBinding.summerButton.setBackgroundResource(R.drawable.summer_selected);
                mBinding.summerButton.setTextColor(Color.parseColor("#21C87E"));
                mBinding.summerButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_summer_green),null,null,null);

                mBinding.winterBtn.setBackgroundResource(R.drawable.summer_unselected);
                mBinding.winterBtn.setTextColor(Color.parseColor("#606767"));
                mBinding.winterBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_winter_gray),null,null,null);




                // Writes the type into the shared entries, so the next create or update request
                // carries "summer".
                setTireSeason("summer");
            }
        });

        // Mirrors the summer button with the winter thresholds, styling and type.
        mBinding.winterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                changeTireSeason(false);


                if (!mBinding.leftFront.value.getText().toString().isEmpty()) {
                    checkTire(0, Double.parseDouble(mBinding.leftFront.value.getText().toString()));
                }

                if (!mBinding.frontRight.value.getText().toString().isEmpty()) {
                    checkTire(1, Double.parseDouble(mBinding.frontRight.value.getText().toString()));
                }

                if (!mBinding.leftBack.value.getText().toString().isEmpty()) {
                    checkTire(2, Double.parseDouble(mBinding.leftBack.value.getText().toString()));
                }

                if (!mBinding.rightBack.value.getText().toString().isEmpty()) {
                    checkTire(3, Double.parseDouble(mBinding.rightBack.value.getText().toString()));
                }


                mBinding.summerButton.setBackgroundResource(R.drawable.summer_unselected);
                mBinding.summerButton.setTextColor(Color.parseColor("#606767"));
                mBinding.summerButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_summer_gray),null,null,null);

                mBinding.winterBtn.setBackgroundResource(R.drawable.summer_selected);
                mBinding.winterBtn.setTextColor(Color.parseColor("#21C87E"));
                mBinding.winterBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_winter_green),null,null,null);

                setTireSeason("winter");
            }
        });

        // Saves the problem. The system back dialog also reaches this handler through
        // performClick.
        mBinding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                // All four depths must be filled in, or a toast asks for them and nothing is sent.
                // This is the only place an empty row blocks saving.
                if (mBinding.leftFront.value.getText().toString().equals("") || mBinding.frontRight.value.getText().toString().equals("") || mBinding.leftBack.value.getText().toString().equals("") || mBinding.rightBack.value.getText().toString().equals("")){
                    Toast.makeText(getContext(), R.string.please_enter_tire_depth, Toast.LENGTH_SHORT).show();
                }else {
                    // Each text is non-empty here, but it still has to parse as a double or
                    // parseDouble throws before the request is built.
                    checkTire(0, Double.parseDouble(mBinding.leftFront.value.getText().toString()));
                    checkTire(1, Double.parseDouble(mBinding.frontRight.value.getText().toString()));
                    checkTire(2, Double.parseDouble(mBinding.leftBack.value.getText().toString()));
                    checkTire(3, Double.parseDouble(mBinding.rightBack.value.getText().toString()));


                    // Raises the uploading flag only when the base class holds files to send. The
                    // success callbacks send them through sendImages, and showFailure or
                    // onSuccessfulFilesAdded lower the flag again.
                    if (getNrOfFiles() != null && getNrOfFiles() > 0){
                        uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id, true, photoListItems.size()));
                    }

                    if (isEditing) {
                        // An update sends only the item id, title, description and tires; services
                        // picked while editing are added through the bottom sheet instead.
                        describeProblemPresenter.updateProblem(orderId, new AddNewProblemRequest(inspectionItem.id, mBinding.problemName.getText().toString(), mBinding.describeProblem.getText().toString(), tires_measurements));
                    }else {
                        // A create sends the order, the item id, the fixed kind "problem" and
                        // category "tread_tire", the tires, and the services gathered in
                        // inspectionTasksModels.
                        describeProblemPresenter.createProblem(new AddNewProblemRequest(orderId, inspectionItem.id, "problem", mBinding.problemName.getText().toString(), mBinding.describeProblem.getText().toString(), "tread_tire", tires_measurements, inspectionTasksModels));
                    }
                }

            }
        });



        return mBinding.getRoot();
    }

    /**
     * Writes the season name into the type of all four tire entries. The list needs at least four
     * entries, or get throws.
     */
    public void setTireSeason(String season)
    {
        tires_measurements.get(0).type = season;
        tires_measurements.get(1).type = season;
        tires_measurements.get(2).type = season;
        tires_measurements.get(3).type = season;
    }


    /**
     * Copies the chosen season's pair into orangeFrom and redFrom. For example, summer false gives
     * orangeFrom = winterOrange and redFrom = winterRed. When the item had no fields, both stay
     * null.
     */
    public void changeTireSeason(Boolean summer)
    {
        summerTires = summer;
        orangeFrom = summer ? summerOrange : winterOrange;
        redFrom = summerTires ? summerRed : winterRed;


        // Raising this flag lets setTires fill the rows the first time the view is built.
        valueHasBeenChanged = true;
    }

    /**
     * Attaches the Enter-key focus chain, the plus and minus handlers and the switch handlers.
     * onCreateView calls it after the rows have their initial values.
     */
    public void onDepthValuesChanged(){
        // Enter moves focus left front, then front right, then left back, then right back, and
        // right back has no key listener. This first listener returns false even after moving
        // focus, so the key event still reaches the field's own handling, while the next two
        // consume it.
        mBinding.leftFront.value.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN){
                    if (keyCode == KeyEvent.KEYCODE_ENTER){
                        mBinding.frontRight.value.requestFocus();

                    }
                }
                return false;
            }
        });
        mBinding.frontRight.value.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN){
                    if (keyCode == KeyEvent.KEYCODE_ENTER){
                        mBinding.leftBack.value.requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });
        mBinding.leftBack.value.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN){
                    if (keyCode == KeyEvent.KEYCODE_ENTER){
                        mBinding.rightBack.value.requestFocus();
                        return true;
                    }
                }
                return false;
            }
        });
        // Lowers the left-front depth by 0.1 and recolors that tire. The depth doesn't drop below
        // 0.
        mBinding.leftFront.minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                valueHasBeenChanged = true;

                mBinding.leftFront.value.requestFocus();
                // Exactly "0.1" is turned into "0" first. The parse then gives 0, which fails the
                // > 0.1 test, so the field stays "0" instead of becoming "0.0".
                if (mBinding.leftFront.value.getText().toString().equals("0.1")){
                    mBinding.leftFront.value.setText("0");
                }

                // Unlike the plus button, this handler doesn't turn empty text into "0" first, so
                // the field must already hold a number.
                Double currentDepth = Double.parseDouble(mBinding.leftFront.value.getText().toString());
                // Values at or below 0.1 stay as they are. For example, "0.05" is not lowered.
                if(currentDepth > 0.1) {
                    // The math runs on BigDecimal from the double's text, so "4.0" becomes 4.0
                    // minus 0.1, which is "3.9". Double math would give 3.9000000000000004 for
                    // some inputs.
                    mBinding.leftFront.value.setText(BigDecimal.valueOf(currentDepth).subtract(BigDecimal.valueOf(0.1)).toString());
                }
                checkTire(0, Double.parseDouble(mBinding.leftFront.value.getText().toString()));
            }
        });
        // Raises the left-front depth by 0.1. Empty text counts as 0, so the first tap gives
        // "0.1".
        mBinding.leftFront.plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                valueHasBeenChanged = true;

                mBinding.leftFront.value.requestFocus();
                if (mBinding.leftFront.value.getText().toString().equals("")){
                    mBinding.leftFront.value.setText("0");
                }
                Double currentDepth = Double.parseDouble(mBinding.leftFront.value.getText().toString());
                // BigDecimal keeps the sum exact: "0.2" plus 0.1 shows "0.3", where double math
                // would give 0.30000000000000004. The setText also fires the row's text watcher,
                // so checkTire runs twice per tap.
                mBinding.leftFront.value.setText(BigDecimal.valueOf(currentDepth).add(BigDecimal.valueOf(0.1)).toString());
                checkTire(0, Double.parseDouble(mBinding.leftFront.value.getText().toString()));
            }
        });
        // Same steps as the left-front minus button, for tire index 1.
        mBinding.frontRight.minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                valueHasBeenChanged = true;

                mBinding.frontRight.value.requestFocus();
                if (mBinding.frontRight.value.getText().toString().equals("0.1")){
                    mBinding.frontRight.value.setText("0");
                }
                Double currentDepth = Double.parseDouble(mBinding.frontRight.value.getText().toString());
                if(currentDepth > 0.1) {
                    mBinding.frontRight.value.setText(BigDecimal.valueOf(currentDepth).subtract(BigDecimal.valueOf(0.1)).toString());
                }
                checkTire(1, Double.parseDouble(mBinding.frontRight.value.getText().toString()));
            }
        });
        // Same steps as the left-front plus button, for tire index 1.
        mBinding.frontRight.plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                valueHasBeenChanged = true;

                mBinding.frontRight.value.requestFocus();
                if (mBinding.frontRight.value.getText().toString().equals("")){
                    mBinding.frontRight.value.setText("0");
                }
                Double currentDepth = Double.parseDouble(mBinding.frontRight.value.getText().toString());
                mBinding.frontRight.value.setText(BigDecimal.valueOf(currentDepth).add(BigDecimal.valueOf(0.1)).toString());
                checkTire(1, Double.parseDouble(mBinding.frontRight.value.getText().toString()));
            }
        });
        mBinding.leftBack.minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                valueHasBeenChanged = true;
                // Among the depth buttons, only this one raises viewChanged, which makes back ask
                // whether to save.
                viewChanged = true;

                mBinding.leftBack.value.requestFocus();
                if (mBinding.leftBack.value.getText().toString().equals("0.1")){
                    mBinding.leftBack.value.setText("0");
                }
                Double currentDepth = Double.parseDouble(mBinding.leftBack.value.getText().toString());
                if(currentDepth > 0.1) {
                    mBinding.leftBack.value.setText(BigDecimal.valueOf(currentDepth).subtract(BigDecimal.valueOf(0.1)).toString());
                }
                checkTire(2, Double.parseDouble(mBinding.leftBack.value.getText().toString()));
            }
        });
        // Same steps as the left-front plus button, for tire index 2.
        mBinding.leftBack.plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                valueHasBeenChanged = true;

                mBinding.leftBack.value.requestFocus();
                if (mBinding.leftBack.value.getText().toString().equals("")){
                    mBinding.leftBack.value.setText("0");
                }
                Double currentDepth = Double.parseDouble(mBinding.leftBack.value.getText().toString());
                mBinding.leftBack.value.setText(BigDecimal.valueOf(currentDepth).add(BigDecimal.valueOf(0.1)).toString());
                checkTire(2, Double.parseDouble(mBinding.leftBack.value.getText().toString()));
            }
        });
        // Same steps as the left-front minus button, for tire index 3.
        mBinding.rightBack.minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                valueHasBeenChanged = true;

                mBinding.rightBack.value.requestFocus();
                if (mBinding.rightBack.value.getText().toString().equals("0.1")){
                    mBinding.rightBack.value.setText("0");
                }
                Double currentDepth = Double.parseDouble(mBinding.rightBack.value.getText().toString());
                if(currentDepth > 0.1) {
                    mBinding.rightBack.value.setText(BigDecimal.valueOf(currentDepth).subtract(BigDecimal.valueOf(0.1)).toString());
                }
                checkTire(3, Double.parseDouble(mBinding.rightBack.value.getText().toString()));
            }
        });
        // Same steps as the left-front plus button, for tire index 3.
        mBinding.rightBack.plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                valueHasBeenChanged = true;

                mBinding.rightBack.value.requestFocus();
                if (mBinding.rightBack.value.getText().toString().equals("")){
                    mBinding.rightBack.value.setText("0");
                }
                Double currentDepth = Double.parseDouble(mBinding.rightBack.value.getText().toString());
                mBinding.rightBack.value.setText(BigDecimal.valueOf(currentDepth).add(BigDecimal.valueOf(0.1)).toString());
                checkTire(3, Double.parseDouble(mBinding.rightBack.value.getText().toString()));
            }
        });

        // The first switch of each row toggles the dot flag of that tire index, and the second
        // switch, further down, toggles uneven wear.
        mBinding.leftFront.switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                dotChanged(0, isChecked);

            }
        });

        mBinding.frontRight.switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                dotChanged(1, isChecked);

            }
        });

        mBinding.leftBack.switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                dotChanged(2, isChecked);

            }
        });

        mBinding.rightBack.switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                dotChanged(3, isChecked);

            }
        });

        mBinding.leftFront.switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                unevenWearChanged(0, isChecked);

            }
        });


        mBinding.frontRight.switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                unevenWearChanged(1, isChecked);

            }
        });

        mBinding.leftBack.switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                unevenWearChanged(2, isChecked);

            }
        });



        mBinding.rightBack.switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked)
            {
                unevenWearChanged(3, isChecked);

            }
        });

    }

    /**
     * Recolors a tire whenever characters are inserted into its row, including the text written by
     * the plus and minus buttons.
     */
    public void onTiresInputChanged(){
        mBinding.leftFront.value.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                // count is the number of characters just inserted. Deletions, including clearing
                // the field, have count 0 and skip the parse, which would fail on empty text.
                if (count>0){
                    checkTire(0, Double.parseDouble(mBinding.leftFront.value.getText().toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });
        mBinding.rightBack.value.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                if (count>0){
                    checkTire(3, Double.parseDouble(mBinding.rightBack.value.getText().toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });
        mBinding.leftBack.value.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                if (count>0){
                    checkTire(2, Double.parseDouble(mBinding.leftBack.value.getText().toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });
        mBinding.frontRight.value.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                if (count>0){
                    checkTire(1, Double.parseDouble(mBinding.frontRight.value.getText().toString()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {

            }
        });
    }

    /**
     * Colors one tire's circle from the state stored in its tires_measurements entry:
     * recommended_to_replace, tire_ok, must_replace or marginal. Any other state leaves the color
     * as it was, and an index outside 0 to 3 changes nothing but the flag.
     */
    public void checkTire(int tires_key, Double value)
    {
        valueHasBeenChanged = true;

        switch (tires_key)
        {
            case 0:
                // A switch on a String calls hashCode, so the entry's state must be non-null.
                switch (tires_measurements.get(tires_key).state) {
                    case "recommended_to_replace":
                        mBinding.leftFrontCircle.setCardBackgroundColor(Color.parseColor("#D0792F"));
                        break;
                    case "tire_ok":
                        mBinding.leftFrontCircle.setCardBackgroundColor(Color.parseColor("#29906C"));
                        break;
                    case "must_replace":
                        mBinding.leftFrontCircle.setCardBackgroundColor(Color.parseColor("#C93939"));
                        break;
                    case "marginal":
                        mBinding.leftFrontCircle.setCardBackgroundColor(Color.parseColor("#ffcc00")) ;
                        break;
                }

                break;
            case 1:
                switch (tires_measurements.get(tires_key).state) {
                    case "recommended_to_replace":
                        mBinding.rightFrontCircle.setCardBackgroundColor(Color.parseColor("#D0792F"));
                        break;
                    case "tire_ok":
                        mBinding.rightFrontCircle.setCardBackgroundColor(Color.parseColor("#29906C"));
                        break;
                    case "must_replace":
                        mBinding.rightFrontCircle.setCardBackgroundColor(Color.parseColor("#C93939"));
                        break;
                    case "marginal":
                        mBinding.rightFrontCircle.setCardBackgroundColor(Color.parseColor("#ffcc00")) ;
                        break;
                }
                break;
            case 2:
                switch (tires_measurements.get(tires_key).state) {
                    case "recommended_to_replace":
                        mBinding.leftBackCircle.setCardBackgroundColor(Color.parseColor("#D0792F"));
                        break;
                    case "tire_ok":
                        mBinding.leftBackCircle.setCardBackgroundColor(Color.parseColor("#29906C"));
                        break;
                    case "must_replace":
                        mBinding.leftBackCircle.setCardBackgroundColor(Color.parseColor("#C93939"));
                        break;
                    case "marginal":
                        mBinding.leftBackCircle.setCardBackgroundColor(Color.parseColor("#ffcc00")) ;
                        break;
                }
                break;
            case 3:
                switch (tires_measurements.get(tires_key).state) {
                    case "recommended_to_replace":
                        mBinding.rightBackCircle.setCardBackgroundColor(Color.parseColor("#D0792F"));
                        break;
                    case "tire_ok":
                        mBinding.rightBackCircle.setCardBackgroundColor(Color.parseColor("#29906C"));
                        break;
                    case "must_replace":
                        mBinding.rightBackCircle.setCardBackgroundColor(Color.parseColor("#C93939"));
                        break;
                    case "marginal":
                        mBinding.rightBackCircle.setCardBackgroundColor(Color.parseColor("#ffcc00")) ;
                        break;
                }
                break;


        }

    }

    /**
     * Stores the dot flag in the shared tire entry, so it also lands in inspectionItem's list and
     * in the next request. It then recolors every tire that has text.
     */
    public void dotChanged(int tires_key, Boolean value)
    {
        valueHasBeenChanged = true;

        tires_measurements.get(tires_key).dot = value;



        if (!mBinding.leftFront.value.getText().toString().isEmpty()) {
            checkTire(0, Double.parseDouble(mBinding.leftFront.value.getText().toString()));
        }


        if (!mBinding.frontRight.value.getText().toString().isEmpty()) {
            checkTire(1, Double.parseDouble(mBinding.frontRight.value.getText().toString()));
        }

        if (!mBinding.leftBack.value.getText().toString().isEmpty()) {
            checkTire(2, Double.parseDouble(mBinding.leftBack.value.getText().toString()));
        }

        if (!mBinding.rightBack.value.getText().toString().isEmpty()) {
            checkTire(3, Double.parseDouble(mBinding.rightBack.value.getText().toString()));
        }
    }

    /**
     * Same pattern as dotChanged for the uneven-wear flag: store it in the shared entry, then
     * recolor every tire that has text.
     */
    public void unevenWearChanged(int tires_key, Boolean value)
    {
        valueHasBeenChanged = true;

        tires_measurements.get(tires_key).unEvenWear = value;


        if (!mBinding.leftFront.value.getText().toString().isEmpty()) {
            checkTire(0, Double.parseDouble(mBinding.leftFront.value.getText().toString()));
        }


        if (!mBinding.frontRight.value.getText().toString().isEmpty()) {
            checkTire(1, Double.parseDouble(mBinding.frontRight.value.getText().toString()));
        }

        if (!mBinding.leftBack.value.getText().toString().isEmpty()) {
            checkTire(2, Double.parseDouble(mBinding.leftBack.value.getText().toString()));
        }

        if (!mBinding.rightBack.value.getText().toString().isEmpty()) {
            checkTire(3, Double.parseDouble(mBinding.rightBack.value.getText().toString()));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Navigation is looked up from the created view, so back handling and the success
        // callbacks can only pop after this runs.
        navController = Navigation.findNavController(view);

        // Created here, after onCreateView, but the presenter's failure path uses it through
        // showFailure, so a failure can only be shown once the view has been created.
        uploadViewModel = new ViewModelProvider(requireActivity()).get(UploadViewModel.class);

        mBinding.addServiceButton.setOnClickListener((view1) -> showBottomSheetDialog());

        // Only an existing problem gets the menu behind the delete button. For a new one,
        // INVISIBLE hides the button but keeps its space in the layout.
        if (isEditing) {
            mBinding.details.setText(R.string.edit_inspection);
            mBinding.deleteBtn.setOnClickListener((v) -> onMoreClicked());
        } else {
            mBinding.details.setText(R.string.add_inspection);
            mBinding.deleteBtn.setVisibility(View.INVISIBLE);
        }

        // Toolbar back: asks to save only when both flags are set, otherwise pops at once.
        mBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewChanged && valueHasBeenChanged){
                    new android.app.AlertDialog.Builder(getContext())
                            .setTitle(R.string.discard_changes_un)
                            .setMessage(R.string.do_you_want_to_save_changes)
                            .setPositiveButton(R.string.save_changes, (dialog, which) -> {
                                // Repeats the continue button's steps inline: the same four-depth
                                // check, recolor, uploading flag and create-or-update choice. On
                                // success, the presenter's callbacks pop the screen.
                                if (mBinding.leftFront.value.getText().toString().equals("") || mBinding.frontRight.value.getText().toString().equals("") || mBinding.leftBack.value.getText().toString().equals("") || mBinding.rightBack.value.getText().toString().equals("")){
                                    Toast.makeText(getContext(), R.string.please_enter_tire_depth, Toast.LENGTH_SHORT).show();
                                }else {
                                    checkTire(0, Double.parseDouble(mBinding.leftFront.value.getText().toString()));
                                    checkTire(1, Double.parseDouble(mBinding.frontRight.value.getText().toString()));
                                    checkTire(2, Double.parseDouble(mBinding.leftBack.value.getText().toString()));
                                    checkTire(3, Double.parseDouble(mBinding.rightBack.value.getText().toString()));

                                    if (getNrOfFiles() != null && getNrOfFiles() > 0){
                                        uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id, true, photoListItems.size()));

                                    }
                                    if (isEditing) {
                                        describeProblemPresenter.updateProblem(orderId, new AddNewProblemRequest(inspectionItem.id, mBinding.problemName.getText().toString(), mBinding.describeProblem.getText().toString(), tires_measurements));
                                    }else {
                                        describeProblemPresenter.createProblem(new AddNewProblemRequest(orderId, inspectionItem.id, "problem", mBinding.problemName.getText().toString(), mBinding.describeProblem.getText().toString(), "tread_tire", tires_measurements, inspectionTasksModels));
                                    }
                                }
                            })
                            .setNegativeButton(R.string.discard_changes, (dialog, which) -> {
                                // Discarding pops without writing back, but dot, wear and season
                                // edits were already made on entries shared with inspectionItem.
                                navController.popBackStack();
                            })
                            .show();
                }else {
                    navController.popBackStack();
                }

            }
        });
    }

    /**
     * Shows the edit menu anchored to the delete button. Only the delete entry acts, behind a
     * confirmation dialog.
     */
    private void onMoreClicked() {
        // getView is read without a null check, which holds because the button only gets this
        // listener once the view exists.
        View v = getView().findViewById(R.id.deleteBtn);

        PopupMenu popup = new PopupMenu(requireContext(), v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.edit_menu, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.deleteInspection) {
                    new android.app.AlertDialog.Builder(getContext())
                            .setTitle(R.string.delete_inspection)
                            .setMessage(R.string.are_you_sure_you_want_to_delete_inspection)
                            .setPositiveButton(R.string.yes, (dialog, which) -> {
                                // Deleting goes through the presenter.
                                // onSuccessfulInspectionDeleted pops the screen when it succeeds.
                                describeProblemPresenter.deleteInspection(orderId, inspectionItem.id);
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .show();
                }

                // Returns true for every menu item, so the click counts as handled even for
                // entries this listener ignores.
                return true;
            }
        });

        popup.show();
    }

    private void showBottomSheetDialog() {
        // The sheet gets the item, order and editing mode, and reports picked services back
        // through the listener below.
        AddServicesBottomSheet bottomSheetDialogFragment = AddServicesBottomSheet.newInstance(inspectionItem, orderId, isEditing);

        // DialogFragment.show commits its transaction without running it at once, so setting the
        // listener on the next line still happens before the sheet can report anything.
        bottomSheetDialogFragment.show(getParentFragmentManager(), bottomSheetDialogFragment.getTag());

        bottomSheetDialogFragment.setBottomSheetListener(new AddServicesBottomSheet.BottomSheetListener()
        {
            @Override
            public void onServicesSelected(List<InspectionTasksModel> tasks)
            {
                // Both branches append the picked services to the field, to the adapter and to
                // inspectionItem.tasks. They differ only in viewChanged: editing lowers it,
                // creating raises it, because a new problem still has to be saved with these
                // tasks.
                if (isEditing) {
                    viewChanged = false;
                    inspectionTasksModels.addAll(tasks);
                    mAdapter.setList(inspectionTasksModels);
                    inspectionItem.tasks.addAll(tasks);
                } else {
                    viewChanged = true;
                    inspectionTasksModels.addAll(tasks);
                    mAdapter.setList(inspectionTasksModels);
                    inspectionItem.tasks.addAll(tasks);
                }

                // Shows or hides the services heading from the adapter's new count.
                if (mAdapter.getItemCount() == 0) {
                    mBinding.servicesText.setVisibility(View.GONE);
                }else {
                    mBinding.servicesText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Seeds the grid once: the add-photo tile first, then one entry per stored file. When the view
     * is rebuilt, the existing list is reused instead of adding the files twice.
     */
    private void initPhotosAdapter() {
        if (photoListItems.size() == 0) {
            photoListItems.add(new AddPhotoItem());

            if (inspectionItem != null && inspectionItem.files.size() > 0){
                for (int i = 0; i < inspectionItem.files.size(); i++) {
                    PhotoItem photoItem = new PhotoItem();
                    // The file's URI is the image base URL from RetrofitFactory followed by the
                    // stored file name.
                    photoItem.setUri(Uri.parse(RetrofitFactory.imageBaseUrl("https://files.example/") + inspectionItem.files.get(i).name));


                    // A MIME type starting with "image" becomes a photo (0); any other type
                    // becomes a video (1).
                    if (inspectionItem.files.get(i).type.startsWith("image")){
                        photoItem.setImage(0); //0 for photo
                    }else {
                        photoItem.setImage(1); //1 for video
                    }
                    // Stored files carry their server id, which onDeletePhotoClicked later parses
                    // to delete the file.
                    photoItem.setId(String.valueOf(inspectionItem.files.get(i).id));
                    photoListItems.add(photoItem);
                }

            }
        }
        GridLayoutManager mLayoutManager;
        mPhotosAdapter = new PhotosAdapter(photoListItems, this);
        // Three columns per grid row.
        mLayoutManager = new GridLayoutManager(getContext(), 3);
        mBinding.recyclerView1.setLayoutManager(mLayoutManager);
        mBinding.recyclerView1.setAdapter(mPhotosAdapter);
    }

    @Override
    public void onAddPhotoClicked() {
        showPictureDialog();
    }


    @Override
    public void onDeletePhotoClicked(PhotoItem photoItem) {
        // Parses the entry's id as an Integer, so the entry must carry a numeric id. In this
        // class, only the entries built from inspectionItem.files get one.
        describeProblemPresenter.deleteFile(Integer.valueOf(photoItem.getId()));
    }


    /**
     * Turns a picker or camera result into a grid entry. Videos are added to the grid directly,
     * while photos go through editPhotoActivity. Results other than RESULT_OK are only logged.
     */
    @Override
    protected void handleCrop(int code, Intent result, int requestCode) {
        if (code == Activity.RESULT_OK)
        {
            if (result.getData() != null)
            {
                Uri filePathUri = result.getData();

                PhotoItem photoItem = new PhotoItem();
                // On Android 10 and later, a 96 by 96 video thumbnail is tried first from the
                // URI's path. If it succeeds, the thumbnail is saved to MediaStore, the entry is
                // added as a video, and the method returns.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Bitmap bitmap;
                    Size size = new Size(96, 96);
                    CancellationSignal cancellationSignal = new CancellationSignal();
                    try {
                        bitmap = ThumbnailUtils.createVideoThumbnail(
                                new File(filePathUri.getPath()),
                                size,
                                cancellationSignal
                        );
                        photoItem.setUri(getImageUri(getContext(), bitmap));
                        photoItem.setImage(1);
                        notifyImageAdded(photoItem);
                        return;
                    } catch (IOException e) {
                        // When the thumbnail can't be made, the code falls through and handles the
                        // URI by request code below.
                        e.printStackTrace();
                    }
                }


                photoItem.setUri(filePathUri);
                // Request codes 5 and 6 mark video results; any other code is treated as a photo.
                if (requestCode == 6 || requestCode == 5) {
                    photoItem.setImage(1);
                    notifyImageAdded(photoItem);
                }else {

                    photoItem.setImage(0);
                    // A photo isn't added here. It goes to editPhotoActivity, and the edited
                    // picture arrives later.
                    editPhotoActivity(filePathUri);
                }

            } else if (result.getExtras() != null)
            {
                // A camera result without a data URI carries its picture as a Bitmap in the "data"
                // extra. It is saved to MediaStore to get a URI.
                Bitmap bitmap = (Bitmap) result.getExtras().get("data");

                // getContext is checked because getImageUri needs a content resolver, and the
                // result may arrive when the fragment is detached.
                if (bitmap != null && getContext()!= null){

                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUri(getImageUri(getContext(), bitmap));
                    if (requestCode == 6 || requestCode == 5) {
                        photoItem.setImage(1);
                        notifyImageAdded(photoItem);
                    }else {

                        photoItem.setImage(0);
                        editPhotoActivity(photoItem.getUri());
                    }

                }
            }

        }else
        {
            Log.e(TAG, "handleCrop: cannot crop the image");
        }
    }


    /**
     * Adds media to the grid. While editing, it sends the files at once; while creating, it raises
     * viewChanged and leaves the files for the problem-created callback to send.
     */
    private void notifyImageAdded(PhotoItem photoItem)
    {
        // Appends through the adapter's own list and then refreshes the whole grid.
        mPhotosAdapter.getPhotoListItems().add(photoItem);
        mPhotosAdapter.notifyDataSetChanged();

        // For example, a photo added while editing sets viewChanged to false, clearing any earlier
        // unsaved-changes mark.
        viewChanged = !isEditing;
        if (isEditing) {
            sendImages();
        }
    }

    @Override
    public void onServiceClicked(InspectionTasksModel task, int position)
    {
        // Only asks the presenter to delete the task. The list isn't changed here, and
        // onSuccessfulTaskDeleted only updates the heading.
        describeProblemPresenter.deleteTasks(task.id);
    }

    private boolean hasImages(){
        return !inspectionItem.getFiles().isEmpty();
    }
    private boolean hasPreviewImages(){
        return !inspectionItem.getDeviceImages().isEmpty();
    }

    /**
     * A photo opens the gallery activity for this item, but only when the item has stored files or
     * device images. A video navigates to the fullscreen destination with the tapped entry.
     */
    @Override
    public void onItemCLicked(PhotoItem photoItem)
    {

        // The gallery receives a one-item list under the "POST" extra, so the item type must be
        // Parcelable.
        ArrayList<InspectionToDoSelected> selectedInspectionToDoList = new ArrayList<>();

        selectedInspectionToDoList.add(inspectionItem);

        if (photoItem.isImage() == 0)
        {
            if (hasImages() || hasPreviewImages()){
                Intent intent = new Intent(getActivity(), PhotosGalleryActivity.class);
                intent.putParcelableArrayListExtra("POST", selectedInspectionToDoList);
                startActivity(intent);
            }
        }else {
            navController.navigate(TreadTireFragmentDirections.actionTreadTireFragmentToVideoFullscreen(photoItem));
        }
    }

    /**
     * Hook for media that arrives as a URI with its type already known: photos (0) go to editing,
     * and anything else is added to the grid directly.
     */
    @Override
    protected void handleCropWithUri(Uri currentFileUri, int type)
    {
        PhotoItem photoItem = new PhotoItem();
        photoItem.setUri(currentFileUri);
        photoItem.setImage(type);
        if (type == 0) {
            editPhotoActivity(currentFileUri);
        }else {
            notifyImageAdded(photoItem);
        }
    }

    /**
     * Builds a receiver for the "imageUri" local broadcast, which delivers an image URI as an
     * extra of the same name. Each image received is added as a photo and recorded on the item.
     */
    private void setReceiver(){
        listener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent)
            {
                // The broadcast may come while the fragment is detached. Then getActivity is null
                // and the image is dropped.
                if (getActivity() != null && isAdded()) {
                    Bundle extras = intent.getExtras();
                    if (extras != null){
                        Uri imageUri = intent.getParcelableExtra("imageUri");

                        PhotoItem photoItem = new PhotoItem();
                        photoItem.setUri(imageUri);
                        photoItem.setImage(0);

                        // Adds the image's real file path to the base class image list when that
                        // list exists.
                        if (getImages() != null){
                            getImages().add(getVideoRealPath(getActivity(), imageUri));
                        }

                        notifyImageAdded(photoItem);

                        if (inspectionItem != null) {
                            // Recording the entry as a device image makes hasPreviewImages true,
                            // so tapping a photo opens the gallery even before any upload.
                            inspectionItem.setDeviceImage(photoItem);
                        }
                    }
                }
            }
        };

        // Registration uses the activity's local broadcast manager and is skipped when the
        // fragment isn't attached yet.
        if (getActivity() != null && isAdded()) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver((listener),
                    new IntentFilter("imageUri")
            );
        }
    }

    /**
     * Saves a bitmap to MediaStore under a random UUID title and returns the content URI string
     * that insertImage gives back, parsed into a Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, UUID.randomUUID().toString(), null);
        return Uri.parse(path);
    }

    @Override
    public void onItemClick(String item) {

    }

    @Override
    protected void sendOffer() {
        // Sends the base class's collected files for this item and order through the presenter.
        // onSuccessfulFilesAdded then clears the lists.
        describeProblemPresenter.putFilesToOrder(orderId, new AddNewProblemRequest(orderId, inspectionItem.id, getFiles()));
    }

    @Override
    public void showProgress() {
        // The continue button is hidden while the spinner shows, so it can't be tapped during that
        // time.
        mBinding.continueButton.setVisibility(View.INVISIBLE);
        mBinding.progressBar7.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mBinding.continueButton.setVisibility(View.VISIBLE);
        mBinding.progressBar7.setVisibility(View.GONE);
    }

    /**
     * After files are stored, this clears the base class file, image and video lists so they
     * aren't sent again, then lowers the uploading flag for this item.
     */
    @Override
    public void onSuccessfulFilesAdded(AddProblemResponse data) {
        setFiles(new ArrayList<>());
        setImages(new ArrayList<>());
        setVideos(new ArrayList<>());
        uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id, false, photoListItems.size()));

    }

    @Override
    public void onSuccessfulProblemCreated(AddProblemResponse data) {
        // A new problem exists only now, so media collected while creating is sent here, before
        // leaving the screen.
        sendImages();

        // The response may arrive after the fragment has been removed. In that case popping is
        // skipped so the back stack isn't touched again.
        if (isAdded()) {
            navController.popBackStack();
        }
    }

    @Override
    public void onSuccessfulProblemUpdated(AddProblemResponse data) {
        // Sends pending media and leaves the screen, the same as after a create.
        sendImages();

        if (isAdded()) {
            navController.popBackStack();
        }
    }

    @Override
    public void onSuccessfulInspectionDeleted(AddProblemResponse data) {
        // Leaves the screen after the item is deleted, provided the fragment is still attached.
        if (isAdded()) {
            navController.popBackStack();
        }
    }

    /**
     * Gathers the order tasks of every list entry whose id matches this item and replaces the
     * adapter's list with them.
     */
    @Override
    public void onSuccessfulDetail(List<InspectionListModel> data) {
        ArrayList<InspectionTasksModel> tasks = new ArrayList<>();

        for (InspectionListModel d : data) {
            // The checks skip entries without an order or without tasks, so addAll only sees
            // non-empty lists.
            if (d.id == inspectionItem.id && d.getOrder() != null && d.getOrder().tasks != null && !d.getOrder().tasks.isEmpty()) {
                tasks.addAll(d.getOrder().tasks);
            }
        }

        // The adapter gets a new list here, separate from inspectionTasksModels, so later bottom
        // sheet appends rebind it to the field again.
        mAdapter.setList(tasks);
    }

    @Override
    public void onSuccessfulTaskDeleted(AddProblemResponse data) {
        // Only the heading is updated after a delete; the adapter's rows are left as they are.
        if (mAdapter.getItemCount() == 0) {
            mBinding.servicesText.setVisibility(View.GONE);
        }else {
            mBinding.servicesText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccessfulFileDeleted(AddProblemResponse data) {

    }

    @Override
    public void setImageCountListener(FileChangeListener fileChangeListener) {
        this.fileChangeListener = fileChangeListener;
    }

    @Override
    public void setPresenter(DescribeProblemContract.Presenter presenter) {
        // The only place the presenter is stored. Every presenter call above relies on this
        // assignment, made when the presenter is built in onCreate.
        describeProblemPresenter = presenter;
    }

}
