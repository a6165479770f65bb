/*
 * Edits one post content block and hands back either the edited block or a request to delete it as
 * an activity result. The block and its list position come from the launching intent on first
 * creation and from saved state afterwards, and they are written back to that state so they
 * survive recreation. initViews reads contentItem, so initData must have run before it. Type 0
 * blocks are edited as plain text, and type 1 blocks show a picture and edit its caption.
 */
package com.zenbetec.zfengche.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.PostContentItem;

import app.util.ImageLoader;
import app.util.ImageUrlBuilder;
import app.util.PictureClickListener;
import app.util.StringUtils;

public class PostNewItemActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The block being edited; saveItem changes it in place and returns it in the result.
     */
    private PostContentItem contentItem;
    /**
     * Index of the block in the caller's list, echoed back in every result; it is -1 when the
     * intent or saved state carried none.
     */
    private int position;
    private EditText etDescription;
    private TextView tvCount;
    private TextView tvDelete;
    private TextView tvSave;
    private ImageView ivPic;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_new_item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("postContentItem", contentItem);
        outState.putInt("position", position);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        if (savedInstanceState == null) {
            contentItem = (PostContentItem) getIntent().getSerializableExtra("postContentItem");
            position = getIntent().getIntExtra("position", -1);
        } else {
            contentItem = (PostContentItem) savedInstanceState.getSerializable("postContentItem");
            position = savedInstanceState.getInt("position", -1);
        }
    }

    @Override
    public void initViews() {
        super.initViews();

        setTitle("发帖子");
        etDescription = (EditText) findViewById(R.id.post_new_item_et_description);
        tvCount = (TextView) findViewById(R.id.post_new_item_tv_count);
        tvDelete = (TextView) findViewById(R.id.post_new_item_tv_delete);
        tvSave = (TextView) findViewById(R.id.post_new_item_tv_save);
        ivPic = (ImageView) findViewById(R.id.post_new_item_iv_pic);

        // With a null item the views keep their layout defaults, and only the delete and save
        // click listeners are attached.
        if (contentItem != null) {
            if (contentItem.getType() == 0) {
                etDescription.setHint("输入文字");
                tvCount.setText("可添加文字（300）字以内");
                // Setting the filter array replaces any filters from the layout and caps input at
                // 300 characters for text blocks; captions are capped at 80 below.
                etDescription.setFilters(new InputFilter[]{new InputFilter.LengthFilter(300)});
                etDescription.setText(contentItem.getContent());
                tvDelete.setText("删除");
                tvSave.setText("保存");
            } else if (contentItem.getType() == 1) {
                etDescription.setFilters(new InputFilter[]{new InputFilter.LengthFilter(80)});
                etDescription.setText(contentItem.getDescription());
                // A non-empty content string is used as the image path and loaded through a URL
                // built with a size suffix. Otherwise the image is shown from the local picFile,
                // scaled to width 200.
                if (StringUtils.isNotEmpty(contentItem.getContent())) {
                    ImageLoader.display(ImageUrlBuilder.build(contentItem.getContent(), "?imageView2/2/w/200"), ivPic, R.drawable.default_250x250);
                } else {
                    ImageLoader.displayScaledWidth(contentItem.getPicFile(), ivPic, R.drawable.default_250x250, 200);
                }

                // The picture opened on click follows the same choice as the displayed image: the
                // remote content when present, else the local file.
                if (StringUtils.isNotEmpty(contentItem.getContent())) {
                    ivPic.setOnClickListener(new PictureClickListener(activity, contentItem.getContent()));
                } else {
                    ivPic.setOnClickListener(new PictureClickListener(activity, contentItem.getPicFile()));
                }
            }
        }


        tvDelete.setOnClickListener(this);
        tvSave.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.post_new_item_tv_delete:
                deleteItem();
                break;
            case R.id.post_new_item_tv_save:
                saveItem();
                break;
        }
    }

    /**
     * Returns RESULT_OK carrying only deletePosition and no item, which is how this result differs
     * from a save.
     */
    private void deleteItem() {
        Intent i = new Intent();
        i.putExtra("deletePosition", position);
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Puts the edited text into content for text blocks or into description for picture blocks,
     * then returns the whole item with its position. With no item the tap does nothing and the
     * screen stays open.
     */
    private void saveItem() {
        String content = etDescription.getText().toString();
        if (contentItem != null) {
            if (contentItem.getType() == 0) {
                contentItem.setContent(content);
            } else if (contentItem.getType() == 1) {
                contentItem.setDescription(content);
            }
            Intent i = new Intent();
            i.putExtra("postContentItem", contentItem);
            i.putExtra("position", position);
            setResult(RESULT_OK, i);
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
