/*
 * Resets the content adapter's selected image index to -1 when the image picker is cancelled,
 * reaching the adapter through the dialog listener and the image click listener.
 */
package app.adapter;

import android.content.DialogInterface;

class ImageChooseCancelListener implements DialogInterface.OnCancelListener {
    ImageChooseCancelListener(ImageSourceDialogListener imageSourceDialogListener) {
        this.owner = imageSourceDialogListener;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        this.owner.owner.adapter.selectedIndex = -1;
    }

    final ImageSourceDialogListener owner;
}
