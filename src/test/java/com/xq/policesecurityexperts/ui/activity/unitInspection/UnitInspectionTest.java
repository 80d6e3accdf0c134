/*
 * Drives the unit inspection screens end to end. It goes from the unit list into one unit's two
 * record tabs, from a self-inspection record into its detail, and from a detail point to its photo
 * dialog. Rows are counted from adapter items, and row views are read after the ListView shadow
 * populates them. Every load is asynchronous, so each step polls with waitUntil before asserting.
 * A unit with no records is checked for the empty-state view on both pager pages.
 */
package com.xq.policesecurityexperts.ui.activity.unitInspection;

import static com.xq.policesecurityexperts.TestSupport.open;
import static com.xq.policesecurityexperts.TestSupport.signIn;
import static com.xq.policesecurityexperts.TestSupport.started;
import static com.xq.policesecurityexperts.TestSupport.text;
import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.xq.policesecurityexperts.R;

import java.text.SimpleDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIn;

/** Choose a unit, its patrol and self-inspection records, one record's points and photo. */
@RunWith(RobolectricTestRunner.class)
public class UnitInspectionTest {

    /**
     * getChildAt only returns views that exist, so the shadow populates the children first. An
     * index past the populated rows gives null.
     */
    static View row(View screen, int listId, int i) {
        ListView lv = screen.findViewById(listId);
        shadowOf(lv).populateItems();
        return lv.getChildAt(i);
    }

    /**
     * Counts adapter items, not child views, so it works before layout. It assumes the list is
     * already in the view tree; otherwise findViewById gives null and the cast call throws a
     * NullPointerException.
     */
    static int rows(View screen, int listId) {
        return ((ListView) screen.findViewById(listId)).getAdapter().getCount();
    }

    /**
     * Builds the records screen straight from an intent that carries only the company id, without
     * going through the unit list.
     */
    static UnitInspectionActivity records(String companyId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnitInspectionActivity.class);
        return Robolectric.buildActivity(UnitInspectionActivity.class, intent.putExtra("companyId", companyId))
                .setup().get();
    }

    @Test
    public void unitListOpensTheUnitsPatrolAndSelfInspectionRecords() {
        signIn("13812345678");
        // The id extra is an empty string; with it the list is expected to load eight units.
        Intent home = new Intent(RuntimeEnvironment.getApplication(), UnitListActivity.class).putExtra("id", "");
        UnitListActivity list = Robolectric.buildActivity(UnitListActivity.class, home).setup().get();
        View screen = list.getWindow().getDecorView();
        // Rows arrive asynchronously, so the test polls until all eight are there before clicking.
        waitUntil(() -> rows(screen, R.id.lv_unit_list) == 8);
        ListView units = list.findViewById(R.id.lv_unit_list);
        // Picks the row by its text, so the check does not depend on where that unit sits in the
        // list.
        shadowOf(units).clickFirstItemContainingText("城关化工贸易有限公司");
        Intent toRecords = started(list, UnitInspectionActivity.class);
        assertEquals("u0001", toRecords.getStringExtra("companyId"));

        // Starts the records screen from the very intent the list sent, so the hand-over under
        // test is the app's own.
        UnitInspectionActivity records = open(UnitInspectionActivity.class, toRecords);
        View r = records.getWindow().getDecorView();
        TabLayout tabs = records.findViewById(R.id.tl_tablayout);
        assertEquals("巡更记录", tabs.getTabAt(0).getText().toString());
        assertEquals("自查记录", tabs.getTabAt(1).getText().toString());
        // The patrol list lives inside a pager page, so it can be missing until that page's
        // fragment is built. The null check keeps rows() from throwing while it is missing.
        waitUntil(() -> r.findViewById(R.id.lv_patrolling) != null && rows(r, R.id.lv_patrolling) == 2);
        // Expected times come from formatting the same millisecond values with this formatter, so
        // the check follows the JVM's default zone instead of fixing one.
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Newest first; 孙明's round has no end yet, so it shows its start as the end.
        View open = row(r, R.id.lv_patrolling, 0);
        assertEquals("孙明", text(open, R.id.tv_person_name));
        assertEquals(f.format(1525392000000L), text(open, R.id.tv_start_time));
        assertEquals(f.format(1525392000000L), text(open, R.id.tv_end_time));
        // The older round's end is its start value plus 45 minutes, that is 45 × 60000 ms added
        // before formatting.
        assertEquals(f.format(1525305600000L + 45 * 60000), text(row(r, R.id.lv_patrolling, 1), R.id.tv_end_time));

        ((ViewPager) records.findViewById(R.id.vp_viewpager)).setCurrentItem(1);
        // Moving the pager to its second item brings up the self-inspection list, which is
        // expected to hold one record.
        waitUntil(() -> r.findViewById(R.id.lv_inspection) != null && rows(r, R.id.lv_inspection) == 1);
        assertEquals("赵建国", text(row(r, R.id.lv_inspection, 0), R.id.tv_person_name));
        // StandIn's log shows the self-inspection query that was sent: page 1, 50 per page, an
        // empty condition, the unit's id and the self-inspection type.
        assertTrue(StandIn.log().contains("records.example/api/service23/api3 {condition=, pageno=1, pagesize=50, "
                + "companyId=u0001, type=单位自查}"));

        ((ListView) r.findViewById(R.id.lv_inspection)).performItemClick(row(r, R.id.lv_inspection, 0), 0, 0);
        // The detail screen gets three extras: the record's id, the unit's id, and the record type
        // as its title.
        Intent detail = started(records, UnitInspectionDetailActivity.class);
        assertEquals("pt03", detail.getStringExtra("patrolId"));
        assertEquals("u0001", detail.getStringExtra("companyId"));
        assertEquals("单位自查", detail.getStringExtra("title"));
    }

    @Test
    public void recordDetailShowsEachPointAndOpensItsPhoto() {
        // Nobody signs in here; the test only makes sure StandIn is running before the detail
        // screen is built directly.
        StandIn.ensureStarted();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnitInspectionDetailActivity.class)
                .putExtra("patrolId", "pt01").putExtra("companyId", "u0001").putExtra("title", "电子巡更");
        UnitInspectionDetailActivity a = Robolectric.buildActivity(UnitInspectionDetailActivity.class, intent)
                .setup().get();
        View s = a.getWindow().getDecorView();
        // The toolbar title is the title extra with a fixed suffix appended.
        assertEquals("电子巡更详情", text(s, R.id.toolbar_title));
        // Three points are expected for this record.
        waitUntil(() -> rows(s, R.id.lv_patrol_detail) == 3);
        View first = row(s, R.id.lv_patrol_detail, 0);
        // The first point's time is the base value plus five minutes (5 × 60000 ms), formatted
        // with the full date and seconds.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss").format(1525305600000L + 5 * 60000),
                text(first, R.id.tv_time));
        assertEquals("正常", text(first, R.id.tv_situation_flag));
        // A normal point keeps its remark block hidden.
        assertEquals(View.GONE, first.findViewById(R.id.rl_remark).getVisibility());
        View second = row(s, R.id.lv_patrol_detail, 1);
        assertEquals("异常", text(second, R.id.tv_situation_flag));
        // An abnormal point shows its flag in red and also shows its remark text.
        assertEquals(Color.RED, ((TextView) second.findViewById(R.id.tv_situation_flag)).getCurrentTextColor());
        assertEquals("仓库后门未上锁", text(second, R.id.tv_remark));
        assertEquals("已整改", text(row(s, R.id.lv_patrol_detail, 2), R.id.tv_situation_flag));

        // The abnormal point's photo button opens a dialog. The image inside loads asynchronously,
        // so the test waits for a drawable.
        second.findViewById(R.id.btn_image).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        ImageView photo = dialog.findViewById(R.id.start_img);
        waitUntil(() -> photo.getDrawable() != null);
        // The log entry shows the photo fetched by GET under the unit and record ids, answered
        // with status 200.
        assertTrue(StandIn.log().contains("GET inspection-service.example/file/u0001/patrol/pt01/store.bmp {} -> 200"));
    }

    @Test
    public void aUnitWithoutRecordsShowsNoDataOnBothTabs() {
        StandIn.ensureStarted();
        // This company id has no patrol or self-inspection records.
        UnitInspectionActivity records = records("u0002");
        ViewPager pager = records.findViewById(R.id.vp_viewpager);
        // Both pages must exist as pager children before each is read. With ViewPager's default
        // offscreen limit of one, the second page is built next to the first.
        waitUntil(() -> pager.getChildCount() == 2);
        for (int i = 0; i < 2; i++) {
            View page = pager.getChildAt(i);
            // The no-data text can appear after the page itself, so each page is polled. A page
            // counts as empty when tv_internet is visible and btn_in is gone.
            waitUntil(() -> "暂无数据！".equals(text(page, R.id.tv_internet)));
            assertEquals(View.VISIBLE, page.findViewById(R.id.tv_internet).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.btn_in).getVisibility());
        }
    }
}
