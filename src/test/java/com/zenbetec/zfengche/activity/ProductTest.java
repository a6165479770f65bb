/*
 * Tests of the product screens against the backend model, with the city fixed before each test.
 * They cover the list with refresh and paging, and the detail with favouring and sharing. They
 * also cover the customers, map and vendor pages, an unknown product, questions and the paid
 * products list. paidOrder seeds orders, detail opens a product and waits until it has loaded or
 * finished, and next starts the activity the previous screen asked for after checking its class.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.entry.UserInfo;
import com.zenbetec.zfengche.server.Model;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The 体验 list, product detail, questions, paid products. */
public class ProductTest extends BackendTest {

    @Before
    public void inShanghai() {
        // Both statics are set before each test, so the list and its city label start from the
        // same city.
        App.cityId = "310100";
        App.cityName = "上海";
    }

    @Test
    public void listsTheCityProductsRefreshesAndLoadsMore() throws Exception {
        MainActivity main = mainTab(1);
        final ProductListFragment f = (ProductListFragment) main.getSupportFragmentManager().findFragmentByTag("体验");
        // Only 2 products show for this city before more are added.
        waitFor(() -> f.adapter.getCount() == 2);
        assertEquals("上海", text(f.getView(), R.id.product_list_tv_city));
        ListView list = f.listView.getRefreshableView();
        View first = f.adapter.getView(0, null, list);
        assertEquals("周末科学实验营", text(first, R.id.product_list_item_tv_title));
        assertEquals("¥88", text(first, R.id.product_list_item_tv_price));
        assertEquals("适宜年龄 4-10岁", text(first, R.id.product_list_item_tv_age));
        // List position 1, after the header, is the first product, pr1.
        list.performItemClick(null, 1, 1);
        assertEquals("pr1", shadowOf(main).getNextStartedActivity().getStringExtra("product_id"));
        f.getView().findViewById(R.id.product_list_tv_filter).performClick();
        assertEquals(ProductFilterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        f.getView().findViewById(R.id.product_list_tv_enter).performClick();
        assertEquals(VendorEnterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Model.Product pr2 = backend.model.find(backend.model.products, "pr2");
        // 23 copies of pr2 with new ids make 25 products: the refresh loads a first page of 20 and
        // marks the list full, then scrolling to the end loads the other 5 and it is no longer
        // full.
        for (int i = 0; i < 23; i++) {
            Model.Product p = new Gson().fromJson(new Gson().toJson(pr2), Model.Product.class);
            p.id = "extra" + i;
            backend.model.products.add(p);
        }
        pullDown(f.listView);
        waitFor(() -> f.adapter.getCount() == 20);
        assertTrue(f.listView.isFull());
        list.setSelection(list.getCount() - list.getFooterViewsCount() - 1);
        waitFor(() -> f.adapter.getCount() == 25);
        assertFalse(f.listView.isFull());
    }

    /** a paid order of productId by userId */
    static void paidOrder(Model m, String userId, String productId) {
        Model.Order o = new Model.Order();
        // The id and payment time both come from the number of orders so far, so the first order
        // is o0 with day digit 1 and each later one is paid later.
        o.id = "o" + m.orders.size();
        o.userId = userId;
        o.productId = productId;
        o.orderStatus = 1;
        o.gmtPayment = "2026-12-0" + (m.orders.size() + 1) + " 10:00:00";
        m.orders.add(o);
    }

    static ProductDetailActivity detail(String productId) throws InterruptedException {
        Intent intent = new Intent(App.getContext(), ProductDetailActivity.class).putExtra("product_id", productId);
        final ProductDetailActivity a = start(ProductDetailActivity.class, intent);
        // The wait ends when the adapter exists after loading or when the screen finishes, as for
        // an unknown product, so callers check which one happened.
        waitFor(() -> a.adapter != null || a.isFinishing());
        return a;
    }

    private <T extends Activity> T next(Activity from, Class<T> cls) {
        // Robolectric only records started intents, so the recorded intent has its target class
        // checked and is then started for real.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    @Test
    public void showsTheProductAndFavoursIt() throws Exception {
        logInAs("13800000001", "123456");
        ProductDetailActivity a = detail("pr1");
        assertEquals("周末科学实验营", a.titleText.getText().toString());
        assertEquals("¥88 起", a.priceText.getText().toString());
        assertEquals("小小探险家亲子乐园", a.vendorNameText.getText().toString());
        assertEquals("购买后请致电商户预约场次。", text(a.payReminderLayout.getChildAt(0), R.id.product_detail_reminder_item_tv_content));
        LinearLayout packages = (LinearLayout) a.findViewById(R.id.product_detail_header_ll_package);
        assertEquals("亲子双人票", text(packages.getChildAt(1), R.id.product_package_item_tv_name));

        a.favoriteImage.performClick();
        // Waiting for favoriteBusy to clear lets the add finish before the next click removes it.
        waitFor(() -> !a.favoriteBusy);
        assertEquals("pr1", backend.model.productFavs.get(0)[1]);
        a.favoriteImage.performClick();
        waitFor(() -> !a.favoriteBusy);
        assertTrue(backend.model.productFavs.isEmpty());

        a.shareImage.performClick();
        final Model.Product pr1 = backend.model.find(backend.model.products, "pr1");
        // Sharing raises the model's share count from 0 to 1.
        waitFor(() -> pr1.shareCount == 1);
    }

    @Test
    public void opensCustomersMapAndVendor() throws Exception {
        // Five paid orders of pr1, one per user, give the count of 5 customers.
        for (String u : new String[] {"u1", "u2", "u3", "u4", "u5"}) {
            paidOrder(backend.model, u, "pr1");
        }
        ProductDetailActivity a = detail("pr1");
        assertEquals("累计5人报名", text(a.listView, R.id.product_detail_header_tv_customer_amount));
        ViewGroup customers = (ViewGroup) a.findViewById(R.id.product_detail_header_ll_customer);
        // Clicking child 5 of the customer row opens the full customer list.
        customers.getChildAt(5).performClick();
        final ProductCustomerActivity c = next(a, ProductCustomerActivity.class);
        waitFor(() -> c.adapter.getCount() == 5);
        assertEquals("旅行爸爸", c.adapter.getItem(0).getName());
        // Position 1, after the header, is the first customer; clicking it opens that user's home
        // with the user info as a serializable extra.
        c.listView.getRefreshableView().performItemClick(null, 1, 1);
        Intent home = shadowOf(c).getNextStartedActivity();
        assertEquals("旅行爸爸", ((UserInfo) home.getSerializableExtra("userInfo")).getName());

        a.addressText.performClick();
        MapActivity map = next(a, MapActivity.class);
        // The map view shows the address with a line break inside it.
        assertEquals("上海市浦东新区世纪大\n道100号", ((TextView) ((ViewGroup) map.findViewById(R.id.map)).getChildAt(0)).getText().toString());

        a.findViewById(R.id.product_detail_header_view_vendor).performClick();
        Intent vendor = shadowOf(a).getNextStartedActivity();
        final VendorDetailActivity v;
        synchronized (backend.model) { // the backend holds its answer: the screen is recreated (turned) while loading
            // setup runs the full lifecycle and recreate rebuilds the activity; get returns the
            // rebuilt instance, whose vendor must then load.
            v = Robolectric.buildActivity(VendorDetailActivity.class, vendor).setup().recreate().get();
        }
        waitFor(() -> v.vendor != null);
        assertEquals("09:00-18:00", text(v.findViewById(R.id.vendor_detail_lv_vendor), R.id.vendor_detail_tv_business_hours));
        assertEquals("上海市浦东新区世纪大道100号", text(v.findViewById(R.id.vendor_detail_lv_vendor), R.id.vendor_detail_tv_address));
    }

    @Test
    public void anUnknownProductIsGone() throws Exception {
        ProductDetailActivity a = detail("nope");
        // detail returns once the screen finishes, so the toast has already been shown.
        assertEquals("活动已不存在", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void asksAQuestionButNotAnEmptyOne() throws Exception {
        logInAs("13800000001", "123456");
        // Here the extra key is product_Id, unlike product_id on the detail screen.
        Intent intent = new Intent(App.getContext(), ProductQuestionActivity.class).putExtra("product_Id", "pr1");
        final ProductQuestionActivity a = start(ProductQuestionActivity.class, intent);
        waitFor(() -> a.listView.getVisibility() == View.VISIBLE);
        // An empty input is refused on the screen with a toast.
        a.sendButton.performClick();
        assertEquals("请输入提问", ShadowToast.getTextOfLatestToast());

        a.inputEditText.setText("几岁可以参加？");
        a.sendButton.performClick();
        waitFor(() -> a.adapter.getCount() == 1);
        assertEquals("提问成功", ShadowToast.getTextOfLatestToast());
        assertEquals("几岁可以参加？", backend.model.questions.get(0).content);
        View row = a.adapter.getView(0, null, a.listView.getRefreshableView());
        assertEquals("测试妈妈", text(row, R.id.product_question_item_tv_name));
        assertEquals("几岁可以参加？", text(row, R.id.product_question_item_tv_content));
    }

    @Test
    public void listsThePaidProducts() throws Exception {
        paidOrder(backend.model, "u1", "pr2");
        paidOrder(backend.model, "u5", "pr3");
        paidOrder(backend.model, "u1", "pr1");
        logInAs("13800000001", "123456");
        final ProductPaidActivity a = start(ProductPaidActivity.class, null);
        // u1 paid for pr2 and pr1 and u5 for pr3, so u1 sees 2; pr1 has the later payment and
        // comes first.
        waitFor(() -> a.adapter.getCount() == 2);
        ListView list = a.listView.getRefreshableView();
        assertEquals("周末科学实验营", text(a.adapter.getView(0, null, list), R.id.favorite_product_tv_title));
        // List position 2, after the header, is the second row, pr2.
        list.performItemClick(null, 2, 2);
        assertEquals("pr2", shadowOf(a).getNextStartedActivity().getStringExtra("product_id"));
    }
}
