/*
 * Checks the police-station tab with two users, one who has several stations and one who has a
 * single station. With several, a list dialog asks for a station; the chosen station's counts then
 * fill the tab, and its id is passed on to the grade, dangerous-goods and unit-inspection screens.
 * With one station there is no dialog and the counts load without a choice.
 */
package com.xq.policesecurityexperts.ui.fragment;

import static com.xq.policesecurityexperts.TestSupport.click;
import static com.xq.policesecurityexperts.TestSupport.started;
import static com.xq.policesecurityexperts.TestSupport.text;
import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.ui.activity.HomeActivity;
import com.xq.policesecurityexperts.ui.activity.SecurityEnterpriseActivity;
import com.xq.policesecurityexperts.ui.activity.endangeredManagement.DangerousClassifyActivity;
import com.xq.policesecurityexperts.ui.activity.unabarEnterprise.UnabarEnterpriseActivity;
import com.xq.policesecurityexperts.ui.activity.unitInspection.UnitListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The police-station tab (api 12), with several stations and with one. */
@RunWith(RobolectricTestRunner.class)
public class PoliceStationFragmentTest {

    @Test
    public void severalStationsAskWhichOneThenShowItsCountsAndPassItsIdOn() {
        HomeActivity home = Tabs.home("13812345678");
        View v = Tabs.tab(home, 3);
        // The dialog appears only after the station list arrives, so the test polls for it.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView stations = dialog.getListView();
        // Three stations are offered; the second is checked by its name.
        assertEquals(3, stations.getAdapter().getCount());
        assertEquals("东城派出所", stations.getAdapter().getItem(1));
        // performItemClick needs a row view, so one is built by the adapter; position 1 and id 1
        // pick the second station.
        stations.performItemClick(stations.getAdapter().getView(1, null, stations), 1, 1);
        // Picking a station closes the dialog.
        assertFalse(dialog.isShowing());
        // The chosen station's values are read right after the click, with no wait.
        assertEquals("2 66.7% 3 100.0% 差：1", text(v, R.id.tv_unabar_num) + " " + text(v, R.id.tv_unabar_progress) + " "
                + text(v, R.id.tv_dis_num) + " " + text(v, R.id.tv_dis_progress) + " " + text(v, R.id.tv_gray));

        click(v.findViewById(R.id.cl_orange));
        Intent grade = started(home, SecurityEnterpriseActivity.class);
        // The grade screen gets the chosen station's id along with the grade label.
        assertEquals("差 00001000010002", grade.getStringExtra("security") + " " + grade.getStringExtra("id"));
        click(v.findViewById(R.id.ll_endangered_management));
        Intent endangered = started(home, DangerousClassifyActivity.class);
        // From this tab the dangerous-goods screen gets the station label as name; from the home
        // tab it gets the personal label.
        assertEquals("派出所 00001000010002", endangered.getStringExtra("name") + " " + endangered.getStringExtra("id"));
        click(v.findViewById(R.id.ll_unit_inspection));
        assertEquals("00001000010002", started(home, UnitListActivity.class).getStringExtra("id"));
    }

    @Test
    public void oneStationIsShownWithoutAsking() {
        // This mobile belongs to a user with a single station.
        HomeActivity home = Tabs.home("13534567890");
        View v = Tabs.tab(home, 3);
        waitUntil(() -> text(v, R.id.tv_dis_num).equals("3"));
        // No AlertDialog was shown for a single station.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("2 66.7%", text(v, R.id.tv_unabar_num) + " " + text(v, R.id.tv_unabar_progress));
        click(v.findViewById(R.id.cl_blue));
        Intent passed = started(home, UnabarEnterpriseActivity.class);
        assertEquals("已通过 00001000010002", passed.getStringExtra("cName") + " " + passed.getStringExtra("id"));
    }
}
