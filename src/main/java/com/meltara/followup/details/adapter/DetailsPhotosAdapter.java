package com.meltara.followup.details.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meltara.followup.R;
import com.meltara.followup.photoitem.PhotoItem;
import com.meltara.followup.photoitem.PhotoListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Every item is bound as a photo, and deletions go to both the displayed list and a separate
 * edited list.
 */
public class DetailsPhotosAdapter extends RecyclerView.Adapter {

    /**
     * Interface definition for a callback to be invoked when the "Add Photo" button is pressed.
     */
    public interface OnAddPhotoClickListener {
        /**
         * Besides the add button, this listener also gets item taps and deletions of photos that
         * have an id.
         */
        void onAddPhotoClicked();
        void onItemCLicked(PhotoItem item);
        void onDeletePhotoClicked(PhotoItem photoItem);
    }

    public interface OnDeletePhotoClickListener {
        void onDeletePhotoClicked();
    }

    class PhotosViewHolder extends RecyclerView.ViewHolder  {
        private ImageView mDeletePhoto;
        private ImageView mImageView;
        private ImageButton playBtn;

        PhotosViewHolder(View itemView) {
            super(itemView);
            mDeletePhoto = itemView.findViewById(R.id.delete_button);
            mImageView = itemView.findViewById(R.id.imageView);
            playBtn = itemView.findViewById(R.id.imageButton3);
        }

        /**
         * Listeners are set again on every bind, so a recycled holder never keeps the previous
         * photo's callbacks.
         */
        void bindImage(PhotoItem photoItem) {
            // The delete button is hidden on every bind, and nothing in this class shows it again.
            mDeletePhoto.setVisibility(View.GONE);
            mDeletePhoto.setOnClickListener(view -> {
                // The photo leaves the edited list first, and the listener hears about it only
                // when the photo has an id.
                mEditedPhotoListItems.remove(photoItem);
                if (photoItem.getId() != null)
                    mOnAddPhotoClickListener.onDeletePhotoClicked(photoItem);
                // This is the same list object passed to the constructor, so the caller's list
                // shrinks too.
                mPhotoListItems.remove(getAdapterPosition());
                notifyItemRemoved(getAdapterPosition());
            });

            // When isImage() returns 1 the play button shows, and it forwards to onItemCLicked
            // just as a tap on the whole item does.
            if(photoItem.isImage()==1){
                playBtn.setVisibility(View.VISIBLE);
                playBtn.setOnClickListener(view -> mOnAddPhotoClickListener.onItemCLicked(photoItem));
            }else{
                playBtn.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(view -> mOnAddPhotoClickListener.onItemCLicked(photoItem));

            // Use Glide to load the image into the view
            // The centerCrop options ensures that the image maintains its aspect
            // ratio while filling the entire square of the view.
            Glide.with(itemView)
                    .load(photoItem.getUri())
                    .centerCrop()
                    .into(mImageView);
        }
    }

    class AddPhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageButton mUploadPhoto;

        AddPhotoViewHolder(View itemView) {
            super(itemView);
            mUploadPhoto = itemView.findViewById(R.id.upload_button);
            mUploadPhoto.setOnClickListener(view -> {
                // When the "add photo" button is pressed, call the callback.
                mOnAddPhotoClickListener.onAddPhotoClicked();
            });
        }
    }

    // List of photo objects that will be bound to views in the RecyclerView.
    private List<PhotoListItem> mPhotoListItems;
    private List<PhotoListItem> mEditedPhotoListItems;
    private List<Integer> removedPhotos;

    // Callback that will be triggered when the "add photo" button is pressed.
    private OnAddPhotoClickListener mOnAddPhotoClickListener;

    // This function is a constructor for the DetailsPhotosAdapter. It takes as parameters
    // a List<PhotoListItem> representing the photo items in the list, as well as the
    // click listener.
    public DetailsPhotosAdapter(List<PhotoListItem> photoItems,
                                OnAddPhotoClickListener onAddPhotoClickListener) {
        mPhotoListItems = photoItems;
        mOnAddPhotoClickListener = onAddPhotoClickListener;
        // Both tracking lists start empty. The edited list is only removed from here; callers fill
        // it through getEditedPhotoListItems.
        mEditedPhotoListItems = new ArrayList<>();
        removedPhotos = new ArrayList<>();
    }

    // onCreateViewHolder is called each time a view is needed for a photo. The function
    // initializes a view by inflating a photo_item and instantiating a PhotosViewHolder using
    // this new view.
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate view from resources
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.photo_item, parent, false);
        // Always a PhotosViewHolder, whatever viewType is; AddPhotoViewHolder is never created
        // here.
        return new PhotosViewHolder(view);
    }

    // onBindViewHolder is called every time a view is attached to a particular holder. This function
    // takes a holder whose contents should be updated with the photo at the provided position
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int photoListType = getItemViewType(position);
        PhotoListItem photoListItem = mPhotoListItems.get(position);

        // Item type 1 is a photo, so we should load the PhotosViewHolder with data from the photo.
        if (photoListType == PhotoListItem.PHOTO) {
            // Only type 1 is cast to PhotoItem; items of any other type are left unbound.
            PhotoItem photoItem = (PhotoItem) photoListItem;
            ((PhotosViewHolder) holder).bindImage(photoItem);
        }
    }

    // This function returns the type of the PhotoListItem at the provided position.
    @Override
    public int getItemViewType(int position) {
        return (mPhotoListItems.get(position).getItemType());
    }

    // This function returns the number of items in the RecyclerView.
    @Override
    public int getItemCount() {
        return (mPhotoListItems.size());
    }

    public void setErrorAndRequestFocus(String err) {

    }

    /**
     * Returns the live list, not a copy. Callers changing it must notify the adapter themselves.
     */
    public List<PhotoListItem> getPhotoListItems() { return mPhotoListItems; }

    public List<PhotoListItem> getEditedPhotoListItems() {return mEditedPhotoListItems;}

    public List<Integer> getRemovedPhotos() { return removedPhotos; }

    /**
     * Skips entries that are not PhotoItem and returns a new list, so changing the result leaves
     * the adapter untouched.
     */
    public List<PhotoItem> getPhotoItems() {
        List<PhotoItem> photoItemList = new ArrayList<>();
        for (PhotoListItem item : mPhotoListItems) {
            if (item instanceof PhotoItem)
                photoItemList.add((PhotoItem) item);
        }
        return photoItemList;
    }

    /**
     * Same filtering as getPhotoItems, applied to the edited list.
     */
    public List<PhotoItem> getEditedPhotoItems() {
        List<PhotoItem> photoItemList = new ArrayList<>();
        for (PhotoListItem item : mEditedPhotoListItems) {
            if (item instanceof PhotoItem)
                photoItemList.add((PhotoItem) item);
        }
        return photoItemList;
    }
}
