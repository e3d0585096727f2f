/*
 * Edits one tire inspection item of an order: four tread depths with two flags each, a summer or
 * winter season, a title and description, attached photos and videos, and linked services.
 * onCreate reads the item, the edit flag, the order id and four season thresholds from the
 * navigation arguments. onCreateView fills the inputs and wires buttons, switches and text
 * watchers so that each depth step, typed insertion, flag flip and season change ends in
 * checkTire, which writes the depth and a state into tires_measurements and colours that tire's
 * circle. Saving builds an AddNewProblemRequest from tires_measurements and hands it to the
 * presenter, which answers through the DescribeProblemContract.View callbacks further down; those
 * start the file upload and pop the back stack. viewChanged decides whether leaving asks to save,
 * and the activity-scoped uploadViewModel carries the uploading flag for this item.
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
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
 * Tires are addressed by index everywhere: 0 is leftFront, 1 frontRight, 2 leftBack and 3
 * rightBack. This order matches tires_measurements, the circles in checkTire and the handlers
 * below, so tires_measurements must hold at least four entries.
 */
public class DescribeTireProblemFragment extends VideoPhotoUpload implements PhotosAdapter.OnAddPhotoClickListener, DescribeProblemContract.View, EditServicesAdapter.OnServiceItemClickListener {

    private static final String TAG = "DescribeProblemFragment";

    private FragmentTireProblemBinding mBinding;
    private DescribeProblemContract.Presenter describeProblemPresenter;
    private PhotosAdapter mPhotosAdapter;
    private EditServicesAdapter mAdapter;
    private InspectionToDoSelected inspectionItem;
    private NavController navController;
    private InspectionListAdapter inspectionListAdapter;
    /**
     * The four season thresholds come from entries 0 to 3 of fields or referent_fields in
     * onCreate. They stay null when fields is null or empty, and checkTire then cannot classify
     * any tire.
     */
    private Double summerOrange;
    private Double winterOrange;
    private Double summerRed;
    private Double winterRed;
    /**
     * A shallow clone made in onCreateView. ArrayList.clone copies only the list, so the
     * InspectionFields objects that checkTire, setTireSeason, dotChanged and unevenWearChanged
     * change are the same objects that inspectionItem holds. Create and update requests send this
     * list as it is.
     */
    public ArrayList<InspectionFields> tires_measurements;
    private Boolean summerTires = true;
    /**
     * These are the thresholds of the selected season and are set only by changeTireSeason.
     * checkTire compares depths against them and never reads the four season fields directly.
     */
    private Double orangeFrom;
    private Double redFrom;
    private FileChangeListener fileChangeListener;
    private Integer orderId;
    private UploadViewModel uploadViewModel;
    /**
     * Kept on the fragment, so it outlives a re-created view. initPhotosAdapter fills it only
     * while it is empty, and its size goes out with every uploading flag.
     */
    private List<PhotoListItem> photoListItems = new ArrayList<>();
    /**
     * changeTireSeason sets this in onCreate before any view exists, so the first setTires always
     * fills the rows. None of the shown code sets it back to false.
     */
    private boolean valueHasBeenChanged = false;
    private boolean isEditing;
    private List<InspectionTasksModel> inspectionTasksModels = new ArrayList<>();
    /**
     * Static, so every instance shares the tracker that the most recently created instance
     * fetched.
     */
    private static Tracker mTracker;
    /**
     * Decides whether system back and the back button offer to save first. Every assignment sets
     * it to !isEditing. In edit mode it therefore stays false and leaving never prompts; in create
     * mode the first edit makes it true.
     */
    private boolean viewChanged = false;


    public static DescribeTireProblemFragment newInstance() {
        return new DescribeTireProblemFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The application is needed for getDefaultTracker at the end of onCreate.
        VeCheckApplication application = (VeCheckApplication) requireActivity().getApplication();
        // The presenter registers itself with this view through setPresenter
        new DescribeProblemPresenter(this, getContext());
        // Permission requests and the broadcast receiver are set up once per fragment instance,
        // before the view exists.
        requestMultiplePermissions();
        // setReceiver registers only while the fragment is attached, which is already true in
        // onCreate.
        setReceiver();

        // Registered with this fragment as lifecycle owner, so system back reaches this callback
        // instead of the default pop while the fragment is started.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (viewChanged) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.discard_changes_un)
                            .setMessage(R.string.do_you_want_to_save_changes)
                            .setPositiveButton(R.string.save_changes, (dialog, which) -> {
                                // Saving from system back goes through the continue button, so all
                                // four depths are required. Navigation back happens only in the
                                // success callbacks, not here.
                                mBinding.continueButton.performClick();
                            }).setNegativeButton(R.string.discard_changes, (dialog, which) -> {
                                // Discarding only pops. Depths already written into the shared
                                // InspectionFields objects stay as they were changed.
                                navController.popBackStack();
                            }).show();
                } else {
                    navController.popBackStack();
                }

            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);

        // The item must not be null, because the lines below read its fields and status without a
        // check.
        inspectionItem = DescribeTireProblemFragmentArgs.fromBundle(requireArguments()).getInspectionModel();

        inspectionItem.setDeviceImages();

        isEditing = DescribeTireProblemFragmentArgs.fromBundle(requireArguments()).getIsEditing();
        // The status picks the source of the thresholds: a "not_checked" item uses fields, any
        // other item uses referent_fields. The index layout is 0 summer orange, 1 summer red, 2
        // winter orange and 3 winter red. Each value passes through its text, so a stored 4.0
        // becomes the Double 4.0, and text that does not parse throws NumberFormatException.
        if (inspectionItem.fields != null && inspectionItem.fields.size() > 0) {
            summerOrange = Double.valueOf(String.valueOf(
                    inspectionItem.status_of_inspection_item.equals("not_checked") ?
                            inspectionItem.fields.get(0).value :
                            inspectionItem.referent_fields.get(0).value));
            winterOrange = Double.valueOf(String.valueOf(
                    inspectionItem.status_of_inspection_item.equals("not_checked") ?
                            inspectionItem.fields.get(2).value :
                            inspectionItem.referent_fields.get(2).value));
            summerRed = Double.valueOf(String.valueOf(
                    inspectionItem.status_of_inspection_item.equals("not_checked") ?
                            inspectionItem.fields.get(1).value :
                            inspectionItem.referent_fields.get(1).value));
            winterRed = Double.valueOf(String.valueOf(
                    inspectionItem.status_of_inspection_item.equals("not_checked") ?
                            inspectionItem.fields.get(3).value :
                            inspectionItem.referent_fields.get(3).value));
        }
        // Starts empty; initAdapter replaces it with a copy of the item's tasks when there are
        // any.
        inspectionTasksModels = new ArrayList<>();
        // Starts in summer. This copies the summer thresholds into orangeFrom and redFrom and
        // raises valueHasBeenChanged, which setTires needs. onCreateView may switch to winter
        // afterwards.
        changeTireSeason(true);
        // The order id goes into the create, update, delete and file requests and into the
        // services bottom sheet.
        orderId = DescribeTireProblemFragmentArgs.fromBundle(requireArguments()).getOrderId();
        mTracker = application.getDefaultTracker();
        sendScreenName();
    }


    /**
     * Reports one Google Analytics screen view under a fixed name. It runs once per onCreate, so a
     * view rebuilt from the back stack does not report again.
     */
    private void sendScreenName() {
        mTracker.setScreenName("DescribeTireProblemFragment");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Builds the services list. When the item has tasks, the adapter and inspectionTasksModels
     * share one copied list. When it has none, the adapter starts on its own empty list until
     * setList gives it inspectionTasksModels.
     */
    private void initAdapter() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerViewServices.setLayoutManager(linearLayoutManager);
        List<InspectionTasksModel> dtoList;
        if (inspectionItem != null && inspectionItem.tasks.size() > 0) {
            dtoList = new ArrayList<>(inspectionItem.tasks);
            this.inspectionTasksModels = dtoList;
        } else {
            dtoList = new ArrayList<>();
        }
        mAdapter = new EditServicesAdapter(dtoList, this);

        mBinding.recyclerViewServices.setAdapter(mAdapter);
    }

    /**
     * Fills the four tire rows from tires, which must hold at least four entries. In edit mode the
     * stored depths are shown; when creating, the depth inputs start empty while the switches
     * still take the stored flags.
     */
    private void setTires(ArrayList<InspectionFields> tires) {
        if (valueHasBeenChanged) {
            mBinding.leftFront.value.setText(isEditing ? tires.get(0).value.toString() : "");
            mBinding.frontRight.value.setText(isEditing ? tires.get(1).value.toString() : "");
            mBinding.leftBack.value.setText(isEditing ? tires.get(2).value.toString() : "");
            mBinding.rightBack.value.setText(isEditing ? tires.get(3).value.toString() : "");

            // Both calls of setTires in onCreateView come before onDepthValuesChanged attaches the
            // switch listeners. These setChecked calls therefore do not reach dotChanged or
            // unevenWearChanged.
            mBinding.leftFront.switch1.setChecked(tires.get(0).dot);
            mBinding.frontRight.switch1.setChecked(tires.get(1).dot);
            mBinding.leftBack.switch1.setChecked(tires.get(2).dot);
            mBinding.rightBack.switch1.setChecked(tires.get(3).dot);

            mBinding.leftFront.switch2.setChecked(tires.get(0).unEvenWear);
            mBinding.frontRight.switch2.setChecked(tires.get(1).unEvenWear);
            mBinding.leftBack.switch2.setChecked(tires.get(2).unEvenWear);
            mBinding.rightBack.switch2.setChecked(tires.get(3).unEvenWear);
            // Only non-empty depths are classified, so in create mode no circle is coloured here.
            // A stored Double 4.5 shows as "4.5" and parses back to 4.5.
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
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The view is inflated without attaching it to the container; the fragment manager
        // attaches the returned root.
        mBinding = FragmentTireProblemBinding.bind(inflater.inflate(R.layout.fragment_tire_problem, container, false));

        // All minus buttons start disabled. The first press of a row's plus button enables its
        // minus button, and no shown code disables it again.
        mBinding.leftBack.minusBtn.setEnabled(false);
        mBinding.rightBack.minusBtn.setEnabled(false);
        mBinding.frontRight.minusBtn.setEnabled(false);
        mBinding.leftFront.minusBtn.setEnabled(false);

        // Here the source list is chosen by whether fields has entries, not by the status check
        // that onCreate uses for the thresholds.
        if (inspectionItem.fields != null && inspectionItem.fields.size() > 0) {
            tires_measurements = (ArrayList<InspectionFields>) inspectionItem.fields.clone();
            setTires(inspectionItem.fields);
        } else {
            tires_measurements = (ArrayList<InspectionFields>) inspectionItem.referent_fields.clone();
            setTires(inspectionItem.referent_fields);
        }

        // Every entry restyles both buttons, so the type of the last entry decides which season
        // looks selected. setTireSeason then gives all four entries that type. A winter entry also
        // switches orangeFrom and redFrom to winter and checks the tires again against them.
        for (int i = 0; i < tires_measurements.size(); i++) {
            if (tires_measurements.get(i).type.equals("summer")) {
                mBinding.summerButton
                        .setBackgroundResource(R.drawable.summer_selected);
                mBinding.summerButton
                        .setTextColor(Color.parseColor("#21C87E"));
                mBinding.summerButton
                        .setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                .getDrawable(requireContext(), R.drawable.ic_summer_green),
                                null, null, null);
                mBinding.winterBtn
                        .setBackgroundResource(R.drawable.summer_unselected);
                mBinding.winterBtn
                        .setTextColor(Color.parseColor("#606767"));
                mBinding.winterBtn
                        .setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                        .getDrawable(requireContext(), R.drawable.ic_winter_gray),
                                null, null, null);
                setTireSeason("summer");
            } else if (tires_measurements.get(i).type.equals("winter")) {
                mBinding.summerButton
                        .setBackgroundResource(R.drawable.summer_unselected);
                mBinding.summerButton
                        .setTextColor(Color.parseColor("#606767"));
                mBinding.summerButton
                        .setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                        .getDrawable(requireContext(), R.drawable.ic_summer_gray),
                                null, null, null);
                mBinding.winterBtn
                        .setBackgroundResource(R.drawable.summer_selected);
                mBinding.winterBtn
                        .setTextColor(Color.parseColor("#21C87E"));
                mBinding.winterBtn
                        .setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                        .getDrawable(requireContext(), R.drawable.ic_winter_green),
                                null, null, null);
                setTireSeason("winter");
                changeTireSeason(false);
                setTires(tires_measurements);
            }
        }

        // Photos come first. initAdapter must run before the item-count check below, because it
        // creates mAdapter.
        initPhotosAdapter();

        initAdapter();

        // Listeners are attached only after all texts and switch states above are set, so the
        // initial fill fires none of them.
        onDepthValuesChanged();
        onTiresInputChanged();

        // The services label shows only when the adapter has at least one item.
        if (mAdapter.getItemCount() == 0) {
            mBinding.servicesText.setVisibility(View.GONE);
        } else if (mAdapter.getItemCount() != 0) {
            mBinding.servicesText.setVisibility(View.VISIBLE);
        }

        if (inspectionItem != null) {
            mBinding.problemName.setText(inspectionItem.title);
            mBinding.describeProblem.setText(inspectionItem.description);
        }

        if (inspectionItem != null) {
            // "information" items hide both the services list and the add button. The status must
            // not be null here.
            if (inspectionItem.status_of_inspection_item.equals("information")) {
                mBinding.recyclerViewServices.setVisibility(View.GONE);
                mBinding.addServiceButton.setVisibility(View.GONE);
            } else {
                mBinding.recyclerViewServices.setVisibility(View.VISIBLE);
                mBinding.addServiceButton.setVisibility(View.VISIBLE);
            }
        }

        // Switching to summer replaces the thresholds first, so the re-checks below use summer
        // values. Then each non-empty depth is classified again, the buttons are restyled, and all
        // four entries get type "summer".
        mBinding.summerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                mBinding.summerButton
                        .setBackgroundResource(R.drawable.summer_selected);
                mBinding.summerButton
                        .setTextColor(Color.parseColor("#21C87E"));
                mBinding.summerButton
                        .setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                        .getDrawable(requireContext(), R.drawable.ic_summer_green),
                                null, null, null);
                mBinding.winterBtn
                        .setBackgroundResource(R.drawable.summer_unselected);
                mBinding.winterBtn
                        .setTextColor(Color.parseColor("#606767"));
                mBinding.winterBtn
                        .setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                        .getDrawable(requireContext(), R.drawable.ic_winter_gray),
                                null, null, null);
                setTireSeason("summer");
            }
        });

        // Mirrors the summer handler with the winter thresholds, styles and type.
        mBinding.winterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

                mBinding.summerButton
                        .setBackgroundResource(R.drawable.summer_unselected);
                mBinding.summerButton
                        .setTextColor(Color.parseColor("#606767"));
                mBinding.summerButton
                        .setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                        .getDrawable(requireContext(), R.drawable.ic_summer_gray),
                                null, null, null);
                mBinding.winterBtn
                        .setBackgroundResource(R.drawable.summer_selected);
                mBinding.winterBtn
                        .setTextColor(Color.parseColor("#21C87E"));
                mBinding.winterBtn
                        .setCompoundDrawablesWithIntrinsicBounds(ContextCompat
                                        .getDrawable(requireContext(), R.drawable.ic_winter_green),
                                null, null, null);
                setTireSeason("winter");
            }
        });

        // Saves only when all four depths hold text; otherwise a toast asks for them and nothing
        // is sent. The save choice in the system-back dialog clicks this same button.
        mBinding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!mBinding.leftFront.value.getText().toString().equals("") &&
                        !mBinding.frontRight.value.getText().toString().equals("") &&
                        !mBinding.leftBack.value.getText().toString().equals("") &&
                        !mBinding.rightBack.value.getText().toString().equals("")) {

                    // Re-checking all four brings value and state in tires_measurements in line
                    // with the current texts and season. This covers tires whose last edit was a
                    // deletion, which the watchers skip.
                    checkTire(0, Double.parseDouble(mBinding.leftFront.value.getText().toString()));
                    checkTire(1, Double.parseDouble(mBinding.frontRight.value.getText().toString()));
                    checkTire(2, Double.parseDouble(mBinding.leftBack.value.getText().toString()));
                    checkTire(3, Double.parseDouble(mBinding.rightBack.value.getText().toString()));

                    // When files are pending, the shared view model marks this item as uploading
                    // before the request goes out; onSuccessfulFilesAdded or showFailure lowers
                    // the mark again.
                    if (getNrOfFiles() != null && getNrOfFiles() > 0) {
                        uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id, true, photoListItems.size()));
                    }

                    // An update sends only the item id, name, description and measurements. A
                    // create also sends the order id, the fixed kinds "problem" and "tire", and
                    // the services chosen so far. In both cases the photo upload and the
                    // navigation back wait for the presenter's success callback.
                    if (isEditing) {
                        describeProblemPresenter.updateProblem(orderId, new AddNewProblemRequest(
                                inspectionItem.id,
                                mBinding.problemName.getText().toString(),
                                mBinding.describeProblem.getText().toString(),
                                tires_measurements));
                    } else {
                        describeProblemPresenter.createProblem(new AddNewProblemRequest(
                                orderId,
                                inspectionItem.id,
                                "problem",
                                mBinding.problemName.getText().toString(),
                                mBinding.describeProblem.getText().toString(),
                                "tire",
                                tires_measurements,
                                inspectionTasksModels));
                    }
                } else {
                    Toast.makeText(getContext(), R.string.please_enter_tire_depth, Toast.LENGTH_SHORT).show();
                }
            }
        });

        return mBinding.getRoot();
    }

    /**
     * Only the first four entries get the type; any further entries keep theirs. checkTire does
     * not read the type, so this alone changes no state.
     */
    public void setTireSeason(String type) {
        tires_measurements.get(0).type = type;
        tires_measurements.get(1).type = type;
        tires_measurements.get(2).type = type;
        tires_measurements.get(3).type = type;
    }


    /**
     * The only place where the thresholds change. For example, false gives orangeFrom =
     * winterOrange and redFrom = winterRed. Callers must re-check the tires themselves, because
     * this method classifies nothing.
     */
    public void changeTireSeason(Boolean summer) {
        summerTires = summer;
        orangeFrom = summer ? summerOrange : winterOrange;
        redFrom = summerTires ? summerRed : winterRed;
        valueHasBeenChanged = true;
    }


    /**
     * Enter moves focus along leftFront, frontRight, leftBack, rightBack. The rightBack field has
     * no key listener, so the chain ends there.
     */
    public void onDepthValuesChanged() {
        mBinding.leftFront.value.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            // With no break or return here, control leaves the switch and returns
                            // false, so the Enter event still goes on to the field's own handling.
                            // The next two listeners consume it instead.
                            mBinding.frontRight.value.requestFocus();
                    }
                }
                return false;
            }
        });

        mBinding.frontRight.value.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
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
                if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            mBinding.rightBack.value.requestFocus();

                            return true;
                    }
                }
                return false;
            }
        });

        // Each minus handler marks the form as changed, focuses its field, steps the depth down by
        // 0.1 and classifies the result. The other three rows repeat this for their own index.
        mBinding.leftFront.minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valueHasBeenChanged = true;
                if (isEditing) {
                    viewChanged = false;
                } else viewChanged = true;
                mBinding.leftFront.value.requestFocus();
                // 0.1 is not above 0.1, so the step below could never reach zero from it. Trace:
                // "0.1" becomes "0", parses to 0.0, stays unchanged, and checkTire gets 0.0. A
                // value such as 0.05 is left as it is.
                if (mBinding.leftFront.value.getText().toString().equals("0.1")) {
                    mBinding.leftFront.value.setText("0");
                }
                // A field emptied by hand after a plus press has nothing to step down.
                if (mBinding.leftFront.value.getText().toString().isEmpty()) {
                    return;
                }
                Double value = Double.parseDouble(mBinding.leftFront.value.getText().toString());
                if (value > 0.1) {
                    // BigDecimal.valueOf works from the Double's text, so 2.3 minus 0.1 gives
                    // exactly "2.2", where double subtraction gives 2.1999999999999997. Whole
                    // numbers keep one decimal: "3" parses to 3.0 and steps down to "2.9".
                    mBinding.leftFront.value.setText(BigDecimal.valueOf(value)
                            .subtract(BigDecimal.valueOf(0.1))
                            .toString());
                }
                // The new text is parsed again, so the stored depth matches what the field shows.
                checkTire(0, Double.parseDouble(mBinding.leftFront.value.getText().toString()));
            }
        });

        // Each plus handler enables its row's minus button, steps the depth up by 0.1 with no
        // upper bound and classifies it. The other rows repeat this.
        mBinding.leftFront.plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.leftFront.minusBtn.setEnabled(true);
                valueHasBeenChanged = true;
                if (isEditing) {
                    viewChanged = false;
                } else viewChanged = true;
                mBinding.leftFront.value.requestFocus();
                // An empty field counts as zero, so the first press turns "" into "0" and then
                // into "0.1".
                if (mBinding.leftFront.value.getText().toString().equals("")) {
                    mBinding.leftFront.value.setText("0");
                }
                Double value = Double.parseDouble(mBinding.leftFront.value.getText().toString());

                mBinding.leftFront.value.setText(BigDecimal.valueOf(value)
                        .add(BigDecimal.valueOf(0.1))
                        .toString());

                checkTire(0, Double.parseDouble(mBinding.leftFront.value.getText().toString()));
            }
        });

        // Minus stepping for index 1, frontRight, with the same 0.1 and empty-field rules as the
        // left front row.
        mBinding.frontRight.minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valueHasBeenChanged = true;
                if (isEditing) {
                    viewChanged = false;
                } else viewChanged = true;
                mBinding.frontRight.value.requestFocus();
                if (mBinding.frontRight.value.getText().toString().equals("0.1")) {
                    mBinding.frontRight.value.setText("0");
                }
                if (mBinding.frontRight.value.getText().toString().isEmpty()) {
                    return;
                }
                Double value = Double.parseDouble(mBinding.frontRight.value.getText().toString());
                if (value > 0.1) {
                    mBinding.frontRight.value.setText(BigDecimal.valueOf(value)
                            .subtract(BigDecimal.valueOf(0.1))
                            .toString());
                }
                checkTire(1, Double.parseDouble(mBinding.frontRight.value.getText().toString()));
            }
        });

        // Plus stepping for index 1.
        mBinding.frontRight.plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.frontRight.minusBtn.setEnabled(true);
                valueHasBeenChanged = true;
                if (isEditing) {
                    viewChanged = false;
                } else viewChanged = true;
                mBinding.frontRight.value.requestFocus();
                if (mBinding.frontRight.value.getText().toString().equals("")) {
                    mBinding.frontRight.value.setText("0");
                }
                Double value = Double.parseDouble(mBinding.frontRight.value.getText().toString());

                mBinding.frontRight.value.setText(BigDecimal.valueOf(value)
                        .add(BigDecimal.valueOf(0.1))
                        .toString());

                checkTire(1, Double.parseDouble(mBinding.frontRight.value.getText().toString()));
            }
        });

        // Minus stepping for index 2, leftBack.
        mBinding.leftBack.minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valueHasBeenChanged = true;
                if (isEditing) {
                    viewChanged = false;
                } else viewChanged = true;
                mBinding.leftBack.value.requestFocus();
                if (mBinding.leftBack.value.getText().toString().equals("0.1")) {
                    mBinding.leftBack.value.setText("0");
                }
                if (mBinding.leftBack.value.getText().toString().isEmpty()) {
                    return;
                }
                Double value = Double.parseDouble(mBinding.leftBack.value.getText().toString());
                if (value > 0.1) {
                    mBinding.leftBack.value.setText(BigDecimal.valueOf(value)
                            .subtract(BigDecimal.valueOf(0.1))
                            .toString());
                }
                checkTire(2, Double.parseDouble(mBinding.leftBack.value.getText().toString()));
            }
        });

        // Plus stepping for index 2.
        mBinding.leftBack.plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.leftBack.minusBtn.setEnabled(true);
                valueHasBeenChanged = true;
                if (isEditing) {
                    viewChanged = false;
                } else viewChanged = true;
                mBinding.leftBack.value.requestFocus();
                if (mBinding.leftBack.value.getText().toString().equals("")) {
                    mBinding.leftBack.value.setText("0");
                }
                Double value = Double.parseDouble(mBinding.leftBack.value.getText().toString());

                mBinding.leftBack.value.setText(BigDecimal.valueOf(value)
                        .add(BigDecimal.valueOf(0.1))
                        .toString());

                checkTire(2, Double.parseDouble(mBinding.leftBack.value.getText().toString()));
            }
        });

        // Minus stepping for index 3, rightBack.
        mBinding.rightBack.minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valueHasBeenChanged = true;
                if (isEditing) {
                    viewChanged = false;
                } else viewChanged = true;
                mBinding.rightBack.value.requestFocus();
                if (mBinding.rightBack.value.getText().toString().equals("0.1")) {
                    mBinding.rightBack.value.setText("0");
                }
                if (mBinding.rightBack.value.getText().toString().isEmpty()) {
                    return;
                }
                Double value = Double.parseDouble(mBinding.rightBack.value.getText().toString());
                if (value > 0.1) {
                    mBinding.rightBack.value.setText(BigDecimal.valueOf(value)
                            .subtract(BigDecimal.valueOf(0.1))
                            .toString());
                }
                checkTire(3, Double.parseDouble(mBinding.rightBack.value.getText().toString()));
            }
        });

        // Plus stepping for index 3.
        mBinding.rightBack.plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.rightBack.minusBtn.setEnabled(true);
                valueHasBeenChanged = true;
                if (isEditing) {
                    viewChanged = false;
                } else viewChanged = true;
                mBinding.rightBack.value.requestFocus();
                if (mBinding.rightBack.value.getText().toString().equals("")) {
                    mBinding.rightBack.value.setText("0");
                }
                Double value = Double.parseDouble(mBinding.rightBack.value.getText().toString());

                mBinding.rightBack.value.setText(BigDecimal.valueOf(value)
                        .add(BigDecimal.valueOf(0.1))
                        .toString());

                checkTire(3, Double.parseDouble(mBinding.rightBack.value.getText().toString()));
            }
        });

        // switch1 is the dot flag and switch2 the uneven-wear flag of each row. Either one feeds
        // checkTire's tire_ok test, so flipping it re-classifies the tires.
        mBinding.leftFront.switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dotChanged(0, isChecked);
            }
        });

        mBinding.frontRight.switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dotChanged(1, isChecked);
            }
        });

        mBinding.leftBack.switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dotChanged(2, isChecked);
            }
        });

        mBinding.rightBack.switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                dotChanged(3, isChecked);
            }
        });

        mBinding.leftFront.switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                unevenWearChanged(0, isChecked);
            }
        });

        mBinding.frontRight.switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                unevenWearChanged(1, isChecked);
            }
        });

        mBinding.leftBack.switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                unevenWearChanged(2, isChecked);
            }
        });

        mBinding.rightBack.switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                unevenWearChanged(3, isChecked);
            }
        });
    }

    public void onTiresInputChanged() {
        // Each watcher reports for its own index, so the order of registration does not matter.
        mBinding.leftFront.value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count > 0 means characters were inserted. Deletions do not re-check, so clearing
                // a field leaves the last state and colour in place. Text that is not a number yet,
                // such as a lone ".", is not checked. setText from the plus and minus buttons also
                // fires this watcher, so checkTire then runs twice with the same value.
                if (count > 0) {
                    checkTypedDepth(0, mBinding.leftFront.value.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mBinding.rightBack.value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0) {
                    checkTypedDepth(3, mBinding.rightBack.value.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mBinding.leftBack.value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0) {
                    checkTypedDepth(2, mBinding.leftBack.value.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mBinding.frontRight.value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (count > 0) {
                    checkTypedDepth(1, mBinding.frontRight.value.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Checks a typed depth. Text that is not a number yet, such as a lone ".", is not checked.
     */
    private void checkTypedDepth(int tire, String text) {
        // checkTire assigns the parsed depth and also raises viewChanged, so typed text counts as
        // an edit just like a button press.
        try {
            checkTire(tire, Double.parseDouble(text));
        } catch (NumberFormatException e) {
            // not a number yet
        }
    }

    /**
     * Stores depth as the tire's value, then sets its state and circle colour. A tire is tire_ok
     * only when the depth is strictly above orangeFrom and neither flag is set. Otherwise it is
     * must_replace below redFrom and recommended_to_replace from redFrom upward. With orangeFrom
     * 4.0 and redFrom 3.0: 5.0 with no flags is tire_ok, 5.0 with a dot is recommended_to_replace,
     * 4.0 is recommended_to_replace, 3.0 is recommended_to_replace, and 2.5 is must_replace
     * whatever the flags.
     */
    public void checkTire(int tireIndex, Double depth) {
        String color;
        valueHasBeenChanged = true;
        if (isEditing) {
            viewChanged = false;
        } else viewChanged = true;
        tires_measurements.get(tireIndex).value = depth;
        // Without thresholds the depth is still stored, but the state keeps its previous value and
        // the circle is painted plain red.
        if (orangeFrom != null && redFrom != null) {
            if (depth.compareTo(orangeFrom) > 0 && !tires_measurements.get(tireIndex).dot &&
                    !tires_measurements.get(tireIndex).unEvenWear) {
                tires_measurements.get(tireIndex).state = "tire_ok";
                color = "#29906C";
            } else if (depth.compareTo(redFrom) < 0) {
                tires_measurements.get(tireIndex).state = "must_replace";
                color = "#C93939";
            } else {
                tires_measurements.get(tireIndex).state = "recommended_to_replace";
                color = "#D0792F";
            }
        } else {
            color = "#ff0000";
        }

        // An index outside 0 to 3 fails at tires_measurements.get unless the list is longer; a
        // longer list stores the value but colours no circle.
        switch (tireIndex) {
            case 0:
                mBinding.leftFrontCircle.setCardBackgroundColor(Color.parseColor(color));
                break;
            case 1:
                mBinding.rightFrontCircle.setCardBackgroundColor(Color.parseColor(color));
                break;
            case 2:
                mBinding.leftBackCircle.setCardBackgroundColor(Color.parseColor(color));
                break;
            case 3:
                mBinding.rightBackCircle.setCardBackgroundColor(Color.parseColor(color));
                break;
        }
    }

    /**
     * Stores one tire's dot flag, then re-checks every non-empty depth from the field texts. Only
     * the changed tire's state can differ, but all filled circles are repainted.
     */
    public void dotChanged(int tireIndex, Boolean dot) {
        valueHasBeenChanged = true;
        if (isEditing) {
            viewChanged = false;
        } else viewChanged = true;
        tires_measurements.get(tireIndex).dot = dot;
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
     * Same flow as dotChanged for the uneven-wear flag.
     */
    public void unevenWearChanged(int tireIndex, Boolean wear) {
        valueHasBeenChanged = true;
        if (isEditing) {
            viewChanged = false;
        } else viewChanged = true;
        tires_measurements.get(tireIndex).unEvenWear = wear;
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
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // navController exists only from here on; the back callback, the back button and the
        // success callbacks all pop through it.
        navController = Navigation.findNavController(view);

        // Activity scope lets other screens of the same activity observe this item's uploading
        // flag after this fragment is gone.
        uploadViewModel = new ViewModelProvider(requireActivity()).get(UploadViewModel.class);

        mBinding.addServiceButton.setOnClickListener((View view1) -> showBottomSheetDialog());
        // Edit mode shows the edit title and a menu with delete. Create mode hides the delete
        // button but keeps its space, because INVISIBLE still takes part in layout.
        if (isEditing) {
            mBinding.details.setText(R.string.edit_inspection);
            mBinding.deleteBtn.setOnClickListener(v -> onMoreClicked());
        } else {
            mBinding.details.setText(R.string.add_inspection);
            mBinding.deleteBtn.setVisibility(View.INVISIBLE);
        }

        // Unlike system back, this save path checks the four depths itself. With any depth empty
        // it shows a toast and stays on the screen; otherwise it repeats the continue button's
        // save.
        mBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (viewChanged) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.discard_changes_un)
                            .setMessage(R.string.do_you_want_to_save_changes)
                            .setPositiveButton(R.string.save_changes, (dialog, which) -> {
                                if (mBinding.leftFront.value.getText().toString().equals("") ||
                                        mBinding.frontRight.value.getText().toString().equals("") ||
                                        mBinding.leftBack.value.getText().toString().equals("") ||
                                        mBinding.rightBack.value.getText().toString().equals("")) {
                                    Toast.makeText(getContext(), R.string.please_enter_tire_depth, Toast.LENGTH_SHORT).show();


                                } else {
                                    checkTire(0, Double.parseDouble(mBinding.leftFront.value.getText().toString()));
                                    checkTire(1, Double.parseDouble(mBinding.frontRight.value.getText().toString()));
                                    checkTire(2, Double.parseDouble(mBinding.leftBack.value.getText().toString()));
                                    checkTire(3, Double.parseDouble(mBinding.rightBack.value.getText().toString()));

                                    if (getNrOfFiles() != null && getNrOfFiles() > 0) {
                                        uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id, true, photoListItems.size()));
                                    }

                                    if (isEditing) {
                                        describeProblemPresenter.updateProblem(orderId, new AddNewProblemRequest(
                                                inspectionItem.id,
                                                mBinding.problemName.getText().toString(),
                                                mBinding.describeProblem.getText().toString(),
                                                tires_measurements));
                                    } else {


                                        describeProblemPresenter.createProblem(new AddNewProblemRequest(
                                                orderId,
                                                inspectionItem.id,
                                                "problem",
                                                mBinding.problemName.getText().toString(),
                                                mBinding.describeProblem.getText().toString(),
                                                "tire",
                                                tires_measurements,
                                                inspectionTasksModels));
                                    }
                                }
                            }).setNegativeButton(R.string.discard_changes, (dialog, which) -> {
                                navController.popBackStack();
                            }).show();
                } else {
                    navController.popBackStack();
                }
            }
        });
    }

    /**
     * Shows a menu anchored on the delete button. Every menu click counts as handled, but only
     * deleteInspection does something, and only after a confirmation dialog. A successful delete
     * pops the screen in onSuccessfulInspectionDeleted.
     */
    private void onMoreClicked() {
        // The view is non-null here, because this method runs only from the delete button's click
        // while the view exists.
        View view = getView().findViewById(R.id.deleteBtn);
        PopupMenu popupMenu = new PopupMenu(requireContext(), view);
        popupMenu.getMenuInflater().inflate(R.menu.edit_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.deleteInspection) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.delete_inspection)
                            .setMessage(R.string.are_you_sure_you_want_to_delete_inspection)
                            .setPositiveButton(R.string.yes, (dialog, whichButton) -> describeProblemPresenter.deleteInspection(orderId, inspectionItem.id))

                            .setNegativeButton(android.R.string.no, null).show();


                }
                return true;
            }
        });
        popupMenu.show();

    }

    /**
     * The sheet gets the item, order id and mode. The listener is set right after show, before the
     * user can select anything.
     */
    private void showBottomSheetDialog() {
        AddServicesBottomSheet addServicesBottomSheet = AddServicesBottomSheet.newInstance(
                inspectionItem, orderId, isEditing);

        addServicesBottomSheet.show(getParentFragmentManager(), addServicesBottomSheet.getTag());
        addServicesBottomSheet.setBottomSheetListener(new AddServicesBottomSheet.BottomSheetListener() {
            @Override
            public void onServicesSelected(List<InspectionTasksModel> services) {
                // Selected services are added as given, with no check for ones already listed.
                // When initAdapter made a copy, inspectionTasksModels and inspectionItem.tasks are
                // separate lists and each gets the services once. The two branches differ only in
                // viewChanged.
                if (isEditing) {
                    viewChanged = false;
                    inspectionTasksModels.addAll(services);
                    mAdapter.setList(inspectionTasksModels);
                    inspectionItem.tasks.addAll(services);
                } else {
                    viewChanged = true;
                    inspectionTasksModels.addAll(services);
                    mAdapter.setList(inspectionTasksModels);
                    inspectionItem.tasks.addAll(services);
                }

                // The label follows the adapter's new count.
                if (mAdapter.getItemCount() == 0) {
                    mBinding.servicesText.setVisibility(View.GONE);
                } else {
                    mBinding.servicesText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The first entry is always the AddPhotoItem tile. Server files follow, each with a URI built
     * from RetrofitFactory.imageBaseUrl plus the file name. The whole list is built only while it
     * is empty, so a view re-created from the back stack reuses it without duplicating entries.
     */
    private void initPhotosAdapter() {
        if (photoListItems.size() == 0) {
            photoListItems.add(new AddPhotoItem());
            if (inspectionItem != null && inspectionItem.files.size() > 0) {
                for (int i = 0; i < inspectionItem.files.size(); i++) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUri(Uri.parse(RetrofitFactory.imageBaseUrl("https://media-files.example/") + inspectionItem.files.get(i).name));
                    // Types starting with "image" get 0, which onItemCLicked opens in the gallery;
                    // any other type gets 1 and opens in fullscreen video.
                    if (inspectionItem.files.get(i).type.startsWith("image")) {
                        photoItem.setImage(0);
                    } else {
                        photoItem.setImage(1);
                    }
                    // The server id is kept as text; onDeletePhotoClicked turns it back into an
                    // Integer.
                    photoItem.setId(String.valueOf(inspectionItem.files.get(i).id));
                    photoListItems.add(photoItem);
                }
            }
        }

        mPhotosAdapter = new PhotosAdapter(photoListItems, this);
        // The photos appear in a three-column grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        mBinding.recyclerView1.setLayoutManager(gridLayoutManager);
        mBinding.recyclerView1.setAdapter(mPhotosAdapter);
    }

    @Override
    public void onAddPhotoClicked() {
        // The add tile opens the base class's picture dialog.
        showPictureDialog();
    }

    @Override
    public void onDeletePhotoClicked(PhotoItem item) {
        // The file is deleted on the server by the id that initPhotosAdapter stored; the result
        // arrives in onSuccessfulFileDeleted.
        describeProblemPresenter.deleteFile(Integer.valueOf(item.getId()));
    }

    @Override
    protected void handleCrop(int resultCode, Intent resultData, int requestCode) {
        // A result other than OK is only logged.
        if (resultCode == Activity.RESULT_OK) {
            if (resultData.getData() != null) {
                Uri resultUri = resultData.getData();
                PhotoItem photoItem = new PhotoItem();
                // From Android Q (API 29) on, every returned URI is first tried as a video by
                // building a 96x96 thumbnail from its file path. On success the thumbnail is added
                // as a video item and the method stops; an IOException falls through to the
                // general handling below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Bitmap thumbnail = null;
                    CancellationSignal ca = new CancellationSignal();
                    Size size = new Size(96, 96);
                    try {
                        thumbnail = ThumbnailUtils.createVideoThumbnail(
                                new File(resultUri.getPath()),
                                size, ca);

                        photoItem.setUri(getImageUri(getContext(), thumbnail));

                        photoItem.setImage(1);
                        notifyImageAdded(photoItem);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                photoItem.setUri(resultUri);
                // Request codes 5 and 6 add the item as a video at once. Any other code treats it
                // as an image, which goes to editPhotoActivity before it is added.
                if (requestCode == 6 || requestCode == 5) {
                    photoItem.setImage(1);
                    notifyImageAdded(photoItem);
                } else {
                    photoItem.setImage(0);
                    editPhotoActivity(resultUri);
                }
            } else {
                // Without a data URI, the picture comes as a bitmap in the "data" extra and is
                // saved to the media store through getImageUri. Nothing happens when the bitmap is
                // missing or the fragment has no context.
                Bitmap bitmap = (Bitmap) resultData.getExtras().get("data");
                if (bitmap != null && getContext() != null) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUri(getImageUri(getContext(), bitmap));
                    if (requestCode == 6 || requestCode == 5) {
                        photoItem.setImage(1);
                        notifyImageAdded(photoItem);
                    } else {
                        photoItem.setImage(0);
                        editPhotoActivity(photoItem.getUri());
                    }

                }
            }
        } else {
            Log.e(TAG, "handleCrop: cannot crop the image");
        }
    }

    /**
     * Adds the item to the adapter's list and redraws the whole grid. In edit mode the item
     * already exists on the server, so the upload starts now; in create mode it waits until
     * onSuccessfulProblemCreated.
     */
    private void notifyImageAdded(PhotoItem photoListItem) {
        mPhotosAdapter.getPhotoListItems().add(photoListItem);
        mPhotosAdapter.notifyDataSetChanged();
        if (isEditing == true) {
            viewChanged = false;
        } else {
            viewChanged = true;
        }
        if (isEditing == true) {
            sendImages();
        }

    }

    /**
     * Saves the bitmap into the media store under a random UUID title, so repeated saves do not
     * collide by name, and returns the content URI parsed from the returned string. PNG is
     * lossless, so the quality of 100 has no effect on it.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(),
                inImage, UUID.randomUUID().toString(), null);
        return Uri.parse(path);
    }

    /**
     * The request carries the order id, the item id and the base class's pending files from
     * getFiles.
     */
    @Override
    protected void sendOffer() {
        describeProblemPresenter.putFilesToOrder(orderId, new AddNewProblemRequest(
                orderId,
                inspectionItem.id,
                getFiles()));
    }

    @Override
    public void showProgress() {
        // An invisible continue button takes no clicks, so no second save can start while a
        // request is running.
        mBinding.continueButton.setVisibility(View.INVISIBLE);
        mBinding.progressBar7.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mBinding.continueButton.setVisibility(View.VISIBLE);
        mBinding.progressBar7.setVisibility(View.GONE);
    }

    @Override
    public void onSuccessfulFilesAdded(AddProblemResponse data) {
        // The base class's pending file, image and video lists are emptied, then the uploading
        // flag is lowered with the current photo count.
        setFiles(new ArrayList<>());
        setImages(new ArrayList<>());
        setVideos(new ArrayList<>());
        uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id, false, photoListItems.size()));
    }

    @Override
    public void onSuccessfulFileDeleted(AddProblemResponse data) {

    }

    @Override
    public void onSuccessfulProblemCreated(AddProblemResponse data) {

        // The upload of pending files starts before the pop. isAdded guards against a response
        // that arrives after the fragment has left.
        sendImages();
        if (isAdded()) {
            navController.popBackStack();
        }
    }

    @Override
    public void onSuccessfulProblemUpdated(AddProblemResponse data) {
        // Same order as after a create: upload first, then pop while still added.
        sendImages();
        if (isAdded()) {
            navController.popBackStack();
        }

    }

    @Override
    public void onSuccessfulInspectionDeleted(AddProblemResponse data) {
        // Pops only while still added, as a late response may arrive after the user has left.
        if (isAdded()) {
            navController.popBackStack();
        }
    }

    @Override
    public void onSuccessfulDetail(List<InspectionListModel> list) {
        // Gathers the tasks of the order from the models whose id matches this item and replaces
        // the adapter's list with them. inspectionTasksModels and the services label are not
        // touched.
        List<InspectionTasksModel> tasksModels = new ArrayList<>();
        for (InspectionListModel model : list) {
            if (model.id == inspectionItem.id) {
                if (model.getOrder() != null) {
                    if (model.getOrder().tasks != null && !model.getOrder().tasks.isEmpty()) {
                        tasksModels.addAll(model.getOrder().tasks);
                    }
                }
            }
        }

        mAdapter.setList(tasksModels);
    }

    @Override
    public void onSuccessfulTaskDeleted(AddProblemResponse data) {
        // Only the label visibility is refreshed, from the adapter's current count.
        if (mAdapter.getItemCount() == 0) {
            mBinding.servicesText.setVisibility(View.GONE);
        } else {
            mBinding.servicesText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestFailed(String errorMessage) {
        showFailure(errorMessage);
    }

    @Override
    public void onRequestFailed(int errorMessage) {
        // The int is used as a string resource id.
        showFailure(mBinding.getRoot().getContext().getString(errorMessage));
    }

    @Override
    public void onRequestFailed(Throwable t) {
        showFailure(t.getMessage());
    }

    @Override
    public void onRequestFailed() {
        showFailure(mBinding.getRoot().getContext().getString(R.string.request_not_successful));
    }

    /**
     * Lowers the uploading flag that the continue button may have raised and shows why the request
     * failed. The view's context is used, because a file upload may fail after the screen has been
     * left.
     */
    private void showFailure(String message) {
        // The view's context is taken from the binding, so mBinding must still be set when a
        // failure arrives.
        uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id, false, photoListItems.size()));
        Toast.makeText(mBinding.getRoot().getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setImageCountListener(FileChangeListener listener) {
        fileChangeListener = listener;
    }

    @Override
    public void setPresenter(DescribeProblemContract.Presenter presenter) {
        describeProblemPresenter = presenter;
    }


    @Override
    public void onServiceClicked(InspectionTasksModel inspectionTasksModel, int position) {
        // Tapping a service deletes it on the server by its id; onSuccessfulTaskDeleted then
        // refreshes the label.
        describeProblemPresenter.deleteTasks(inspectionTasksModel.id);
    }

    private boolean hasImages() {
        // Counts the item's server files.
        return !inspectionItem.getFiles().isEmpty();
    }

    private boolean hasPreviewImages() {
        // Counts images taken on the device and recorded with setDeviceImage.
        return !inspectionItem.getDeviceImages().isEmpty();
    }

    @Override
    public void onItemClick(String item) {

    }

    @Override
    public void onItemCLicked(PhotoItem photoItem) {
        // The gallery receives a one-item list holding this inspection under the "POST" extra.
        ArrayList<InspectionToDoSelected> thisItem = new ArrayList<>();

        thisItem.add(inspectionItem);

        if (photoItem.isImage() == 0) {

            // An image tap does nothing when the item has neither server files nor device images.
            if (hasImages() || hasPreviewImages()) {
                Intent intent = new Intent(getActivity(), PhotosGalleryActivity.class);
                intent.putParcelableArrayListExtra("POST", thisItem);
                startActivity(intent);
            }
        } else {
            // Any item that is not an image opens the fullscreen video screen with that PhotoItem.
            navController.navigate(DescribeTireProblemFragmentDirections.actionDescribeTireProblemFragmentToVideoFullscreen(photoItem));
        }
    }

    @Override
    protected void handleCropWithUri(Uri uri, int type) {
        PhotoItem photoItem = new PhotoItem();
        photoItem.setUri(uri);
        photoItem.setImage(type);
        // Type 0 images go through editPhotoActivity first; any other type is added to the grid at
        // once.
        if (type == 0) {
            editPhotoActivity(uri);
        } else {
            notifyImageAdded(photoItem);
        }
    }

    private void setReceiver() {
        // listener is an inherited field. The receiver takes the "imageUri" extra as an image item
        // and adds its resolved path to the base class's pending images when that list exists. It
        // then adds the item to the grid and records it on the inspection as a device image.
        listener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts that arrive after the fragment has detached are ignored, since the
                // grid and context would be unavailable.
                if (getActivity() == null || !isAdded()) return;

                if (intent.getExtras() != null) {
                    Uri image = intent.getParcelableExtra("imageUri");
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUri(image);
                    photoItem.setImage(0);
                    if (getImages() != null) {
                        getImages().add(getVideoRealPath(getActivity(), image));
                    }
                    notifyImageAdded(photoItem);

                    if (inspectionItem != null) {
                        inspectionItem.setDeviceImage(photoItem);
                    }
                }
            }
        };

        if (getActivity() != null && isAdded()) {
            // Registration uses LocalBroadcastManager with the action "imageUri", so only senders
            // in the same process reach this receiver.
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(listener, new IntentFilter("imageUri"));
        }
    }
}
