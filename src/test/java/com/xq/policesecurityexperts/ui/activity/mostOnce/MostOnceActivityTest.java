/*
 * Tests the pending-service screens: a hub that sums per-category counters kept on MyApplication,
 * a category list loaded from the message feed, and a detail screen that lets a rank-2 user
 * confirm a message. Confirming changes a message's state in Data, so restore puts message m003
 * back to state 0 after each test. Every category list is created through onTop, which sets the
 * running task so the list appears to be the foreground screen. Counters are written to the
 * application before the screens that read or clear them are built or clicked.
 */
package com.xq.policesecurityexperts.ui.activity.mostOnce;

import static com.xq.policesecurityexperts.TestSupport.open;
import static com.xq.policesecurityexperts.TestSupport.signIn;
import static com.xq.policesecurityexperts.TestSupport.started;
import static com.xq.policesecurityexperts.TestSupport.tapRow;
import static com.xq.policesecurityexperts.TestSupport.text;
import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.client.adapter.ViewPagerAdapter;
import com.xq.policesecurityexperts.ui.activity.endangeredManagement.Rows;

import java.text.SimpleDateFormat;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Data;
import standin.StandIn;

/** Pending services: the hub, one category's messages from the api 8 feed, and confirming one (api 32). */
@RunWith(RobolectricTestRunner.class)
public class MostOnceActivityTest {
    private static final String ZHANG = "13812345678";
    /** A user whose only position has rank 2, the rank the detail screen asks for. */
    private static final String CONFIRMER = "13756789012";
    /**
     * Set in setUp; counters and credentials are written to it before a screen reads them.
     */
    private MyApplication app;

    @Before
    public void setUp() {
        // Makes sure the server that answers the screens' requests is running before any test
        // sends one.
        StandIn.ensureStarted();
        app = (MyApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void restore() {
        // The write happens under the Data.class lock, the same one the other tests here take when
        // they edit the store.
        synchronized (Data.class) {
            Data.find("messages", "id", "m003").addProperty("state", 0);
        }
    }

    @Test
    public void hubSumsTheFiveCountsShowsApprovalTabsAndOpensVisitingService() {
        // Only two counters are set, 2 and 1, and the hub's circle shows their sum, 3.
        app.setApplyResidence(2);
        app.setSafeKnowledgeTrain(1);
        MostOnceActivity hub = Robolectric.buildActivity(MostOnceActivity.class).setup().get();
        assertEquals("3", text(hub, R.id.tv_circle_visiting_service));
        TabLayout tabs = hub.findViewById(R.id.tl_tablayout);
        assertEquals("未审批", tabs.getTabAt(0).getText());
        assertEquals("已审批", tabs.getTabAt(1).getText());
        assertEquals("未通过", tabs.getTabAt(2).getText());
        ViewPager pager = hub.findViewById(R.id.vp_viewpager);
        pager.setCurrentItem(2);
        // A tab's fragment view exists only once the pager has brought that page up, so approvals
        // returns null until then.
        waitUntil(() -> approvals(pager, 2) != null);
        // Rows.of joins each row's texts with bars. The first tab holds one unapproved request and
        // the third holds three rejected ones.
        assertEquals(Collections.singletonList("某某单位申请流程|未审批|2018年3月20日"), Rows.of(approvals(pager, 0)));
        assertEquals(Collections.nCopies(3, "某某单位申请流程|未通过|2018年1月20日"), Rows.of(approvals(pager, 2)));
        pager.setCurrentItem(1, false); // a page at a time: the first tab's view goes, then is made again
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        assertEquals(Collections.singletonList("某某单位申请流程|未审批|2018年3月20日"), Rows.of(approvals(pager, 0)));

        hub.findViewById(R.id.ll_visiting_service).performClick();
        VisitingServiceActivity visiting = open(VisitingServiceActivity.class, started(hub, VisitingServiceActivity.class));
        // Once the visiting-service screen has loaded, it shows the residence counter set at the
        // start, 2.
        waitUntil(() -> "2".equals(text(visiting, R.id.tv_circle_apply_residence)));
    }

    @Test
    public void categoryListRefreshesFromTheFeedAndOpensTheDetailWithoutButtonForOtherRanks() {
        signIn(ZHANG);
        VisitingServiceActivity visiting = Robolectric.buildActivity(VisitingServiceActivity.class).setup().get();
        // Set after the visiting screen is built, so it is the click, not the creation, that
        // resets it to 0.
        app.setRegisterPersonMessage(2);
        visiting.findViewById(R.id.btn_register_person_message).performClick();
        assertEquals(0, app.getRegisterPersonMessage());
        RegisterPersonMessageActivity list = onTop(started(visiting, RegisterPersonMessageActivity.class));
        assertEquals("流动人口信息登记", text(list, R.id.toolbar_title));
        waitUntil(() -> "暂无数据！".equals(text(list, R.id.tv_internet))); // nothing cached yet

        list.onRefresh();
        ListView lv = list.findViewById(R.id.lv_all_enterprise);
        waitUntil(() -> lv.getAdapter().getCount() == 2);
        // The expected time uses the same pattern in the default time zone, so the comparison
        // holds in any zone the run uses; the pattern has minutes and no seconds.
        String time = new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(1526261400000L);
        assertEquals("城关化工贸易有限公司|" + time + "|未办结", Rows.of(lv).get(0));
        // The second row's time is not pinned; only its name and finished state are checked.
        assertTrue(Rows.of(lv).get(1).startsWith("城关第一中学|") && Rows.of(lv).get(1).endsWith("|已办结"));

        tapRow(lv, 0);
        RegisterPersonMessageDetailActivity detail = open(RegisterPersonMessageDetailActivity.class,
                started(list, RegisterPersonMessageDetailActivity.class));
        assertEquals(time, text(detail, R.id.tv_apply_time)); // minutes, not seconds
        assertEquals("未办结", text(detail, R.id.tv_state));
        assertTrue(text(detail, R.id.tv_content).contains("流动人口信息登记"));
        // 张伟's highest rank is 3: only rank 2 may confirm.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_enter).getVisibility());
    }

    @Test
    public void confirmingFinishesTheMessageAndASecondConfirmationHearsItIsAlreadyDone() {
        signIn(CONFIRMER);
        // The name extra selects the category; this category's feed holds a single message.
        RegisterPersonMessageActivity list = onTop(new Intent(app, RegisterPersonMessageActivity.class).putExtra("name", "居住证申领"));
        list.onRefresh();
        ListView lv = list.findViewById(R.id.lv_all_enterprise);
        waitUntil(() -> lv.getAdapter().getCount() == 1);
        tapRow(lv, 0);
        Intent toDetail = started(list, RegisterPersonMessageDetailActivity.class);
        // Two detail screens built from one intent act like two users viewing the same message.
        // Both show the button, because each loaded before either one confirmed.
        RegisterPersonMessageDetailActivity first = Robolectric.buildActivity(RegisterPersonMessageDetailActivity.class, toDetail).setup().get();
        RegisterPersonMessageDetailActivity second = Robolectric.buildActivity(RegisterPersonMessageDetailActivity.class, toDetail).setup().get();
        assertEquals(View.VISIBLE, first.findViewById(R.id.btn_enter).getVisibility());

        // Searching the log only from this offset means just the confirmation request is checked.
        int logStart = StandIn.log().length();
        first.findViewById(R.id.btn_enter).performClick();
        waitUntil(() -> "成功确认办结！".equals(text(first, R.id.tv_hint)));
        assertTrue(StandIn.log().substring(logStart).contains("positionName=城关派出所户籍民警")); // the confirmer's own position
        assertEquals("已办结", text(first, R.id.tv_state));
        assertEquals(View.GONE, first.findViewById(R.id.btn_enter).getVisibility());
        // The screen finishes by itself after showing success, so the test polls for that.
        waitUntil(first::isFinishing);

        // The second confirmation reaches the server after the state has changed. The server
        // answers that the message is already done, and the screen updates its state to match.
        second.findViewById(R.id.btn_enter).performClick();
        waitUntil(() -> "已被他人办结！！".equals(text(second, R.id.tv_hint)));
        assertEquals("已办结", text(second, R.id.tv_state));
    }

    @Test
    public void notificationCategoryClearsOnlyItsOwnCountAndAFailedRefreshOffersRetry() {
        signIn(ZHANG);
        app.setRegisterPersonMessage(2);
        app.setApplyResidence(3);
        // With both credentials replaced, the refresh fails and the screen shows its timeout text.
        app.setToken("expired");
        app.setAuth("expired");
        // Opened as MyService's notification for 居住证申领 opens it.
        RegisterPersonMessageActivity list = onTop(new Intent(app, RegisterPersonMessageActivity.class).putExtra("name", "居住证申领"));
        // Opening this category zeroes its own counter only; the other counter keeps its 2.
        assertEquals(0, app.getApplyResidence());
        assertEquals(2, app.getRegisterPersonMessage());

        list.onRefresh();
        waitUntil(() -> "网络连接超时，请重试!".equals(text(list, R.id.tv_internet)));
        assertEquals(View.VISIBLE, list.findViewById(R.id.btn_in).getVisibility());
        // On failure the pull-to-refresh spinner is stopped, not left running.
        assertFalse(((SwipeRefreshLayout) list.findViewById(R.id.sr_sum_enterprise)).isRefreshing());

        list.findViewById(R.id.btn_in).performClick(); // retries, and fails again
        // Right after the click, the progress bar shows and the error text is hidden, before the
        // retry's result arrives.
        assertEquals(View.VISIBLE, list.findViewById(R.id.pb_in).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.tv_internet).getVisibility());
        waitUntil(() -> list.findViewById(R.id.tv_internet).getVisibility() == View.VISIBLE);
    }

    /** Starts the category list as the top task (it asks the ActivityManager which screen is on top). */
    private RegisterPersonMessageActivity onTop(Intent intent) {
        // The shadow ActivityManager is given one task whose top activity is the category list, so
        // the screen's top-activity check finds itself in front.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, RegisterPersonMessageActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        return Robolectric.buildActivity(RegisterPersonMessageActivity.class, intent).setup().get();
    }

    private static ListView approvals(ViewPager pager, int tab) {
        // getItem gives the tab's fragment, whose view is null until the pager creates it.
        // Returning null then lets waitUntil keep polling.
        View root = ((ViewPagerAdapter) pager.getAdapter()).getItem(tab).getView();
        return root == null ? null : root.findViewById(R.id.lv_approval_pending);
    }
}
