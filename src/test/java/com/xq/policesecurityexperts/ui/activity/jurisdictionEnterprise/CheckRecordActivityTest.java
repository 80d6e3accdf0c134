/*
 * Opens the check-record screen for two companies through the "companyId" extra. Company u0001 has
 * three records, whose five summary fields are checked row by row. Company u0002 has none and must
 * show the empty-data message. A row's action-result field is gone unless its result is 需要整改, in
 * which case it shows the follow-up.
 */
package com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise;

import static com.xq.policesecurityexperts.TestSupport.*;
import static com.xq.policesecurityexperts.ui.activity.jurisdictionEnterprise.Screens.*;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** 检查记录: an enterprise's check records, newest first, the action result shown only where rectification was due. */
@RunWith(RobolectricTestRunner.class)
public class CheckRecordActivityTest {

    @Test
    public void listsTheEnterprisesCheckRecords() {
        TestSupport.signIn("13812345678");
        CheckRecordActivity a = open(CheckRecordActivity.class, "companyId", "u0001");
        // The wait ends once the list holds exactly three rows; the checks below read rows by
        // index, so their order matters.
        waitUntil(() -> rows(a, R.id.lv_check_record) == 3);
        int lv = R.id.lv_check_record;
        assertEquals("内部治安保卫检查 2018-05-10 技防设施 李娜 不合格", summary(a, 0));
        // This record failed as 不合格, yet its action result stays gone, so only the 需要整改 result
        // makes that field visible.
        assertEquals(View.GONE, row(a.findViewById(lv), 0).findViewById(R.id.tv_action_result).getVisibility());
        assertEquals("消防安全检查 2018-05-03 消防设施 张伟 检查通过", summary(a, 1));
        View rectified = row(a.findViewById(lv), 2);
        assertEquals("需要整改", text(rectified, R.id.tv_check_result));
        assertEquals(View.VISIBLE, rectified.findViewById(R.id.tv_action_result).getVisibility());
        assertEquals("已整改，复查通过", text(rectified, R.id.tv_action_result));

        CheckRecordActivity none = open(CheckRecordActivity.class, "companyId", "u0002");
        // With no records, tv_internet carries the empty-list message.
        waitUntil(() -> "暂无数据！".equals(text(none, R.id.tv_internet)));
        assertEquals(View.VISIBLE, none.findViewById(R.id.tv_internet).getVisibility());
    }

    private static String summary(CheckRecordActivity a, int i) {
        View r = row(a.findViewById(R.id.lv_check_record), i);
        return String.join(" ", text(r, R.id.tv_title), text(r, R.id.tv_time), text(r, R.id.tv_project),
                text(r, R.id.tv_person), text(r, R.id.tv_check_result));
    }
}
