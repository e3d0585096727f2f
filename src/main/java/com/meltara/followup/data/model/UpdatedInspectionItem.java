package com.meltara.followup.data.model;

public class UpdatedInspectionItem {
    public int id;
    public boolean isUploading;
    public int nrOfFiles;

    /**
     * number_of_Images is stored as nrOfFiles, and no argument is checked.
     */
    public UpdatedInspectionItem(int id, boolean isUploading, int number_of_Images) {
        this.id = id;
        this.isUploading = isUploading;
        this.nrOfFiles = number_of_Images;
    }
}
