/*
 * Tests of the profile editor against the backend model. The main test changes name, gender,
 * child, birthday, avatar and city, then saves. It checks the stored user, the 我 tab and a
 * reopened editor, and finally clears the child. The other tests open the editor with no login and
 * refuse a blank name.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.zenbetec.zfengche.App;
import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;
import com.zenbetec.zfengche.server.Model;
import com.zenbetec.zfengche.weight.ImageUploadView;

import java.time.LocalDate;
import java.time.Period;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Edit the profile: name, gender, child, birth date, avatar, city; saved and shown on the 我 tab. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends BackendTest {

    @Test
    public void editsTheProfileAndTheMeTabShowsIt() throws Exception {
        logInAs("13800000001", "123456");
        // The 我 tab is opened first so that its views can be checked after the editor saves.
        MainActivity main = mainTab(3);
        UserInfoActivity a = start(UserInfoActivity.class, null);
        assertEquals("测试妈妈", text(a, R.id.user_info_et_name));

        type(a, R.id.user_info_et_name, "新名字");
        ((RadioGroup) a.findViewById(R.id.user_info_rg_gender)).check(R.id.user_info_rb_gender1);
        ((RadioGroup) a.findViewById(R.id.user_info_rg_baby)).check(R.id.user_info_rb_son);
        a.findViewById(R.id.user_info_tv_child_birthday).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 is shown as 03.
        date.updateDate(2020, 2, 14);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("2020-03-14", text(a, R.id.user_info_tv_child_birthday));

        a.findViewById(R.id.user_info_view_head).performClick();
        choose(0);
        photo(a, 64, 64);
        photo(a, 64, 64);
        ImageUploadView head = a.findViewById(R.id.user_info_uv_head);
        waitFor(() -> head.getStatus() == ImageUploadView.Status.SUCCESS);

        a.findViewById(R.id.user_info_tv_city).performClick();
        UserCityActivity cities = opened(a, UserCityActivity.class);
        ListView provinces = cities.findViewById(R.id.user_city_lv_province);
        waitFor(() -> provinces.getAdapter().getCount() > 0);
        // Province position 1 is 北京, and picking its first city sets the city id checked on save
        // and closes the picker.
        provinces.performItemClick(null, 1, 1);
        assertEquals("北京", text(cities, R.id.user_city_tv_province));
        ((ListView) cities.findViewById(R.id.user_city_lv_city)).performItemClick(null, 0, 0);
        assertTrue(cities.isFinishing());
        returned(a, cities);
        assertEquals("北京", text(a, R.id.user_info_tv_city));

        a.findViewById(R.id.user_info_btn_confire).performClick();
        waitFor(a::isFinishing);
        Model.User u = backend.model.userByPhone("13800000001");
        assertEquals("新名字", u.name);
        // Checking gender1 stores gender 0, and the son button stores the child's gender as 0.
        assertEquals(0, u.gender);
        assertEquals(head.getUrl(), u.avatar);
        assertEquals("110100", u.cityId);
        assertEquals("2020-03-14", u.children.get(0).birthday);
        assertEquals(0, u.children.get(0).gender);

        idle();
        assertEquals("新名字", text(main, R.id.title_tv_title));
        assertEquals("北京", text(main, R.id.user_home_tv_city_name));
        // The age is worked out from today's date, so the expected label stays right whenever the
        // test runs.
        int age = Period.between(LocalDate.of(2020, 3, 14), LocalDate.now()).getYears();
        assertEquals("宝贝" + age + "岁", text(main, R.id.user_home_tv_child_age));

        UserInfoActivity again = start(UserInfoActivity.class, null);
        assertEquals("新名字", text(again, R.id.user_info_et_name));
        assertEquals("北京", text(again, R.id.user_info_tv_city));
        assertEquals("2020-03-14", text(again, R.id.user_info_tv_child_birthday));
        assertEquals(R.id.user_info_rb_gender1, ((RadioGroup) again.findViewById(R.id.user_info_rg_gender)).getCheckedRadioButtonId());
        assertEquals(R.id.user_info_rb_son, ((RadioGroup) again.findViewById(R.id.user_info_rg_baby)).getCheckedRadioButtonId());
        // The stored avatar may carry a prefix before the upload URL, so only the ending is
        // compared.
        assertTrue(App.getUserInfo().getAvatar().endsWith(head.getUrl()));

        ((RadioGroup) again.findViewById(R.id.user_info_rg_baby)).check(R.id.user_info_rb_no_baby);
        // With no baby chosen, saving empties the stored children list.
        again.findViewById(R.id.user_info_btn_confire).performClick();
        waitFor(again::isFinishing);
        assertTrue(u.children.isEmpty());
    }

    @Test
    public void opensWithNoStoredUser() {
        // With no logged-in user, the no-baby option starts selected.
        UserInfoActivity a = start(UserInfoActivity.class, null);
        assertEquals(R.id.user_info_rb_no_baby, ((RadioGroup) a.findViewById(R.id.user_info_rg_baby)).getCheckedRadioButtonId());
    }

    @Test
    public void emptyNameIsRefused() throws Exception {
        logInAs("13800000001", "123456");
        UserInfoActivity a = start(UserInfoActivity.class, null);
        // A single space counts as empty: the save is refused and the stored name stays the same.
        type(a, R.id.user_info_et_name, " ");
        a.findViewById(R.id.user_info_btn_confire).performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertEquals("测试妈妈", backend.model.userByPhone("13800000001").name);
    }
}
