/*
 * Dispatches a tap in the image picker dialog to the matching ImagePicker action.
 */
package app.util;

import android.content.DialogInterface;

class PickerItemClickListener implements DialogInterface.OnClickListener {
    final ImagePicker picker;

    PickerItemClickListener(ImagePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Index 0 is the first dialog item, the camera; any other index opens the gallery.
        if (which == 0) {
            picker.takePhoto();
        } else {
            picker.pickFromGallery();
        }
    }
}
