/*
 * Checks the screens for past inspections: the signed-in inspector's results list, the
 * re-examination results, one record's item-by-item detail and the full-screen photo viewer.
 * card() waits for a results list, lays out each row in turn and returns the first card whose
 * company name matches, so both result screens share one lookup. The first test re-enables
 * ButterKnife clicks and signs in itself before opening screens directly by intent; the viewer
 * test opens its screen directly, with only the photo list and start index as input.
 */
package com.xq.policesecurityexperts.ui.activity.spotInspection;

import static com.xq.policesecurityexperts.TestSupport.open;
import static com.xq.policesecurityexperts.TestSupport.row;
import static com.xq.policesecurityexperts.TestSupport.signIn;
import static com.xq.policesecurityexperts.TestSupport.started;
import static com.xq.policesecurityexperts.TestSupport.text;
import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static com.xq.policesecurityexperts.ui.activity.spotInspection.Spot.intent;
import static com.xq.policesecurityexperts.ui.activity.spotInspection.Spot.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.xq.policesecurityexperts.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My results, re-examination results, one record's detail, photos full screen. */
@RunWith(RobolectricTestRunner.class)
public class SpotResultsTest {

    /** The card of the enterprise in a results screen (waiting for the list). */
    static View card(Activity a, String company) {
        RecyclerView list = a.findViewById(R.id.lv_check_record);
        waitUntil(() -> list.getAdapter().getItemCount() > 0);
        // Each candidate row is laid out through Spot.row; a list with no matching card ends in an
        // AssertionError naming the company.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i), R.id.tv_check_company_name).equals(company)) {
                return row(list, i);
            }
        }
        throw new AssertionError("no card for " + company);
    }

    @Test
    public void resultsReexamResultsAndTheDetailOfARecord() {
        // Same first steps as the checklist tests' setup, without the camera or the media store,
        // since nothing here takes a photo.
        Spot.clicksOn();
        signIn("13812345678");
        SpotCheckResultActivity mine = open(SpotCheckResultActivity.class, intent(SpotCheckResultActivity.class));
        View card = card(mine, "城关农村商业银行");
        // The expected time is formatted with the same pattern in the JVM's default zone, so the
        // assertion holds in any zone the test runs in.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(1525915800000L), text(card, R.id.tv_time));
        assertEquals("限期整改", text(card, R.id.tv_check_result));
        // A record due for correction shows whether the correction was done.
        assertEquals("未整改", text(card, R.id.tv_action_result));
        assertEquals(1, ((GridView) card.findViewById(R.id.gv_image)).getAdapter().getCount());
        card.performClick();

        SpotCheckResultDetailActivity detail = open(SpotCheckResultDetailActivity.class,
                started(mine, SpotCheckResultDetailActivity.class));
        assertEquals("张伟", text(detail, R.id.tv_person));
        assertEquals("限期整改", text(detail, R.id.tv_check_result));
        ListView items = detail.findViewById(R.id.lv_check_record_detail);
        // The detail lists its ten items asynchronously; the first failed with a recorded
        // condition, and a passed item hides its photo grid.
        waitUntil(() -> items.getAdapter().getCount() == 10);
        View failed = row(items, 0);
        assertEquals("安全出口、疏散通道畅通", text(failed, R.id.tv_content));
        assertEquals("不通过", text(failed, R.id.tv_result));
        assertEquals("二楼安全出口堆放杂物", text(failed, R.id.tv_condition));
        assertEquals("通过", text(row(items, 1), R.id.tv_result));
        assertEquals(View.GONE, row(items, 1).findViewById(R.id.gv_disproject_image).getVisibility());
        // The photo grid's adapter starts the viewer from the screen's base context (targetSdk 27 allows it).
        GridView photos = failed.findViewById(R.id.gv_disproject_image);
        photos.performItemClick(null, 0, 0);
        Intent viewer = started(detail, PhotoViewActivity.class);
        // The tapped photo's URL names the record, the checklist part and the photo index.
        assertTrue(viewer.getSerializableExtra("dataBean").toString().contains("id=si01&part=0&n=0"));

        ReexamResuleActivity rechecks = open(ReexamResuleActivity.class, intent(ReexamResuleActivity.class));
        View recheck = card(rechecks, "东城宾馆");
        assertEquals("不合格", text(recheck, R.id.tv_check_result));
        // A failed re-examination shows its own action-result label, and its detail lists the
        // condition recorded at the re-examination.
        assertEquals("复查不合格", text(recheck, R.id.tv_action_result));
        recheck.performClick();
        Intent recheckDetail = started(rechecks, SpotCheckResultDetailActivity.class);
        SpotCheckResultDetailActivity d = open(SpotCheckResultDetailActivity.class, recheckDetail);
        ListView recheckItems = d.findViewById(R.id.lv_check_record_detail);
        waitUntil(() -> recheckItems.getAdapter().getCount() == 10);
        assertEquals("监控探头仍未修复", text(row(recheckItems, 0), R.id.tv_condition));
    }

    @Test
    public void photosFullScreenFromTheTappedOne() {
        String photo = "http://inspection-service.example/xq-pse-pc/spotImage?id=";
        ArrayList<String> urls = new ArrayList<>(Arrays.asList(photo + "si01&part=result&n=0",
                photo + "si01&part=0&n=0", photo + "si02&part=result&n=0"));
        PhotoViewActivity a = open(PhotoViewActivity.class,
                intent(PhotoViewActivity.class).putExtra("dataBean", urls).putExtra("currentPosition", 1));
        ViewPager pager = a.findViewById(R.id.vp_photo);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", text(a, R.id.tv_index));
        pager.setCurrentItem(2);
        assertEquals("3/3", text(a, R.id.tv_index));
        // Tapping a page closes the viewer.
        pager.getChildAt(0).performClick();
        assertTrue(a.isFinishing());
    }
}
