package com.xq.policesecurityexperts.ui.activity;

import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.TestSupport;
import com.xq.policesecurityexperts.core.bean.NewEnterpriseList;
import com.xq.policesecurityexperts.ui.activity.sumEnterprise.SumCompanyManagementActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 3 job 5: the units of one security grade (api 30), the name filter, and opening a unit. */
@RunWith(RobolectricTestRunner.class)
public class SecurityEnterpriseActivityTest {

    private static SecurityEnterpriseActivity open(String security, String id) {
        return Robolectric.buildActivity(SecurityEnterpriseActivity.class,
                new Intent().putExtra("security", security).putExtra("id", id)).setup().get();
    }

    @Test
    public void unitsOfAGradeFilterByNameAndOpenTheUnit() {
        TestSupport.signIn("13812345678");
        SecurityEnterpriseActivity units = open("优秀", "");
        assertEquals("优秀-单位列表", ((TextView) units.findViewById(R.id.toolbar_title)).getText().toString());
        ListView list = units.findViewById(R.id.lv_unabar);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        ((EditText) units.findViewById(R.id.et_communication_search)).setText("东城");
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent next = shadowOf(units).getNextStartedActivity();
        assertEquals(SumCompanyManagementActivity.class.getName(), next.getComponent().getClassName());
        NewEnterpriseList unit = (NewEnterpriseList) next.getSerializableExtra("companyMessage");
        assertEquals("东城医药化工厂 [涉危单位, 重点单位]", unit.getName() + " " + unit.getUnitProperties());
    }

    @Test
    public void aStationWithNoUnitOfTheGradeSaysSo() {
        TestSupport.signIn("13812345678");
        SecurityEnterpriseActivity units = open("差", "00001000010001");
        TextView internet = units.findViewById(R.id.tv_internet);
        waitUntil(() -> "暂无数据！".equals(internet.getText().toString()));
        assertEquals(0, ((ListView) units.findViewById(R.id.lv_unabar)).getAdapter().getCount());
    }
}
