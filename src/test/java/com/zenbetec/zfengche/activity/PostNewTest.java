/*
 * End-to-end tests of writing posts. In the first test a logged-in user creates a post from the 话题
 * tab with a title, a text item, an uploaded picture and tags, then finds it again in the topic
 * list, its new circle, their own posts and search. In the second, the author edits p7 from its
 * detail menu, deletes one content item and saves. The test then checks the new title in a
 * reopened detail and in the circle list, and checks that leaving an edit asks first on both back
 * paths. Helpers drag list rows with synthetic touch events and read the editor's item list.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.PostContentItem;
import com.zenbetec.zfengche.entry.SearchWord;
import com.zenbetec.zfengche.server.Model;
import com.zenbetec.zfengche.weight.ImageUploadView;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import store.SearchHistoryStore;

/** A new post from the 话题 tab, found again everywhere; editing one's own post. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PostNewTest extends BackendTest {

    /** presses a row of the list, holds it past the long-press timeout, drags it onto another row and lets go */
    private static void drag(ListView list, int fromRow, int toRow) {
        // Touches land 5 pixels below each row's top; getChildAt counts only laid-out visible
        // rows, so both rows must be on screen.
        int from = list.getChildAt(fromRow).getTop() + 5;
        int to = list.getChildAt(toRow).getTop() + 5;
        // Each step is {action, milliseconds after the down time, y}: the move at 600 starts the
        // drag, the move at 700 reaches the target row and the up at 800 drops it there.
        int[][] steps = {{MotionEvent.ACTION_DOWN, 0, from}, {MotionEvent.ACTION_MOVE, 600, from + 1},
                {MotionEvent.ACTION_MOVE, 700, to}, {MotionEvent.ACTION_UP, 800, to}};
        for (int[] s : steps) {
            // Every event shares down time 1000 and is stamped 1000 plus its offset, so the list
            // sees one gesture; x stays at 50.
            list.dispatchTouchEvent(MotionEvent.obtain(1000, 1000 + s[1], s[0], 50, s[2], 0));
        }
    }

    private static List<PostContentItem> items(PostNewActivity p) {
        // These are the editor's content items in display order; the tests read their type,
        // content and upload status.
        return p.contentAdapter.getItems();
    }

    private static TextView find(View v, int id) {
        return (TextView) v.findViewById(id);
    }

    @Test
    public void writesAPostWithTextPictureAndTagsAndItShowsEverywhere() throws Exception {
        SearchWord earlier = new SearchWord();
        earlier.setSearchWord("露营");
        earlier.setType(2);
        // Seeds the circle picker's history with 露营; the final tag line shows it was picked from
        // there.
        new SearchHistoryStore(RuntimeEnvironment.getApplication()).saveHistory(Collections.singletonList(earlier));
        logInAs("13800000001", "123456");
        MainActivity main = mainTab(2);
        main.findViewById(R.id.topic_list_iv_create_new).performClick();
        PostNewActivity p = opened(main, PostNewActivity.class);
        p.findViewById(R.id.post_new_view_hint).performClick();
        ListView list = (ListView) p.findViewById(R.id.post_new_lv_content);
        // Publishing without a title is refused with a toast before anything else is checked.
        p.findViewById(R.id.title_tv_new_post).performClick();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        find(list, R.id.post_new_et_title).setText("雨天在家做手工");

        p.findViewById(R.id.post_new_iv_add_word).performClick();
        // List position 1 is the first content item, after the header that holds the title and tag
        // fields.
        list.performItemClick(null, 1, 0);
        PostNewItemActivity item = opened(p, PostNewItemActivity.class);
        find(item.getWindow().getDecorView(), R.id.post_new_item_et_description).setText("用纸盒做了一座城堡");
        item.findViewById(R.id.post_new_item_tv_save).performClick();
        returned(p, item);
        p.findViewById(R.id.post_new_iv_add_pic).performClick();
        // Option 0 of the picture chooser takes an 80 by 60 photo, and the upload key embeds those
        // sizes, as checked below.
        choose(0);
        photo(p, 80, 60);
        // The picture becomes item 1, after the text item, and its upload finishes later.
        waitFor(() -> items(p).get(1).getUploadStatus() == ImageUploadView.Status.SUCCESS);
        String key = items(p).get(1).getContent();
        assertTrue(key, key.startsWith("post/80x60/"));
        // Pending layout has to run so that drag can read the rows' positions.
        idle();
        // List child 1 is the text and child 2 the picture; dropping the picture onto the text
        // swaps them, so the picture, of type 1, becomes item 0.
        drag(list, 2, 1);
        assertEquals(1, items(p).get(0).getType());
        assertEquals("用纸盒做了一座城堡", items(p).get(1).getContent());

        // With a title and content but no tags, publishing asks for a tag.
        p.findViewById(R.id.title_tv_new_post).performClick();
        assertEquals("请添加标签", ShadowToast.getTextOfLatestToast());
        list.findViewById(R.id.post_new_tv_circle).performClick();
        PostNewCircleActivity circles = opened(p, PostNewCircleActivity.class);
        ViewGroup hot = (ViewGroup) circles.findViewById(R.id.post_new_circle_ll_hot);
        // Hot circles arrive from the backend as rows of tags; the first tag of the first row is
        // expected to be 亲子游.
        waitFor(() -> hot.getChildCount() > 0);
        TextView first = (TextView) ((ViewGroup) hot.getChildAt(0)).getChildAt(0);
        assertEquals("亲子游", first.getText().toString());
        first.performClick();
        assertEquals(View.VISIBLE, circles.findViewById(R.id.post_new_circle_view_history).getVisibility());
        ((ViewGroup) ((ViewGroup) circles.findViewById(R.id.post_new_circle_ll_history)).getChildAt(0)).getChildAt(0).performClick();
        // A new tag is typed and added by hand, then the right title button confirms the picks and
        // closes the picker.
        find(circles.getWindow().getDecorView(), R.id.post_new_circle_et_add).setText("手工达人");
        circles.findViewById(R.id.post_new_circle_tv_add).performClick();
        circles.findViewById(R.id.title_tv_right).performClick();
        returned(p, circles);
        // Tags are joined by spaces with the newest first: the typed tag, then the history pick,
        // then the hot pick.
        assertEquals("手工达人 露营 亲子游", text(list, R.id.post_new_tv_circle));

        p.findViewById(R.id.title_tv_new_post).performClick();
        waitFor(p::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        Model.Post saved = backend.model.posts.get(backend.model.posts.size() - 1);
        // The new post is the last in the model, and its cover is the uploaded picture's key.
        assertEquals(key, saved.cover);
        returned(main, p);
        TopicListFragment topics = (TopicListFragment) main.getSupportFragmentManager().findFragmentByTag("话题");
        // Back on the topic tab, the new post must come first in the list.
        waitFor(() -> topics.adapter.getCount() > 0 && saved.id.equals(topics.adapter.getItem(0).getId()));
        ViewGroup content = (ViewGroup) main.findViewById(android.R.id.content);
        // The score image is taken as the last child added to the activity's content view, and it
        // must be built from that drawable resource.
        ImageView score = (ImageView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(R.drawable.fatie_grades_gif_icon, shadowOf(score.getDrawable()).getCreatedFromResId());

        // Adding the typed tag created a circle, the last one in the model, and this post must be
        // its only entry.
        CircleDetailActivity inCircle = TopicTest.circle(backend.model.circles.get(backend.model.circles.size() - 1).id, "手工达人");
        waitFor(() -> inCircle.adapter.getCount() == 1 && saved.id.equals(inCircle.adapter.getItem(0).getId()));
        // The user's own posts are listed in the screen's first fragment.
        DynamicActivity mine = start(DynamicActivity.class, null);
        idle();
        PostListFragment posts = (PostListFragment) mine.getSupportFragmentManager().getFragments().get(0);
        waitFor(() -> posts.adapter.getCount() == 1 && saved.id.equals(posts.adapter.getItem(0).getId()));
        // 纸盒 appears only in the text item and not in the title, so the search has to match
        // content text.
        PostSearchActivity search = start(PostSearchActivity.class, new Intent().putExtra("searchWord", "纸盒"));
        waitFor(() -> search.adapter.getCount() == 1 && saved.id.equals(search.adapter.getItem(0).getId()));
    }

    @Test
    public void editsOwnPostAndAsksBeforeLeavingAnEdit() throws Exception {
        // This account is the author of p7, so option 0 of the more menu opens the editor instead
        // of reporting.
        logInAs("13800000005", "123456");
        PostDetailActivity d = PostDetailTest.open("p7");
        waitFor(() -> d.listView.getVisibility() == View.VISIBLE);
        d.moreButton.performClick();
        choose(0);
        PostNewActivity p = opened(d, PostNewActivity.class);
        ListView list = (ListView) p.findViewById(R.id.post_new_lv_content);
        assertEquals("宝宝第一次露营记", text(list, R.id.post_new_et_title));
        assertEquals("露营 亲子游", text(list, R.id.post_new_tv_circle));
        assertEquals(3, items(p).size());
        // p7 opens with three items; list position 3, the third item after the header, is opened
        // and deleted.
        list.performItemClick(null, 3, 0);
        PostNewItemActivity item = opened(p, PostNewItemActivity.class);
        item.findViewById(R.id.post_new_item_tv_delete).performClick();
        returned(p, item);
        find(list, R.id.post_new_et_title).setText("宝宝第一次露营记（续）");
        p.findViewById(R.id.title_tv_new_post).performClick();
        waitFor(() -> "编辑成功".equals(ShadowToast.getTextOfLatestToast()));
        Model.Post saved = backend.model.find(backend.model.posts, "p7");
        assertEquals(2, saved.postContent.size());
        // Two items remain, and the kept picture still has its existing seed key.
        assertEquals("seed/750x500/p7-a.jpg", saved.postContent.get(1).content);

        // After saving, the editor starts a new detail screen, and the test launches it from the
        // recorded intent.
        PostDetailActivity again = start(PostDetailActivity.class, shadowOf(p).getNextStartedActivity());
        waitFor(() -> again.listView.getVisibility() == View.VISIBLE);
        View header = again.listView.getRefreshableView().getAdapter().getView(1, null, null);
        assertEquals("宝宝第一次露营记（续）", text(header, R.id.post_detail_header_tv_title));
        // The circle c5 lists p7 under its new title, so circle lists read the edited post.
        CircleDetailActivity inCircle = TopicTest.circle("c5", "露营");
        waitFor(() -> inCircle.adapter.getCount() == 1);
        assertEquals("宝宝第一次露营记（续）", inCircle.adapter.getItem(0).getTitle());

        // A new editor started from the same intent gives a fresh edit to leave.
        PostNewActivity leaving = start(PostNewActivity.class, p.getIntent());
        leaving.onBackPressed();
        assertFalse(leaving.isFinishing());
        AlertDialog asked = ShadowAlertDialog.getLatestAlertDialog();
        // Back shows a dialog without finishing, and its negative button keeps the editor open.
        asked.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        leaving.findViewById(R.id.title_iv_back).performClick();
        // The title back button asks again with a new dialog; confirming it finishes the editor
        // once pending tasks run.
        assertNotSame(asked, ShadowAlertDialog.getLatestAlertDialog());
        confirm();
        idle();
        assertTrue(leaving.isFinishing());
    }
}
