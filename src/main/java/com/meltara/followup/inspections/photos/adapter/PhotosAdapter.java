/*
 * Feeds a RecyclerView from a list of PhotoListItem entries, each either an add-photo tile or a
 * photo, chosen by the item's own type. Photo rows show a Glide thumbnail, optionally a play
 * button, and a delete button. Taps are reported to the OnAddPhotoClickListener given to the
 * constructor. Deleting removes the entry in place from the shared list and from the edited list,
 * and the getters return these live lists, so callers see the removals.
 */
package com.meltara.followup.inspections.photos.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meltara.followup.R;
import com.meltara.followup.data.model.InspectionFilesModel;
import com.meltara.followup.photoitem.PhotoItem;
import com.meltara.followup.photoitem.PhotoListItem;
import com.potyvideo.library.AndExoPlayerView;

import java.util.ArrayList;
import java.util.List;

public class PhotosAdapter extends RecyclerView.Adapter {
    private OnAddPhotoClickListener mOnAddPhotoClickListener;
    /**
     * Held by reference, not copied, so the caller's list and the adapter's rows are the same
     * list, and RecyclerView positions index into it directly.
     */
    private List<PhotoListItem> mPhotoListItems;
    /**
     * Starts empty; within this adapter entries are only ever removed from it, on delete.
     */
    private List<PhotoListItem> mEditedPhotoListItems;
    private List<Integer> removedPhotos;
    private List<InspectionFilesModel> inspectionFilesModels;

    public PhotosAdapter(List<PhotoListItem> photoListItems, OnAddPhotoClickListener onAddPhotoClickListener) {
        this.mPhotoListItems = photoListItems;
        this.mOnAddPhotoClickListener = onAddPhotoClickListener;
        this.mEditedPhotoListItems = new ArrayList<>();
        this.removedPhotos = new ArrayList<>();
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (viewType == PhotoListItem.ADD_PHOTO) {
            return new AddPhotoViewHolder(inflater.inflate(R.layout.add_photo_item, parent, false));
        } else if (viewType == PhotoListItem.PHOTO) {
            return new PhotosViewHolder(inflater.inflate(R.layout.photo_item, parent, false));
        }
        return null;
    }


    /**
     * Return the view type of the item at <code>position</code> for the purposes
     * of view recycling.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     * <code>position</code>.
     */
    @Override
    public int getItemViewType(int position) {
        return mPhotoListItems.get(position).getItemType();
    }

    /**
     * Called by RecyclerView to display the data at the specified
     * position.
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The view type comes from the item itself, so it matches the holder created for that
        // position by onCreateViewHolder.
        int viewType = getItemViewType(position);
        PhotoListItem photoListItem = mPhotoListItems.get(position);

        // Add-photo rows need no per-item binding; their click listener is set once in the holder
        // constructor.
        if (viewType == PhotoListItem.PHOTO) {
            // The cast relies on every item of type PHOTO being a PhotoItem.
            PhotoItem photoItem = (PhotoItem) photoListItem;
            ((PhotosViewHolder) holder).bindImage(photoItem);
        }

    }


    @Override
    public int getItemCount() {
        return mPhotoListItems.size();
    }

    public List<PhotoListItem> getPhotoListItems() {
        return mPhotoListItems;
    }

    public List<PhotoListItem
            > getEditedPhotoListItems() {
        return mEditedPhotoListItems;
    }

    public List<Integer> getRemovedPhotos() {
        return removedPhotos;
    }

    public List<PhotoItem> getPhotoItems() {
        List<PhotoItem> photoItems = new ArrayList<>();
        // Filters by instanceof, so for rows [tile, P1, P2] where the tile is not a PhotoItem the
        // result is [P1, P2]; the returned list is new, but its items are the adapter's own
        // objects.
        for (PhotoListItem photoListItem : mPhotoListItems) {
            if (photoListItem instanceof PhotoItem)
                photoItems.add((PhotoItem) photoListItem);
        }
        return photoItems;
    }

    public List<PhotoItem> getEditedPhotoItems() {
        List<PhotoItem> editedPhotoItems = new ArrayList<>();
        for (PhotoListItem photoListItem : mEditedPhotoListItems) {
            if (photoListItem instanceof PhotoItem)
                editedPhotoItems.add((PhotoItem) photoListItem);
        }
        return editedPhotoItems;
    }

    public void setErrorAndRequestFocus(String error) {

    }

    public interface OnAddPhotoClickListener {
        void onItemCLicked(PhotoItem photoItem);

        void onAddPhotoClicked();

        void onDeletePhotoClicked(PhotoItem photoItem);
    }

    public interface OnDeletePhotoClickListener {
        void onDeletePhotoClicked();
    }

    class PhotosViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;
        private ImageView mDeletePhoto;
        private ImageButton playBtn;
        private AndExoPlayerView videoPlayer;

        PhotosViewHolder(@NonNull View itemView) {
            super(itemView);
            mDeletePhoto = itemView.findViewById(R.id.delete_button);
            mImageView = itemView.findViewById(R.id.imageView);
            playBtn = itemView.findViewById(R.id.imageButton3);

        }

        void bindImage(PhotoItem photoItem) {
            // Listeners are set again on every bind because a recycled holder would otherwise keep
            // lambdas that capture the previous row's photoItem.
            mDeletePhoto.setOnClickListener(view -> {
                // A second tap before the removal is laid out finds the holder without a position.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                // Removed from the edited list whatever its id, but the listener hears about the
                // deletion only for items with a non-null id.
                mEditedPhotoListItems.remove(photoItem);
                if (photoItem.getId() != null) {
                    mOnAddPhotoClickListener.onDeletePhotoClicked(photoItem);
                }
                // The position is read after the list changes but before layout, so it still names
                // the tapped row: deleting P1 in [tile, P1, P2] removes index 1 and announces
                // removal at 1, and P2 then moves up to position 1.
                mPhotoListItems.remove(getAdapterPosition());
                notifyItemRemoved(getAdapterPosition());
            });

            // A value of 1 shows the play button, which reports the same onItemCLicked as tapping
            // the whole row; any other value hides it so a recycled holder does not keep it
            // visible.
            if (photoItem.isImage() == 1) {
                playBtn.setVisibility(View.VISIBLE);
                playBtn.setOnClickListener(view -> {
                    mOnAddPhotoClickListener.onItemCLicked(photoItem);
                });
            } else {
                playBtn.setVisibility(View.GONE);
            }

            itemView.setOnClickListener(view -> {
                mOnAddPhotoClickListener.onItemCLicked(photoItem);
            });

            // Tied to the item view, so the load follows that view's lifetime and a new request
            // into mImageView replaces the one left from an earlier bind.
            Glide.with(this.itemView)
                    .load(photoItem.getUri())
                    .centerCrop()
                    .into(mImageView);
        }

    }

    class AddPhotoViewHolder extends RecyclerView.ViewHolder {
        private ImageButton mUploadPhoto;

        AddPhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            mUploadPhoto = itemView.findViewById(R.id.upload_button);
            // Set once here because this tile carries no item data; every tap just calls
            // onAddPhotoClicked.
            mUploadPhoto.setOnClickListener(view -> {
                mOnAddPhotoClickListener.onAddPhotoClicked();
            });
        }

    }
}
