package com.xq.policesecurityexperts.ui.fragment;

import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static com.xq.policesecurityexperts.ui.fragment.Tabs.opens;
import static com.xq.policesecurityexperts.ui.fragment.Tabs.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.NewEnterpriseList;
import com.xq.policesecurityexperts.ui.activity.HomeActivity;
import com.xq.policesecurityexperts.ui.activity.SecurityEnterpriseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 3 jobs 1 and 5: the home dashboard (api 11), its badge and tiles, and the units of a grade (api 30). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void dashboardShowsTheJurisdictionsCountsAndTheTilesOpenTheirScreens() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setRegisterPersonMessage(2);
        app.setSafeKnowledgeTrain(1);
        HomeActivity home = Tabs.home("13812345678");
        View v = Tabs.tab(home, 0);
        waitUntil(() -> text(v, R.id.tv_unabar_num).equals("4") && text(v, R.id.tv_circle_most_once).equals("3"));
        assertEquals("50.0% 6 75.0%", text(v, R.id.tv_unabar_progress) + " " + text(v, R.id.tv_dis_num) + " "
                + text(v, R.id.tv_dis_progress));
        assertEquals("优秀：3 良好：2 一般：2 差：1", text(v, R.id.tv_green) + " " + text(v, R.id.tv_yellow) + " "
                + text(v, R.id.tv_red) + " " + text(v, R.id.tv_gray));

        Object[][] tiles = {
            {R.id.cl_green, "SecurityEnterprise", "security", "优秀"},
            {R.id.cl_blue1, "SecurityEnterprise", "security", "良好"},
            {R.id.cl_yellow1, "SecurityEnterprise", "security", "一般"},
            {R.id.cl_orange, "SecurityEnterprise", "security", "差"},
            {R.id.cl_blue, "UnabarEnterprise", "cName", "已通过"},
            {R.id.cl_yellow, "UnabarEnterprise", "cName", "未通过"},
            {R.id.ll_endangered_management, "DangerousClassify", "name", "个人"},
            {R.id.circle_progress, "EnterpriseSum", "id", ""},
            {R.id.ll_enterprise_personnel, "EnterpriseListPerson", "id", ""},
            {R.id.ll_unit_inspection, "UnitList", "id", ""},
            {R.id.ll_jurisdiction_enterprise, "JurisdictionEnterprise", "id", ""},
            {R.id.ll_spot_inspection, "SearchEnterprise", null, null},
            {R.id.ll_most_once, "MostOnce", null, null},
            {R.id.ll_case_event, "CaseEvent", null, null},
            {R.id.ll_operating_instructions, "PrincipalWorkGuide", null, null}};
        for (Object[] t : tiles) {
            Intent next = opens(home, v.findViewById((Integer) t[0]), t[1] + "Activity");
            if (t[2] != null) {
                assertEquals(t[3] + " ", next.getStringExtra((String) t[2]) + " " + next.getStringExtra("id"));
            }
        }
    }

    /** Issue 3 job 5: a grade tile lists that grade's units (api 30), filters them by name, and opens one. */
    @Test
    public void gradeTileListsItsUnitsFiltersThemAndOpensOne() {
        HomeActivity home = Tabs.home("13812345678");
        Intent tile = opens(home, Tabs.tab(home, 0).findViewById(R.id.cl_green), "SecurityEnterpriseActivity");
        SecurityEnterpriseActivity units = Robolectric.buildActivity(SecurityEnterpriseActivity.class, tile).setup().get();
        assertEquals("优秀-单位列表", text(units, R.id.toolbar_title));
        ListView list = units.findViewById(R.id.lv_unabar);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        ((EditText) units.findViewById(R.id.et_communication_search)).setText("东城");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        NewEnterpriseList unit = (NewEnterpriseList) shadowOf(units).getNextStartedActivity()
                .getSerializableExtra("companyMessage");
        assertEquals("东城医药化工厂 [涉危单位, 重点单位]", unit.getName() + " " + unit.getUnitProperties());
    }
}
