/*
 * List entry whose type code is ADD_PHOTO, the add-photo slot.
 */
package com.meltara.followup.photoitem;

public class AddPhotoItem extends PhotoListItem {

    @Override
    public int getItemType() {
        return ADD_PHOTO;
    }
}
