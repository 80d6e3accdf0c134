/*
 * Runs one loop over three role screens of company u0001, each opened with the "companyId" extra.
 * For each screen it waits for the expected row count and checks every row's name and phone. It
 * then taps the first row and checks that the person screen's intent carries the role in "job" and
 * that person's id in "id".
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

import static com.xq.policesecurityexperts.TestSupport.*;
import static com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise.Screens.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.TestSupport;
import com.xq.policesecurityexperts.ui.activity.enterprisePersonnel.EnterprisePersonnelDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Staff by role: 信息员, 一般员工 and 保安 of one enterprise, each row opening the person's record. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseStaffTest {

    @Test
    public void eachRoleScreenListsItsStaffAndOpensAPerson() {
        TestSupport.signIn("13812345678");
        // Each entry holds the screen class, the list id, the expected "job" extra, the expected
        // rows as name and phone joined by commas, and the id of the first row's person. 王芳
        // appears under two roles.
        Object[][] screens = {
                {InformationOfficerActivity.class, R.id.lv_information_officer, "信息员", "孙强 13700000011,周敏 13700000012", "s0002"},
                {CompanyPersonnelActivity.class, R.id.lv_company_personnel, "一般员工", "王芳 13700000014", "s0005"},
                {SecurityPersonnelActivity.class, R.id.lv_security_personnel, "保安", "吴刚 13700000013,王芳 13700000014", "s0004"}};
        for (Object[] s : screens) {
            @SuppressWarnings("unchecked")
            Activity a = open((Class<Activity>) s[0], "companyId", "u0001");
            int list = (Integer) s[1];
            String[] expected = ((String) s[3]).split(",");
            // The expected count comes from splitting the string, so 信息员 expects two rows and 一般员工
            // one.
            waitUntil(() -> rows(a, list) == expected.length);
            for (int i = 0; i < expected.length; i++) {
                assertEquals(expected[i], text(a, list, i, R.id.tv_name) + " " + text(a, list, i, R.id.tv_telephone_number));
            }
            tapRow(a.findViewById(list), 0);
            Intent detail = started(a, EnterprisePersonnelDetailActivity.class);
            assertEquals(s[2], detail.getStringExtra("job"));
            assertEquals(s[4], detail.getStringExtra("id"));
        }
    }
}
