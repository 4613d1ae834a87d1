/*
 * Stand-in for PhotoPicker's PhotoPreview (me.iwf.photopicker), which no registry serves. Only its
 * request code is used by the app.
 */
package me.iwf.photopicker;

public class PhotoPreview {

	public static final int REQUEST_CODE = 666;
}
