/*
 * Runs a brake inspection screen where each of four wheels is rated as normal, recommended to
 * replace or replace immediately. The item also carries a title, a description, chosen services
 * and attached photos or videos. Navigation arguments supply the inspection item, the order id and
 * whether an existing item is being edited. onCreateView seeds the four-entry measurement list
 * from the item, and the tap handlers and checkTire keep that list and the buttons in step. Saving
 * from the continue button or from a back prompt sends the list through the presenter, whose
 * success callbacks upload pending files and pop the back stack.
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
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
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
import com.meltara.followup.databinding.FragmentBrakesProblemBinding;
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
 * Gets photo picking, cropping and upload helpers (getFiles, sendImages, getNrOfFiles, the
 * receiver field) from VideoPhotoUpload. It also acts as the presenter's view, so request outcomes
 * come back through the DescribeProblemContract callbacks further down.
 */
public class BrakesProblemFragment extends VideoPhotoUpload implements PhotosAdapter.OnAddPhotoClickListener, DescribeProblemContract.View, EditServicesAdapter.OnServiceItemClickListener {

    /**
     * Assigned in onViewCreated. The back handlers registered in onCreate use it, so they rely on
     * the view having been created first.
     */
    private NavController navController;
    /**
     * Lists the item's services. initAdapter builds it, and the bottom sheet listener and
     * onSuccessfulDetail refill it.
     */
    private EditServicesAdapter mAdapter;
    private FragmentBrakesProblemBinding mBinding;
    private PhotosAdapter mPhotosAdapter;
    /**
     * Backs the photo grid. initPhotosAdapter puts the add-photo tile first, so the size counts
     * that tile: one tile plus two photos gives 3, the number reported with the uploading flag.
     */
    private List<PhotoListItem> photoListItems = new ArrayList<>();
    private Boolean summerTires = true;
    private BigDecimal leftFrontValue;
    private BigDecimal rightFrontValue;
    private BigDecimal leftBackValue;
    private BigDecimal rightBackValue;
    /**
     * Set through setPresenter when the presenter is built in onCreate.
     */
    private DescribeProblemContract.Presenter describeProblemPresenter;
    /**
     * Read from the navigation arguments. It picks update or create on save, switches the header
     * text and the delete button, and makes new photos upload at once.
     */
    private boolean isEditing;
    /**
     * Services sent on create. After initAdapter this is the very list the adapter got when the
     * item had tasks; otherwise it stays the empty list made in onCreate.
     */
    private List<InspectionTasksModel> inspectionTasksModels = new ArrayList<>();
    /**
     * Four entries indexed by wheel: 0 left front, 1 right front, 2 left back, 3 right back. This
     * matches the tap handlers and the switch in checkTire.
     */
    public ArrayList<InspectionFields> tires_measurements;
    /**
     * The item under inspection, taken from the navigation arguments. Its fields, tasks, files and
     * device images are read and changed in place.
     */
    private InspectionToDoSelected inspectionItem;
    private InspectionListAdapter inspectionListAdapter;
    private FileChangeListener fileChangeListener;
    private Integer orderId;
    /**
     * Activity-scoped, so the uploading flag it carries is shared with other fragments of the same
     * activity and outlives this screen.
     */
    private UploadViewModel uploadViewModel;
    private boolean valueHasBeenChanged = false;
    /**
     * Serves both as the log tag and as the screen name sent to the tracker.
     */
    private static final String TAG = "BrakesProblemFragment";
    //Google Analytics tracker
    private static Tracker mTracker;

    /**
     * Creates an instance without arguments. onCreate reads them through requireArguments, which
     * throws IllegalStateException when none are set, so arguments must be supplied before the
     * fragment is created.
     */
    public static BrakesProblemFragment newInstance() {
        return new BrakesProblemFragment();
    }
    /**
     * Set by wheel taps, service picks and added photos while a new item is being made. The back
     * handlers offer to save only while it is true; while editing, those same actions clear it.
     */
    private boolean viewChanged = false;



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VeCheckApplication application = (VeCheckApplication) requireActivity().getApplication();
        // the presenter registers itself through setPresenter
        new DescribeProblemPresenter(this, getContext());
        // Requests permissions through the inherited helper, then registers the receiver for
        // edited images while the fragment is attached.
        requestMultiplePermissions();
        setReceiver();

        // Handles system back like the on-screen back button: with unsaved changes it offers save
        // or discard, otherwise it simply pops.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Ask whether to save unsaved changes before leaving
                if (viewChanged) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.discard_changes_un)
                            .setMessage(R.string.do_you_want_to_save_changes)
                            .setPositiveButton(R.string.save_changes, (dialog1, which) -> {
                                // Saves through the continue button: the same check that every
                                // wheel is rated, and the same uploading flag.
                                mBinding.continueButton.performClick();
                            }).setNegativeButton(R.string.discard_changes, (dialog1, which) -> {

                                navController.popBackStack();

                            }).show();
                } else {
                    navController.popBackStack();
                }



            }
        };
        // Tied to this fragment's lifecycle, so the callback is active only while the fragment is
        // at least started and is removed when it is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);


        // setDeviceImages is called on the item right away, so the arguments must carry a non-null
        // inspection model.
        inspectionItem = DescribeTireProblemFragmentArgs.fromBundle(requireArguments()).getInspectionModel();
        inspectionItem.setDeviceImages();

        isEditing = DescribeTireProblemFragmentArgs.fromBundle(requireArguments()).getIsEditing();

        // Starts empty. initAdapter replaces it with the adapter's list when the item already has
        // tasks.
        inspectionTasksModels = new ArrayList<>();

        orderId = DescribeTireProblemFragmentArgs.fromBundle(requireArguments()).getOrderId();

        // mTracker is static and must be set before sendScreenName uses it.
        mTracker = application.getDefaultTracker();

        sendScreenName();
    }

    /**
     * Reports one screen view under TAG each time onCreate runs.
     */
    private void sendScreenName() {

        mTracker.setScreenName(TAG);
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Copies the item's tasks into a new list for the adapter, so the adapter list and
     * inspectionItem.tasks are different objects. inspectionTasksModels then points at the
     * adapter's copy. The size check expects tasks to be non-null.
     */
    private void initAdapter() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext());

        mBinding.recyclerViewServices.setLayoutManager(manager);

        List<InspectionTasksModel> tasks = new ArrayList<>();
        if (inspectionItem != null && inspectionItem.tasks.size() > 0) {
            tasks.addAll(inspectionItem.tasks);
            inspectionTasksModels = tasks;
        }
        mAdapter = new EditServicesAdapter(tasks, this);
        mBinding.recyclerViewServices.setAdapter(mAdapter);

    }

    /**
     * Repaints all four wheels from the states already in tires_measurements. Each call passes
     * null, which also overwrites each entry's value with null. It must run after that list has
     * been assigned.
     */
    private void setTires(ArrayList<InspectionFields> fields) {
        checkTire(0, null);
        checkTire(1, null);
        checkTire(2, null);
        checkTire(3, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_brakes_problem, container, false);
        mBinding = FragmentBrakesProblemBinding.bind(root);

        // Only wires the tap handlers. They read tires_measurements when tapped, so building the
        // list after this call is fine.
        checkButtons();

        // Defaults for a new item: one entry per wheel, with the wheel's index as the last
        // constructor argument.
        tires_measurements = new ArrayList<>();
        tires_measurements.add(new InspectionFields("left_front", "", String.valueOf(0)));
        tires_measurements.add(new InspectionFields("right_front", "", String.valueOf(1)));
        tires_measurements.add(new InspectionFields("left_back", "", String.valueOf(2)));
        tires_measurements.add(new InspectionFields("right_back", "", String.valueOf(3)));

        // Loaded fields replace the defaults only when there is at least one; an item with none
        // keeps the four defaults.
        if (inspectionItem.fields != null && inspectionItem.fields.size() > 0) {

            // ArrayList.clone is shallow, so the entries are the same objects as in
            // inspectionItem.fields, and every state change made here also shows in the item. The
            // item should hold four entries in wheel order, because the code uses get(0) to
            // get(3).
            tires_measurements = (ArrayList<InspectionFields>) inspectionItem.fields.clone();

            // Must follow the clone so that the repaint reads the loaded states.
            setTires(inspectionItem.fields);
        }

        initPhotosAdapter();

        initAdapter();

        // The services heading shows only when the adapter has at least one task.
        if (mAdapter.getItemCount() == 0) {
            mBinding.servicesText.setVisibility(View.GONE);
        } else if (mAdapter.getItemCount() != 0) {
            mBinding.servicesText.setVisibility(View.VISIBLE);
        }

        // Prefills the texts that the save requests read back from these views.
        if (inspectionItem != null) {
            mBinding.problemName.setText(inspectionItem.title);
            mBinding.describeProblem.setText(inspectionItem.description);
        }


        if (inspectionItem != null) {
            // An item whose status is "information" hides both the service list and the add
            // button.
            if (inspectionItem.status_of_inspection_item.equals("information")) {
                mBinding.recyclerViewServices.setVisibility(View.GONE);
                mBinding.addServiceButton.setVisibility(View.GONE);
            } else {
                mBinding.recyclerViewServices.setVisibility(View.VISIBLE);
                mBinding.addServiceButton.setVisibility(View.VISIBLE);
            }
        }

        mBinding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Submitting needs all four wheels rated. Any wheel still holding the empty
                // default state, or loaded without one, stops the request with a toast.
                if (TextUtils.isEmpty(tires_measurements.get(0).state) || TextUtils.isEmpty(tires_measurements.get(1).state) || TextUtils.isEmpty(tires_measurements.get(2).state) || TextUtils.isEmpty(tires_measurements.get(3).state)) {
                    Toast.makeText(getContext(), R.string.please_enter_tire_depth, Toast.LENGTH_SHORT).show();
                } else {
                    // Raises the shared uploading flag only when files are waiting. showFailure or
                    // onSuccessfulFilesAdded lowers it again.
                    if (getNrOfFiles() != null && getNrOfFiles() > 0) {
                        uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id,  true, photoListItems.size()));
                    }
                    // An update sends only the item id, the two texts and the measurements. A
                    // create also sends orderId, the strings "problem" and "brakes", and
                    // inspectionTasksModels.
                    if (isEditing) {
                        describeProblemPresenter.updateProblem(orderId, new AddNewProblemRequest(inspectionItem.id, mBinding.problemName.getText().toString(), mBinding.describeProblem.getText().toString(), tires_measurements));
                    } else {
                        describeProblemPresenter.createProblem(new AddNewProblemRequest(orderId, inspectionItem.id, "problem", mBinding.problemName.getText().toString(), mBinding.describeProblem.getText().toString(), "brakes", tires_measurements, inspectionTasksModels));
                    }
                }
            }
        });
        return root;
    }

    /**
     * Wires three buttons per wheel. Each tap writes that wheel's state into tires_measurements,
     * colours the wheel's card and gives the tapped button its selected drawables. The other two
     * get their unselected drawables, so only one choice per wheel looks selected.
     */
    private void checkButtons() {
        mBinding.leftFront.mustReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new item counts the tap as an unsaved change. While editing, the flag is
                // cleared, so the back handlers pop without asking.
                if (isEditing) {
                    viewChanged = false;
                } else {
                    viewChanged = true;
                }

                // Index 0 is the left front wheel. The state strings are the same three that
                // checkTire maps back to buttons.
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
            public void onClick(View v) {
                if (isEditing) {
                    viewChanged = false;
                } else {
                    viewChanged = true;
                }
                // Same pattern for the left front wheel's recommended state, with the recommended
                // button selected.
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
            public void onClick(View v) {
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


        //Rear right
        mBinding.rightBack.mustReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditing) {
                    viewChanged = false;
                } else {
                    viewChanged = true;
                }
                // Index 3 is the right back wheel.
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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

        //Front Right
        mBinding.frontRight.mustReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditing) {
                    viewChanged = false;
                } else {
                    viewChanged = true;
                }
                // Index 1 is the right front wheel: its buttons are bound as frontRight, but its
                // card is rightFrontCircle.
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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

        //Rear Left
        mBinding.leftBack.mustReplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditing) {
                    viewChanged = false;
                } else {
                    viewChanged = true;
                }
                // Index 2 is the left back wheel.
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
            public void onClick(View v) {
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
            public void onClick(View v) {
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
     * Stores value for wheel id, picks a card colour from the wheel's state and, for a known
     * state, selects the matching button. A null or unknown state keeps the fallback colour and
     * leaves the buttons as they were. id must index tires_measurements, and only 0 to 3 reach a
     * case. Example: id 2 with state "normal" colours leftBackCircle with #29906C and selects
     * leftBack.ok.
     */
    public void checkTire(int id, Double value) {
        valueHasBeenChanged = true;
        tires_measurements.get(id).value = value;
        // Fallback colour for a null or unknown state.
        String hexcolor = "#ff0000";
        if (tires_measurements.get(id).state != null) {
            if (tires_measurements.get(id).state.equals("normal")) {
                hexcolor = "#29906C";
            } else if (tires_measurements.get(id).state.equals("replace_immediately")) {
                hexcolor = "#C93939";
            } else if (tires_measurements.get(id).state.equals("recommended_to_replace")) {
                hexcolor = "#D0792F";
            }
        }
        // Each case repaints one wheel with the same three-way choice the tap handlers make.
        switch (id) {
            case 0:
                mBinding.leftFrontCircle.setCardBackgroundColor(Color.parseColor(hexcolor));
                if (tires_measurements.get(id).state != null) {
                    if (tires_measurements.get(id).state.equals("normal")) {
                        mBinding.leftFront.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.leftFront.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                        mBinding.leftFront.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.leftFront.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                        mBinding.leftFront.ok.setBackgroundResource(R.drawable.ok_selected);
                        mBinding.leftFront.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok));
                    } else if (tires_measurements.get(id).state.equals("recommended_to_replace")) {
                        mBinding.leftFront.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.leftFront.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                        mBinding.leftFront.recommended.setBackgroundResource(R.drawable.recommended_selected);
                        mBinding.leftFront.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_ionic_ios_warning));
                        mBinding.leftFront.ok.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.leftFront.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));
                    } else if (tires_measurements.get(id).state.equals("replace_immediately")) {
                        mBinding.leftFront.mustReplace.setBackgroundResource(R.drawable.must_replace_selected);
                        mBinding.leftFront.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace));
                        mBinding.leftFront.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.leftFront.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                        mBinding.leftFront.ok.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.leftFront.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));
                    }
                }
                break;
            case 1:
                mBinding.rightFrontCircle.setCardBackgroundColor(Color.parseColor(hexcolor));
                if (tires_measurements.get(id).state != null) {
                    if (tires_measurements.get(id).state.equals("normal")) {
                        mBinding.frontRight.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.frontRight.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                        mBinding.frontRight.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.frontRight.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                        mBinding.frontRight.ok.setBackgroundResource(R.drawable.ok_selected);
                        mBinding.frontRight.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok));
                    } else if (tires_measurements.get(id).state.equals("recommended_to_replace")) {
                        mBinding.frontRight.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.frontRight.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                        mBinding.frontRight.recommended.setBackgroundResource(R.drawable.recommended_selected);
                        mBinding.frontRight.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_ionic_ios_warning));
                        mBinding.frontRight.ok.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.frontRight.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));
                    } else if (tires_measurements.get(id).state.equals("replace_immediately")) {
                        mBinding.frontRight.mustReplace.setBackgroundResource(R.drawable.must_replace_selected);
                        mBinding.frontRight.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace));
                        mBinding.frontRight.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.frontRight.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                        mBinding.frontRight.ok.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.frontRight.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));
                    }
                }
                break;
            case 2:
                mBinding.leftBackCircle.setCardBackgroundColor(Color.parseColor(hexcolor));
                if (tires_measurements.get(id).state != null) {
                    if (tires_measurements.get(id).state.equals("normal")) {
                        mBinding.leftBack.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.leftBack.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                        mBinding.leftBack.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.leftBack.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                        mBinding.leftBack.ok.setBackgroundResource(R.drawable.ok_selected);
                        mBinding.leftBack.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok));
                    } else if (tires_measurements.get(id).state.equals("recommended_to_replace")) {
                        mBinding.leftBack.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.leftBack.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                        mBinding.leftBack.recommended.setBackgroundResource(R.drawable.recommended_selected);
                        mBinding.leftBack.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_ionic_ios_warning));
                        mBinding.leftBack.ok.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.leftBack.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));
                    } else if (tires_measurements.get(id).state.equals("replace_immediately")) {
                        mBinding.leftBack.mustReplace.setBackgroundResource(R.drawable.must_replace_selected);
                        mBinding.leftBack.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace));
                        mBinding.leftBack.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.leftBack.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                        mBinding.leftBack.ok.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.leftBack.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));
                    }
                }
                break;
            case 3:
                mBinding.rightBackCircle.setCardBackgroundColor(Color.parseColor(hexcolor));
                if (tires_measurements.get(id).state != null) {
                    if (tires_measurements.get(id).state.equals("normal")) {
                        mBinding.rightBack.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.rightBack.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                        mBinding.rightBack.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.rightBack.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                        mBinding.rightBack.ok.setBackgroundResource(R.drawable.ok_selected);
                        mBinding.rightBack.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok));
                    } else if (tires_measurements.get(id).state.equals("recommended_to_replace")) {
                        mBinding.rightBack.mustReplace.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.rightBack.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace_grey));
                        mBinding.rightBack.recommended.setBackgroundResource(R.drawable.recommended_selected);
                        mBinding.rightBack.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_icon_ionic_ios_warning));
                        mBinding.rightBack.ok.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.rightBack.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));
                    } else if (tires_measurements.get(id).state.equals("replace_immediately")) {
                        mBinding.rightBack.mustReplace.setBackgroundResource(R.drawable.must_replace_selected);
                        mBinding.rightBack.mustReplace.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_must_replace));
                        mBinding.rightBack.recommended.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.rightBack.recommended.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_warning_grey));
                        mBinding.rightBack.ok.setBackgroundResource(R.drawable.brakes_unselected);
                        mBinding.rightBack.ok.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.brake_ok_grey));
                    }
                }

                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up from the view, so navController stays null until this point.
        navController = Navigation.findNavController(view);
        uploadViewModel = new ViewModelProvider(requireActivity()).get(UploadViewModel.class);

        mBinding.addServiceButton.setOnClickListener(v -> {
            showBottomSheetDialog();
        });
        // Edit mode keeps the delete button and opens a popup from it. Add mode hides it with
        // INVISIBLE, which still holds its space in the layout.
        if (isEditing) {
            mBinding.details.setText(R.string.edit_inspection);
            mBinding.deleteBtn.setOnClickListener(e -> {
                onMoreClicked();
            });
        } else {
            mBinding.details.setText(R.string.add_inspection);
            mBinding.deleteBtn.setVisibility(View.INVISIBLE);
        }

        // Mirrors the system back callback, except that the save choice repeats the continue
        // button's check and request inline instead of clicking it.
        mBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewChanged) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.discard_changes_un)
                            .setMessage(R.string.do_you_want_to_save_changes)
                            .setPositiveButton(R.string.save_changes, (dialog1, which) -> {
                                // Same all-four-wheels check as the continue button. When a state
                                // is missing, the toast shows after the dialog has closed and the
                                // screen stays open.
                                if (TextUtils.isEmpty(tires_measurements.get(0).state) || TextUtils.isEmpty(tires_measurements.get(1).state) || TextUtils.isEmpty(tires_measurements.get(2).state) || TextUtils.isEmpty(tires_measurements.get(3).state)) {
                                    Toast.makeText(getContext(), R.string.please_enter_tire_depth, Toast.LENGTH_SHORT).show();
                                } else {
                                    if (getNrOfFiles() != null && getNrOfFiles() > 0) {
                                        uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id,  true, photoListItems.size()));
                                    }
                                    if (isEditing) {
                                        describeProblemPresenter.updateProblem(orderId, new AddNewProblemRequest(inspectionItem.id, mBinding.problemName.getText().toString(), mBinding.describeProblem.getText().toString(), tires_measurements));
                                    } else {
                                        describeProblemPresenter.createProblem(new AddNewProblemRequest(orderId, inspectionItem.id, "problem", mBinding.problemName.getText().toString(), mBinding.describeProblem.getText().toString(), "brakes", tires_measurements, inspectionTasksModels));
                                    }
                                }

                            }).setNegativeButton(R.string.discard_changes, (dialog1, which) -> {
                                navController.popBackStack();
                            }).show();
                } else {
                    navController.popBackStack();
                }


            }
        });
    }

    /**
     * Anchors a popup with the edit menu to the delete button. getView must be non-null, which
     * holds while that button is on screen.
     */
    private void onMoreClicked() {
        View view = getView().findViewById(R.id.deleteBtn);

        PopupMenu popupMenu = new PopupMenu(requireContext(), view);

        // Inflate the menu resource file
        popupMenu.getMenuInflater().inflate(R.menu.edit_menu, popupMenu.getMenu());

        // Handle menu item clicks
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Only the delete entry acts, and only after a confirm dialog. Returning true
                // marks any item click as handled.
                if (item.getItemId() == R.id.deleteInspection) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.delete_inspection)
                            .setMessage(R.string.are_you_sure_you_want_to_delete_inspection)
                            .setPositiveButton(R.string.yes, (dialog, which) -> {
                                // A successful delete comes back through
                                // onSuccessfulInspectionDeleted, which pops the screen.
                                describeProblemPresenter.deleteInspection(orderId, inspectionItem.id);
                            }) // A null listener allows the button to dismiss the dialog and take no further action.
                            .setNegativeButton(android.R.string.no, null)
                            .show();
                }
                return true;
            }
        });

        popupMenu.show();
    }


    /**
     * Opens the service picker for this item and order. The listener is attached after show and is
     * called later, when services are chosen.
     */
    private void showBottomSheetDialog() {

        AddServicesBottomSheet bottomSheet = AddServicesBottomSheet.newInstance(inspectionItem, orderId, isEditing);
        bottomSheet.show(getParentFragmentManager(), bottomSheet.getTag());
        bottomSheet.setBottomSheetListener(new AddServicesBottomSheet.BottomSheetListener() {
            @Override
            public void onServicesSelected(List<InspectionTasksModel> models) {
                if (isEditing) {
                    viewChanged = false;
                    // Both branches append to inspectionTasksModels and to inspectionItem.tasks.
                    // These are separate lists after initAdapter, so neither gets the models
                    // twice; only viewChanged differs between the branches.
                    inspectionTasksModels.addAll(models);
                    mAdapter.setList(inspectionTasksModels);

                    inspectionItem.tasks.addAll(models);
                } else {
                    viewChanged = true;
                    inspectionTasksModels.addAll(models);
                    mAdapter.setList(inspectionTasksModels);

                    inspectionItem.tasks.addAll(models);

                }

                // Refreshes the heading now that the list may have grown.
                if (mAdapter.getItemCount() == 0) {
                    mBinding.servicesText.setVisibility(View.GONE);
                } else if (mAdapter.getItemCount() != 0) {
                    mBinding.servicesText.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * Builds the grid items once: while photoListItems is empty, it adds the add-photo tile and
     * one tile per server file. The list lives on the fragment, so a recreated view reuses it
     * without duplicates. Example: two files give three items, the tile first.
     */
    private void initPhotosAdapter() {
        if (photoListItems.size() == 0) {
            photoListItems.add(new AddPhotoItem());
            if (inspectionItem != null && inspectionItem.files.size() > 0) {

                for (int i = 0; i < inspectionItem.files.size(); i++) {
                    PhotoItem photoItem = new PhotoItem();
                    // Server files are shown from the storage base URL joined with the file name.
                    photoItem.setUri(Uri.parse(RetrofitFactory.imageBaseUrl("https://storage.example/") + inspectionItem.files.get(i).name));
                    // A type starting with "image" gets flag 0; every other type gets flag 1, the
                    // flag handleCrop sets for video thumbnails.
                    if (inspectionItem.files.get(i).type.startsWith("image")) {
                        photoItem.setImage(0);
                    } else {
                        photoItem.setImage(1);
                    }
                    photoItem.setId(String.valueOf(inspectionItem.files.get(i).id));
                    photoListItems.add(photoItem);
                }
            }
        }
        mPhotosAdapter = new PhotosAdapter(photoListItems, this);
        // Three columns.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        mBinding.recyclerView1.setLayoutManager(manager);
        mBinding.recyclerView1.setAdapter(mPhotosAdapter);
    }

    @Override
    public void onAddPhotoClicked() {
        showPictureDialog();
    }

    @Override
    public void onDeletePhotoClicked(PhotoItem photoItem) {
        // Deletes the server file whose id is parsed from the tile's string id.
        describeProblemPresenter.deleteFile(Integer.valueOf(photoItem.getId()));
    }

    @Override
    protected void handleCrop(int resultCode, Intent result, int code) {
        // With a data URI on Android Q or later, the result is first read as a video and a 96x96
        // thumbnail is added. If that throws IOException, the method falls through. Then codes 5
        // and 6 add the URI directly with flag 1, and any other code passes it to
        // editPhotoActivity instead of adding it here.
        if (resultCode == Activity.RESULT_OK) {
            if (result.getData() != null) {
                Uri imageUri = result.getData();
                PhotoItem photoItem = new PhotoItem();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Size size = new Size(96, 96);
                    CancellationSignal signal = new CancellationSignal();
                    Bitmap thumbnail = null;
                    try {
                        // createVideoThumbnail throws IOException when no thumbnail can be made,
                        // which is how images reach the code below.
                        thumbnail = ThumbnailUtils.createVideoThumbnail(new File(imageUri.getPath()), size, signal);
                        photoItem.setUri(getImageUri(getContext(), thumbnail));
                        photoItem.setImage(1);
                        notifyImageAdded(photoItem);
                        return;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                photoItem.setUri(imageUri);
                if (code == 6 || code == 5) {
                    photoItem.setImage(1);
                    notifyImageAdded(photoItem);
                } else {
                    photoItem.setImage(0);
                    editPhotoActivity(imageUri);
                }
            } else {
                // Without a data URI, the result carries a bitmap under the "data" extra. It is
                // saved to the media store first to get a URI.
                Bitmap bitmap = (Bitmap) result.getExtras().get("data");
                if (bitmap != null && getContext() != null) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUri(getImageUri(getContext(), bitmap));
                    // Same split as the URI case: codes 5 and 6 are added directly, and others go
                    // to the editor with the saved URI.
                    if (code == 6 || code == 5) {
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
     * Appends the tile and redraws the whole grid. A new item only marks a change, so its files go
     * up after the create succeeds; an item being edited uploads at once through sendImages.
     */
    private void notifyImageAdded(PhotoItem photoItem) {
        mPhotosAdapter.getPhotoListItems().add(photoItem);
        mPhotosAdapter.notifyDataSetChanged();
        if (!isEditing) {
            viewChanged = true;
        }  else {
            viewChanged = false;
            sendImages();
        }



    }


    /**
     * Inserts the bitmap into the shared image collection under a random UUID title and parses the
     * content URI string that comes back.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, UUID.randomUUID().toString(), null);
        return Uri.parse(path);
    }

    @Override
    protected void sendOffer() {
        // Called by the inherited upload flow. It attaches getFiles() to this order and item, and
        // the outcome arrives in onSuccessfulFilesAdded or an onRequestFailed overload.
        describeProblemPresenter.putFilesToOrder(orderId, new AddNewProblemRequest(orderId, inspectionItem.id, getFiles()));
    }

    /**
     * All four failure overloads end in showFailure, so each of them lowers the uploading flag.
     */
    @Override
    public void onRequestFailed(String error) {
        showFailure(error);
    }

    @Override
    public void onRequestFailed() {
        showFailure(mBinding.getRoot().getContext().getString(R.string.request_not_successful));
    }

    @Override
    public void onRequestFailed(Throwable t) {
        showFailure(t.getMessage());
    }

    @Override
    public void onRequestFailed(int messageId) {
        showFailure(mBinding.getRoot().getContext().getString(messageId));
    }

    /**
     * Lowers the uploading flag that the continue button may have raised and shows why the request
     * failed. The view's context is used, because a file upload may fail after the screen has been
     * left.
     */
    private void showFailure(String message) {
        uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id, false, photoListItems.size()));
        Toast.makeText(mBinding.getRoot().getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress() {
        // The continue button is hidden rather than disabled while a request runs. An INVISIBLE
        // view gets no clicks, so it cannot be tapped again meanwhile.
        mBinding.continueButton.setVisibility(View.INVISIBLE);
        mBinding.progressBar7.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        // Brings the continue button back and removes the spinner.
        mBinding.continueButton.setVisibility(View.VISIBLE);
        mBinding.progressBar7.setVisibility(View.GONE);

    }

    @Override
    public void onSuccessfulFilesAdded(AddProblemResponse problemResponse) {
        // Clears the inherited file, image and video lists so the next upload does not send them
        // again, then lowers the flag for this item.
        setFiles(new ArrayList<>());
        setImages(new ArrayList<>());
        setVideos(new ArrayList<>());
        uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id, false, photoListItems.size()));
    }

    @Override
    public void onSuccessfulFileDeleted(AddProblemResponse response) {

    }

    @Override
    public void onSuccessfulProblemCreated(AddProblemResponse addProblemResponse) {
        // Pending files go up only once the item exists on the server. The pop is skipped if the
        // fragment has already left its activity.
        sendImages();
        if (isAdded()) {
            navController.popBackStack();
        }
    }

    @Override
    public void onSuccessfulProblemUpdated(AddProblemResponse addProblemResponse) {
        // Same order as after a create: upload pending files, then pop if still added.
        sendImages();
        if (isAdded()) {
            navController.popBackStack();
        }
    }

    @Override
    public void onSuccessfulInspectionDeleted(AddProblemResponse addProblemResponse) {
        // isAdded guards against a response that arrives after the screen is gone.
        if (isAdded()) {
            navController.popBackStack();
        }

    }

    @Override
    public void onSuccessfulDetail(List<InspectionListModel> models) {
        // Collects the order tasks of the listed model whose id matches this item and replaces the
        // adapter list with them. With no match, the list becomes empty.
        List<InspectionTasksModel> tasks = new ArrayList<>();

        for (int i = 0; i < models.size(); i++) {
            if (models.get(i).id == inspectionItem.id) {
                if (models.get(i).getOrder() != null && models.get(i).getOrder().tasks != null && !models.get(i).getOrder().tasks.isEmpty()) {
                    tasks.addAll(models.get(i).getOrder().tasks);
                }
            }
        }

        mAdapter.setList(tasks);
    }


    @Override
    public void onSuccessfulTaskDeleted(AddProblemResponse data) {
        // Only the heading is refreshed here; its visibility follows the adapter's current count.
        if (mAdapter.getItemCount() == 0) {
            mBinding.servicesText.setVisibility(View.GONE);
        } else {
            mBinding.servicesText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onItemCLicked(PhotoItem photoItem) {
        // The gallery receives this inspection item as the single parcelable in the "POST" extra.
        List<InspectionToDoSelected> images = new ArrayList<>();
        images.add(inspectionItem);

        // Flag 0 opens the gallery only when the item has server files or device images. Any other
        // flag navigates to the full-screen player with the tapped tile.
        if (photoItem.isImage() == 0) {
            if (hasImages() || hasPreviewImages()) {
                Intent intent = new Intent(getActivity(), PhotosGalleryActivity.class);
                intent.putParcelableArrayListExtra("POST", (ArrayList<? extends Parcelable>) images);
                startActivity(intent);
            }
        } else {
            // The directions carry the tapped PhotoItem to the video destination.
            NavDirections directions = BrakesProblemFragmentDirections.actionBrakesProblemFragmentToVideoFullscreen(photoItem);
            navController.navigate(directions);
        }
    }

    @Override
    public void setImageCountListener(FileChangeListener fileChangeListener) {
        this.fileChangeListener = fileChangeListener;
    }

    @Override
    protected void handleCropWithUri(Uri newUri, int photoOrVideo) {
        // Flag 0 goes to the editor before anything is shown. Any other flag is added to the grid
        // straight away, the only case that uses the built item.
        PhotoItem photoItem = new PhotoItem();
        photoItem.setUri(newUri);
        photoItem.setImage(photoOrVideo);
        if (photoOrVideo == 0) {
            editPhotoActivity(newUri);
        } else {
            notifyImageAdded(photoItem);
        }
    }

    @Override
    public void setPresenter(DescribeProblemContract.Presenter presenter) {
        describeProblemPresenter = presenter;
    }

    @Override
    public void onItemClick(String item) {

    }

    @Override
    public void onServiceClicked(InspectionTasksModel taskModel, int position) {
        // Asks the server to drop the task by id; the result arrives in onSuccessfulTaskDeleted.
        describeProblemPresenter.deleteTasks(taskModel.id);
    }

    /**
     * True when the item has files from the server.
     */
    private boolean hasImages() {
        return !inspectionItem.getFiles().isEmpty();
    }

    /**
     * True when the receiver below has recorded device images on the item.
     */
    private boolean hasPreviewImages() {
        return !inspectionItem.getDeviceImages().isEmpty();
    }

    private void setReceiver() {
        // Stored in the inherited listener field. Each broadcast with extras adds an image tile
        // built from the "imageUri" extra.
        listener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Skips broadcasts that arrive while the fragment is detached, and those without
                // extras.
                if (getActivity() != null && isAdded() && intent.getExtras() != null) {
                    Uri imageUri = intent.getParcelableExtra("imageUri");
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUri(imageUri);
                    photoItem.setImage(0);
                    // The inherited images list may be null; the path from getVideoRealPath is
                    // added only when the list exists.
                    if (getImages() != null) {
                        getImages().add(getVideoRealPath(getActivity(), imageUri));
                    }
                    notifyImageAdded(photoItem);

                    if (inspectionItem != null) {
                        // Recording the tile on the item feeds hasPreviewImages, so a tap can open
                        // the gallery before any server file exists.
                        inspectionItem.setDeviceImage(photoItem);
                    }
                }
            }
        };
        // Registered only while attached, which holds when onCreate calls this. The action and the
        // extra key are both "imageUri".
        if (getActivity() != null && isAdded()) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(listener,
                    new IntentFilter("imageUri"));
        }

    }
}
