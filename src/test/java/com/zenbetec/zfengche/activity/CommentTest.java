/*
 * Posts comments on post p7 in two ways: through PostCommentActivity with an uploaded photo, and
 * through the inline box of PostDetailActivity. It then replies to a comment as a second user.
 * Each send reaches the backend asynchronously, so results are awaited by polling. The backend
 * model's comments, replies and files are then checked alongside what the detail shows. Empty text
 * is refused with a toast on both screens and stores nothing.
 */
package com.zenbetec.zfengche.activity;

import static com.zenbetec.zfengche.activity.PostDetailTest.open;
import static com.zenbetec.zfengche.activity.PostDetailTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.PostComment;
import com.zenbetec.zfengche.server.Model;
import com.zenbetec.zfengche.weight.ImageUploadView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Comments and replies. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CommentTest extends BackendTest {

    /**
     * Logs in as u1 and returns once the detail list is visible, which is taken as the post having
     * loaded.
     */
    private PostDetailActivity detail() throws Exception {
        logInAs("13800000001", "123456");
        PostDetailActivity a = open("p7");
        waitFor(() -> a.listView.getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void commentsWithAPhotoFromTheDetail() throws Exception {
        PostDetailActivity a = detail();
        // Kept so the point that the comment earns can be checked afterwards.
        int score = App.getUserInfo().getScoreRemain();
        a.findViewById(R.id.comment_iv_more).performClick();
        a.findViewById(R.id.comment_tv_photo).performClick();
        // Picks option 0 of the chooser the photo button opens, which starts PostCommentActivity.
        choose(0);
        PostCommentActivity c = opened(a, PostCommentActivity.class);
        photo(c, 64, 48);
        ImageUploadView picture = (ImageUploadView) c.picGrid.getChildAt(0);
        // Waits for the upload so the picture has a backend key to send with the comment.
        waitFor(() -> picture.getStatus() == ImageUploadView.Status.SUCCESS);
        ((TextView) c.findViewById(R.id.post_comment_et_text)).setText("我们也去过");
        c.findViewById(R.id.title_tv_right).performClick();
        waitFor(c::isFinishing);
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        assertEquals(score + 1, App.getUserInfo().getScoreRemain());
        Model.Comment saved = backend.model.comments.get(0);
        assertEquals("我们也去过", saved.content.get(0).content);
        // Content part 0 holds the text and part 1 the uploaded picture's key in the backend file
        // store.
        assertTrue(backend.model.files.containsKey(saved.content.get(1).content));

        returned(a, c);
        // Row 4 of the detail list is the first comment row of this post.
        View row = row(a, 4);
        assertEquals("我们也去过", text(row, R.id.post_detail_item_tv_comment_content));
        assertEquals(View.VISIBLE, row.findViewById(R.id.post_detail_item_ll_comment_image).getVisibility());
    }

    @Test
    public void commentsAndRepliesInTheDetailButNotEmpty() throws Exception {
        PostDetailActivity a = detail();
        a.sendButton.performClick();
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        // A fresh compose screen with no text refuses to send in the same way.
        start(PostCommentActivity.class, null).findViewById(R.id.title_tv_right).performClick();
        assertEquals("请输入评论", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.model.comments.isEmpty());

        a.commentEditText.setText("好棒");
        a.sendButton.performClick();
        waitFor(() -> a.adapter.getCommentCount() == 1);
        PostComment mine = a.postDetail.getCommentList().get(0);
        assertEquals("好棒", mine.getPostCommentContent().get(0).getContent());
        assertEquals(1, mine.getFloor());

        // Clears the login so a second user can log in and reply to u1's comment.
        App.setUserInfo(null);
        logInAs("13800000005", "123456");
        PostDetailActivity b = open("p7");
        waitFor(() -> b.adapter != null && b.adapter.getCommentCount() == 1);
        // Tapping the reply count on u1's comment turns the inline box into a reply to it, as the
        // hint shows.
        row(b, 4).findViewById(R.id.post_detail_item_tv_comment_comment_count).performClick();
        assertEquals("回复 测试妈妈", b.commentEditText.getHint().toString());
        b.commentEditText.setText("谢谢");
        b.sendButton.performClick();
        waitFor(() -> "回复 测试妈妈 成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("谢谢", b.postDetail.getCommentList().get(0).getCommentReply().get(0).getContent());
        assertEquals("u5", backend.model.replies.get(0).fromUserId);
        assertEquals("u1", backend.model.replies.get(0).toUserId);
    }
}
