/*
 * Drives the case-event hub and the case detail screen under Robolectric. The hub's first tab must
 * fill its warning list with exactly three rows, and tapping the top row must start the detail
 * screen with that event's id. The detail screen, rebuilt from that intent's extra, must then show
 * the event it posted for to api6. An unknown id must yield the server-busy toast and leave the
 * title empty. StandIn.ensureStarted runs first in each test, before any screen is built.
 */
package com.xq.policesecurityexperts.ui.activity.caseEvent;

import static com.xq.policesecurityexperts.TestSupport.started;
import static com.xq.policesecurityexperts.TestSupport.text;
import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise.CaseDetailActivity;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/** The case-events hub lists warning events; a tap shows one event in detail. */
@RunWith(RobolectricTestRunner.class)
public class CaseEventActivityTest {

    /**
     * Builds and sets up the detail screen from a fresh intent carrying only the id under
     * "historyCaseId", the same extra the hub's click puts on its intent, so a test can open the
     * detail screen without the hub.
     */
    static CaseDetailActivity detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaseDetailActivity.class);
        return Robolectric.buildActivity(CaseDetailActivity.class, intent.putExtra("historyCaseId", id)).setup().get();
    }

    @Test
    public void warningEventsListAndOneEventOpensInDetail() {
        StandIn.ensureStarted();
        CaseEventActivity hub = Robolectric.setupActivity(CaseEventActivity.class);
        assertEquals("预警信息", ((TabLayout) hub.findViewById(R.id.tl_tablayout)).getTabAt(0).getText().toString());
        View s = hub.getWindow().getDecorView();
        // The list is looked up through the decor view on each poll because it may not exist yet;
        // the wait ends only once its adapter reports exactly three events.
        waitUntil(() -> s.findViewById(R.id.lv_warning_information) != null
                && ((ListView) s.findViewById(R.id.lv_warning_information)).getAdapter().getCount() == 3);
        ListView list = s.findViewById(R.id.lv_warning_information);
        // populateItems lays the adapter's rows out as children, so getChildAt(0) returns the
        // first row's view.
        shadowOf(list).populateItems();
        View newest = list.getChildAt(0);
        assertEquals("东城加油站可疑人员徘徊", text(newest, R.id.tv_case_title));
        assertEquals("东城镇人民路66号", text(newest, R.id.tv_case_nature));
        // The expected date is formatted in the run's own default time zone, so the check does not
        // depend on the machine's zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(1525568400000L), text(newest, R.id.tv_case_time));
        // -1 means no row contains this title, so this case is not among the warning events.
        assertEquals(-1, shadowOf(list).findIndexOfItemContainingText("东城宾馆盗窃案"));

        list.performItemClick(newest, 0, 0);
        // started yields the intent the hub fired; its id is replayed into a newly built detail
        // screen.
        CaseDetailActivity d = detail(started(hub, CaseDetailActivity.class).getStringExtra("historyCaseId"));
        waitUntil(() -> text(d.getWindow().getDecorView(), R.id.tv_case_title).equals("东城加油站可疑人员徘徊"));
        View v = d.getWindow().getDecorView();
        assertEquals("治安防范", text(v, R.id.tv_case_classify));
        assertEquals("预警信息", text(v, R.id.tv_case_type));
        assertEquals("周涛、李娜", text(v, R.id.tv_case_participants));
        assertEquals("持续关注", text(v, R.id.tv_case_eventNow));
        // This log line shows that the detail screen posted id ev02 to api6 and got 200, which
        // ties the shown fields to that event.
        assertTrue(StandIn.log().contains("POST backend.example/api/service24/api6 {id=ev02} -> 200"));
    }

    @Test
    public void anUnknownEventGivesTheServerBusyToast() {
        StandIn.ensureStarted();
        CaseDetailActivity d = detail("nope");
        waitUntil(() -> "服务器忙，请稍后重试！".equals(ShadowToast.getTextOfLatestToast()));
        // The failed load leaves the title empty.
        assertEquals("", text(d.getWindow().getDecorView(), R.id.tv_case_title));
    }
}
