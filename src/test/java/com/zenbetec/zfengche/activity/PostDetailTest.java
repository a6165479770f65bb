/*
 * Robolectric tests of the post detail screen, run against the test backend's in-memory model,
 * plus helpers that other tests reuse: open starts the detail for a post id, row fetches a content
 * row after the list's headers, and comment seeds comments on p7. The main test seeds 21 comments
 * and one reply, logs in, then follows the author, likes, shares, favourites, reports and deletes.
 * After each step it checks both the views and the model. Server calls finish later, so model
 * checks go through waitFor.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.server.Model;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The post detail (and the post helpers of the other tests). */
public class PostDetailTest extends BackendTest {

    /**
     * The id travels under the extra key postId; an id the model lacks makes the screen toast and
     * finish, as the last test shows.
     */
    static PostDetailActivity open(String postId) {
        return start(PostDetailActivity.class, new Intent().putExtra("postId", postId));
    }

    /** the view of the detail list at adapter position p (after the list's headers) */
    static View row(PostDetailActivity a, int p) {
        // The list sits inside a pull-to-refresh view, so rows come from the inner ListView it
        // wraps.
        ListView l = a.listView.getRefreshableView();
        // Adding the header count turns a content position into an adapter position; passing null
        // as the convert view asks the adapter for a row without recycling one.
        return l.getAdapter().getView(l.getHeaderViewsCount() + p, null, l);
    }

    /** a comment on p7 with a text and the given pictures */
    static Model.Comment comment(Model m, String userId, int floor, Model.Item... pictures) {
        Model.Comment c = new Model.Comment();
        // The id is c plus the floor, so floor 1 gives c1; each floor must be used once per model
        // to keep ids distinct.
        c.id = "c" + floor;
        c.postId = "p7";
        c.userId = userId;
        c.floor = floor;
        c.createTime = "2026-12-01 10:00:00";
        Model.Item i = new Model.Item();
        // The text item goes in first and any pictures after it, so content index 0 is always the
        // text.
        i.content = "评论" + floor;
        c.content.add(i);
        c.content.addAll(Arrays.asList(pictures));
        m.comments.add(c);
        // p7's maxFloor is set to this floor, so calls in rising floor order leave it at the
        // highest, 21 in the main test.
        m.find(m.posts, "p7").maxFloor = floor;
        return c;
    }

    @Test
    public void showsThePostAndItsCommentsAndActsOnThem() throws Exception {
        // 21 comments is one more than the first page of 20 checked below, so scrolling to the end
        // must load the 21st; floor 2 belongs to u1, the user logged in below, and the rest to u5.
        for (int f = 1; f <= 21; f++) {
            comment(backend.model, f == 2 ? "u1" : "u5", f);
        }
        // A reply from u1 to the author of c1, shown under that comment and deleted later by
        // clicking it.
        Model.Reply y = new Model.Reply();
        y.id = "y1";
        y.commentId = "c1";
        y.fromUserId = "u1";
        y.toUserId = "u5";
        y.content = "谢谢分享";
        backend.model.replies.add(y);
        logInAs("13800000001", "123456");
        PostDetailActivity a = open("p7");
        waitFor(() -> a.listView.getVisibility() == View.VISIBLE);
        Model.Post p7 = backend.model.find(backend.model.posts, "p7");

        // The header with title, author and follow button sits at adapter position 1.
        View header = a.listView.getRefreshableView().getAdapter().getView(1, null, null);
        assertEquals("宝宝第一次露营记", text(header, R.id.post_detail_header_tv_title));
        assertEquals("旅行爸爸", text(header, R.id.post_detail_header_tv_user_name));
        TextView follow = (TextView) header.findViewById(R.id.post_detail_header_tv_follow);
        // Follow shows because the viewer u1 is not the author u5; the label changes at once,
        // while the pair (u1, u5) reaches the model later.
        assertEquals(View.VISIBLE, follow.getVisibility());
        follow.performClick();
        assertEquals("已关注", follow.getText().toString());
        waitFor(() -> backend.model.follows.stream().anyMatch(f -> f[0].equals("u1") && f[1].equals("u5")));
        assertEquals("周末带儿子去森林农场露营，他自己搭好了帐篷！", text(row(a, 0), R.id.post_detail_item_tv_content));
        assertEquals(20, a.adapter.getCommentCount());
        // Content positions 0 to 3 hold the post's own rows, with the text at 0 and the like and
        // share counts at 3, so comments start at 4: c1 is at 4 and c2 at 5.
        View first = row(a, 4);
        assertEquals("评论1", text(first, R.id.post_detail_item_tv_comment_content));
        TextView reply = (TextView) ((ViewGroup) first.findViewById(R.id.post_detail_item_ll_comment_reply)).getChildAt(0);
        assertEquals("测试妈妈：谢谢分享", reply.getText().toString());
        ListView list = a.listView.getRefreshableView();
        // Selecting the last row before the footer triggers loading the next page.
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        waitFor(() -> a.adapter.getCommentCount() == 21);

        // The later checks read this same row view, so the like and share handlers must update the
        // clicked view itself.
        View stats = row(a, 3);
        stats.findViewById(R.id.post_detail_item_tv_like_count).performClick();
        waitFor(() -> p7.likers.contains("u1"));
        assertEquals("1喜欢", text(stats, R.id.post_detail_item_tv_like_count));
        first.findViewById(R.id.post_detail_item_tv_comment_like_count).performClick();
        waitFor(() -> backend.model.find(backend.model.comments, "c1").likers.contains("u1"));
        stats.findViewById(R.id.post_detail_item_tv_share_count).performClick();
        // The model count and the label are polled together because either one may lag.
        waitFor(() -> p7.shareCount == 1 && "1分享".equals(text(stats, R.id.post_detail_item_tv_share_count)));

        a.moreButton.performClick();
        // For a viewer who is not the author, option 2 of the more menu favourites and option 0
        // reports after a confirm; for the author, option 0 opens the editor instead, as the edit
        // test shows.
        choose(2);
        waitFor(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(a.postDetail.isHasFavorited());
        a.moreButton.performClick();
        choose(0);
        confirm();
        waitFor(() -> "举报成功".equals(ShadowToast.getTextOfLatestToast()));
        // Reports are held as JSON objects whose businessId is the reported post's id.
        assertEquals("p7", backend.model.reports.get(0).get("businessId").getAsString());

        // Clicking one's own reply offers to delete it, and confirming removes the model's only
        // reply.
        reply.performClick();
        confirm();
        waitFor(() -> backend.model.replies.isEmpty());
        // c2 is u1's own comment, so its action reads 删除 instead of a report; deleting it takes
        // the loaded count from 21 back to 20.
        View mine = row(a, 5);
        assertEquals("删除", text(mine, R.id.post_detail_item_tv_comment_report));
        mine.findViewById(R.id.post_detail_item_tv_comment_report).performClick();
        confirm();
        waitFor(() -> a.adapter.getCommentCount() == 20);
        assertNull(backend.model.find(backend.model.comments, "c2"));
    }

    @Test
    public void specialTopicsFavouriteCountFollowsTheToggle() throws Exception {
        // u5 has already favourited p3, so the count starts at 1; u1's first click adds a second
        // pair and the second click removes it.
        backend.model.postFavs.add(new String[] {"u5", "p3"});
        logInAs("13800000001", "123456");
        PostDetailActivity a = open("p3");
        waitFor(() -> a.listView.getVisibility() == View.VISIBLE);
        TextView favorite = (TextView) a.listView.getRefreshableView().getAdapter().getView(1, null, null).findViewById(R.id.post_detail_header_tv_favorite);
        favorite.performClick();
        waitFor(() -> backend.model.postFavs.size() == 2);
        favorite.performClick();
        // The label is read right after the second click, before the model drops back to one pair,
        // so the count must be updated on the screen first.
        assertEquals("1收藏", favorite.getText().toString());
        waitFor(() -> backend.model.postFavs.size() == 1);
    }

    @Test
    public void unknownPostSaysSoAndCloses() throws Exception {
        // No login is needed to reach the not-found path.
        PostDetailActivity a = open("nope");
        waitFor(a::isFinishing);
        assertEquals("帖子不存在", ShadowToast.getTextOfLatestToast());
    }
}
