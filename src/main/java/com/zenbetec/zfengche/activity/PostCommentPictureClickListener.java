/*
 * Opens PictureActivity at the tapped picture of PostCommentActivity's picture grid. It collects
 * the file of each ImageUploadView in picGrid, in grid order, and passes that list with the tapped
 * view's position.
 */
package com.zenbetec.zfengche.activity;

import android.content.Intent;
import android.view.View;

import com.zenbetec.zfengche.weight.ImageUploadView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class PostCommentPictureClickListener implements View.OnClickListener {

    final PostCommentActivity activity;
    private final ImageUploadView imageUploadView;

    PostCommentPictureClickListener(PostCommentActivity activity, ImageUploadView imageUploadView) {
        this.activity = activity;
        this.imageUploadView = imageUploadView;
    }

    @Override
    public void onClick(View view) {
        List<Object> pictureList = new ArrayList<>();
        int index = 0;
        // The last grid child is skipped, and every other child is cast to ImageUploadView. For
        // example, with 4 children, views 0 to 2 are collected, and a tap on view 2 sends position
        // 2. If the tapped view is not found, the position stays 0.
        for (int i = 0; i < activity.picGrid.getChildCount() - 1; i++) {
            ImageUploadView imageUploadView = (ImageUploadView) activity.picGrid.getChildAt(i);
            if (imageUploadView == this.imageUploadView) {
                index = i;
            }
            pictureList.add(imageUploadView.getFile());
        }

        Intent intent = new Intent(activity.activity, PictureActivity.class);
        intent.putExtra("pictureList", (Serializable) pictureList);
        intent.putExtra("position", index);
        activity.startActivity(intent);
    }
}
