/*
 * Walks the enterprise totals: a category tile opens its list of enterprises, the name filter
 * narrows it, a row opens that enterprise's summary and its detail button opens the information
 * screen with the enterprise itself in the intent. The totals screen is built directly with an
 * explicit "id" extra after sign-in, and each later screen is opened from the intent its
 * predecessor started.
 */
package com.xq.policesecurityexperts.ui.activity.sumEnterprise;

import static com.xq.policesecurityexperts.TestSupport.open;
import static com.xq.policesecurityexperts.TestSupport.started;
import static com.xq.policesecurityexperts.TestSupport.tapRow;
import static com.xq.policesecurityexperts.TestSupport.text;
import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.TestSupport;
import com.xq.policesecurityexperts.core.bean.NewEnterpriseList;
import com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise.DetailedInformationCompanyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A category of the totals, its enterprises with the name filter, one enterprise's data. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseSumTest {

    @Test
    public void categoryListFilterAndBasicData() {
        TestSupport.signIn("13812345678");
        EnterpriseSumActivity sum = Robolectric.buildActivity(EnterpriseSumActivity.class,
                new Intent().putExtra("id", "")).setup().get();
        sum.findViewById(R.id.rl_endangered_enterprise).performClick();
        SumEndangeredEnterpriseActivity list = open(SumEndangeredEnterpriseActivity.class,
                started(sum, SumEndangeredEnterpriseActivity.class));
        assertEquals("涉危单位", text(list, R.id.toolbar_title));
        ListView lv = list.findViewById(R.id.lv_sum_enterprise);
        // The adapter may still be null until the first load finishes, so the wait checks for it
        // before counting the three enterprises in this category.
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 3);
        ((EditText) list.findViewById(R.id.et_enterprise_search)).setText("医药");
        // Filtering on the name substring leaves one enterprise.
        waitUntil(() -> lv.getAdapter().getCount() == 1);

        tapRow(lv, 0);
        SumCompanyManagementActivity company = open(SumCompanyManagementActivity.class,
                started(list, SumCompanyManagementActivity.class));
        assertEquals("东城医药化工厂", text(company, R.id.tv_ci_company_name));
        assertEquals("涉危单位，重点单位", text(company, R.id.tv_ci_enterprise_type));

        company.findViewById(R.id.btn_detail_information).performClick();
        Intent hub = started(company, DetailedInformationCompanyActivity.class);
        // The information screen gets the enterprise as a serialised NewEnterpriseList under
        // "companyMessage".
        assertEquals("东城医药化工厂", ((NewEnterpriseList) hub.getSerializableExtra("companyMessage")).getName());
    }
}
