/*
 * Plain mutable holder for an inspection item's id, an uploading flag and its file count, with all
 * three fields public.
 */
package com.meltara.followup.data.model;

public class UpdatedInspectionItem {
    public int id;
    public boolean isUploading;
    public int nrOfFiles;

    /**
     * No argument is checked.
     */
    public UpdatedInspectionItem(int id, boolean isUploading, int nrOfFiles) {
        this.id = id;
        this.isUploading = isUploading;
        this.nrOfFiles = nrOfFiles;
    }
}
