/*
 * Seeds extra posts into the backend model and checks the 话题 tab's list, its paging, its pinned
 * header row and the opening of a detail screen. It also checks a circle's post order and a post
 * search started with a word. post adds topic posts, and circle starts the circle screen with its
 * id and name.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.Circle;
import com.zenbetec.zfengche.server.Model;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The 话题 tab, a circle's hot posts, post search. */
public class TopicTest extends BackendTest {

    /** the circle screen as started with its intent */
    static CircleDetailActivity circle(String id, String name) {
        // The circle is handed over under the "circle" extra, and its name shows in the title.
        Circle circle = new Circle();
        circle.setId(id);
        circle.setName(name);
        return start(CircleDetailActivity.class, new Intent().putExtra("circle", circle));
    }

    /**
     * Each seeded post belongs to u5, has postType 4 and gets the same fixed creation time.
     */
    private void post(String id, String title) {
        Model.Post p = new Model.Post();
        p.id = id;
        p.userId = "u5";
        p.postType = 4;
        p.title = title;
        p.createTime = "2026-12-01 10:00:00";
        backend.model.posts.add(p);
    }

    @Test
    public void topicTabListsPostsRefreshesLoadsMoreAndOpensDetail() throws Exception {
        // This seeds 25 posts, t0 to t24, which is more than the first page of 20 holds.
        for (int i = 0; i < 25; i++) {
            post("t" + i, "话题" + i);
        }
        MainActivity a = mainTab(2);
        TopicListFragment f = (TopicListFragment) a.getSupportFragmentManager().findFragmentByTag("话题");
        waitFor(() -> f.adapter.getCount() == 20);
        ListView list = f.listView.getRefreshableView();
        assertEquals("话题24", f.adapter.getItem(0).getTitle());
        // The list adapter counts the headers, so position headers-1 is the last header, the
        // pinned row.
        ViewGroup raised = (ViewGroup) list.getAdapter().getView(list.getHeaderViewsCount() - 1, null, list);
        assertEquals("【置顶】话题区发帖须知", ((TextView) raised.getChildAt(0)).getText().toString());
        raised.getChildAt(0).performClick();
        // Tapping the pinned entry opens post p6.
        assertEquals("p6", shadowOf(a).getNextStartedActivity().getStringExtra("postId"));

        // The post added after loading only appears once the pull-down reloads the first page,
        // which stays at 20 items.
        post("t25", "新话题");
        pullDown(f.listView);
        waitFor(() -> f.adapter.getCount() == 20 && "新话题".equals(f.adapter.getItem(0).getTitle()));
        // Selecting the last data row, footers excluded, loads the next page: 20 plus 7 more gives
        // 27.
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        waitFor(() -> f.adapter.getCount() == 27);
        assertEquals("宝宝第一次露营记", f.adapter.getItem(26).getTitle());

        // With t25 first, headers+1 is the second data row, t24.
        list.performItemClick(null, list.getHeaderViewsCount() + 1, 0);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(PostDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("t24", detail.getStringExtra("postId"));
    }

    @Test
    public void circleShowsItsHotPostsFirst() throws Exception {
        // A like from u1 makes p7 the hottest of the circle's four posts, so it has to come first.
        backend.model.find(backend.model.posts, "p7").likers.add("u1");
        CircleDetailActivity a = circle("c1", "亲子游");
        waitFor(() -> a.adapter.getCount() == 4);
        assertEquals("亲子游", text(a, R.id.title_tv_title));
        assertEquals("p7", a.adapter.getItem(0).getId());
        // Position 2 opens adapter item 1, so this list has one header view.
        a.listView.getRefreshableView().performItemClick(null, 2, 0);
        assertEquals(a.adapter.getItem(1).getId(), shadowOf(a).getNextStartedActivity().getStringExtra("postId"));
    }

    @Test
    public void searchesPostsByTheWordItIsGiven() throws Exception {
        PostSearchActivity a = start(PostSearchActivity.class, new Intent().putExtra("searchWord", "崇明"));
        waitFor(() -> a.adapter.getCount() == 1);
        ListView list = a.listView.getRefreshableView();
        assertEquals("崇明岛两日游路线", text(a.adapter.getView(0, null, list), R.id.home_page_item_tv_post_name));
        // Position 1 is the first result, p2, behind one header.
        list.performItemClick(null, 1, 0);
        assertEquals("p2", shadowOf(a).getNextStartedActivity().getStringExtra("postId"));

        // A word with no match shows the empty-result toast.
        start(PostSearchActivity.class, new Intent().putExtra("searchWord", "火星"));
        waitFor(() -> "暂无与此关键字相关的搜索结果~".equals(ShadowToast.getTextOfLatestToast()));
    }
}
