/*
 * Checks that LevelActivity and ScoreActivity show what the backend returns for the logged-in
 * user, not what was known at login. The score is changed in the model after logInAs, and each
 * screen is waited on until it shows the new number. The level screen's title action then leads
 * into the score screen.
 */
package com.zenbetec.zfengche.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.zenbetec.zfengche.BackendTest;
import com.zenbetec.zfengche.R;

import org.junit.Test;

/** Level and score. */
public class LevelTest extends BackendTest {

    @Test
    public void showsLevelTitleAndScoreAsTheBackendComputesThem() throws Exception {
        logInAs("13800000001", "123456");
        // points earned since the login, e.g. on another device
        backend.model.find(backend.model.users, "u1").scoreRemain = 450;
        // The level text comes from an asynchronous backend call, hence the waitFor instead of a
        // direct assertion.
        LevelActivity level = start(LevelActivity.class, null);
        waitFor(() -> "Lv.5".equals(text(level, R.id.level_tv_level)));
        assertEquals("你当前等级是资深家长,已累计积分450分", text(level, R.id.level_tv_score));
        ImageView intro = (ImageView) level.findViewById(R.id.level_iv_introdution);
        // getCreatedFromResId tells which drawable resource the intro image was built from; with
        // 450 points it is the third intro image.
        assertEquals(R.drawable.level_person_introdution3_icon, shadowOf(intro.getDrawable()).getCreatedFromResId());

        level.findViewById(R.id.title_tv_right).performClick();
        Intent rules = shadowOf(level).getNextStartedActivity();
        // Raising the score between the two screens makes 452 on the score screen show that it
        // fetched fresh data.
        backend.model.find(backend.model.users, "u1").scoreRemain = 452;
        ScoreActivity score = start(ScoreActivity.class, rules);
        waitFor(() -> "累计积分452分".equals(text(score, R.id.score_tv_score)));
        assertEquals("测试妈妈", text(score, R.id.score_tv_name));
    }
}
