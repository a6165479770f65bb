/*
 * Reacts to a tap on a composed post item. For image items (type 1) it shows a cancelable
 * one-option "change image" dialog tied to the row's position. For every item it then hides the
 * soft keyboard through the hosting BaseActivity.
 */
package app.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.zenbetec.zfengche.activity.BaseActivity;
import com.zenbetec.zfengche.entry.PostContentItem;

class PostImageClickListener implements View.OnClickListener {
    private final PostContentItem item;
    private final int position;

    PostImageClickListener(PostContentAdapter postContentAdapter, PostContentItem item, int position) {
        this.adapter = postContentAdapter;
        this.item = item;
        this.position = position;
    }

    /**
     * The adapter's context must be a BaseActivity; otherwise the final cast throws
     * ClassCastException.
     */
    @Override
    public void onClick(View view) {
        if (this.item.getType() == 1) {
            new AlertDialog.Builder(this.adapter.getContext())
                    .setCancelable(true)
                    .setItems(new String[]{"更换图片"}, new ImageSourceDialogListener(this, this.position))
                    .create().show();
        }
        ((BaseActivity) this.adapter.getContext()).hideKeyboard();
    }

    final PostContentAdapter adapter;
}
