package com.xq.policesecurityexperts.ui.activity.sumEnterprise;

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
import com.xq.policesecurityexperts.ui.activity.endangeredManagement.Rows;
import com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise.DetailedInformationCompanyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 3 of issue 8: a category of the totals, its enterprises with the name filter, one enterprise's data. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseSumTest {

    @Test
    public void categoryListFilterAndBasicData() {
        TestSupport.signIn("13812345678");
        EnterpriseSumActivity sum = Robolectric.buildActivity(EnterpriseSumActivity.class,
                new Intent().putExtra("id", "")).setup().get();
        sum.findViewById(R.id.rl_endangered_enterprise).performClick();
        SumEndangeredEnterpriseActivity list = Rows.next(sum, SumEndangeredEnterpriseActivity.class);
        assertEquals("涉危单位", ((TextView) list.findViewById(R.id.toolbar_title)).getText().toString());
        ListView lv = list.findViewById(R.id.lv_sum_enterprise);
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
        ((EditText) list.findViewById(R.id.et_enterprise_search)).setText("医药");
        waitUntil(() -> lv.getAdapter().getCount() == 1);

        Rows.click(lv, 0);
        SumCompanyManagementActivity company = Rows.next(list, SumCompanyManagementActivity.class);
        assertEquals("东城医药化工厂", ((TextView) company.findViewById(R.id.tv_ci_company_name)).getText().toString());
        assertEquals("涉危单位，重点单位",
                ((TextView) company.findViewById(R.id.tv_ci_enterprise_type)).getText().toString());

        company.findViewById(R.id.btn_detail_information).performClick();
        Intent hub = shadowOf(company).getNextStartedActivity();
        assertEquals(DetailedInformationCompanyActivity.class.getName(), hub.getComponent().getClassName());
        assertEquals("东城医药化工厂", ((NewEnterpriseList) hub.getSerializableExtra("companyMessage")).getName());
    }
}
