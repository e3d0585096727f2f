/*
 * Lets the user create or edit a problem on one inspection item of an order, with a title, a
 * description, a list of services and a grid of photos and videos. onCreate reads the item, order
 * id and editing flag from the navigation arguments, and onCreateView fills both lists from the
 * item. The continue button, or the save choice when leaving, sends an AddNewProblemRequest to the
 * presenter: an update when editing, a create otherwise. The presenter answers through the View
 * callbacks, which start sendImages and pop the back stack. A Pusher connection held from onResume
 * to onPause reloads the services when an event names this order.
 */
package com.meltara.followup.inspections.problem;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.meltara.followup.R;
import com.meltara.followup.VeCheckApplication;
import com.meltara.followup.data.local.repository.UserRepository;
import com.meltara.followup.data.model.InspectionListModel;
import com.meltara.followup.data.model.InspectionTasksModel;
import com.meltara.followup.data.model.InspectionToDoSelected;
import com.meltara.followup.data.model.UpdatedInspectionItem;
import com.meltara.followup.data.model.request.AddNewProblemRequest;
import com.meltara.followup.data.model.response.AddProblemResponse;
import com.meltara.followup.data.requests.FinishTaskRequest;
import com.meltara.followup.data.retrofit.RetrofitFactory;
import com.meltara.followup.databinding.FragmentDescribeProblemBinding;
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
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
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

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

/**
 * Builds on VideoPhotoUpload, which supplies the listener field, the image, file and video lists,
 * showPictureDialog, editPhotoActivity and sendImages used here. This class overrides its
 * handleCrop, handleCropWithUri and sendOffer hooks.
 */
public class DescribeProblemFragment extends VideoPhotoUpload implements PhotosAdapter.OnAddPhotoClickListener, DescribeProblemContract.View, EditServicesAdapter.OnServiceItemClickListener {


    private static final String TAG = "DescribeProblemFragment";
    /**
     * Static, so every instance shares it; each onCreate replaces it with the application's
     * default tracker before sendScreenName uses it.
     */
    private static Tracker mTracker;
    private FragmentDescribeProblemBinding mBinding;
    private PhotosAdapter mPhotosAdapter;
    /**
     * The first entry is the AddPhotoItem tile, followed by the item's stored files. Its size is
     * sent as the count in UpdatedInspectionItem, so the count includes the tile: two stored files
     * give 3.
     */
    private List<PhotoListItem> photoListItems = new ArrayList<>();
    private NavController navController;
    private InspectionToDoSelected inspectionItem;
    private DescribeProblemContract.Presenter describeProblemPresenter;
    private InspectionListAdapter inspectionListAdapter;
    private FileChangeListener fileChangeListener;
    private UploadViewModel uploadViewModel;
    private EditServicesAdapter mAdapter;
    /**
     * Services sent with a create request. initAdapter fills it with the item's tasks, marked
     * selected, and the bottom sheet appends its selections to it.
     */
    private List<InspectionTasksModel> inspectionTasksModels = new ArrayList<>();
    /**
     * When true, the system back press and the back button ask whether to save before leaving.
     * Additions set it while creating and clear it while editing, because editing uploads new
     * media at once.
     */
    private boolean viewChanged = false;
    private int CAMERA_REQUEST_CODE = 4;
    /**
     * Order the item belongs to; sent with every request and compared with the ids in Pusher
     * events.
     */
    private Integer orderId;
    Pusher pusher;
    /**
     * True for an existing problem. It switches between update and create, shows the delete menu,
     * and makes newly added media upload at once.
     */
    private boolean isEditing;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final VeCheckApplication application = (VeCheckApplication) requireActivity().getApplication();
        // The presenter registers itself with this view via setPresenter
        new DescribeProblemPresenter(this, getContext());
        // setReceiver runs before inspectionItem is read from the arguments, which is why its
        // receiver checks inspectionItem for null. It registers only while the fragment is
        // attached, which holds during onCreate.
        setReceiver();
        // With unsaved changes, a dialog offers two choices. Saving sends the same request as the
        // continue button and leaves navigation to the success callbacks. Discarding pops the back
        // stack at once. With no changes, back simply pops.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (viewChanged) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.discard_changes_un)
                            .setMessage(R.string.do_you_want_to_save_changes)
                            .setPositiveButton(R.string.save_changes, (dialog, which) -> {
                                // The update request carries only the item id, title, description
                                // and an empty list. The create request also carries the order id,
                                // the literal "problem" and the selected services.
                                if (isEditing) {
                                    describeProblemPresenter.updateProblem(orderId, new AddNewProblemRequest(inspectionItem.id, mBinding.problemName.getText().toString(), mBinding.describeProblem.getText().toString(), new ArrayList<>()));
                                } else {
                                    describeProblemPresenter.createProblem(new AddNewProblemRequest(orderId, inspectionItem.id, "problem", mBinding.problemName.getText().toString(), mBinding.describeProblem.getText().toString(), null, new ArrayList<>(), inspectionTasksModels));

                                }

                            })
                            .setNegativeButton(R.string.discard_changes, (dialog, which) -> {
                                navController.popBackStack();
                            }).show();
                } else {
                    navController.popBackStack();
                }

            }
        };
        // Registering with this fragment as lifecycle owner makes the callback active only while
        // the fragment is started, and removes it when the fragment is destroyed.
        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
        inspectionItem = DescribeProblemFragmentArgs.fromBundle(requireArguments()).getInspectionModel();
        inspectionItem.setDeviceImages();
        orderId = DescribeProblemFragmentArgs.fromBundle(requireArguments()).getOrderId();
        isEditing = DescribeProblemFragmentArgs.fromBundle(requireArguments()).getIsEditing();
        mTracker = application.getDefaultTracker();
        sendScreenName();
        requestMultiplePermissions();

    }

    /**
     * Used by onItemCLicked: the gallery opens only when the item has stored files or device
     * images.
     */
    private boolean hasImages() {
        return !this.inspectionItem.getFiles().isEmpty();
    }

    private boolean hasPreviewImages() {
        return !this.inspectionItem.getDeviceImages().isEmpty();
    }


    private void sendScreenName() {
        mTracker.setScreenName("DescribeProblemFragment");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /**
     * Every task already on the item is marked selected and copied into a new list, which also
     * replaces the field. With no tasks, the adapter gets a fresh empty list and the field keeps
     * its current contents. For example, an item with two tasks shows two rows, both selected, and
     * later makes the services heading visible.
     */
    private void initAdapter() {
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        mBinding.recyclerViewServices.setLayoutManager(llm);
        List<InspectionTasksModel> inspectionTasksModels = new ArrayList<>();
        if (inspectionItem != null && inspectionItem.tasks.size() > 0) {
            inspectionTasksModels = new ArrayList<>();
            for (InspectionTasksModel model : this.inspectionItem.tasks) {
                model.setSelected(true);
                inspectionTasksModels.add(model);
            }
            this.inspectionTasksModels = inspectionTasksModels;
        } else {
            inspectionTasksModels = new ArrayList<>();

        }
        mAdapter = new EditServicesAdapter(inspectionTasksModels, DescribeProblemFragment.this);
        mBinding.recyclerViewServices.setAdapter(mAdapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Both adapters are built here, before the heading check below reads mAdapter's count.
        mBinding = FragmentDescribeProblemBinding.bind(inflater.inflate(R.layout.fragment_describe_problem, container, false));
        initPhotosAdapter();
        initAdapter();
        // The back button repeats the back-press handling: it asks to save only when viewChanged
        // is set, otherwise it pops at once.
        mBinding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (viewChanged) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.discard_changes_un)
                            .setMessage(R.string.do_you_want_to_save_changes)
                            .setPositiveButton(R.string.save_changes, (dialog, which) -> {

                                if (isEditing) {
                                    describeProblemPresenter.updateProblem(orderId, new AddNewProblemRequest(inspectionItem.id, mBinding.problemName.getText().toString(), mBinding.describeProblem.getText().toString(), new ArrayList<>()));
                                } else {
                                    describeProblemPresenter.createProblem(new AddNewProblemRequest(orderId, inspectionItem.id, "problem", mBinding.problemName.getText().toString(), mBinding.describeProblem.getText().toString(), null, new ArrayList<>(), inspectionTasksModels));

                                }

                            })
                            .setNegativeButton(R.string.discard_changes, (dialog, which) -> {
                                navController.popBackStack();
                            }).show();
                } else {
                    navController.popBackStack();
                }
            }

        });
        if (isEditing) {
            mBinding.describeProblem.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
        // The services heading is shown only while the adapter has at least one row.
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
            // An item whose status is "information" hides both the services list and the
            // add-service button; any other status shows both.
            if (inspectionItem.status_of_inspection_item.equals("information")) {
                mBinding.recyclerViewServices.setVisibility(View.GONE);
                mBinding.addServiceButton.setVisibility(View.GONE);
            } else {
                mBinding.recyclerViewServices.setVisibility(View.VISIBLE);
                mBinding.addServiceButton.setVisibility(View.VISIBLE);

            }
        }

        return mBinding.getRoot();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // navController is found only here. The back handlers and the success callbacks all rely
        // on the view having been created.
        navController = Navigation.findNavController(view);
        // Scoped to the activity, so any other fragment of this activity that asks for
        // UploadViewModel gets this same instance and its upload flag.
        uploadViewModel = new ViewModelProvider(requireActivity()).get(UploadViewModel.class);
        if (isEditing) {
            mBinding.deleteBtn.setOnClickListener(v -> onMoreClicked());
            mBinding.details.setText(R.string.edit_inspection);
        } else {
            mBinding.deleteBtn.setVisibility(View.INVISIBLE);
            mBinding.details.setText(R.string.add_inspection);
        }

        // The bottom sheet returns its picks through onServicesSelected in showBottomSheetDialog.
        mBinding.addServiceButton.setOnClickListener(view1 -> showBottomSheetDialog());


        mBinding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If files are waiting, the activity-wide upload flag is raised with the item id
                // and the grid size before the request is sent. onRequestFailed lowers it again on
                // failure, and onSuccessfulFilesAdded lowers it after the upload.
                if (getNrOfFiles() != null && getNrOfFiles() > 0) {
                    uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id, true, photoListItems.size()));
                }
                if (isEditing) {
                    describeProblemPresenter.updateProblem(orderId, new AddNewProblemRequest(inspectionItem.id, mBinding.problemName.getText().toString(), mBinding.describeProblem.getText().toString(), new ArrayList<>()));
                } else {
                    describeProblemPresenter.createProblem(new AddNewProblemRequest(orderId, inspectionItem.id, "problem", mBinding.problemName.getText().toString(), mBinding.describeProblem.getText().toString(), null, new ArrayList<>(), inspectionTasksModels));
                }

            }

        });


    }

    /**
     * Opens edit_menu anchored on the delete button. Only the deleteInspection entry acts, and
     * only after a confirmation dialog. It calls the presenter's deleteInspection, whose success
     * callback pops the back stack. Every click returns true, so it counts as handled.
     */
    private void onMoreClicked() {
        View view = getView().findViewById(R.id.deleteBtn);
        PopupMenu popup = new PopupMenu(requireContext(), view);
        popup.getMenuInflater().inflate(R.menu.edit_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.deleteInspection) {
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.delete_inspection)
                            .setMessage(R.string.are_you_sure_you_want_to_delete_inspection)
                            .setPositiveButton(R.string.yes, (dialog, which) -> describeProblemPresenter.deleteInspection(orderId, inspectionItem.id))
                            .setNegativeButton(android.R.string.no, null).show();

                }


                return true;
            }
        });//closing the setOnMenuItemClickListener method
        popup.show();

    }


    private void showBottomSheetDialog() {
        // The sheet receives the item, order id and editing flag.
        AddServicesBottomSheet addServicesBottomSheet = AddServicesBottomSheet.newInstance(inspectionItem, orderId, isEditing);
        addServicesBottomSheet.show(getParentFragmentManager(), addServicesBottomSheet.getTag());
        addServicesBottomSheet.setBottomSheetListener(new AddServicesBottomSheet.BottomSheetListener() {
            @Override
            public void onServicesSelected(List<InspectionTasksModel> services) {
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
                if (mAdapter.getItemCount() == 0) {
                    mBinding.servicesText.setVisibility(View.GONE);
                } else {
                    mBinding.servicesText.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    /**
     * The list is built only when empty, so a recreated view on the same fragment keeps its tiles,
     * including added ones, and gets no second add tile. Each stored file's URI is the image base
     * URL plus the file name. A type starting with "image" gets flag 0 and anything else gets 1.
     * For example, files of type image/jpeg and video/mp4 give [add tile, flag 0, flag 1].
     */
    private void initPhotosAdapter() {
        if (photoListItems.size() == 0) {
            photoListItems.add(new AddPhotoItem());
            if (inspectionItem != null && inspectionItem.files.size() > 0) {
                for (int i = 0; i < inspectionItem.files.size(); i++) {
                    final PhotoItem photoItem = new PhotoItem();
                    photoItem.setUri(Uri.parse(RetrofitFactory.imageBaseUrl("https://photo-storage.example/") + inspectionItem.files.get(i).name));

                    if (inspectionItem.files.get(i).type.startsWith("image")) {
                        photoItem.setImage(0);
                    } else {
                        photoItem.setImage(1);
                    }
                    // The stored file id is kept as a string so that onDeletePhotoClicked can pass
                    // it back to the presenter.
                    photoItem.setId(String.valueOf(inspectionItem.files.get(i).id));
                    photoListItems.add(photoItem);
                }
            }
        }

        // Rows that wrap and start at the left lay the tiles out as a grid.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);

        mBinding.recyclerView.setLayoutManager(flexboxLayoutManager);
        mPhotosAdapter = new PhotosAdapter(photoListItems, this);
        mBinding.recyclerView.setAdapter(mPhotosAdapter);
    }


    @Override
    public void onAddPhotoClicked() {
        showPictureDialog();
    }


    /**
     * Parses the tile id back to an Integer for the presenter. The grid itself is not changed
     * here, and onSuccessfulFileDeleted does nothing.
     */
    @Override
    public void onDeletePhotoClicked(PhotoItem photoItem) {
        describeProblemPresenter.deleteFile(Integer.valueOf(photoItem.getId()));
    }


    /**
     * Listens for local broadcasts with action "imageUri". Each one that has extras becomes an
     * image tile from the "imageUri" extra. Its real path is appended to the base image list, the
     * tile goes through notifyImageAdded, and it is recorded on the item as a device image.
     * Broadcasts that arrive after the fragment is detached are ignored.
     */
    private void setReceiver() {
        listener = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (getActivity() != null && isAdded()) {
                    Bundle extras = intent.getExtras();
                    if (extras != null) {
                        Uri imageUri = intent.getParcelableExtra("imageUri");
                        PhotoItem photoItem = new PhotoItem();
                        photoItem.setUri(imageUri);
                        photoItem.setImage(0);
                        if (getImages() != null) {
                            getImages().add(getVideoRealPath(getActivity(), imageUri));
                        }
                        notifyImageAdded(photoItem);
                        if (inspectionItem != null) {
                            inspectionItem.setDeviceImage(photoItem);
                        }
                    }
                }
            }
        };
        if (getActivity() != null && isAdded()) {
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(listener, new IntentFilter("imageUri"));
        }
    }


    /**
     * On Android 10 and later, a returned data URI is first tried as a video. A 96×96 thumbnail
     * built from the URI's path becomes the tile with flag 1, and the tile is added without
     * editing. If createVideoThumbnail throws IOException, control falls through to the plain path
     * below. There, request code 5 or 6 adds the URI as a flag 1 tile, and any other code opens
     * editPhotoActivity with flag 0.
     */
    @Override
    protected void handleCrop(int resultCode, Intent result, int rc) {
        if (resultCode == Activity.RESULT_OK) {

            if (result.getData() != null) {
                Uri uri = result.getData();
                PhotoItem photoItem = new PhotoItem();

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Size imgSize = new Size(96, 96);
                    CancellationSignal ca = new CancellationSignal();
                    try {
                        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(
                                new File(uri.getPath()),
                                imgSize,
                                ca);


                        // A thumbnail the media store refuses leaves the tile on the video itself.
                        Uri thumbnailUri = getImageUri(getContext(), thumbnail);
                        photoItem.setUri(thumbnailUri != null ? thumbnailUri : uri);

                        photoItem.setImage(1);
                        notifyImageAdded(photoItem);

                        // Returning here keeps the fall-through below from adding a second tile
                        // for the same result.
                        return;

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                photoItem.setUri(uri);

                if (rc == 6 || rc == 5) {
                    photoItem.setImage(1);

                    notifyImageAdded(photoItem);
                } else {
                    photoItem.setImage(0);

                    editPhotoActivity(uri);

                }


            } else {
                // With no data URI, the camera's small bitmap is read from the "data" extra. It is
                // stored in the media store so it can be handled by URI like the other results; a
                // picture the store refuses has no URI and is dropped.
                Bitmap picture = (Bitmap) result.getExtras().get("data");
                if (picture != null && getContext() != null) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setUri(getImageUri(getContext(), picture));
                    if (photoItem.getUri() == null) return;

                    if (rc == 6 || rc == 5) {
                        photoItem.setImage(1);
                        notifyImageAdded(photoItem);
                    } else {
                        photoItem.setImage(0);
                        editPhotoActivity(photoItem.getUri());
                    }

                }
            }

        } else {
            // A cancelled or failed result adds nothing and is only logged.
            Log.e(TAG, "handleCrop: cannot crop the image");
        }

    }

    /**
     * Appends to the adapter's list and redraws the whole grid. When editing, the problem already
     * exists on the server side, so the continue button gives way to the progress bar, sendImages
     * starts at once and viewChanged is cleared. When creating, the tile is only shown and
     * viewChanged is set; the upload waits for onSuccessfulProblemCreated.
     */
    private void notifyImageAdded(PhotoItem photoItem) {
        mPhotosAdapter.getPhotoListItems().add(photoItem);
        mPhotosAdapter.notifyDataSetChanged();
        if (isEditing) {
            viewChanged = false;
            mBinding.continueButton.setVisibility(View.INVISIBLE);
            mBinding.progressBar7.setVisibility(View.VISIBLE);

            sendImages();
        } else {
            viewChanged = true;
        }
    }


    /**
     * Stores the bitmap in the media store under a random UUID title and returns the URI of the
     * new entry, or null when the store refuses it.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, UUID.randomUUID().toString(), null);
        return path == null ? null : Uri.parse(path);
    }


    @Override
    public void onItemClick(String item) {

    }

    /**
     * Sends the base class's file list to the presenter as files of this item on the order.
     */
    @Override
    protected void sendOffer() {
        describeProblemPresenter.putFilesToOrder(orderId, new AddNewProblemRequest(orderId, inspectionItem.id, getFiles()));
    }

    /**
     * Every failure overload ends in onRequestFailed(String). The resource variant resolves its
     * string only while attached, because getString needs a context, and passes null otherwise.
     */
    @Override
    public void onRequestFailed() {
        onRequestFailed(R.string.request_not_successful);
    }

    @Override
    public void onRequestFailed(int id) {
        onRequestFailed(isAdded() ? getString(id) : null);
    }

    @Override
    public void onRequestFailed(Throwable t) {
        onRequestFailed(t.getMessage());
    }

    /**
     * The presenter has already brought the continue button back. Files still waiting mean the
     * upload flag was raised for them, so it is lowered again, also once the screen has left.
     */
    @Override
    public void onRequestFailed(String msg) {
        if (getNrOfFiles() != null && getNrOfFiles() > 0) {
            uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id, false, photoListItems.size()));
        }
        if (isAdded()) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * showProgress and hideProgress swap the continue button and the progress bar. hideProgress
     * brings the button back after a request.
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
     * Empties the base class's file, image and video lists, then lowers the upload flag that was
     * raised before the request.
     */
    @Override
    public void onSuccessfulFilesAdded(AddProblemResponse data) {
        setFiles(new ArrayList<>());
        setImages(new ArrayList<>());
        setVideos(new ArrayList<>());
        uploadViewModel.selectIsUploading(new UpdatedInspectionItem(inspectionItem.id, false, photoListItems.size()));
    }

    /**
     * Create and update success both start sendImages for media added meanwhile, then pop back.
     * The isAdded check skips navigation when the answer arrives after the screen has gone.
     */
    @Override
    public void onSuccessfulProblemCreated(AddProblemResponse data) {
        sendImages();
        if (isAdded()) {
            navController.popBackStack();

        }
    }

    @Override
    public void onSuccessfulProblemUpdated(AddProblemResponse data) {
        sendImages();

        if (isAdded()) {
            navController.popBackStack();

        }
    }

    @Override
    public void onSuccessfulInspectionDeleted(AddProblemResponse data) {
        if (isAdded()) {
            navController.popBackStack();

        }
    }

    /**
     * Rebuilds the services from a fresh list of orders. It takes the tasks of every entry whose
     * id equals the item's id and whose order has tasks; an entry with no order, or with an empty
     * task list, adds nothing. For example, one match whose order has 3 tasks shows 3 rows, and no
     * match shows an empty list. The field inspectionTasksModels is left as it was.
     */
    @Override
    public void onSuccessfulDetail(List<InspectionListModel> data) {

        List<InspectionTasksModel> inspectionTasksModels = new ArrayList<>();
        for (InspectionListModel model : data) {
            if (model.id == inspectionItem.id) {
                if (model.getOrder() != null) {
                    if (model.getOrder().tasks == null || model.getOrder().tasks.isEmpty()) {
                        continue;
                    }
                    inspectionTasksModels.addAll(model.getOrder().tasks);
                }

            }
        }
        mAdapter.setList(inspectionTasksModels);
    }

    /**
     * Only the heading is refreshed, from the adapter's current count; no rows are changed here.
     */
    @Override
    public void onSuccessfulTaskDeleted(AddProblemResponse data) {
        if (mAdapter.getItemCount() == 0) {
            mBinding.servicesText.setVisibility(View.GONE);
        } else {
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
        this.describeProblemPresenter = presenter;
    }

    /**
     * A click on a service row asks the presenter to delete that task by id; position is not used.
     * On success, onSuccessfulTaskDeleted refreshes the heading.
     */
    @Override
    public void onServiceClicked(InspectionTasksModel task, int position) {
        describeProblemPresenter.deleteTasks(task.id);
    }

    /**
     * A tile with flag 0 opens PhotosGalleryActivity with a one-element list holding the item
     * under "POST". This happens only when the item has stored files or device images; otherwise
     * the click does nothing. Any other flag navigates to the full-screen video screen with the
     * tile.
     */
    @Override
    public void onItemCLicked(PhotoItem photoItem) {
        ArrayList list = new ArrayList<>();
        list.add(inspectionItem);
        if (photoItem.isImage() == 0) {
            if (hasImages() || hasPreviewImages()) {
                Intent intent = new Intent(getActivity(), PhotosGalleryActivity.class);

                intent.putParcelableArrayListExtra("POST", list);
                startActivity(intent);
            }
        } else {
            navController.navigate(DescribeProblemFragmentDirections.actionDescribeProblemFragmentToVideoFullscreen(photoItem));
        }

    }

    /**
     * Type 0 goes through editPhotoActivity before it is added; any other type is added at once as
     * a video tile.
     */
    @Override
    protected void handleCropWithUri(Uri uri, int type) {
        PhotoItem photoItem = new PhotoItem();
        photoItem.setUri(uri);

        photoItem.setImage(type);

        if (type == 0) {
            editPhotoActivity(uri);

        } else {
            notifyImageAdded(photoItem);
        }
    }

    /**
     * Called from every onResume; each call creates a new Pusher instance and replaces the field.
     * onPause disconnects it, so only one connection is open while the fragment is resumed.
     */
    public void pusherListener() {
        // If the system property followup.pusher.host is set, its host replaces the eu cluster and
        // TLS is turned off. The port comes from followup.pusher.port, or 80 if that is unset.
        PusherOptions options = new PusherOptions().setCluster("eu");
        String pusherHost = System.getProperty("followup.pusher.host");
        if (pusherHost != null) options.setHost(pusherHost).setWsPort(Integer.getInteger("followup.pusher.port", 80)).setUseTLS(false);
        this.pusher = new Pusher("YOUR_PUSHER_APP_KEY", options);
        // Connection state changes and errors are only printed to standard output.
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
        Objects.requireNonNull(activity);
        FragmentActivity mContext = activity;
        // Channel and event names are prefixed with the first stored user's company name. Company
        // X gives channel X-my-channel and events X-OrderUpdated and X-OrderUpdatedWithOrderID.
        // With no user or no company, the prefix is empty.
        String company_name_pusher = "";
        UserRepository userRepository = UserRepository.getInstance(activity.getApplication());
        if (userRepository.getFirstUser() != null) {
            if (userRepository.getFirstUser().getCompanyName() != null) {
                company_name_pusher = userRepository.getFirstUser().getCompanyName();
            }
        }
        Channel channel = pusher.subscribe(company_name_pusher + "-my-channel");
        channel.bind(company_name_pusher + "-OrderUpdated", new SubscriptionEventListener() {
            @Override
            public void onEvent(PusherEvent event) {
                final Gson gson = new Gson();
                // The event is parsed on the Pusher client's thread. The UI work is posted to the
                // main thread only while the fragment is attached, and acts only when the event's
                // id equals orderId.
                final InspectionListModel inspectionListModel = gson.fromJson(event.getData().toString(), InspectionListModel.class);
                if (getActivity() != null && isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (inspectionListModel.id == orderId) {
                                // While editing, the services shown are reloaded from the stored
                                // order; while creating, nothing is stored yet.
                                if (isEditing) {
                                    describeProblemPresenter.getDetailInformation(orderId);
                                } else {
                                    mAdapter.setList(inspectionTasksModels);
                                }
                            }
                        }
                    });

                }
            }
        });
        channel.bind(company_name_pusher + "-OrderUpdatedWithOrderID", new SubscriptionEventListener() {
            @Override
            public void onEvent(PusherEvent event) {
                final Gson gson = new Gson();
                // This event carries the order as order_id and is handled the same way as
                // OrderUpdated.
                final FinishTaskRequest finishTaskRequest = gson.fromJson(event.getData().toString(), FinishTaskRequest.class);
                if (getActivity() != null && isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (finishTaskRequest.order_id == orderId) {
                                if (isEditing) {
                                    describeProblemPresenter.getDetailInformation(orderId);
                                } else {
                                    mAdapter.setList(inspectionTasksModels);
                                }
                            }
                        }
                    });

                }

            }
        });
    }


    /**
     * pusher is set here because onResume, which always precedes onPause, creates it.
     */
    @Override
    public void onPause() {
        super.onPause();
        pusher.disconnect();
    }

    @Override
    public void onResume() {
        super.onResume();
        pusherListener();
    }
}
