/*
 * Handles the choice in the change-image dialog. It records the tapped row's position as the
 * adapter's selected index, then opens the picker with a cancel listener that clears that index
 * again.
 */
package app.adapter;

import android.content.DialogInterface;

class ImageSourceDialogListener implements DialogInterface.OnClickListener {
    private final int position;

    ImageSourceDialogListener(PostImageClickListener postImageClickListener, int position) {
        this.owner = postImageClickListener;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.adapter.selectedIndex = this.position;
        this.owner.adapter.picker.showPicker(new ImageChooseCancelListener(this));
    }

    final PostImageClickListener owner;
}
