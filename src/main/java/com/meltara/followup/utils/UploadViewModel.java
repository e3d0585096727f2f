package com.meltara.followup.utils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.meltara.followup.data.model.UpdatedInspectionItem;

/**
 * Activity-wide signal of which item is uploading its files. postValue, because the end of an
 * upload may be reported off the main thread; only the latest value is kept.
 */
public class UploadViewModel extends ViewModel {
    private final MutableLiveData<UpdatedInspectionItem> isUploading = new MutableLiveData<>();

    public void selectIsUploading(UpdatedInspectionItem item) {
        isUploading.postValue(item);
    }

    public LiveData<UpdatedInspectionItem> getIsUploading() {
        return isUploading;
    }
}
