/*
 * Opens the jurisdiction list for the east division id and checks its three enterprises: the icon
 * count in each row's sign label, filtering by name, and the company record passed on when a row
 * is tapped. A second test sets an expired token and auth on the application so that the first
 * load fails. It then checks that retry shows progress, sends the api=30 request again, gets 401
 * and leaves the list empty.
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

import static com.xq.policesecurityexperts.TestSupport.*;
import static com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise.Screens.*;
import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.TestSupport;
import com.xq.policesecurityexperts.core.bean.NewEnterpriseList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

/** 辖区企业: the list of a division's enterprises, as the police-station tab opens it. */
@RunWith(RobolectricTestRunner.class)
public class JurisdictionEnterpriseActivityTest {
    private static final String EAST = "00001000010002"; // 东城派出所: 加油站, 宾馆, 医药化工厂

    @Before
    public void signIn() {
        TestSupport.signIn("13812345678");
    }

    @Test
    public void listsWithIconsFiltersByNameAndOpensTheEnterprise() {
        JurisdictionEnterpriseActivity a = open(JurisdictionEnterpriseActivity.class, "id", EAST);
        waitUntil(() -> rows(a, R.id.lv_jurisdiction) == 3);
        for (int i = 0; i < 3; i++) {
            View row = row(a.findViewById(R.id.lv_jurisdiction), i);
            TextView sign = row.findViewById(R.id.tv_company_sign);
            // Icons are counted as ImageSpans on the label's text; text without spans counts as
            // zero.
            int icons = sign.getText() instanceof Spanned
                    ? ((Spanned) sign.getText()).getSpans(0, sign.length(), ImageSpan.class).length : 0;
            switch (text(row, R.id.tv_company_name)) {
                case "东城医药化工厂": assertEquals(2, icons); break;      // 易制毒, 剧毒放射性
                case "东城加油站": assertEquals(1, icons); break;          // 剧毒放射性
                default: assertEquals(View.GONE, sign.getVisibility());    // 东城宾馆: no label
            }
        }
        EditText search = a.findViewById(R.id.et_communication_search);
        search.setText(" 化工 ");   // trimmed
        // The rows are counted with no wait, so the filter must be applied as soon as the text
        // changes.
        assertEquals(1, rows(a, R.id.lv_jurisdiction));
        assertEquals("东城医药化工厂", text(a, R.id.lv_jurisdiction, 0, R.id.tv_company_name));
        search.setText("东城.*");   // taken literally, not as a pattern
        assertEquals(0, rows(a, R.id.lv_jurisdiction));
        search.setText("化工");
        // Going back to 化工 leaves 东城医药化工厂 as the only row, and its record id is u0006.
        tapRow(a.findViewById(R.id.lv_jurisdiction), 0);
        NewEnterpriseList picked = (NewEnterpriseList) started(a, BaseCompanyManagementActivity.class)
                .getSerializableExtra("companyMessage");
        assertEquals("u0006", picked.getId());
    }

    @Test
    public void failedFirstLoadOffersRetryThatRepeatsTheRequest() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setToken("expired");
        app.setAuth("expired");
        JurisdictionEnterpriseActivity a = open(JurisdictionEnterpriseActivity.class, "id", EAST);
        View retry = a.findViewById(R.id.btn_in);
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("网络连接超时，请重试!", text(a, R.id.tv_internet));

        // The log length is taken after the first failure, so the match below only sees the
        // retry's request.
        int logStart = StandIn.log().length();
        retry.performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.pb_in).getVisibility());
        waitUntil(() -> retry.getVisibility() == View.VISIBLE
                && StandIn.log().substring(logStart).matches("(?s).*PSEMBServices.*api=30.*-> 401.*"));
        // After the second failure the list is still empty.
        assertEquals(0, rows(a, R.id.lv_jurisdiction));
    }
}
