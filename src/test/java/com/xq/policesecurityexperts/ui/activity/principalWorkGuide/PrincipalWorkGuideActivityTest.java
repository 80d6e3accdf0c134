/*
 * Opens each of the work guide's three screens from the guide's buttons and checks their lists.
 * Chemical types load a first page of 20 and the rest on scrolling, industry information opens a
 * detail screen, and a work plan opens its document in the browser. Request counts come from the
 * server log after an offset taken at the start, so only the current test's requests are counted.
 * RecyclerView rows are read by binding a fresh view holder and joining the texts of its
 * non-button TextViews, which works whether or not the row is laid out on screen.
 */
package com.xq.policesecurityexperts.ui.activity.principalWorkGuide;

import static com.xq.policesecurityexperts.TestSupport.open;
import static com.xq.policesecurityexperts.TestSupport.requests;
import static com.xq.policesecurityexperts.TestSupport.signIn;
import static com.xq.policesecurityexperts.TestSupport.started;
import static com.xq.policesecurityexperts.TestSupport.text;
import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.StandIn;

/** The work guide and its three screens: chemical types (api 1), industry information (api 43), work plans (api 65). */
@RunWith(RobolectricTestRunner.class)
public class PrincipalWorkGuideActivityTest {

    @Test
    public void chemicalTypesLoadOnePageOnceThenPageAndSearch() {
        int logStart = StandIn.log().length();
        FindHazardousChemicalsTypeActivity find = guide(R.id.btn_hazardous_chemicals_type, FindHazardousChemicalsTypeActivity.class);
        RecyclerView rv = find.findViewById(R.id.rv_hcm_information);
        waitUntil(() -> rv.getAdapter().getItemCount() == 20);
        // Exactly one api=1 request so far shows the first page is not fetched twice while the
        // screen is created.
        assertEquals(1, requests(StandIn.log().substring(logStart), "PSEMBServices?api=1")); // the first page once
        assertEquals("苯|纯苯|71-43-2|易燃液体", row(rv, 0));

        // Scrolling far past the end triggers the next page; the data holds 24 types, so this page
        // adds 4.
        rv.scrollBy(0, 100000);
        waitUntil(() -> rv.getAdapter().getItemCount() == 24);

        ((EditText) find.findViewById(R.id.et_hc_name)).setText("苯");
        // Typing into the box searches by name. Three chemicals match, and the third row is
        // checked by its texts.
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals("二甲苯|混合二甲苯|1330-20-7|易燃液体", row(rv, 2));
    }

    @Test
    public void aRetryWithAnEmptyBoxSearchesEverything() {
        signIn("13812345678");
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Replaced credentials make the first load fail, so the retry button appears.
        app.setToken("expired");
        app.setAuth("expired");
        FindHazardousChemicalsTypeActivity find = open(FindHazardousChemicalsTypeActivity.class,
                new Intent(app, FindHazardousChemicalsTypeActivity.class));
        View retry = find.findViewById(R.id.btn_in);
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);

        int logStart = StandIn.log().length();
        retry.performClick();
        // The tap sends exactly one api=1 request.
        waitUntil(() -> requests(StandIn.log().substring(logStart), "PSEMBServices?api=1") == 1);
        assertTrue(StandIn.log().substring(logStart).contains("condition=*")); // the wildcard, as the box's own search sends
    }

    @Test
    public void industryInformationListsAndOpensItsDetail() {
        IndustryInformationActivity list = guide(R.id.btn_industry_information, IndustryInformationActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_industry_information);
        waitUntil(() -> rv.getAdapter().getItemCount() == 4);
        // The click goes to a holder bound by holder(), so it is the listener set during binding
        // that starts the detail.
        holder(rv, 1).itemView.performClick();
        IndustryInformationDetailActivity detail = open(IndustryInformationDetailActivity.class,
                started(list, IndustryInformationDetailActivity.class));
        assertEquals("旅馆业治安管理工作要点", text(detail, R.id.toolbar_title));
        assertEquals("特种行业", text(detail, R.id.tv_type));
        assertEquals("城关区公安分局治安大队", text(detail, R.id.tv_organization));
        assertEquals("张伟", text(detail, R.id.tv_person));
        assertEquals("旅馆须如实登记旅客身份信息并按时上传，发现可疑情况立即报告辖区派出所。", text(detail, R.id.tv_content));
    }

    @Test
    public void workPlansListOnceAndTheDocumentOpensInTheBrowser() {
        int logStart = StandIn.log().length();
        WorkPlanActivity plans = guide(R.id.btn_work_plan, WorkPlanActivity.class);
        RecyclerView rv = plans.findViewById(R.id.rv_wp_information);
        waitUntil(() -> rv.getAdapter().getItemCount() == 5);
        // Work plans come from a different service path, and it too is requested once.
        assertEquals(1, requests(StandIn.log().substring(logStart), "PSEServices?api=65"));
        assertEquals("城关区危险化学品事故应急预案", row(rv, 0));

        // findViewHolderForAdapterPosition needs the list laid out, and the download button is
        // clicked on that real row.
        waitUntil(() -> rv.findViewHolderForAdapterPosition(0) != null);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_download_doc).performClick();
        // The toast text is compared exactly as the app writes it.
        assertEquals("请在在浏览器中查看文档", ShadowToast.getTextOfLatestToast());
        Intent browser = shadowOf(plans).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The VIEW intent carries the document's full address on the server.
        assertEquals("http://pse-server.example/pse-pc/upload/workplan/wp0001.doc", browser.getDataString());

        ((EditText) plans.findViewById(R.id.et_wp_name)).setText("校园");
        // Filtering by title leaves a single plan.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
    }

    /** Signs in, opens the work guide as the home tile does, taps one of its buttons and opens the screen it starts. */
    private static <T extends Activity> T guide(int button, Class<T> screen) {
        // Signs in on every call, so each test that starts here runs as the same account.
        signIn("13812345678");
        PrincipalWorkGuideActivity guide = Robolectric.buildActivity(PrincipalWorkGuideActivity.class).setup().get();
        guide.findViewById(button).performClick();
        return open(screen, started(guide, screen));
    }

    private static RecyclerView.ViewHolder holder(RecyclerView rv, int position) {
        // Builds and binds a holder outside the list's layout, so any position can be read without
        // scrolling; the holder is never attached to the RecyclerView.
        RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, rv.getAdapter().getItemViewType(position));
        rv.getAdapter().bindViewHolder(h, position);
        return h;
    }

    private static String row(RecyclerView rv, int position) {
        List<String> texts = new ArrayList<>();
        collect(holder(rv, position).itemView, texts);
        // For example, row 0 of the chemical types gives four texts joined with bars.
        return String.join("|", texts);
    }

    private static void collect(View v, List<String> texts) {
        // Buttons are TextViews too, so they are left out by hand to keep their labels out of the
        // row text. Views that are neither a TextView nor a ViewGroup add nothing.
        if (v instanceof TextView && !(v instanceof android.widget.Button)) {
            texts.add(((TextView) v).getText().toString());
        } else if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}
