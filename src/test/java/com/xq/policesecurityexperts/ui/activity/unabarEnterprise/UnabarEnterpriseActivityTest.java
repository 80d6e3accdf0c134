/*
 * Opens one station's failed-units screen as a signed-in user and checks three things: the title,
 * the single row, and the unit handed to the spot-inspection hub. The title is the cName extra
 * followed by a fixed suffix. Rows reads the row's cells and joins them with bars. Tapping the row
 * starts the hub with the whole unit as a serializable extra.
 */
package com.xq.policesecurityexperts.ui.activity.unabarEnterprise;

import static com.xq.policesecurityexperts.TestSupport.loaded;
import static com.xq.policesecurityexperts.TestSupport.started;
import static com.xq.policesecurityexperts.TestSupport.tapRow;
import static com.xq.policesecurityexperts.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.TestSupport;
import com.xq.policesecurityexperts.core.bean.NewEnterpriseList;
import com.xq.policesecurityexperts.ui.activity.endangeredManagement.Rows;
import com.xq.policesecurityexperts.ui.activity.spotInspection.BaseEnterpriseManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The failed units of a station with their last check, and the unit's spot-inspection hub. */
@RunWith(RobolectricTestRunner.class)
public class UnabarEnterpriseActivityTest {

    @Test
    public void failedUnitsShowTheirLastCheckAndOpenTheHub() {
        // Sign-in comes before the screen is built, so the screen starts with a user already
        // signed in.
        TestSupport.signIn("13812345678");
        UnabarEnterpriseActivity unabar = Robolectric.buildActivity(UnabarEnterpriseActivity.class,
                new Intent().putExtra("id", "00001000010002").putExtra("cName", "未通过")).setup().get();
        assertEquals("未通过-单位列表", text(unabar, R.id.toolbar_title));
        ListView lv = loaded(unabar.findViewById(R.id.lv_unabar));
        assertEquals(1, lv.getAdapter().getCount());
        String row = Rows.of(lv).get(0);
        // The day's last digit and the hour are left open in the pattern, so the check holds
        // whichever values the formatted check time gives.
        assertTrue(row, row.matches("东城宾馆\\|检查时间：\\|2018年04月2\\d日 \\d\\d : 00\\|检查结果：\\|不合格\\|整改情况：\\|复查不合格"));

        tapRow(lv, 0);
        Intent hub = started(unabar, BaseEnterpriseManagementActivity.class);
        // The hub gets the whole unit object, not only its id, so its check sign arrives with it.
        NewEnterpriseList unit = (NewEnterpriseList) hub.getSerializableExtra("companyMessage");
        assertEquals("u0005", unit.getId());
        assertEquals("复查不合格", unit.getCheckSign());
    }
}
