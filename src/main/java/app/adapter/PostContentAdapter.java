/*
 * Lists the items of a post being composed: text items show plain text, and image items show a
 * thumbnail and description. When an upload task exists for an image, the task is bound to that
 * row's progress and error views. Items come from the request's post content, and the upload map
 * is keyed by each item's content string. Tapping an image starts the change-image flow, which
 * stores the row in selectedIndex before opening the shared picker.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.ImageUploadTask;
import com.zenbetec.zfengche.entry.PostContentItem;
import com.zenbetec.zfengche.entry.PostNewRequest;

import app.util.ImageLoader;
import app.util.ImagePicker;
import app.util.ImageUrlBuilder;
import app.util.StringUtils;

import java.util.Map;

public class PostContentAdapter extends BaseListAdapter<PostContentItem> {
    private PostNewRequest request;
    public Map<String, ImageUploadTask> uploadTasks;
    /**
     * -1 means no row is waiting for a replacement image; the change-image dialog sets it and a
     * picker cancel clears it.
     */
    int selectedIndex;
    ImagePicker picker;

    public PostContentAdapter(Context context, PostNewRequest request, Map<String, ImageUploadTask> uploadTasks) {
        super(context);
        this.selectedIndex = -1;
        this.request = request;
        this.uploadTasks = uploadTasks;
        // The picker is built from this cast, so the context must be an Activity.
        this.picker = new ImagePicker((Activity) context);
        setItems(this.request.getPostContent());
    }

    @Override
    @SuppressLint({"ViewHolder"})
    public View getView(int position, View view, ViewGroup parent) {
        // A new row is inflated on each call and the recycled view is ignored; the ViewHolder lint
        // suppression covers this.
        View convertView = getInflater().inflate(R.layout.item_post_new, parent, false);
        TextView contentTextView = (TextView) convertView.findViewById(R.id.post_new_tv_content);
        LinearLayout imageLayout = (LinearLayout) convertView.findViewById(R.id.post_new_ll_pic);
        TextView descriptionTextView = (TextView) convertView.findViewById(R.id.post_new_tv_description);
        ImageView imageView = (ImageView) convertView.findViewById(R.id.post_new_iv_pic);
        TextView errorTextView = (TextView) convertView.findViewById(R.id.post_new_tv_erro);
        ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.image_choose_pb_percent);
        PostContentItem item = getItem(position);
        // Type 0 is text, and any other type is treated as an image.
        if (item.getType() == 0) {
            contentTextView.setVisibility(View.VISIBLE);
            imageLayout.setVisibility(View.GONE);
            contentTextView.setText(item.getContent());
        } else {
            contentTextView.setVisibility(View.GONE);
            imageLayout.setVisibility(View.VISIBLE);
            descriptionTextView.setText(item.getDescription());
            // URL content loads the 200px-wide thumbnail; any other content loads the item's
            // picture file scaled to 200px wide.
            if (StringUtils.isUrl(item.getContent())) {
                ImageLoader.display(ImageUrlBuilder.build(item.getContent(), "?imageView2/2/w/200"), imageView, R.drawable.default_250x250);
            } else {
                ImageLoader.displayScaledWidth(item.getPicFile(), imageView, R.drawable.default_250x250, 200);
            }
            // The task is looked up by the content string, so the key must match the item's
            // current content; with no task, both progress and error views are hidden.
            ImageUploadTask uploadTask = this.uploadTasks.get(item.getContent());
            if (uploadTask != null) {
                uploadTask.bindProgress(progressBar, errorTextView);
            } else {
                progressBar.setVisibility(View.GONE);
                errorTextView.setVisibility(View.GONE);
            }
        }
        // The listener is attached for every item, but only type 1 items open the change dialog.
        imageView.setOnClickListener(new PostImageClickListener(this, item, position));
        return convertView;
    }

    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    public void setSelectedIndex(int position) {
        this.selectedIndex = position;
    }
}
