/*
 * Runs the screen for adding or editing one four-wheel inspection item on an order: four depth
 * inputs, a three-way state picker per wheel, a grid of attached photos and videos, and a list of
 * service tasks. onCreate reads the inspection, the editing flag and the order id from the
 * navigation arguments. onCreateView copies the item's fields, or its referent fields, into
 * tires_measurements and fills the inputs; every depth edit or state click then writes into that
 * list through checkTire or the button handlers. The continue button and the save choice of both
 * back prompts re-read all four depths and send tires_measurements to the presenter as an update
 * or as a new problem of type "aut_brakes". The presenter answers through the
 * DescribeProblemContract.View callbacks, which send files, pop the back stack or show a failure
 * toast, while viewChanged, set to true only while adding a new problem, decides whether leaving
 * asks to save.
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
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.meltara.followup.databinding.FragmentAutBrakesProblemBinding;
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
 * Extends VideoPhotoUpload, which supplies picking, cropping, the pending file lists and
 * sendImages. It also serves as the presenter's view, the photo grid's click listener and the
 * service list's click listener. Every presenter call here depends on the presenter's constructor
 * in onCreate having called setPresenter.
 */
public class AutBrakesProblemFragment extends VideoPhotoUpload implements PhotosAdapter.OnAddPhotoClickListener, DescribeProblemContract.View, EditServicesAdapter.OnServiceItemClickListener {
    private FragmentAutBrakesProblemBinding mBinding;
    private NavController navController;
    private Boolean summerTires = true;
    private DescribeProblemContract.Presenter describeProblemPresenter;
    private boolean isEditing;
    /**
     * Comes from the navigation arguments. Its fields, tasks, files and status are read in place,
     * and tasks added through the bottom sheet are appended to its own tasks list.
     */
    private InspectionToDoSelected inspectionItem;
    private PhotosAdapter mPhotosAdapter;
    /**
     * Grid contents: index 0 holds the add-photo placeholder, then the server files, then newly
     * picked items. initPhotosAdapter builds it only once per fragment instance.
     */
    private List<PhotoListItem> photoListItems = new ArrayList<>();
    private EditServicesAdapter mAdapter;
    /**
     * Tasks sent with a new problem. It starts empty in onCreate and is replaced by a copy of
     * inspectionItem.tasks in initAdapter when that list has entries.
     */
    private List<InspectionTasksModel> inspectionTasksModels = new ArrayList<>();
    private UploadViewModel uploadViewModel;
    private Integer orderId;
    private FileChangeListener fileChangeListener;
    private InspectionListAdapter inspectionListAdapter;
    /**
     * Static, so all instances share it; each onCreate overwrites it with the application's
     * default tracker before sending the screen view.
     */
    private static Tracker mTracker;
    private BigDecimal leftFrontValue;
    private BigDecimal rightFrontValue;
    private BigDecimal leftBackValue;
    private BigDecimal rightBackValue;
    /**
     * Working copy of the four wheel entries, indexed 0 left front, 1 front right, 2 left back and
     * 3 right back, as the handlers and checkTire's switch use them. It is a shallow ArrayList
     * clone, so its InspectionFields objects are the same ones inside inspectionItem's list, and
     * writes to value or state show up there too.
     */
    public ArrayList<InspectionFields> tires_measurements;

    /**
     * Creates the fragment without arguments. onCreate calls requireArguments, which throws
     * IllegalStateException unless arguments are set before the fragment is created.
     */
    public static AutBrakesProblemFragment newInstance() {
        return new AutBrakesProblemFragment();
    }

    private boolean valueHasBeenChanged = false;
    private static final String TAG = "AutBrakesProblemFragment";

    /**
     * True when a new problem has unsaved edits, in which case both back paths ask whether to
     * save. Every setter stores false while editing, so an edited problem never prompts.
     */
    private boolean viewChanged = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {


        // Runs before any view exists, so it only loads state: presenter, permissions, broadcast
        // receiver, back handling, navigation arguments and analytics.
        super.onCreate(savedInstanceState);
        VeCheckApplication application = (VeCheckApplication) requireActivity().getApplication();
        // the presenter registers itself through setPresenter
        new DescribeProblemPresenter(this, getContext());
        requestMultiplePermissions();
        // Registered here, while the fragment is already added, so the getActivity and isAdded
        // check inside setReceiver passes.
        setReceiver();
        // Handles the system back press the same way as the back button in onViewCreated. With no
        // unsaved changes it simply pops.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                if (viewChanged) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.discard_changes_un)
                            .setMessage(R.string.do_you_want_to_save_changes)
                            .setPositiveButton(R.string.save_changes, (dialog, which) -> {
                                // Saves through the continue button: the same depth check, re-read
                                // of the fields and uploading flag.
                                mBinding.continueButton.performClick();
                            }).setNegativeButton(R.string.discard_changes, (dialog, which) -> {
                        // Discarding restores nothing. Because tires_measurements shares its
                        // objects with inspectionItem's list, state and depth edits are already in
                        // that item when the screen is left.
                        navController.popBackStack();
                    }).show();

                } else {
                    navController.popBackStack();
                }
            }
        };
        // Tied to this fragment's lifecycle, so the callback is active only while the fragment is
        // at least started, and it is removed when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);


        // The inspection item, the editing flag and the order id are all read from the same
        // arguments bundle through DescribeTireProblemFragmentArgs.
        inspectionItem = DescribeTireProblemFragmentArgs.fromBundle(requireArguments()).getInspectionModel();

        inspectionItem.setDeviceImages();
        isEditing = DescribeTireProblemFragmentArgs.fromBundle(requireArguments()).getIsEditing();

        // When fields has entries, its first four must exist and hold Double values. With fewer
        // than four, get throws IndexOutOfBoundsException, and any other value type throws
        // ClassCastException.
        if (inspectionItem.fields != null && inspectionItem.fields.size() > 0) {
            // BigDecimal.valueOf goes through Double.toString, so a depth of 0.1 becomes exactly
            // 0.1, not the long binary expansion that new BigDecimal(0.1) would give.
            leftFrontValue = BigDecimal.valueOf((Double) inspectionItem.fields.get(0).value);
            rightFrontValue = BigDecimal.valueOf((Double) inspectionItem.fields.get(1).value);
            leftBackValue = BigDecimal.valueOf((Double) inspectionItem.fields.get(2).value);
            rightBackValue = BigDecimal.valueOf((Double) inspectionItem.fields.get(3).value);
        }
        // Reset here; initAdapter swaps in a copy of the inspection's tasks when there are any.
        inspectionTasksModels = new ArrayList<>();
        orderId = DescribeTireProblemFragmentArgs.fromBundle(requireArguments()).getOrderId();

        // The tracker must be set before sendScreenName uses it. The screen view is sent once per
        // onCreate, not once per view.
        mTracker = application.getDefaultTracker();
        sendScreenName();
    }

    /**
     * Sends a Google Analytics screen-view hit named by TAG.
     */
    private void sendScreenName() {
        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Builds the service list. When the inspection has tasks, the adapter and
     * inspectionTasksModels share one copy of them, so appending to inspectionTasksModels changes
     * the adapter's own list. With no tasks, the adapter gets its own empty list, and
     * inspectionTasksModels keeps the one made in onCreate.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mBinding.recyclerViewServices.setLayoutManager(layoutManager);
        List<InspectionTasksModel> mList = new ArrayList<>();
        // inspectionItem.tasks must be non-null, because size is called on it.
        if (inspectionItem != null && inspectionItem.tasks.size() > 0) {
            mList = new ArrayList<>(inspectionItem.tasks);
            inspectionTasksModels = mList;
        }
        mAdapter = new EditServicesAdapter(mList, this);
        mBinding.recyclerViewServices.setAdapter(mAdapter);
    }

    /**
     * Fills the four inputs from a field list in index order, then runs checkTire for each.
     * checkTire writes the parsed depth back into tires_measurements and paints the wheel's stored
     * state. A Double value of 4 shows as "4.0" and parses back to 4.0. The list needs four
     * entries with non-null values.
     */
    private void setTires(ArrayList<InspectionFields> fields) {
        mBinding.leftFront.value.setText(fields.get(0).value.toString());
        mBinding.frontRight.value.setText(fields.get(1).value.toString());
        mBinding.leftBack.value.setText(fields.get(2).value.toString());
        mBinding.rightBack.value.setText(fields.get(3).value.toString());

        checkTire(0, Double.parseDouble(mBinding.leftFront.value.getText().toString()));
        checkTire(1, Double.parseDouble(mBinding.frontRight.value.getText().toString()));
        checkTire(2, Double.parseDouble(mBinding.leftBack.value.getText().toString()));
        checkTire(3, Double.parseDouble(mBinding.rightBack.value.getText().toString()));
    }

    /**
     * Order matters here: tires_measurements must be assigned before setTires calls checkTire, and
     * the watchers are added only after the inputs are filled, so filling them does not set
     * viewChanged.
     */
    @Override
    public View onCreateView(
        LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_aut_brakes_problem, container, false);
        mBinding = FragmentAutBrakesProblemBinding.bind(view);


        // All four minus buttons start disabled, and nothing in this class enables them.
        mBinding.leftBack.minusBtn.setEnabled(false);
        mBinding.rightBack.minusBtn.setEnabled(false);
        mBinding.frontRight.minusBtn.setEnabled(false);
        mBinding.leftFront.minusBtn.setEnabled(false);

        // Only attaches click handlers. They read tires_measurements when clicked, not now, so it
        // does not matter that the list is assigned after this call.
        checkButtons();

        // A problem that already has fields edits a shallow copy of them; otherwise the referent
        // fields seed the four wheels.
        if (inspectionItem.fields != null && inspectionItem.fields.size() > 0) {
            //clone Problem Fields
            tires_measurements = (ArrayList<InspectionFields>) inspectionItem.fields.clone();
            setTires(inspectionItem.fields);
        } else {
            //clone referent Fields
            tires_measurements = (ArrayList<InspectionFields>) inspectionItem.referent_fields.clone();
            setTires(inspectionItem.referent_fields);
        }
        // Both adapters depend only on inspectionItem and the binding, so their relative order
        // does not matter.
        initPhotosAdapter();
        initAdapter();

        onTiresInputChanged();
        // The services heading shows only when the adapter has at least one item.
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
            // An item whose status is "information" gets no services list and no add button. The
            // status must be non-null, because equals is called on it.
            if (inspectionItem.status_of_inspection_item.equals("information")) {
                mBinding.recyclerViewServices.setVisibility(View.GONE);
                mBinding.addServiceButton.setVisibility(View.GONE);
            } else {
                mBinding.recyclerViewServices.setVisibility(View.VISIBLE);
                mBinding.addServiceButton.setVisibility(View.VISIBLE);
            }
        }

        // Save path. All four depths must be non-empty; then checkTire re-reads each one, so
        // tires_measurements carries the values that are on screen even if a watcher skipped a
        // partial entry.
        mBinding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mBinding.leftFront.value.getText().toString().equals("") || mBinding.frontRight.value.getText().toString().equals("") || mBinding.leftBack.value.getText().toString().equals("") || mBinding.rightBack.value.getText().toString().equals("")) {
                    Toast.makeText(getContext(), R.string.please_enter_tire_depth, Toast.LENGTH_SHORT).show();
                } else {

                    checkTire(0, Double.parseDouble(mBinding.leftFront.value.getText().toString()));
                    checkTire(1, Double.parseDouble(mBinding.frontRight.value.getText().toString()));
                    checkTire(2, Double.parseDouble(mBinding.leftBack.value.getText().toString()));
                    checkTire(3, Double.parseDouble(mBinding.rightBack.value.getText().toString()));

                    // Raises the activity-wide uploading flag for this inspection only when
                    // VideoPhotoUpload reports pending files. The count passed is
                    // photoListItems.size(), which includes the add-photo placeholder, so two
                    // listed server files give 3. onSuccessfulFilesAdded and showFailure lower the
                    // flag again.
                    if (getNrOfFiles() != null && getNrOfFiles() > 0) {
                        uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id, true, photoListItems.size()));
                    }

                    // An update sends only the item id, title, description and measurements, with
                    // the order id as a separate argument. A new problem also carries the order
                    // id, the "problem" kind, the "aut_brakes" type and the selected tasks.
                    if (isEditing) {
                        describeProblemPresenter.updateProblem(orderId, new AddNewProblemRequest(inspectionItem.id, mBinding.problemName.getText().toString(), mBinding.describeProblem.getText().toString(), tires_measurements));
                    } else {

                        describeProblemPresenter.createProblem(new AddNewProblemRequest(orderId, inspectionItem.id, "problem", mBinding.problemName.getText().toString(), mBinding.describeProblem.getText().toString(), "aut_brakes", tires_measurements, inspectionTasksModels));
                    }
                }
            }
        });
        return view;
    }

    /**
     * Wires the three state buttons of each wheel. Each handler stores a state string at the
     * wheel's index, colours that wheel's circle, and highlights the chosen button while greying
     * the other two. The next time checkTire runs for that wheel, it repaints the circle from its
     * own colour table.
     */
    private void checkButtons() {
        mBinding.leftFront.mustReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A state click sets viewChanged to true only for a new problem; while editing, it
                // sets it to false.
                if (isEditing) {
                    viewChanged = false;
                } else {
                    viewChanged = true;
                }
                // Index 0 is the left front entry. The three state strings used in these handlers
                // are the same ones checkTire branches on.
                tires_measurements.get(0).state = "replace_immediately";
                mBinding.leftFrontCircle.setCardBackgroundColor(Color.parseColor("#cb1b36"));
                mBinding.leftFront.mustReplace.setBackgroundResource(R.drawable.must_replace_selected);
                mBinding.leftFront.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace));
                mBinding.leftFront.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.leftFront.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                mBinding.leftFront.ok.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.leftFront.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));
            }
        });

        mBinding.leftFront.recommended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditing) {
                    viewChanged = false;
                } else {
                    viewChanged = true;
                }
                tires_measurements.get(0).state = "recommended_to_replace";
                mBinding.leftFrontCircle.setCardBackgroundColor(Color.parseColor("#d0792f"));
                mBinding.leftFront.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.leftFront.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                mBinding.leftFront.recommended.setBackgroundResource(R.drawable.recommended_selected);
                mBinding.leftFront.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_ionic_ios_warning));
                mBinding.leftFront.ok.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.leftFront.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));
            }
        });

        mBinding.leftFront.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditing) {
                    viewChanged = false;
                } else {
                    viewChanged = true;
                }
                tires_measurements.get(0).state = "normal";
                mBinding.leftFrontCircle.setCardBackgroundColor(Color.parseColor("#18aa7e"));
                mBinding.leftFront.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.leftFront.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                mBinding.leftFront.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.leftFront.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                mBinding.leftFront.ok.setBackgroundResource(R.drawable.ok_selected);
                mBinding.leftFront.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok));
            }
        });
        //right back
        mBinding.rightBack.mustReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditing) {
                    viewChanged = false;
                } else {
                    viewChanged = true;
                }
                // Index 3 is the right back entry, matching case 3 in checkTire.
                tires_measurements.get(3).state = "replace_immediately";
                mBinding.rightBackCircle.setCardBackgroundColor(Color.parseColor("#cb1b36"));
                mBinding.rightBack.mustReplace.setBackgroundResource(R.drawable.must_replace_selected);
                mBinding.rightBack.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace));
                mBinding.rightBack.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.rightBack.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                mBinding.rightBack.ok.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.rightBack.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));
            }
        });

        mBinding.rightBack.recommended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditing) {
                    viewChanged = false;
                } else {
                    viewChanged = true;
                }
                tires_measurements.get(3).state = "recommended_to_replace";
                mBinding.rightBackCircle.setCardBackgroundColor(Color.parseColor("#d0792f"));
                mBinding.rightBack.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.rightBack.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                mBinding.rightBack.recommended.setBackgroundResource(R.drawable.recommended_selected);
                mBinding.rightBack.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_ionic_ios_warning));
                mBinding.rightBack.ok.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.rightBack.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));
            }
        });

        mBinding.rightBack.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditing) {
                    viewChanged = false;
                } else {
                    viewChanged = true;
                }
                tires_measurements.get(3).state = "normal";
                mBinding.rightBackCircle.setCardBackgroundColor(Color.parseColor("#18aa7e"));
                mBinding.rightBack.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.rightBack.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                mBinding.rightBack.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.rightBack.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                mBinding.rightBack.ok.setBackgroundResource(R.drawable.ok_selected);
                mBinding.rightBack.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok));
            }
        });
        //Front right
        mBinding.frontRight.mustReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditing) {
                    viewChanged = false;
                } else {
                    viewChanged = true;
                }
                // Index 1 pairs the frontRight buttons with rightFrontCircle, matching case 1 in
                // checkTire.
                tires_measurements.get(1).state = "replace_immediately";
                mBinding.rightFrontCircle.setCardBackgroundColor(Color.parseColor("#cb1b36"));
                mBinding.frontRight.mustReplace.setBackgroundResource(R.drawable.must_replace_selected);
                mBinding.frontRight.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace));
                mBinding.frontRight.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.frontRight.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                mBinding.frontRight.ok.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.frontRight.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));
            }
        });

        mBinding.frontRight.recommended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditing) {
                    viewChanged = false;
                } else {
                    viewChanged = true;
                }
                tires_measurements.get(1).state = "recommended_to_replace";
                mBinding.rightFrontCircle.setCardBackgroundColor(Color.parseColor("#d0792f"));
                mBinding.frontRight.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.frontRight.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                mBinding.frontRight.recommended.setBackgroundResource(R.drawable.recommended_selected);
                mBinding.frontRight.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_ionic_ios_warning));
                mBinding.frontRight.ok.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.frontRight.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));
            }
        });

        mBinding.frontRight.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditing) {
                    viewChanged = false;
                } else {
                    viewChanged = true;
                }
                tires_measurements.get(1).state = "normal";
                mBinding.rightFrontCircle.setCardBackgroundColor(Color.parseColor("#18aa7e"));
                mBinding.frontRight.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.frontRight.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                mBinding.frontRight.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.frontRight.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                mBinding.frontRight.ok.setBackgroundResource(R.drawable.ok_selected);
                mBinding.frontRight.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok));
            }
        });
        //left back
        mBinding.leftBack.mustReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditing) {
                    viewChanged = false;
                } else {
                    viewChanged = true;
                }
                // Index 2 is the left back entry, matching case 2 in checkTire.
                tires_measurements.get(2).state = "replace_immediately";
                mBinding.leftBackCircle.setCardBackgroundColor(Color.parseColor("#cb1b36"));
                mBinding.leftBack.mustReplace.setBackgroundResource(R.drawable.must_replace_selected);
                mBinding.leftBack.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace));
                mBinding.leftBack.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.leftBack.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                mBinding.leftBack.ok.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.leftBack.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));
            }
        });

        mBinding.leftBack.recommended.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditing) {
                    viewChanged = false;
                } else {
                    viewChanged = true;
                }
                tires_measurements.get(2).state = "recommended_to_replace";
                mBinding.leftBackCircle.setCardBackgroundColor(Color.parseColor("#d0792f"));
                mBinding.leftBack.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.leftBack.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                mBinding.leftBack.recommended.setBackgroundResource(R.drawable.recommended_selected);
                mBinding.leftBack.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_ionic_ios_warning));
                mBinding.leftBack.ok.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.leftBack.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));
            }
        });

        mBinding.leftBack.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isEditing) {
                    viewChanged = false;
                } else {
                    viewChanged = true;
                }
                tires_measurements.get(2).state = "normal";
                mBinding.leftBackCircle.setCardBackgroundColor(Color.parseColor("#18aa7e"));
                mBinding.leftBack.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.leftBack.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                mBinding.leftBack.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                mBinding.leftBack.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                mBinding.leftBack.ok.setBackgroundResource(R.drawable.ok_selected);
                mBinding.leftBack.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok));
            }
        });
    }

    /**
     * Adds one watcher per input, each writing its own index: left front 0, front right 1, left
     * back 2, right back 3. onCreateView calls it after setTires, so only user edits reach the
     * watchers.
     */
    public void onTiresInputChanged() {
        mBinding.leftFront.value.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Any edit of a new problem arms the save prompt on back. count > 0 only when
                // characters were inserted. Deleting text, including clearing the field, never
                // reaches parseDouble. Text that is not a number yet, such as a lone ".", is not
                // checked.
                viewChanged = !isEditing;
                if (count > 0) {
                    checkTypedDepth(0, mBinding.leftFront.value.getText().toString());
                }
            }
        });

        // The right back input maps to index 3 of tires_measurements.
        mBinding.rightBack.value.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {

            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                viewChanged = !isEditing;
                if (count > 0) {
                    checkTypedDepth(3, mBinding.rightBack.value.getText().toString());
                }

            }
        });

        // The left back input maps to index 2 of tires_measurements.
        mBinding.leftBack.value.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                viewChanged = !isEditing;
                if (count > 0) {
                    checkTypedDepth(2, mBinding.leftBack.value.getText().toString());
                }
            }
        });

        // The front right input maps to index 1 of tires_measurements.
        mBinding.frontRight.value.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                viewChanged = !isEditing;
                if (count > 0) {
                    checkTypedDepth(1, mBinding.frontRight.value.getText().toString());
                }
            }
        });
    }

    /**
     * Checks a typed depth. Text that is not a number yet, such as a lone ".", is not checked.
     */
    private void checkTypedDepth(int tire, String text) {
        // Typing "4", then ".", then "5" checks 4.0, then 4.0 again because "4." parses, then 4.5.
        try {
            checkTire(tire, Double.parseDouble(text));
        } catch (NumberFormatException e) {
            // not a number yet
        }
    }

    /**
     * Stores the depth for one wheel and repaints that wheel from its stored state; it never
     * changes the state. which must be 0 to 3, and the state must be non-null. A state other than
     * the three known strings gets a fourth circle colour and leaves the three buttons as they
     * were.
     */
    public void checkTire(int which, Double value) {
        valueHasBeenChanged = true;
        // The Double is stored as given. The colours and buttons below depend only on the state,
        // not on this depth.
        tires_measurements.get(which).value = value;
        String color_selected;
        if (tires_measurements.get(which).state.equals("normal")) {
            color_selected = "#29906C";
        } else if (tires_measurements.get(which).state.equals("replace_immediately")) {
            color_selected = "#C93939";
        } else if (tires_measurements.get(which).state.equals("recommended_to_replace")) {
            color_selected = "#D0792F";
        } else {
            color_selected = "#606767";
        }

        // Every case runs the same three state branches; only the bound views differ.
        switch (which) {
            case 0:
                mBinding.leftFrontCircle.setCardBackgroundColor(Color.parseColor(color_selected));
                if (tires_measurements.get(which).state.equals("normal")) {
                    mBinding.leftFront.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.leftFront.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                    mBinding.leftFront.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.leftFront.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                    mBinding.leftFront.ok.setBackgroundResource(R.drawable.ok_selected);
                    mBinding.leftFront.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok));
                } else if (tires_measurements.get(which).state.equals("recommended_to_replace")) {
                    mBinding.leftFront.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.leftFront.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                    mBinding.leftFront.recommended.setBackgroundResource(R.drawable.recommended_selected);
                    mBinding.leftFront.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_ionic_ios_warning));
                    mBinding.leftFront.ok.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.leftFront.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));

                } else if (tires_measurements.get(which).state.equals("replace_immediately")) {
                    mBinding.leftFront.mustReplace.setBackgroundResource(R.drawable.must_replace_selected);
                    mBinding.leftFront.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace));
                    mBinding.leftFront.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.leftFront.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                    mBinding.leftFront.ok.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.leftFront.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));

                }
                break;
            case 1:
                // Index 1 drives rightFrontCircle and the frontRight buttons.
                mBinding.rightFrontCircle.setCardBackgroundColor(Color.parseColor(color_selected));
                if (tires_measurements.get(which).state.equals("normal")) {
                    mBinding.frontRight.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.frontRight.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                    mBinding.frontRight.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.frontRight.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                    mBinding.frontRight.ok.setBackgroundResource(R.drawable.ok_selected);
                    mBinding.frontRight.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok));
                } else if (tires_measurements.get(which).state.equals("recommended_to_replace")) {
                    mBinding.frontRight.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.frontRight.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                    mBinding.frontRight.recommended.setBackgroundResource(R.drawable.recommended_selected);
                    mBinding.frontRight.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_ionic_ios_warning));
                    mBinding.frontRight.ok.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.frontRight.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));
                } else if (tires_measurements.get(which).state.equals("replace_immediately")) {
                    mBinding.frontRight.mustReplace.setBackgroundResource(R.drawable.must_replace_selected);
                    mBinding.frontRight.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace));
                    mBinding.frontRight.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.frontRight.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                    mBinding.frontRight.ok.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.frontRight.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));
                }
                break;
            case 2:
                mBinding.leftBackCircle.setCardBackgroundColor(Color.parseColor(color_selected));
                if (tires_measurements.get(which).state.equals("normal")) {
                    mBinding.leftBack.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.leftBack.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                    mBinding.leftBack.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.leftBack.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                    mBinding.leftBack.ok.setBackgroundResource(R.drawable.ok_selected);
                    mBinding.leftBack.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok));
                } else if (tires_measurements.get(which).state.equals("recommended_to_replace")) {
                    mBinding.leftBack.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.leftBack.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                    mBinding.leftBack.recommended.setBackgroundResource(R.drawable.recommended_selected);
                    mBinding.leftBack.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_ionic_ios_warning));
                    mBinding.leftBack.ok.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.leftBack.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));
                } else if (tires_measurements.get(which).state.equals("replace_immediately")) {
                    mBinding.leftBack.mustReplace.setBackgroundResource(R.drawable.must_replace_selected);
                    mBinding.leftBack.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace));
                    mBinding.leftBack.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.leftBack.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                    mBinding.leftBack.ok.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.leftBack.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));

                }
                break;
            case 3:
                mBinding.rightBackCircle.setCardBackgroundColor(Color.parseColor(color_selected));
                if (tires_measurements.get(which).state.equals("normal")) {
                    mBinding.rightBack.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.rightBack.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                    mBinding.rightBack.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.rightBack.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                    mBinding.rightBack.ok.setBackgroundResource(R.drawable.ok_selected);
                    mBinding.rightBack.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok));
                } else if (tires_measurements.get(which).state.equals("recommended_to_replace")) {
                    mBinding.rightBack.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.rightBack.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                    mBinding.rightBack.recommended.setBackgroundResource(R.drawable.recommended_selected);
                    mBinding.rightBack.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_ionic_ios_warning));
                    mBinding.rightBack.ok.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.rightBack.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));
                } else if (tires_measurements.get(which).state.equals("replace_immediately")) {
                    mBinding.rightBack.mustReplace.setBackgroundResource(R.drawable.must_replace_selected);
                    mBinding.rightBack.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace));
                    mBinding.rightBack.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.rightBack.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                    mBinding.rightBack.ok.setBackgroundResource(R.drawable.brakes_unselected);
                    mBinding.rightBack.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));

                }
                break;
        }
    }

    /**
     * Sets the dot flag on one wheel, then re-runs checkTire for every wheel whose input is
     * non-empty, so all stored depths follow the inputs and all wheels are repainted. Empty inputs
     * are skipped because Double.parseDouble("") throws NumberFormatException.
     */
    public void mustReplaceClicked(int which, Boolean value) {
        valueHasBeenChanged = true;
        tires_measurements.get(which).dot = value;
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
     * Works like mustReplaceClicked, but sets the unEvenWear flag of the given wheel before
     * re-checking every non-empty input.
     */
    public void unevenWearChanged(int which, Boolean value) {
        valueHasBeenChanged = true;
        tires_measurements.get(which).unEvenWear = value;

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

        // The click handlers and presenter callbacks that pop or navigate use this controller, and
        // the save paths use uploadViewModel, so they assume this method has already run.
        navController = Navigation.findNavController(view);
        // Scoped to the activity, so the uploading flag outlives this fragment, and other screens
        // of the same activity get the same instance.
        uploadViewModel = new ViewModelProvider(requireActivity()).get(UploadViewModel.class);
        mBinding.addServiceButton.setOnClickListener(v -> showBottomSheetDialog());
        // Only an edited problem offers the delete menu. A new one hides the button with
        // INVISIBLE, which keeps its layout space.
        if (isEditing) {
            mBinding.details.setText(R.string.edit_inspection);
            mBinding.deleteBtn.setOnClickListener(v -> onMoreClicked());
        } else {
            mBinding.details.setText(R.string.add_inspection);
            mBinding.deleteBtn.setVisibility(View.INVISIBLE);
        }
        mBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the system back callback in onCreate; both save paths validate the
                // depths as the continue button does.
                if (viewChanged) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.discard_changes_un)
                            .setMessage(R.string.do_you_want_to_save_changes)
                            .setPositiveButton(R.string.save_changes, (dialog, which) -> {
                                // Repeats the continue button's checks and requests: non-empty
                                // depths, a re-read through checkTire, the uploading flag, then an
                                // update or a create.
                                if (mBinding.leftFront.value.getText().toString().equals("") || mBinding.frontRight.value.getText().toString().equals("") || mBinding.leftBack.value.getText().toString().equals("") || mBinding.rightBack.value.getText().toString().equals("")) {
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
                                        describeProblemPresenter.updateProblem(orderId, new AddNewProblemRequest(inspectionItem.id, mBinding.problemName.getText().toString(), mBinding.describeProblem.getText().toString(), tires_measurements));
                                    } else {

                                        describeProblemPresenter.createProblem(new AddNewProblemRequest(orderId, inspectionItem.id, "problem", mBinding.problemName.getText().toString(), mBinding.describeProblem.getText().toString(), "aut_brakes", tires_measurements, inspectionTasksModels));
                                    }
                                }
                            })
                            .setNegativeButton(R.string.discard_changes, (dialog, which) -> navController.popBackStack())
                            .show();

                } else {
                    navController.popBackStack();
                }
            }
        });

    }

    /**
     * Anchors the edit menu to deleteBtn. Only the deleteInspection entry acts, after a
     * confirmation, and onSuccessfulInspectionDeleted then leaves the screen. Returning true marks
     * every menu click as handled.
     */
    private void onMoreClicked() {
        View menuItemView = getView().findViewById(R.id.deleteBtn);
        PopupMenu popupMenu = new PopupMenu(requireContext(), menuItemView);
        popupMenu.getMenuInflater().inflate(R.menu.edit_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {

                if (menuItem.getItemId() == R.id.deleteInspection) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.delete_inspection)
                            .setMessage(R.string.are_you_sure_you_want_to_delete_inspection)
                            .setPositiveButton(R.string.yes, (dialog, which) -> {
                                // Deletes the whole inspection item from the order by id, not just
                                // this screen's edits.
                                describeProblemPresenter.deleteInspection(orderId, inspectionItem.id);
                            })
                            .setNegativeButton(android.R.string.no, null)
                            .show();

                }

                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Opens the service picker for this inspection and order. Selected tasks are appended both to
     * inspectionTasksModels, which the adapter shows and a new problem sends, and to
     * inspectionItem.tasks, which initAdapter copies when the view is rebuilt.
     */
    private void showBottomSheetDialog() {
        AddServicesBottomSheet bottomSheetDialog = AddServicesBottomSheet.newInstance(inspectionItem, orderId, isEditing);
        bottomSheetDialog.show(getParentFragmentManager(), bottomSheetDialog.getTag());
        bottomSheetDialog.setBottomSheetListener(new AddServicesBottomSheet.BottomSheetListener() {

            @Override
            public void onServicesSelected(List<InspectionTasksModel> tasks) {
                // Both branches add the same tasks and differ only in the viewChanged value.
                // Selecting a task that is already listed adds it a second time.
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
                // The heading is refreshed after every selection; an empty selection leaves the
                // count unchanged.
                if (mAdapter.getItemCount() == 0) {
                    mBinding.servicesText.setVisibility(View.GONE);
                } else {
                    mBinding.servicesText.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fills the list only while it is empty, so a rebuilt view reuses the items already there
     * instead of adding the placeholder and the server files twice. Each server file's URI is the
     * image base URL followed by its name.
     */
    private void initPhotosAdapter() {
        if (photoListItems.size() == 0) {
            photoListItems.add(new AddPhotoItem());
            if (inspectionItem != null && inspectionItem.files.size() > 0) {
                for (int a = 0; a < inspectionItem.files.size(); a++) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUri(Uri.parse(RetrofitFactory.imageBaseUrl("https://media-files.example/") + inspectionItem.files.get(a).name));
                    // Types starting with "image" are marked 0 and all others 1. onItemCLicked
                    // uses this mark to choose between the gallery and the fullscreen video
                    // screen.
                    if (inspectionItem.files.get(a).type.startsWith("image")) {
                        photoItem.setImage(0);
                    } else {
                        photoItem.setImage(1);
                    }
                    photoItem.setId(String.valueOf(inspectionItem.files.get(a).id));
                    photoListItems.add(photoItem);
                }
            }
        }
        mPhotosAdapter = new PhotosAdapter(photoListItems, this);
        // Three columns.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getContext(), 3);

        mBinding.recyclerView1.setLayoutManager(mGridLayoutManager);
        mBinding.recyclerView1.setAdapter(mPhotosAdapter);
    }

    @Override
    public void onAddPhotoClicked() {
        showPictureDialog();
    }

    @Override
    public void onDeletePhotoClicked(PhotoItem photoItem) {
        // The item's id must be a decimal integer string, as initPhotosAdapter sets for server
        // files. onSuccessfulFileDeleted does nothing, so the grid is not changed here.
        describeProblemPresenter.deleteFile(Integer.valueOf(photoItem.getId()));
    }

    /**
     * Handles a picker result. With a data URI, it first tries the URI as a video on Android 10
     * and later, then handles it by request code. Without a data URI, the bitmap in the "data"
     * extra is saved to MediaStore and used instead. Request codes 5 and 6 add the item at once,
     * marked 1; other codes send it to editPhotoActivity without adding it here.
     */
    @Override
    protected void handleCrop(int resultCode, Intent result, int requestPictureFrom) {

        if (resultCode == Activity.RESULT_OK) {
            if (result.getData() != null) {
                Uri selectedImage = result.getData();
                PhotoItem photoItem = new PhotoItem();

                // On Android 10 and later, when a 96 by 96 video thumbnail can be made from the
                // URI's path, that thumbnail is saved to MediaStore and added as an item marked 1.
                // An IOException falls through to the handling below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Bitmap bitmap;
                    CancellationSignal ca = new CancellationSignal();
                    try {
                        Size size = new Size(96, 96);
                        bitmap = ThumbnailUtils.createVideoThumbnail(new File(selectedImage.getPath()), size, ca);

                        photoItem.setUri(getImageUri(getContext(), bitmap));
                        photoItem.setImage(1);
                        notifyImageAdded(photoItem);
                        return;

                    } catch (IOException ex) {
                        ex.printStackTrace();

                    }
                }
                photoItem.setUri(selectedImage);
                if (requestPictureFrom == 6 || requestPictureFrom == 5) {
                    photoItem.setImage(1);
                    notifyImageAdded(photoItem);
                } else {
                    photoItem.setImage(0);
                    editPhotoActivity(selectedImage);
                }
            } else {
                // Extras must be present at this point. A missing bitmap, or a fragment no longer
                // attached to a context, ends the handling without adding anything.
                Bitmap mImageBitmap = (Bitmap) result.getExtras().get("data");
                if (mImageBitmap == null) {
                    return;
                }
                if (getContext() == null) {
                    return;
                }
                PhotoItem photoItem = new PhotoItem();
                photoItem.setUri(getImageUri(getContext(), mImageBitmap));
                if (requestPictureFrom == 6 || requestPictureFrom == 5) {
                    photoItem.setImage(1);
                    notifyImageAdded(photoItem);
                } else {
                    photoItem.setImage(0);
                    editPhotoActivity(photoItem.getUri());
                }
            }
        } else {

            Log.e(TAG, "handleCrop: cannot crop the image");
        }
    }

    /**
     * Appends to the adapter's list and redraws the whole grid. While editing, the files are sent
     * right away through sendImages and viewChanged is set to false. For a new problem they wait
     * for the save, and onSuccessfulProblemCreated calls sendImages.
     */
    private void notifyImageAdded(PhotoItem item) {

        mPhotosAdapter.getPhotoListItems().add(item);
        mPhotosAdapter.notifyDataSetChanged();
        if (isEditing) {
            viewChanged = false;
            sendImages();
        } else {
            viewChanged = true;
        }
    }

    /**
     * Saves the bitmap as a new MediaStore image titled with a random UUID, then parses the
     * returned string into a URI.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, UUID.randomUUID().toString(), null);
        return Uri.parse(path);
    }

    /**
     * Overrides the VideoPhotoUpload hook. Attaches the files from getFiles to this order and
     * inspection through the presenter.
     */
    @Override
    protected void sendOffer() {
        describeProblemPresenter.putFilesToOrder(orderId, new AddNewProblemRequest(orderId, inspectionItem.id, getFiles()));
    }

    /**
     * Replaces the continue button with the spinner while a request runs. An invisible button
     * takes no taps, so a second save cannot start from it.
     */
    @Override
    public void showProgress() {
        mBinding.continueButton.setVisibility(View.INVISIBLE);
        mBinding.progressBar7.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mBinding.continueButton.setVisibility(View.VISIBLE);
        mBinding.progressBar7.setVisibility(View.GONE);
    }

    /**
     * Empties the pending file, image and video lists in VideoPhotoUpload, so the same files are
     * not sent again, then lowers the uploading flag.
     */
    @Override
    public void onSuccessfulFilesAdded(AddProblemResponse data) {
        setFiles(new ArrayList<>());
        setImages(new ArrayList<>());
        setVideos(new ArrayList<>());
        uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id, false, photoListItems.size()));
    }

    /**
     * Files are sent only after the problem exists on the server. popBackStack runs only while the
     * fragment is still added.
     */
    @Override
    public void onSuccessfulProblemCreated(AddProblemResponse data) {
        sendImages();
        if (isAdded()) {
            navController.popBackStack();
        }
    }

    /**
     * Same order as after a create: send the files, then leave the screen if the fragment is still
     * added.
     */
    @Override
    public void onSuccessfulProblemUpdated(AddProblemResponse data) {
        sendImages();
        if (isAdded()) {
            navController.popBackStack();
        }
    }

    @Override
    public void onSuccessfulFileDeleted(AddProblemResponse data) {

    }

    @Override
    public void onSuccessfulInspectionDeleted(AddProblemResponse data) {
        // Leaves the screen after the delete confirmed in onMoreClicked succeeds, unless the
        // fragment is already gone.
        if (isAdded()) {
            navController.popBackStack();
        }
    }

    /**
     * Collects the order tasks of every returned model whose id equals this inspection's id, then
     * replaces the adapter's list with them; a result with no matching tasks clears the list. The
     * services heading is not updated here.
     */
    @Override
    public void onSuccessfulDetail(List<InspectionListModel> data) {
        List<InspectionTasksModel> taskList = new ArrayList<>();
        for (InspectionListModel model : data) {
            if (model.id == inspectionItem.id) {
                if (model.getOrder() != null && model.getOrder().tasks != null && !model.getOrder().tasks.isEmpty()) {
                    taskList.addAll(model.getOrder().tasks);
                }
            }
        }
        mAdapter.setList(taskList);
    }

    @Override
    public void onSuccessfulTaskDeleted(AddProblemResponse data) {
        // Only refreshes the heading from the adapter's current count; the deleted task is not
        // removed from any list here.
        if (mAdapter.getItemCount() == 0) {
            mBinding.servicesText.setVisibility(View.GONE);

        } else {
            mBinding.servicesText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setImageCountListener(FileChangeListener fileChangeListener) {
        // Stored only; nothing in this class calls it.
        this.fileChangeListener = fileChangeListener;

    }

    @Override
    public void setPresenter(DescribeProblemContract.Presenter presenter) {
        // Every presenter call in this class relies on this field being set before any click or
        // lifecycle step uses it.
        this.describeProblemPresenter = presenter;
    }

    @Override
    public void onServiceClicked(InspectionTasksModel task, int position) {
        // Any click on a service row deletes that task on the server by its id; the position is
        // not used.
        describeProblemPresenter.deleteTasks(task.id);
    }

    /**
     * All four failure callbacks lower the uploading flag that the continue button may have raised
     * and show why the request failed; the screen stays as it is.
     */
    @Override
    public void onRequestFailed() {
        // The no-argument and resource-id versions resolve their text through the root view's
        // context, the same context showFailure uses for the toast.
        showFailure(mBinding.getRoot().getContext().getString(R.string.request_not_successful));
    }

    @Override
    public void onRequestFailed(Throwable throwable) {
        showFailure(throwable.getMessage());
    }

    @Override
    public void onRequestFailed(String message) {
        showFailure(message);
    }

    @Override
    public void onRequestFailed(int message) {
        showFailure(mBinding.getRoot().getContext().getString(message));
    }

    /**
     * Uses the view's context, because a file upload may fail after the screen has been left.
     */
    private void showFailure(String message) {
        // The count passed includes the add-photo placeholder, the same as when the flag is
        // raised.
        uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id, false, photoListItems.size()));
        Toast.makeText(mBinding.getRoot().getContext(), message, Toast.LENGTH_SHORT).show();
    }

    private boolean hasImages() {
        // True when the inspection has server files; getFiles must not return null.
        return !inspectionItem.getFiles().isEmpty();
    }

    private boolean hasPreviewImages() {
        // True when images picked on the device have been recorded on the inspection, as
        // setReceiver does.
        return !inspectionItem.getDeviceImages().isEmpty();
    }

    @Override
    public void onItemClick(String item) {

    }

    @Override
    public void onItemCLicked(PhotoItem photoItem) {
        // The gallery receives the whole inspection as a one-item list under the "POST" extra, not
        // just the clicked photo.
        ArrayList<InspectionToDoSelected> items = new ArrayList<>();
        items.add(inspectionItem);
        if (photoItem.isImage() == 0) {
            // An image opens the gallery only when the inspection has server files or device
            // images; otherwise the click does nothing.
            if (hasImages() || hasPreviewImages()) {
                Intent intent = new Intent(getActivity(), PhotosGalleryActivity.class);
                intent.putParcelableArrayListExtra("POST", items);
                startActivity(intent);
            }
        } else {
            // Any item not marked 0 navigates to the fullscreen video destination, carrying the
            // clicked item.
            AutBrakesProblemFragmentDirections.ActionAutBrakesProblemFragmentToVideoFullscreen action = AutBrakesProblemFragmentDirections.actionAutBrakesProblemFragmentToVideoFullscreen(photoItem);
            navController.navigate(action);
        }
    }

    /**
     * A value of 0 means an image, which goes to editPhotoActivity first and is not added to the
     * grid here. Any other value is added at once through notifyImageAdded.
     */
    @Override
    protected void handleCropWithUri(Uri uri, int imageOrVideo) {
        PhotoItem photoItem = new PhotoItem();
        photoItem.setUri(uri);
        photoItem.setImage(imageOrVideo);
        if (imageOrVideo == 0) {
            editPhotoActivity(uri);
        } else {
            notifyImageAdded(photoItem);
        }
    }

    /**
     * Listens for the local broadcast action "imageUri" and turns each broadcast's "imageUri"
     * extra into an image item. The item's real path joins VideoPhotoUpload's image list, the grid
     * gets the item, and the inspection records it as a device image. Broadcasts without extras,
     * or arriving after the fragment is detached, are ignored. listener is inherited from
     * VideoPhotoUpload.
     */
    private void setReceiver() {
        listener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (getActivity() != null && isAdded()) {
                    if (intent.getExtras() == null) {
                        return;
                    }
                    Uri myImageUri = intent.getParcelableExtra("imageUri");
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUri(myImageUri);
                    photoItem.setImage(0);
                    // When getImages returns null, only the grid and the inspection get the item;
                    // no path is added to the image list.
                    if (getImages() != null) {
                        getImages().add(getVideoRealPath(getActivity(), myImageUri));
                    }
                    notifyImageAdded(photoItem);
                    if (inspectionItem != null) {
                        inspectionItem.setDeviceImage(photoItem);
                    }
                }

            }
        };
        // Registration happens only when the fragment is attached, which holds when onCreate calls
        // this method.
        if (getActivity() != null && isAdded()) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver((listener),
                (new IntentFilter("imageUri")));
        }
    }
}
