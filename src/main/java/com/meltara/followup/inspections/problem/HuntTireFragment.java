/*
 * Records a tread-tire problem on an inspection item. It shows four tire depth fields with colored
 * indicators, the attached photos and videos, and the linked services, then sends a create or
 * update request through the presenter. onCreate reads the navigation arguments and the season
 * thresholds; onCreateView copies the item's field list into tires_measurements, fills the views
 * and only then attaches the key, click, switch and text listeners, so the first fill fires none
 * of them. Depth, DOT and uneven-wear changes write into tires_measurements and recolor each tire
 * from the state stored there, and every save path hands that list to the presenter. Presenter
 * callbacks come back through the DescribeProblemContract.View methods, which call sendImages,
 * lower the uploading flag in the activity-scoped UploadViewModel and pop the back stack, while
 * viewChanged and valueHasBeenChanged decide whether leaving asks to save first.
 */
package com.meltara.followup.inspections.problem;

import android.annotation.SuppressLint;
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
 * Three roles meet here: the photo grid reports add, delete and item taps through
 * PhotosAdapter.OnAddPhotoClickListener, the presenter reports results through
 * DescribeProblemContract.View, and the services list reports taps through
 * EditServicesAdapter.OnServiceItemClickListener. Media picking, cropping and the pending file
 * lists come from the inherited VideoPhotoUpload, whose hooks handleCrop, handleCropWithUri and
 * sendOffer are overridden below.
 */
public class HuntTireFragment extends VideoPhotoUpload implements PhotosAdapter.OnAddPhotoClickListener,
        DescribeProblemContract.View, EditServicesAdapter.OnServiceItemClickListener {

    /**
     * Bound in onCreateView. Every handler reads the four depth texts from it rather than from
     * tires_measurements, so the text fields are what the empty-depth checks look at.
     */
    private FragmentTireProblemBinding mBinding;
    /**
     * Besides tagging log output, this string is also the screen name that sendScreenName reports
     * to analytics.
     */
    private static final String TAG = "TreadTireFragment";
    private NavController navController;
    /**
     * The first four are the text of the values at field indexes 0 to 3, read in onCreate;
     * changeTireSeason copies one matching pair into orangeFrom and redFrom.
     */
    private String summerOrange, winterOrange, summerRed, winterRed, orangeFrom, redFrom;
    private Boolean summerTires = true;
    private DescribeProblemContract.Presenter describeProblemPresenter;
    private PhotosAdapter mPhotosAdapter;
    /**
     * Holds four entries in a fixed order, 0 left front, 1 right front, 2 left back, 3 right back.
     * checkTire, dotChanged, unevenWearChanged, setTireSeason and setTires all use this index
     * order, and the list itself is what create and update requests send.
     */
    public ArrayList<InspectionFields> tires_measurements;
    /**
     * Index 0 is always the AddPhotoItem tile placed by initPhotosAdapter. The field outlives the
     * view, so when the view is rebuilt the list keeps its items and is not filled a second time.
     */
    private List<PhotoListItem> photoListItems = new ArrayList<>();
    private InspectionToDoSelected inspectionItem;
    private EditServicesAdapter mAdapter;
    private InspectionListAdapter inspectionListAdapter;
    /**
     * Services sent with a create request. initAdapter may point it at the list it gives the
     * adapter, and services picked in the bottom sheet are appended to it.
     */
    private List<InspectionTasksModel> inspectionTasksModels = new ArrayList<>();
    private Integer orderId;
    /**
     * Chosen from the arguments; it selects update over create, the screen title, whether the
     * delete menu shows, and whether newly added media upload at once.
     */
    private boolean isEditing;
    /**
     * Set true in onCreate through changeTireSeason and again by every checkTire, dotChanged and
     * unevenWearChanged call, and nothing here sets it back to false. It lets setTires run and is
     * half of the back button's prompt condition.
     */
    private boolean valueHasBeenChanged = false;
    /**
     * Arms the save-or-discard prompt. Set by the left-back minus button, by services picked in
     * create mode and by media added in create mode; cleared by services picked in edit mode and
     * by media added in edit mode.
     */
    private boolean viewChanged = false;
    /**
     * Static, so every instance shares the tracker last fetched in onCreate.
     */
    private static Tracker mTracker;
    /**
     * Scoped to the activity in onViewCreated, so the uploading flag raised here can be read by
     * other screens of the same activity after this one is popped.
     */
    private UploadViewModel uploadViewModel;
    /**
     * Only stored by setImageCountListener.
     */
    private FileChangeListener fileChangeListener;

    /**
     * The new instance has no arguments. onCreate reads them with requireArguments, which throws
     * IllegalStateException if none were set before creation.
     */
    public static HuntTireFragment newInstance() {
        return new HuntTireFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VeCheckApplication application = (VeCheckApplication) requireActivity().getApplication();
        // The presenter hands itself back through setPresenter
        new DescribeProblemPresenter(this, getContext());
        // Permission handling is inherited from VideoPhotoUpload and starts before any view
        // exists.
        requestMultiplePermissions();
        // Registers the local broadcast receiver during onCreate, so images broadcast while this
        // fragment is alive reach notifyImageAdded.
        setReceiver();


        // System back prompts only when viewChanged is set. Save never pops the back stack itself;
        // leaving happens in onSuccessfulProblemCreated or onSuccessfulProblemUpdated after the
        // presenter answers. Like the back button in onViewCreated, this save path checks that the
        // four depths are filled in, through the continue button.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Only viewChanged is checked here. The back button also checks
                // valueHasBeenChanged, but that is already true from changeTireSeason further down
                // in onCreate, so both back paths prompt in the same cases.
                if (viewChanged) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.discard_changes_un)
                            .setMessage(R.string.do_you_want_to_save_changes)

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton(R.string.save_changes, (dialog, which) -> {
                                // Saves through the continue button: the same depth check and
                                // uploading flag.
                                mBinding.continueButton.performClick();
                            })

                            .setNegativeButton(R.string.discard_changes, (dialog, which) -> {
                                // Discarding sends nothing to the presenter; values already
                                // written into tires_measurements stay on those objects in memory.
                                navController.popBackStack();
                            })
                            .show();

                } else {
                    navController.popBackStack();
                }


            }
        };
        // Passing the fragment as lifecycle owner means the callback only intercepts back while
        // the fragment is at least started and is removed when it is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

        // Every later step relies on this argument: the fields, tasks, files, id and status used
        // throughout come from inspectionItem.
        inspectionItem = DescribeTireProblemFragmentArgs.fromBundle(requireArguments()).getInspectionModel();
        inspectionItem.setDeviceImages();

        isEditing = DescribeTireProblemFragmentArgs.fromBundle(requireArguments()).getIsEditing();

        // The thresholds come from indexes 0 to 3: 0 summer orange, 1 summer red, 2 winter orange,
        // 3 winter red. String.valueOf turns a null value into the text "null".
        if (inspectionItem.fields != null) {
            if (inspectionItem.fields.size() > 0) {
                summerOrange = String.valueOf(inspectionItem.fields.get(0).value);
                winterOrange = String.valueOf(inspectionItem.fields.get(2).value);
                summerRed = String.valueOf(inspectionItem.fields.get(1).value);
                winterRed = String.valueOf(inspectionItem.fields.get(3).value);
            }
        }

        // Reset before initAdapter, which may point it at the copied task list.
        inspectionTasksModels = new ArrayList<>();

        // Besides picking the summer thresholds, this sets valueHasBeenChanged to true, and that
        // is what lets setTires pass its guard when onCreateView runs after onCreate.
        changeTireSeason(true);
        orderId = DescribeTireProblemFragmentArgs.fromBundle(requireArguments()).getOrderId();

        // The tracker comes from the application and is kept in the static field before the screen
        // view is sent.
        mTracker = application.getDefaultTracker();
        sendScreenName();
    }

    /**
     * Sends one screen-view hit named by TAG; it runs once per onCreate, so each newly created
     * fragment counts as a new view.
     */
    private void sendScreenName() {
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * The adapter gets a copy of inspectionItem.tasks, and inspectionTasksModels then refers to
     * that same copy, so appends in showBottomSheetDialog land in the adapter's starting list and
     * not in inspectionItem.tasks. With no tasks, the adapter gets its own empty list and
     * inspectionTasksModels stays the list made in onCreate.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerViewServices.setLayoutManager(layoutManager);

        ArrayList<InspectionTasksModel> tasks = new ArrayList<>();
        if (inspectionItem != null && inspectionItem.tasks.size() > 0) {
            tasks = new ArrayList<>(inspectionItem.tasks);
            inspectionTasksModels = tasks;
        }

        mAdapter = new EditServicesAdapter(tasks, this);
        mBinding.recyclerViewServices.setAdapter(mAdapter);

    }

    /**
     * Fills the four depth texts and both switch rows from the given list. It runs from
     * onCreateView before the text watchers and switch listeners are attached, so setText and
     * setChecked here call no handler. It returns early while valueHasBeenChanged is false, which
     * onCreate has already prevented.
     */
    private void setTires(ArrayList<InspectionFields> list) {

        if (!valueHasBeenChanged) {
            return;
        }
        // In edit mode the stored value is shown as text, for example a value of 4.5 appears as
        // "4.5". In create mode each field is cleared to "", so the continue button will report
        // missing depths until text is present.
        mBinding.leftFront.value.setText(isEditing ? list.get(0).value.toString() : "");
        mBinding.frontRight.value.setText(isEditing ? list.get(1).value.toString() : "");
        mBinding.leftBack.value.setText(isEditing ? list.get(2).value.toString() : "");
        mBinding.rightBack.value.setText(isEditing ? list.get(3).value.toString() : "");

        // Switch states are restored in both modes, even when the depth text is cleared.
        mBinding.leftFront.switch1.setChecked(list.get(0).dot);
        mBinding.frontRight.switch1.setChecked(list.get(1).dot);
        mBinding.leftBack.switch1.setChecked(list.get(2).dot);
        mBinding.rightBack.switch1.setChecked(list.get(3).dot);

        mBinding.leftFront.switch2.setChecked(list.get(0).unEvenWear);
        mBinding.frontRight.switch2.setChecked(list.get(1).unEvenWear);
        mBinding.leftBack.switch2.setChecked(list.get(2).unEvenWear);
        mBinding.rightBack.switch2.setChecked(list.get(3).unEvenWear);

        // Only tires with text are recolored, so a field left empty keeps its indicator's current
        // color.
        if (!mBinding.leftFront.value.getText().toString().isEmpty()) {
            checkTire(0, mBinding.leftFront.value.getText().toString());
        }
        if (!mBinding.frontRight.value.getText().toString().isEmpty()) {
            checkTire(1, mBinding.frontRight.value.getText().toString());
        }
        if (!mBinding.leftBack.value.getText().toString().isEmpty()) {
            checkTire(2, mBinding.leftBack.value.getText().toString());
        }
        if (!mBinding.rightBack.value.getText().toString().isEmpty()) {
            checkTire(3, mBinding.rightBack.value.getText().toString());
        }


    }

    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mBinding = FragmentTireProblemBinding.bind(inflater.inflate(R.layout.fragment_tire_problem, container, false));

        // All eight step buttons and all eight switches are disabled and the four depth fields
        // cannot take focus, so on this screen the depths and flags shown come from setTires and
        // cannot be changed by touch. Both season buttons are hidden as well.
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
        mBinding.summerButton.setVisibility(View.GONE);
        mBinding.winterBtn.setVisibility(View.GONE);


        if (inspectionItem.fields != null && inspectionItem.fields.size() > 0) {
            // ArrayList.clone is a shallow copy, so tires_measurements holds the same
            // InspectionFields objects as inspectionItem.fields. Writes to type, dot and
            // unEvenWear through either list change both. An item without fields uses
            // referent_fields, which then needs at least four entries.
            tires_measurements = (ArrayList<InspectionFields>) inspectionItem.fields.clone();
            // setTires gets the item's own list, which holds the same entries as
            // tires_measurements.
            setTires(inspectionItem.fields);
        } else {
            tires_measurements = (ArrayList<InspectionFields>) inspectionItem.referent_fields.clone();
            setTires(inspectionItem.referent_fields);
        }

        // Each tire's type starts as "summer" and stays so unless the winter handler calls
        // setTireSeason("winter"). Since the entries are shared, inspectionItem.fields sees the
        // same type.
        setTireSeason("summer");

        // The order matters: initAdapter creates mAdapter, which the item count check below reads,
        // and the two listener methods run after setTires so the initial values trigger nothing.
        initPhotosAdapter();
        initAdapter();
        onDepthValuesChanged();
        onTiresInputChanged();
        // The services label is shown only when the adapter has at least one service.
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
            // Items whose status is "information" hide both the service list and the add-service
            // button, so no services can be attached to them here.
            if (inspectionItem.status_of_inspection_item.equals("information")) {
                mBinding.recyclerViewServices.setVisibility(View.GONE);
                mBinding.addServiceButton.setVisibility(View.GONE);
            } else {
                mBinding.recyclerViewServices.setVisibility(View.VISIBLE);
                mBinding.addServiceButton.setVisibility(View.VISIBLE);
            }
        }


        mBinding.summerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The thresholds are switched before the recheck, then the tires are recolored,
                // the two buttons are restyled as selected and unselected, and only at the end is
                // the type written to all four entries.
                changeTireSeason(true);

                if (!mBinding.leftFront.value.getText().toString().isEmpty()) {
                    checkTire(0, mBinding.leftFront.value.getText().toString());
                }
                if (!mBinding.frontRight.value.getText().toString().isEmpty()) {
                    checkTire(1, mBinding.frontRight.value.getText().toString());
                }
                if (!mBinding.leftBack.value.getText().toString().isEmpty()) {
                    checkTire(2, mBinding.leftBack.value.getText().toString());
                }
                if (!mBinding.rightBack.value.getText().toString().isEmpty()) {
                    checkTire(3, mBinding.rightBack.value.getText().toString());
                }

                mBinding.summerButton.setBackgroundResource(R.drawable.summer_selected);
                mBinding.summerButton.setTextColor(Color.parseColor("#21C87E"));
                mBinding.summerButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_summer_green), null, null, null);
                mBinding.winterBtn.setBackgroundResource(R.drawable.summer_unselected);
                mBinding.winterBtn.setTextColor(Color.parseColor("#606767"));
                mBinding.winterBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_winter_gray), null, null, null);
                setTireSeason("summer");


            }
        });

        mBinding.winterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as the summer button with the roles swapped, ending with type
                // "winter" on every entry.
                changeTireSeason(false);

                if (!mBinding.leftFront.value.getText().toString().isEmpty()) {
                    checkTire(0, mBinding.leftFront.value.getText().toString());
                }
                if (!mBinding.frontRight.value.getText().toString().isEmpty()) {
                    checkTire(1, mBinding.frontRight.value.getText().toString());
                }
                if (!mBinding.leftBack.value.getText().toString().isEmpty()) {
                    checkTire(2, mBinding.leftBack.value.getText().toString());
                }
                if (!mBinding.rightBack.value.getText().toString().isEmpty()) {
                    checkTire(3, mBinding.rightBack.value.getText().toString());
                }

                mBinding.summerButton.setBackgroundResource(R.drawable.summer_unselected);
                mBinding.summerButton.setTextColor(Color.parseColor("#606767"));
                mBinding.summerButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_summer_gray), null, null, null);
                mBinding.winterBtn.setBackgroundResource(R.drawable.summer_selected);
                mBinding.winterBtn.setTextColor(Color.parseColor("#21C87E"));
                mBinding.winterBtn.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(requireContext(), R.drawable.ic_winter_green), null, null, null);
                setTireSeason("winter");
            }
        });

        mBinding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each of the four depth texts must be non-empty; if any is empty a toast asks for
                // depths and no request is sent.
                if (mBinding.leftFront.value.getText().toString().equals("") ||
                        mBinding.frontRight.value.getText().toString().equals("") ||
                        mBinding.leftBack.value.getText().toString().equals("") ||
                        mBinding.rightBack.value.getText().toString().equals("")) {
                    Toast.makeText(getContext(), R.string.please_enter_tire_depth, Toast.LENGTH_SHORT).show();


                } else {

                    // All four indicators are recolored from their stored states just before the
                    // request is built.
                    checkTire(0, mBinding.leftFront.value.getText().toString());
                    checkTire(1, mBinding.frontRight.value.getText().toString());
                    checkTire(2, mBinding.leftBack.value.getText().toString());
                    checkTire(3, mBinding.rightBack.value.getText().toString());

                    // The uploading flag is raised only when the inherited pending count is
                    // non-null and above zero. The count passed is photoListItems.size(), which
                    // includes the add tile, so two photos give 3.
                    if (getNrOfFiles() != null && getNrOfFiles() > 0) {
                        uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id, true, photoListItems.size()));
                    }

                    // An update sends the item id, title, description and measurements to
                    // updateProblem with orderId. A create sends orderId, the item id, the kind
                    // "problem", title, description, category "tread_tire", the measurements and
                    // the picked services. The screen is left only when the success callback
                    // arrives.
                    if (isEditing) {
                        describeProblemPresenter.updateProblem(orderId,
                                new AddNewProblemRequest(inspectionItem.id,
                                        mBinding.problemName.getText().toString(),
                                        mBinding.describeProblem.getText().toString(),
                                        tires_measurements));
                    } else {
                        describeProblemPresenter.createProblem(new AddNewProblemRequest(orderId, inspectionItem.id, "problem", mBinding.problemName.getText().toString(), mBinding.describeProblem.getText().toString(), "tread_tire", tires_measurements, inspectionTasksModels));

                    }
                }
            }
        });


        return mBinding.getRoot();
    }


    /**
     * Writes the same season string into the type of entries 0 to 3, so the list must hold at
     * least four entries.
     */
    public void setTireSeason(String season) {
        tires_measurements.get(0).type = season;
        tires_measurements.get(1).type = season;
        tires_measurements.get(2).type = season;
        tires_measurements.get(3).type = season;
    }


    /**
     * Stores the season and selects the orange and red threshold strings for it, for example
     * summer takes summerOrange and summerRed. It also sets valueHasBeenChanged.
     */
    public void changeTireSeason(Boolean summer) {
        summerTires = summer;
        orangeFrom = summerTires ? summerOrange : winterOrange;
        redFrom = summerTires ? summerRed : winterRed;
        valueHasBeenChanged = true;
    }


    /**
     * Enter moves focus along the chain left front, right front, left back, right back; the
     * right-back field gets no key listener. The rest of this method attaches the step buttons and
     * both switch rows, each routed to its tire index.
     */
    public void onDepthValuesChanged() {

        mBinding.leftFront.value.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN moves focus once per key press instead of again on
                // key release.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:

                            mBinding.frontRight.value.requestFocus();
                            break;

                    }
                }
                // The left-front listener returns false even after moving focus, so Enter also
                // goes on to default handling; the right-front and left-back listeners return true
                // on Enter and consume it.
                return false;
            }
        });

        mBinding.frontRight.value.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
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
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                            mBinding.rightBack.value.requestFocus();
                            return true;


                    }
                }
                return false;
            }
        });

        /*==================* LEFT FRONT TIRE *===========================*/

        mBinding.leftFront.minusBtn.setOnClickListener(new View.OnClickListener() {
            // The minus buttons lower a depth by 0.1 but never below zero. The text must already
            // parse as a number, since only "0.1" is rewritten before parsing.
            @Override
            public void onClick(View v) {
                valueHasBeenChanged = true;
                mBinding.leftFront.value.requestFocus();
                // "0.1" becomes "0" first, and then 0 fails the value > 0.1 test, so it stays 0. A
                // value such as 0.05 also stays, while 0.15 becomes 0.05.
                if (mBinding.leftFront.value.getText().toString().equals("0.1")) {
                    mBinding.leftFront.value.setText("0");
                }
                Double value = Double.parseDouble(mBinding.leftFront.value.getText().toString());
                if (value > 0.1) {
                    // BigDecimal.valueOf uses the double's shortest decimal text, so 0.3 minus 0.1
                    // gives "0.2". Plain double arithmetic would give 0.19999999999999998, and
                    // that text would be written back into the field.
                    mBinding.leftFront.value.setText(BigDecimal.valueOf(value).subtract(BigDecimal.valueOf(0.1)).toString());
                }
                checkTire(0, mBinding.leftFront.value.getText().toString());

            }
        });
        mBinding.leftFront.plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The plus buttons raise a depth by 0.1. Empty text is treated as "0", so the
                // first press shows "0.1".
                valueHasBeenChanged = true;
                mBinding.leftFront.value.requestFocus();
                if (mBinding.leftFront.value.getText().toString().equals("")) {
                    mBinding.leftFront.value.setText("0");
                }
                Double value = Double.parseDouble(mBinding.leftFront.value.getText().toString());
                // For example "2.4" becomes "2.5". The new text also reaches the text watcher,
                // which calls checkTire again for the same tire.
                mBinding.leftFront.value.setText(BigDecimal.valueOf(value).add(BigDecimal.valueOf(0.1)).toString());
                checkTire(0, mBinding.leftFront.value.getText().toString());

            }
        });

        /* ==================* RIGHT FRONT TIRE *===========================*/

        mBinding.frontRight.minusBtn.setOnClickListener(new View.OnClickListener() {
            // Same stepping rules as the left-front minus button, applied to tire index 1.
            @Override
            public void onClick(View v) {
                valueHasBeenChanged = true;
                mBinding.frontRight.value.requestFocus();
                if (mBinding.frontRight.value.getText().toString().equals("0.1")) {
                    mBinding.frontRight.value.setText("0");
                }
                Double value = Double.parseDouble(mBinding.frontRight.value.getText().toString());
                if (value > 0.1) {
                    mBinding.frontRight.value.setText(BigDecimal.valueOf(value).subtract(BigDecimal.valueOf(0.1)).toString());
                }
                checkTire(1, mBinding.frontRight.value.getText().toString());

            }
        });
        mBinding.frontRight.plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the left-front plus button, applied to tire index 1.
                valueHasBeenChanged = true;
                mBinding.frontRight.value.requestFocus();
                if (mBinding.frontRight.value.getText().toString().equals("")) {
                    mBinding.frontRight.value.setText("0");
                }
                Double value = Double.parseDouble(mBinding.frontRight.value.getText().toString());
                mBinding.frontRight.value.setText(BigDecimal.valueOf(value).add(BigDecimal.valueOf(0.1)).toString());
                checkTire(1, mBinding.frontRight.value.getText().toString());

            }
        });

        /*==================* LEFT REAR TIRE *===========================*/

        mBinding.leftBack.minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                valueHasBeenChanged = true;
                // Of the eight step buttons, this is the only one that also sets viewChanged,
                // which arms the save-or-discard prompt.
                viewChanged = true;
                mBinding.leftBack.value.requestFocus();
                if (mBinding.leftBack.value.getText().toString().equals("0.1")) {
                    mBinding.leftBack.value.setText("0");
                }
                Double value = Double.parseDouble(mBinding.leftBack.value.getText().toString());
                if (value > 0.1) {
                    mBinding.leftBack.value.setText(BigDecimal.valueOf(value).subtract(BigDecimal.valueOf(0.1)).toString());
                }
                checkTire(2, mBinding.leftBack.value.getText().toString());

            }
        });
        mBinding.leftBack.plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the left-front plus button, applied to tire index 2.
                valueHasBeenChanged = true;
                mBinding.leftBack.value.requestFocus();
                if (mBinding.leftBack.value.getText().toString().equals("")) {
                    mBinding.leftBack.value.setText("0");
                }
                Double value = Double.parseDouble(mBinding.leftBack.value.getText().toString());
                mBinding.leftBack.value.setText(BigDecimal.valueOf(value).add(BigDecimal.valueOf(0.1)).toString());
                checkTire(2, mBinding.leftBack.value.getText().toString());

            }
        });

        /*==================* RIGHT REAR TIRE *===========================*/

        mBinding.rightBack.minusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same stepping rules as the left-front minus button, applied to tire index 3.
                valueHasBeenChanged = true;
                mBinding.rightBack.value.requestFocus();
                if (mBinding.rightBack.value.getText().toString().equals("0.1")) {
                    mBinding.rightBack.value.setText("0");
                }
                Double value = Double.parseDouble(mBinding.rightBack.value.getText().toString());
                if (value > 0.1) {
                    mBinding.rightBack.value.setText(BigDecimal.valueOf(value).subtract(BigDecimal.valueOf(0.1)).toString());
                }
                checkTire(3, mBinding.rightBack.value.getText().toString());

            }
        });
        mBinding.rightBack.plusBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the left-front plus button, applied to tire index 3.
                valueHasBeenChanged = true;
                mBinding.rightBack.value.requestFocus();
                if (mBinding.rightBack.value.getText().toString().equals("")) {
                    mBinding.rightBack.value.setText("0");
                }
                Double value = Double.parseDouble(mBinding.rightBack.value.getText().toString());
                mBinding.rightBack.value.setText(BigDecimal.valueOf(value).add(BigDecimal.valueOf(0.1)).toString());
                checkTire(3, mBinding.rightBack.value.getText().toString());

            }
        });

        /*==================* D.O.T SWITCH *===========================*/

        mBinding.leftFront.switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // switch1 on each tire sets its dot flag through dotChanged. These listeners are
            // attached after setTires, so restoring the stored states never reaches here.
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

        /*================* UNEVEN WEAR SWITCH *===========================*/


        mBinding.leftFront.switch2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // switch2 on each tire sets its uneven-wear flag through unevenWearChanged, with the
            // same tire index order.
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


    /**
     * Attaches one watcher to each depth field that recolors that tire when text is inserted.
     * Watchers are added after setTires, so the initial fill does not trigger them.
     */
    public void onTiresInputChanged() {
        mBinding.leftFront.value.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters just inserted. A backspace turning "4.5" into
                // "4." gives count 0, so deletions do not recolor; replacing the whole text with
                // setText does.
                if (count > 0) {
                    checkTire(0, mBinding.leftFront.value.getText().toString());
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
                    checkTire(3, mBinding.rightBack.value.getText().toString());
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
                    checkTire(2, mBinding.leftBack.value.getText().toString());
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
                    checkTire(1, mBinding.frontRight.value.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * The color comes from the state string already stored on the entry at that index. The four
     * known states each map to a fixed color; any other state leaves the indicator as it is, and
     * an index outside 0 to 3 changes nothing but the flag.
     */
    public void checkTire(int tire, String value) {
        valueHasBeenChanged = true;
        switch (tire) {
            case 0:
                // The state is read, not computed, here, so a tire's color changes only when its
                // stored state does.
                switch (tires_measurements.get(tire).state) {
                    case "must_replace":
                        mBinding.leftFrontCircle.setCardBackgroundColor(Color.parseColor("#C93939"));
                        break;
                    case "marginal":
                        mBinding.leftFrontCircle.setCardBackgroundColor(Color.parseColor("#ffcc00"));
                        break;
                    case "tire_ok":
                        mBinding.leftFrontCircle.setCardBackgroundColor(Color.parseColor("#29906C"));
                        break;
                    case "recommended_to_replace":
                        mBinding.leftFrontCircle.setCardBackgroundColor(Color.parseColor("#D0792F"));
                        break;
                }

                break;
            case 1:
                switch (tires_measurements.get(tire).state) {
                    case "must_replace":
                        mBinding.rightFrontCircle.setCardBackgroundColor(Color.parseColor("#C93939"));
                        break;
                    case "marginal":
                        mBinding.rightFrontCircle.setCardBackgroundColor(Color.parseColor("#ffcc00"));
                        break;
                    case "tire_ok":
                        mBinding.rightFrontCircle.setCardBackgroundColor(Color.parseColor("#29906C"));
                        break;
                    case "recommended_to_replace":
                        mBinding.rightFrontCircle.setCardBackgroundColor(Color.parseColor("#D0792F"));
                        break;
                }
                break;
            case 2:
                switch (tires_measurements.get(tire).state) {
                    case "must_replace":
                        mBinding.leftBackCircle.setCardBackgroundColor(Color.parseColor("#C93939"));
                        break;
                    case "marginal":
                        mBinding.leftBackCircle.setCardBackgroundColor(Color.parseColor("#ffcc00"));
                        break;
                    case "tire_ok":
                        mBinding.leftBackCircle.setCardBackgroundColor(Color.parseColor("#29906C"));
                        break;
                    case "recommended_to_replace":
                        mBinding.leftBackCircle.setCardBackgroundColor(Color.parseColor("#D0792F"));
                        break;
                }
                break;
            case 3:

                switch (tires_measurements.get(tire).state) {
                    case "must_replace":
                        mBinding.rightBackCircle.setCardBackgroundColor(Color.parseColor("#C93939"));
                        break;
                    case "marginal":
                        mBinding.rightBackCircle.setCardBackgroundColor(Color.parseColor("#ffcc00"));
                        break;
                    case "tire_ok":
                        mBinding.rightBackCircle.setCardBackgroundColor(Color.parseColor("#29906C"));
                        break;
                    case "recommended_to_replace":
                        mBinding.rightBackCircle.setCardBackgroundColor(Color.parseColor("#D0792F"));
                        break;
                }
                break;
        }

    }


    /**
     * Writes the flag into the shared entry and then recolors every tire whose text is non-empty,
     * not just the one that changed.
     */
    public void dotChanged(int tire, Boolean value) {
        valueHasBeenChanged = true;
        tires_measurements.get(tire).dot = value;
        if (!mBinding.leftFront.value.getText().toString().isEmpty()) {
            checkTire(0, mBinding.leftFront.value.getText().toString());
        }
        if (!mBinding.frontRight.value.getText().toString().isEmpty()) {
            checkTire(1, mBinding.frontRight.value.getText().toString());
        }
        if (!mBinding.leftBack.value.getText().toString().isEmpty()) {
            checkTire(2, mBinding.leftBack.value.getText().toString());
        }
        if (!mBinding.rightBack.value.getText().toString().isEmpty()) {
            checkTire(3, mBinding.rightBack.value.getText().toString());
        }
    }

    /**
     * Mirrors dotChanged for the uneven-wear flag: write the entry, then recolor each non-empty
     * tire.
     */
    public void unevenWearChanged(int tire, Boolean value) {
        valueHasBeenChanged = true;
        tires_measurements.get(tire).unEvenWear = value;

        if (!mBinding.leftFront.value.getText().toString().isEmpty()) {
            checkTire(0, mBinding.leftFront.value.getText().toString());
        }
        if (!mBinding.frontRight.value.getText().toString().isEmpty()) {
            checkTire(1, mBinding.frontRight.value.getText().toString());
        }
        if (!mBinding.leftBack.value.getText().toString().isEmpty()) {
            checkTire(2, mBinding.leftBack.value.getText().toString());
        }
        if (!mBinding.rightBack.value.getText().toString().isEmpty()) {
            checkTire(3, mBinding.rightBack.value.getText().toString());
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The NavController is looked up from the created view, so it is available only from here
        // on; every popBackStack and navigate call here depends on it.
        navController = Navigation.findNavController(view);
        // Asking the activity's ViewModelProvider returns the one UploadViewModel the activity
        // holds, shared with other fragments of that activity.
        uploadViewModel = new ViewModelProvider(requireActivity()).get(UploadViewModel.class);


        mBinding.addServiceButton.setOnClickListener(view1 -> {
            showBottomSheetDialog();
        });


        // Edit mode shows the edit title and lets the delete button open the menu; create mode
        // shows the add title and hides the button with INVISIBLE, which keeps its space in the
        // layout.
        if (isEditing) {
            mBinding.details.setText(R.string.edit_inspection);
            mBinding.deleteBtn.setOnClickListener(view1 -> {
                onMoreClicked();
            });
        } else {
            mBinding.details.setText(R.string.add_inspection);
            mBinding.deleteBtn.setVisibility(View.INVISIBLE);
        }

        mBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags must be true. Since valueHasBeenChanged is already true from
                // onCreate, viewChanged alone decides in practice.
                if (viewChanged && valueHasBeenChanged) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.discard_changes_un)
                            .setMessage(R.string.do_you_want_to_save_changes)
                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton(R.string.save_changes, (dialog, which) -> {

                                // This save path repeats the continue button's steps inline: the
                                // depth check, recoloring, the uploading flag, and the create or
                                // update request. It does not pop the back stack itself; the
                                // success callbacks do that.
                                if (mBinding.leftFront.value.getText().toString().equals("") ||
                                        mBinding.frontRight.value.getText().toString().equals("") ||
                                        mBinding.leftBack.value.getText().toString().equals("") ||
                                        mBinding.rightBack.value.getText().toString().equals("")) {
                                    Toast.makeText(getContext(), R.string.please_enter_tire_depth, Toast.LENGTH_SHORT).show();

                                } else {

                                    checkTire(0, mBinding.leftFront.value.getText().toString());
                                    checkTire(1, mBinding.frontRight.value.getText().toString());
                                    checkTire(2, mBinding.leftBack.value.getText().toString());
                                    checkTire(3, mBinding.rightBack.value.getText().toString());
                                    if (getNrOfFiles() != null && getNrOfFiles() > 0) {
                                        uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id, true, photoListItems.size()));
                                    }

                                    if (isEditing) {
                                        describeProblemPresenter.updateProblem(orderId,
                                                new AddNewProblemRequest(inspectionItem.id,
                                                        mBinding.problemName.getText().toString(),
                                                        mBinding.describeProblem.getText().toString(),
                                                        tires_measurements));
                                    } else {
                                        describeProblemPresenter.createProblem(new AddNewProblemRequest(orderId, inspectionItem.id, "problem", mBinding.problemName.getText().toString(), mBinding.describeProblem.getText().toString(), "tread_tire", tires_measurements, inspectionTasksModels));

                                    }
                                }
                            })

                            .setNegativeButton(R.string.discard_changes, (dialog, which) -> {
                                navController.popBackStack();
                            })
                            .show();

                } else {
                    // Without unsaved changes the screen is left at once and no request is sent.
                    navController.popBackStack();
                }

            }

        });

    }

    /**
     * Opens the edit menu anchored on the delete button. getView is non-null here because the
     * button that calls this lives in the view.
     */
    private void onMoreClicked() {

        View menuItemView = getView().findViewById(R.id.deleteBtn);
        PopupMenu popup = new PopupMenu(requireContext(), menuItemView);
        popup.getMenuInflater().inflate(R.menu.edit_menu, popup.getMenu());

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the delete item asks for confirmation and then calls deleteInspection with
                // orderId and the item id; leaving happens in onSuccessfulInspectionDeleted.
                if (item.getItemId() == R.id.deleteInspection) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.delete_inspection)
                            .setMessage(R.string.are_you_sure_you_want_to_delete_inspection)

                            // Specifying a listener allows you to take an action before dismissing the dialog.
                            // The dialog is automatically dismissed when a dialog button is clicked.
                            .setPositiveButton(R.string.yes, (dialog, which) -> {
                                // Continue with delete operation
                                describeProblemPresenter.deleteInspection(orderId, inspectionItem.id);
                            })

                            // A null listener allows the button to dismiss the dialog and take no further action.
                            .setNegativeButton(android.R.string.no, null)
                            .show();
                }
                // Returning true marks the click as handled for every menu item, including those
                // that do nothing.
                return true;
            }
        });
        popup.show();
    }

    /**
     * Shows the service picker with the item, orderId and isEditing. The listener is set just
     * after show, and it only runs when the user picks services.
     */
    private void showBottomSheetDialog() {
        AddServicesBottomSheet fragment = AddServicesBottomSheet.newInstance(inspectionItem, orderId, isEditing);
        fragment.show(getParentFragmentManager(), fragment.getTag());
        fragment.setBottomSheetListener(new AddServicesBottomSheet.BottomSheetListener() {
            @Override
            public void onServicesSelected(List<InspectionTasksModel> tasks) {

                // In edit mode picked services clear viewChanged, while in create mode they set
                // it, because in create mode they are only sent later with the create request.
                if (isEditing) {
                    viewChanged = false;
                    // inspectionTasksModels is a different list from inspectionItem.tasks, so each
                    // picked task is appended once to each list.
                    inspectionTasksModels.addAll(tasks);
                    mAdapter.setList(inspectionTasksModels);
                    inspectionItem.tasks.addAll(tasks);
                } else {

                    viewChanged = true;
                    inspectionTasksModels.addAll(tasks);
                    mAdapter.setList(inspectionTasksModels);

                    inspectionItem.tasks.addAll(tasks);
                }

                // The label follows the adapter's count after setList.
                if (mAdapter.getItemCount() == 0) {
                    mBinding.servicesText.setVisibility(View.GONE);
                } else {
                    mBinding.servicesText.setVisibility(View.VISIBLE);
                }

            }
        });

    }


    /**
     * Builds the grid only once per fragment. When the list is empty it adds the add tile, then
     * one tile per stored file whose URI joins RetrofitFactory's image base URL with the file
     * name.
     */
    private void initPhotosAdapter() {
        if (photoListItems.size() == 0) {
            photoListItems.add(new AddPhotoItem());
            if (inspectionItem != null && inspectionItem.files.size() > 0) {
                for (int i = 0; i < inspectionItem.files.size(); i++) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUri(Uri.parse(RetrofitFactory.imageBaseUrl("https://files.example/") + inspectionItem.files.get(i).name));

                    // The image flag is 0 for types starting with "image", such as "image/jpeg",
                    // and 1 for anything else, such as "video/mp4"; onItemCLicked later branches
                    // on the same flag.
                    if (inspectionItem.files.get(i).type.startsWith("image")) {
                        photoItem.setImage(0);
                    } else {
                        photoItem.setImage(1);
                    }
                    // The file id is kept as text so that onDeletePhotoClicked can turn it back
                    // into an Integer for the presenter.
                    photoItem.setId(String.valueOf(inspectionItem.files.get(i).id));
                    photoListItems.add(photoItem);
                }
            }

        }
        // A three-column grid over the shared photoListItems.
        mPhotosAdapter = new PhotosAdapter(photoListItems, this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mBinding.recyclerView1.setLayoutManager(layoutManager);
        mBinding.recyclerView1.setAdapter(mPhotosAdapter);
    }


    @Override
    public void onAddPhotoClicked() {
        showPictureDialog();
    }

    @Override
    public void onDeletePhotoClicked(PhotoItem photoItem) {
        // Only asks the presenter to delete the file by its id; onSuccessfulFileDeleted changes
        // nothing on screen.
        describeProblemPresenter.deleteFile(Integer.valueOf(photoItem.getId()));
    }

    @Override
    protected void handleCrop(int resultCode, Intent result, int requestCode) {
        if (resultCode == Activity.RESULT_OK) {
            if (result.getData() != null) {
                Uri uri = result.getData();
                PhotoItem photoItem = new PhotoItem();

                // On Android Q and later, a 96 by 96 video thumbnail is built from the URI's path.
                // If that succeeds, the thumbnail is saved to MediaStore and added as a video tile
                // (flag 1), and the method returns.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Size mThumbSize = new Size(96, 96);
                    CancellationSignal cancellationSignal = new CancellationSignal();

                    try {
                        Bitmap thumb;
                        thumb = ThumbnailUtils.createVideoThumbnail(new File(uri.getPath()), mThumbSize, cancellationSignal);
                        photoItem.setUri(getImageUri(getContext(), thumb));
                        photoItem.setImage(1);
                        notifyImageAdded(photoItem);
                        return;
                    } catch (IOException e) {
                        // createVideoThumbnail throws IOException when it cannot build a
                        // thumbnail, and control then falls through to the request-code handling
                        // below.
                        e.printStackTrace();
                    }

                }
                // Not a video (or no thumbnail): handle by request code
                photoItem.setUri(uri);
                // Request codes 5 and 6 are added straight away as flag-1 tiles; any other code is
                // treated as an image and sent to editPhotoActivity instead of being added here.
                if (requestCode == 6 || requestCode == 5) {
                    photoItem.setImage(1);
                    notifyImageAdded(photoItem);
                } else {
                    photoItem.setImage(0);
                    editPhotoActivity(uri);
                }


            } else {
                // Without a data URI, the bitmap comes from the "data" extra, is saved to
                // MediaStore, and then follows the same request-code split.
                Bundle extras = result.getExtras();
                Bitmap bitmap = (Bitmap) extras.get("data");
                if (bitmap != null) {
                    // getContext is null once the fragment is detached, and in that case nothing
                    // is saved or added.
                    if (getContext() != null) {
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
            }
        } else {
            Log.e(TAG, "handleCrop: cannot crop the image");
        }
    }



    /**
     * Appends the tile to the adapter's list and redraws the whole grid.
     */
    private void notifyImageAdded(PhotoItem photoItem) {
        mPhotosAdapter.getPhotoListItems().add(photoItem);
        mPhotosAdapter.notifyDataSetChanged();

        // In create mode a new tile marks the screen as changed; in edit mode this clears
        // viewChanged even if it was set before, because the media is sent at once.
        viewChanged = !isEditing;

        if (isEditing) {
            // Only edit mode sends right away; in create mode sendImages runs from
            // onSuccessfulProblemCreated once the problem exists.
            sendImages();
        }
    }

    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        // insertImage stores the bitmap as a new MediaStore image titled with a random UUID and
        // returns its content URI as a string.
        String path =
                MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage,
                        UUID.randomUUID().toString(), null);
        return Uri.parse(path);
    }

    @Override
    protected void sendOffer() {
        // The request carries orderId, the inspection item id and the inherited pending file list
        // from getFiles.
        describeProblemPresenter.putFilesToOrder(orderId,
                new AddNewProblemRequest(orderId, inspectionItem.id, getFiles()));

    }


    @Override
    public void showProgress() {
        // While a request runs the continue button is hidden with INVISIBLE, so it keeps its
        // place, and the progress bar shows.
        mBinding.continueButton.setVisibility(View.INVISIBLE);
        mBinding.progressBar7.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {

        // Restores the continue button and removes the progress bar from the layout with GONE.
        mBinding.continueButton.setVisibility(View.VISIBLE);
        mBinding.progressBar7.setVisibility(View.GONE);
    }


    /**
     * Failures lower the uploading flag that the continue button may have raised and show why the
     * request failed; the entered data stays on screen.
     */
    @Override
    public void onRequestFailed() {
        // The generic failure text is loaded through the view's context, which stays usable after
        // the screen is left.
        showFailure(mBinding.getRoot().getContext().getString(R.string.request_not_successful));
    }

    @Override
    public void onRequestFailed(String message) {
        showFailure(message);
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        // The throwable's message is shown as it is, without further formatting.
        showFailure(throwable.getMessage());
    }

    @Override
    public void onRequestFailed(int messageResource) {
        showFailure(mBinding.getRoot().getContext().getString(messageResource));
    }

    /**
     * Uses the view's context, because a file upload may fail after the screen has been left.
     */
    private void showFailure(String message) {
        // The flag is lowered with the same item id and tile count used when it was raised.
        uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id, false, photoListItems.size()));
        Toast.makeText(mBinding.getRoot().getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSuccessfulFilesAdded(AddProblemResponse data) {

        // Emptying the inherited file, image and video lists means a later upload starts with
        // nothing pending.
        setFiles(new ArrayList<>());
        setImages(new ArrayList<>());
        setVideos(new ArrayList<>());


        uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id, false, photoListItems.size()));
    }

    @Override
    public void onSuccessfulProblemCreated(AddProblemResponse data) {
        // sendImages runs before leaving, so media for the newly created problem are sent from
        // here.
        sendImages();

        // The presenter may answer after the fragment is gone; isAdded keeps popBackStack from
        // running then.
        if (isAdded()) {
            navController.popBackStack();
        }
    }

    @Override
    public void onSuccessfulProblemUpdated(AddProblemResponse data) {
        // Same steps as after a create: send pending media, then leave only if still attached.
        sendImages();
        if (isAdded()) {
            navController.popBackStack();
        }
    }

    @Override
    public void onSuccessfulInspectionDeleted(AddProblemResponse data) {
        // After a confirmed delete the screen closes if it is still attached.
        if (isAdded()) {
            navController.popBackStack();
        }
    }

    @Override
    public void onSuccessfulFileDeleted(AddProblemResponse data) {
    }

    @Override
    public void onSuccessfulDetail(List<InspectionListModel> data) {

        // Gathers the tasks of every model whose id matches the item's, skipping models with no
        // order or with null or empty task lists, and replaces the adapter's list with the result.
        ArrayList<InspectionTasksModel> tasks = new ArrayList<>();
        for (InspectionListModel model : data) {
            if (model.id == inspectionItem.id) {
                if (model.getOrder() != null && model.getOrder().tasks != null && !model.getOrder().tasks.isEmpty()) {
                    tasks.addAll(model.getOrder().tasks);
                }
            }

        }
        mAdapter.setList(tasks);
    }

    @Override
    public void onSuccessfulTaskDeleted(AddProblemResponse data) {
        // Only the label is updated here, from the adapter's current count.
        if (mAdapter.getItemCount() == 0) {
            mBinding.servicesText.setVisibility(View.GONE);
        } else {
            mBinding.servicesText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setImageCountListener(FileChangeListener listener) {
        fileChangeListener = listener;
    }

    @Override
    public void setPresenter(DescribeProblemContract.Presenter presenter) {
        // Every presenter call in this fragment goes through this reference, so it must be set
        // before any button can be used.
        describeProblemPresenter = presenter;

    }

    @Override
    public void onItemClick(String item) {

    }

    @Override
    public void onServiceClicked(InspectionTasksModel task, int position) {
        // Tapping a service asks the presenter to delete that task by its id; the label is
        // refreshed in onSuccessfulTaskDeleted.
        describeProblemPresenter.deleteTasks(task.id);
    }

    /**
     * True when the item has stored files.
     */
    private boolean hasImages() {
        return !inspectionItem.getFiles().isEmpty();
    }

    /**
     * True when the item holds device images, such as those added through the broadcast receiver.
     */
    private boolean hasPreviewImages() {
        return !inspectionItem.getDeviceImages().isEmpty();
    }

    @Override
    public void onItemCLicked(PhotoItem photoItem) {
        // The gallery receives a one-item list under the key "POST", holding the whole inspection
        // item.
        ArrayList<InspectionToDoSelected> items = new ArrayList<>();
        items.add(inspectionItem);
        // Tiles with flag 0 open the gallery, and only when the item has stored or device images;
        // any other flag opens the full-screen video destination with that tile.
        if (photoItem.isImage() == 0) {
            if (hasImages() || hasPreviewImages()) {
                Intent photoGallery = new Intent(getActivity(), PhotosGalleryActivity.class);
                photoGallery.putParcelableArrayListExtra("POST", items);
                startActivity(photoGallery);
            }
        } else {
            TreadTireFragmentDirections.ActionTreadTireFragmentToVideoFullscreen action = TreadTireFragmentDirections.actionTreadTireFragmentToVideoFullscreen(photoItem);
            navController.navigate(action);
        }


    }

    @Override
    protected void handleCropWithUri(Uri croppedUri, int imageType) {
        PhotoItem photoItem = new PhotoItem();
        photoItem.setUri(croppedUri);
        photoItem.setImage(imageType);
        if (imageType == 0) {
            editPhotoActivity(croppedUri);
        } else {
            notifyImageAdded(photoItem);
        }


    }

    private void setReceiver() {
        // The receiver is kept in the inherited listener field.
        listener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Broadcasts are dropped once the fragment has no activity, is not added, or the
                // intent has no extras.
                if (getActivity() == null || !isAdded() || intent.getExtras() == null) {
                    return;
                }
                // The image URI comes from the "imageUri" extra and always becomes an image tile
                // (flag 0).
                Uri imageUri = intent.getParcelableExtra("imageUri");
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUri(imageUri);
                photoItem.setImage(0);
                // When the inherited image list exists, the file path resolved from the URI is
                // queued in it for upload.
                if(getImages()!=null){
                    getImages().add(getVideoRealPath(getActivity(), imageUri));
                }
                notifyImageAdded(photoItem);
                // The tile is also recorded on the item as a device image, which is what
                // hasPreviewImages checks.
                if (inspectionItem != null)
                    inspectionItem.setDeviceImage(photoItem);
            }
        };
        // Registration uses the local broadcast manager for the action "imageUri", and only while
        // the fragment is attached to an activity.
        if (getActivity() != null && isAdded())
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(listener, new IntentFilter("imageUri"));
    }


}
