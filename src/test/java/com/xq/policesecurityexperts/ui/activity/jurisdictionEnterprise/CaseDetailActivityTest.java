/*
 * Opens the case detail screen for event ev01 through its "historyCaseId" extra, waits for the
 * title to arrive, and checks the date, place and response fields. It then checks that the toolbar
 * back button finishes the screen. StandIn.ensureStarted runs before the screen is built.
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

import static com.xq.policesecurityexperts.TestSupport.*;
import static com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.xq.policesecurityexperts.R;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIn;

/** One case event in detail: its views are bound (CaseDetailActivity_ViewBinding) and filled from api6. */
@RunWith(RobolectricTestRunner.class)
public class CaseDetailActivityTest {

    @Test
    public void showsTheEventAndGoesBack() {
        StandIn.ensureStarted();
        CaseDetailActivity a = open(CaseDetailActivity.class, "historyCaseId", "ev01");
        waitUntil(() -> "城关化工仓库温度异常预警".equals(text(a, R.id.tv_case_title)));
        // This screen formats the time with a yyyy年MM月dd日 pattern, unlike the hub's yyyy-MM-dd, in
        // the default zone.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(1525482000000L), text(a, R.id.tv_case_time));
        assertEquals("城关镇解放路18号", text(a, R.id.tv_case_happenedPlace));
        assertEquals("企业已整改，温度恢复正常。", text(a, R.id.tv_case_responseDescription));
        click(a.findViewById(R.id.toolbar_back));
        // isFinishing confirms that the back button finished the screen.
        assertTrue(a.isFinishing());
    }
}
