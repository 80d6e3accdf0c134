package com.xq.policesecurityexperts.ui.activity.unabarEnterprise;

import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.TestSupport;
import com.xq.policesecurityexperts.core.bean.NewEnterpriseList;
import com.xq.policesecurityexperts.ui.activity.endangeredManagement.Rows;
import com.xq.policesecurityexperts.ui.activity.spotInspection.BaseEnterpriseManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 4 of issue 8: the failed units of a station with their last check, and the unit's spot-inspection hub. */
@RunWith(RobolectricTestRunner.class)
public class UnabarEnterpriseActivityTest {

    @Test
    public void failedUnitsShowTheirLastCheckAndOpenTheHub() {
        TestSupport.signIn("13812345678");
        UnabarEnterpriseActivity unabar = Robolectric.buildActivity(UnabarEnterpriseActivity.class,
                new Intent().putExtra("id", "00001000010002").putExtra("cName", "未通过")).setup().get();
        assertEquals("未通过-单位列表", ((TextView) unabar.findViewById(R.id.toolbar_title)).getText().toString());
        ListView lv = unabar.findViewById(R.id.lv_unabar);
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        assertEquals(1, lv.getAdapter().getCount());
        String row = Rows.of(lv).get(0);
        assertTrue(row, row.matches("东城宾馆\\|检查时间：\\|2018年04月2\\d日 \\d\\d : 00\\|检查结果：\\|不合格\\|整改情况：\\|复查不合格"));

        Rows.click(lv, 0);
        Intent hub = shadowOf(unabar).getNextStartedActivity();
        assertEquals(BaseEnterpriseManagementActivity.class.getName(), hub.getComponent().getClassName());
        NewEnterpriseList unit = (NewEnterpriseList) hub.getSerializableExtra("companyMessage");
        assertEquals("u0005", unit.getId());
        assertEquals("复查不合格", unit.getCheckSign());
    }
}
