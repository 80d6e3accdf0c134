/*
 * Checks the Me tab: the user's name and positions, the badges set on the application, the
 * settings screen started for a result, and the entries that open their screens. After the message
 * and review-reminder entries are opened, the application's spot and remind counts are expected to
 * be zero and tv_circle to be hidden.
 */
package com.xq.policesecurityexperts.ui.fragment;

import static com.xq.policesecurityexperts.TestSupport.click;
import static com.xq.policesecurityexperts.TestSupport.started;
import static com.xq.policesecurityexperts.TestSupport.text;
import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.ui.activity.HomeActivity;
import com.xq.policesecurityexperts.ui.activity.ReeaxClockActivity;
import com.xq.policesecurityexperts.ui.activity.pointCommunication.PointCommunicationActivity;
import com.xq.policesecurityexperts.ui.activity.spotInspection.ReexamResuleActivity;
import com.xq.policesecurityexperts.ui.activity.spotInspection.SpotCheckResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The Me tab shows the user, positions and badges, and opens its entries. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    @Test
    public void meShowsTheUserAndBadgesAndOpensItsEntries() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Badge values go on the application before the home screen is built, so the tab can read
        // them when it appears.
        app.setSpotNum(2);
        app.setRemind(1);
        app.setUpdate(1);
        HomeActivity home = Tabs.home("13812345678");
        View v = Tabs.tab(home, 2);
        // Both positions are shown on one line, separated by a bar.
        assertEquals("张伟 治安大队大队长|城关派出所民警", text(v, R.id.tv_name) + " " + text(v, R.id.tv_position));
        waitUntil(() -> text(v, R.id.tv_circle).equals("2") && text(v, R.id.tv_circle_remind).equals("1"));
        // With the update flag set to 1, the update dot is visible.
        assertEquals(View.VISIBLE, v.findViewById(R.id.update_circle).getVisibility());
        assertEquals("复查提醒 点对点消息", text(v, R.id.tv_remind) + " " + text(v, R.id.tv_spot));

        // Settings is started for a result with request code 2 and the signed-in mobile as its
        // name extra.
        ShadowActivity.IntentForResult settings = Tabs.opensForResult(home, v.findViewById(R.id.ftv_icon_setting));
        // The regex strips everything up to the last dot, leaving only the simple class name.
        assertEquals("SettingActivity 2 13812345678", settings.intent.getComponent().getShortClassName()
                .replaceAll(".*\\.", "") + " " + settings.requestCode + " " + settings.intent.getStringExtra("name"));
        click(v.findViewById(R.id.ll_spot));
        started(home, PointCommunicationActivity.class);
        click(v.findViewById(R.id.ll_review_remind));
        started(home, ReeaxClockActivity.class);
        // After both entries the two counts are 0 and tv_circle reports 8, the value of View.GONE.
        assertEquals("0 0 8", app.getSpotNum() + " " + app.getRemind() + " " + v.findViewById(R.id.tv_circle).getVisibility());
        click(v.findViewById(R.id.ll_review_results));
        // Result entries are checked last, after the counts were read.
        started(home, ReexamResuleActivity.class);
        click(v.findViewById(R.id.ll_spot_inspection));
        started(home, SpotCheckResultActivity.class);
    }
}
