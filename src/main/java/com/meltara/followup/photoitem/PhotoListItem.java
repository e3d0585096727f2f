/*
 * Base for photo list entries, told apart by ADD_PHOTO and PHOTO codes.
 */
package com.meltara.followup.photoitem;

public abstract class PhotoListItem {

    public static final int ADD_PHOTO = 0;
    public static final int PHOTO = 1;

    public abstract int getItemType();
}
