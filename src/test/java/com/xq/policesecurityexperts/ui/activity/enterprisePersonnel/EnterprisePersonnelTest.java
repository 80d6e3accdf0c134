/*
 * Follows the staff screens of one enterprise: the enterprise list narrowed by a search term, then
 * the chosen enterprise's tabbed staff screen, then the security tab's list, then one person's
 * record. Each screen is reached by tapping a row and opening the intent the previous screen
 * started. The record screen reads the "id" and "job" extras. Other tests cover a record whose
 * identity field stays empty and a failed load whose retry button shows progress and sends the
 * request again.
 */
package com.xq.policesecurityexperts.ui.activity.enterprisePersonnel;

import static com.xq.policesecurityexperts.TestSupport.loaded;
import static com.xq.policesecurityexperts.TestSupport.open;
import static com.xq.policesecurityexperts.TestSupport.requests;
import static com.xq.policesecurityexperts.TestSupport.started;
import static com.xq.policesecurityexperts.TestSupport.tapRow;
import static com.xq.policesecurityexperts.TestSupport.text;
import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.TestSupport;
import com.xq.policesecurityexperts.ui.activity.endangeredManagement.Rows;
import com.xq.policesecurityexperts.ui.fragment.enterprisePersonnel.SecurityPersonnelFragment;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

/** An enterprise's staff by role, then one person's record. */
@RunWith(RobolectricTestRunner.class)
public class EnterprisePersonnelTest {

    @Before
    public void signIn() {
        TestSupport.signIn("13812345678");
    }

    /**
     * Builds the record screen directly from the two extras a staff list would pass.
     */
    private static EnterprisePersonnelDetailActivity detail(String id, String job) {
        Intent intent = new Intent().putExtra("id", id).putExtra("job", job);
        return Robolectric.buildActivity(EnterprisePersonnelDetailActivity.class, intent).setup().get();
    }

    @Test
    public void filterPickEnterpriseSeeStaffByRoleAndOnePerson() {
        // An empty "id" extra lists all eight enterprises.
        EnterpriseListPersonActivity list = Robolectric.buildActivity(EnterpriseListPersonActivity.class,
                new Intent().putExtra("id", "")).setup().get();
        ListView units = loaded(list.findViewById(R.id.lv_all_enterprise));
        assertEquals(8, units.getAdapter().getCount());
        ((EditText) list.findViewById(R.id.et_enterprise_search)).setText(" 城关化工 ");
        // The search term has spaces around it, and it still matches one enterprise, so the filter
        // trims the term before matching names.
        waitUntil(() -> units.getAdapter().getCount() == 1);
        assertTrue(Rows.of(units).get(0).startsWith("城关化工贸易有限公司|城关镇解放路18号"));

        tapRow(units, 0);
        EnterprisePersonnelActivity tabs = open(EnterprisePersonnelActivity.class,
                started(list, EnterprisePersonnelActivity.class));
        assertEquals("城关化工贸易有限公司", text(tabs, R.id.toolbar_title));
        TabLayout tl = tabs.findViewById(R.id.tl_tablayout);
        // Tab order matters here because page 1 is selected by index below.
        assertEquals("安保负责人", tl.getTabAt(2).getText().toString());

        ((ViewPager) tabs.findViewById(R.id.vp_viewpager)).setCurrentItem(1);
        // The ViewPager creates its fragments after the page switch, so the wait polls until a
        // SecurityPersonnelFragment exists and has a view.
        waitUntil(() -> securityFragment(tabs) != null && securityFragment(tabs).getView() != null);
        ListView guards = loaded(securityFragment(tabs).getView().findViewById(R.id.lv_enterprise_personnel));
        // Each guard row shows the name, then the phone number.
        assertEquals(Arrays.asList("吴刚|13700000013", "王芳|13700000014"), Rows.of(guards));

        // Tapping the second row opens 王芳's record, which is then checked for nation, identity
        // number and address.
        tapRow(guards, 1);
        EnterprisePersonnelDetailActivity person = open(EnterprisePersonnelDetailActivity.class,
                started(tabs, EnterprisePersonnelDetailActivity.class));
        waitUntil(() -> text(person, R.id.tv_name).equals("王芳"));
        assertEquals("满族", text(person, R.id.tv_nation));
        assertEquals("110101199212124428", text(person, R.id.tv_identity_card));
        assertEquals("城关镇南关村", text(person, R.id.tv_present_address));
    }

    /**
     * Returns the first SecurityPersonnelFragment the manager holds, or null while none is
     * attached.
     */
    private static Fragment securityFragment(EnterprisePersonnelActivity tabs) {
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            if (f instanceof SecurityPersonnelFragment) {
                return f;
            }
        }
        return null;
    }

    @Test
    public void idNumberShowsOnlyForAnIdCard() {
        // Record s0003 loads as 周敏; its identity field stays empty while the phone number shows.
        EnterprisePersonnelDetailActivity person = detail("s0003", "信息员");
        waitUntil(() -> text(person, R.id.tv_name).equals("周敏"));
        assertEquals("", text(person, R.id.tv_identity_card));
        assertEquals("13700000012", text(person, R.id.tv_telephone_number));
    }

    @Test
    public void retryShowsProgressAndLoadsAgain() {
        // Remembers the log length so only requests made after this point are counted.
        int logStart = StandIn.log().length();
        // The id "nobody" makes the load fail, which shows the timeout message and the retry
        // button btn_in.
        EnterprisePersonnelDetailActivity person = detail("nobody", "保安");
        View retry = person.findViewById(R.id.btn_in);
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("网络连接超时，请重试!", text(person, R.id.tv_internet));
        retry.performClick();
        // The progress bar shows as soon as retry is clicked, before any reply arrives.
        assertEquals(View.VISIBLE, person.findViewById(R.id.pb_in).getVisibility());
        // Exactly two api=17 requests since logStart: the first load and the retry.
        waitUntil(() -> requests(StandIn.log().substring(logStart), "PSEMBServices?api=17") == 2);
    }
}
