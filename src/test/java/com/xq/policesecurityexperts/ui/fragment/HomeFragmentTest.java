/*
 * Checks the home tab from several sides: the dashboard's counts and percentages, the screen each
 * tile opens with its extras, and the grade list one tile leads to. It also checks that the
 * dashboard loads again after the activity is recreated while another tab is showing. Badge counts
 * are set on the application object before the home screen is built. Each tile check clicks, takes
 * the intent it started, and compares extras as one joined string so a mismatch shows every part
 * at once.
 */
package com.xq.policesecurityexperts.ui.fragment;

import static com.xq.policesecurityexperts.TestSupport.click;
import static com.xq.policesecurityexperts.TestSupport.open;
import static com.xq.policesecurityexperts.TestSupport.started;
import static com.xq.policesecurityexperts.TestSupport.tapRow;
import static com.xq.policesecurityexperts.TestSupport.text;
import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.TestSupport;
import com.xq.policesecurityexperts.core.bean.NewEnterpriseList;
import com.xq.policesecurityexperts.ui.activity.HomeActivity;
import com.xq.policesecurityexperts.ui.activity.SecurityEnterpriseActivity;
import com.xq.policesecurityexperts.ui.activity.caseEvent.CaseEventActivity;
import com.xq.policesecurityexperts.ui.activity.endangeredManagement.DangerousClassifyActivity;
import com.xq.policesecurityexperts.ui.activity.enterprisePersonnel.EnterpriseListPersonActivity;
import com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise.JurisdictionEnterpriseActivity;
import com.xq.policesecurityexperts.ui.activity.mostOnce.MostOnceActivity;
import com.xq.policesecurityexperts.ui.activity.principalWorkGuide.PrincipalWorkGuideActivity;
import com.xq.policesecurityexperts.ui.activity.spotInspection.SearchEnterpriseActivity;
import com.xq.policesecurityexperts.ui.activity.sumEnterprise.EnterpriseSumActivity;
import com.xq.policesecurityexperts.ui.activity.unabarEnterprise.UnabarEnterpriseActivity;
import com.xq.policesecurityexperts.ui.activity.unitInspection.UnitListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The home dashboard (api 11), its badge and tiles, and the units of a grade (api 30). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void dashboardShowsTheJurisdictionsCountsAndTheTilesOpenTheirScreens() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Both badge values go on the application before the screen exists. With 2 and 1 set here,
        // the most-once badge is expected to read 3.
        app.setRegisterPersonMessage(2);
        app.setSafeKnowledgeTrain(1);
        HomeActivity home = Tabs.home("13812345678");
        View v = Tabs.tab(home, 0);
        // The counts come back from the api 11 request after the tab is shown, so the test waits
        // for both.
        waitUntil(() -> text(v, R.id.tv_unabar_num).equals("4") && text(v, R.id.tv_circle_most_once).equals("3"));
        // Joining the three values into one string means a failure shows all of them together;
        // percentages are shown with one decimal.
        assertEquals("50.0% 6 75.0%", text(v, R.id.tv_unabar_progress) + " " + text(v, R.id.tv_dis_num) + " "
                + text(v, R.id.tv_dis_progress));
        // Each grade count is shown after its grade label and a colon.
        assertEquals("优秀：3 良好：2 一般：2 差：1", text(v, R.id.tv_green) + " " + text(v, R.id.tv_yellow) + " "
                + text(v, R.id.tv_red) + " " + text(v, R.id.tv_gray));

        // Each row lists four things: the tile's view id, the activity it should start, the extra
        // key to check (null for no check), and that extra's expected value.
        Object[][] tiles = {
            {R.id.cl_green, SecurityEnterpriseActivity.class, "security", "优秀"},
            {R.id.cl_blue1, SecurityEnterpriseActivity.class, "security", "良好"},
            {R.id.cl_yellow1, SecurityEnterpriseActivity.class, "security", "一般"},
            {R.id.cl_orange, SecurityEnterpriseActivity.class, "security", "差"},
            {R.id.cl_blue, UnabarEnterpriseActivity.class, "cName", "已通过"},
            {R.id.cl_yellow, UnabarEnterpriseActivity.class, "cName", "未通过"},
            {R.id.ll_endangered_management, DangerousClassifyActivity.class, "name", "个人"},
            {R.id.circle_progress, EnterpriseSumActivity.class, "id", ""},
            {R.id.ll_enterprise_personnel, EnterpriseListPersonActivity.class, "id", ""},
            {R.id.ll_unit_inspection, UnitListActivity.class, "id", ""},
            {R.id.ll_jurisdiction_enterprise, JurisdictionEnterpriseActivity.class, "id", ""},
            {R.id.ll_spot_inspection, SearchEnterpriseActivity.class, null, null},
            {R.id.ll_most_once, MostOnceActivity.class, null, null},
            {R.id.ll_case_event, CaseEventActivity.class, null, null},
            {R.id.ll_operating_instructions, PrincipalWorkGuideActivity.class, null, null}};
        // Each click's intent is taken by started() before the next click, so one tile's start
        // cannot be mistaken for another's.
        for (Object[] t : tiles) {
            click(v.findViewById((Integer) t[0]));
            Intent next = started(home, (Class<?>) t[1]);
            if (t[2] != null) {
                // The id extra must be an empty string, because an absent one would add "null" to
                // the joined text. For rows whose key is id itself, both halves check that same
                // empty value.
                assertEquals(t[3] + " ", next.getStringExtra((String) t[2]) + " " + next.getStringExtra("id"));
            }
        }
    }

    /** A grade tile lists that grade's units (api 30), filters them by name, and opens one. */
    @Test
    public void gradeTileListsItsUnitsFiltersThemAndOpensOne() {
        HomeActivity home = Tabs.home("13812345678");
        // Opens the first grade tile, the one whose list is checked below.
        click(Tabs.tab(home, 0).findViewById(R.id.cl_green));
        // The grade screen is built from the intent the tile actually sent.
        SecurityEnterpriseActivity units = open(SecurityEnterpriseActivity.class, started(home, SecurityEnterpriseActivity.class));
        assertEquals("优秀-单位列表", text(units, R.id.toolbar_title));
        ListView list = units.findViewById(R.id.lv_unabar);
        // Three units of this grade arrive from the api 30 request.
        waitUntil(() -> list.getAdapter().getCount() == 3);
        ((EditText) units.findViewById(R.id.et_communication_search)).setText("东城");
        // The filtered count is checked right after typing, with no wait.
        assertEquals(1, list.getAdapter().getCount());
        tapRow(list, 0);
        // The tapped row hands its whole unit over as the companyMessage extra.
        NewEnterpriseList unit = (NewEnterpriseList) shadowOf(units).getNextStartedActivity()
                .getSerializableExtra("companyMessage");
        // The unit's properties print in list form, so both labels are checked in order.
        assertEquals("东城医药化工厂 [涉危单位, 重点单位]", unit.getName() + " " + unit.getUnitProperties());
    }

    /** Back on the home tab after the screen turned on another tab, the dashboard loads again. */
    @Test
    public void dashboardLoadsOnReturnAfterTheScreenTurnedOnAnotherTab() {
        // Signs in and builds the screen here, rather than through Tabs.home, so the controller is
        // kept for recreate().
        TestSupport.signIn("13812345678");
        ActivityController<HomeActivity> screen = Robolectric.buildActivity(HomeActivity.class).setup();
        // Shows the contacts tab before recreating, so the new activity comes back with that tab
        // current.
        Tabs.tab(screen.get(), 1);
        // recreate() returns a new activity instance. Its home-tab view is looked up afresh, and
        // the wait shows the dashboard loads there again.
        View v = Tabs.tab(screen.recreate().get(), 0);
        waitUntil(() -> text(v, R.id.tv_unabar_num).equals("4"));
    }
}
