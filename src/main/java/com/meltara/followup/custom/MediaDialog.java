/*
 * Bottom sheet fragment with four buttons for choosing or capturing a photo or video. Each click
 * calls the matching callback on the public mListener field and then dismisses the sheet. The host
 * must assign mListener before a button can be tapped, because the click handlers call it without
 * a null check.
 */
package com.meltara.followup.custom;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltara.followup.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet offering the four ways to add media; each button reports to mListener and closes.
 */
public class MediaDialog extends BottomSheetDialogFragment {

    /**
     * This field is not saved with the fragment, so a fragment recreated by the framework starts
     * with it null until the host sets it again.
     */
    public ItemClickListener mListener;

    public interface ItemClickListener {
        void onItemClick(String item);
        void onPhotoGalleryClicked();
        void onVideoGalleryClicked();
        void onCapturePhotoClicked();
        void onCaptureVideoClicked();
    }

    /**
     * The fragment framework recreates fragments through this public no-argument constructor, for
     * example after a configuration change.
     */
    public MediaDialog() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks the app's bottom-sheet theme with no title. It runs in onCreate because the style
        // must be set before the dialog is built.
        setStyle(BottomSheetDialogFragment.STYLE_NO_TITLE, R.style.AppBottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // attachToRoot is false because the fragment attaches the returned view itself.
        View view = inflater.inflate(R.layout.media_dialog, container, false);

        view.findViewById(R.id.photo_gallery_button).setOnClickListener(v -> {
            // The callback runs before dismiss, so the listener acts while the sheet is still
            // attached.
            mListener.onPhotoGalleryClicked();
            dismiss();
        });
        view.findViewById(R.id.video_gallery_button).setOnClickListener(v -> {
            mListener.onVideoGalleryClicked();
            dismiss();
        });
        view.findViewById(R.id.capture_photo_button).setOnClickListener(v -> {
            mListener.onCapturePhotoClicked();
            dismiss();
        });
        view.findViewById(R.id.capture_video_button).setOnClickListener(v -> {
            mListener.onCaptureVideoClicked();
            dismiss();
        });

        return view;
    }
}
