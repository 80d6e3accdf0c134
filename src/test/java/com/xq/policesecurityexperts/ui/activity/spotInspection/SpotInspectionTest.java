/*
 * Drives the spot-inspection screens end to end under Robolectric, checking both what each screen
 * shows and what was posted to the data set, which is read back through Data. Each test starts
 * from the enterprise search, and most then go through the enterprise screen and the opening photo
 * (startCheck) into the checklist, re-examination, team choice or disposal screens. The @Before
 * step must run before any click: it re-enables ButterKnife clicks, signs in, drains the
 * home-screen intent, grants the camera and installs the legacy media store that takePhoto reads
 * file paths from. The @After step runs queued main-looper work so the next test starts from an
 * idle looper.
 */
package com.xq.policesecurityexperts.ui.activity.spotInspection;

import static com.xq.policesecurityexperts.TestSupport.click;
import static com.xq.policesecurityexperts.TestSupport.open;
import static com.xq.policesecurityexperts.TestSupport.row;
import static com.xq.policesecurityexperts.TestSupport.signIn;
import static com.xq.policesecurityexperts.TestSupport.started;
import static com.xq.policesecurityexperts.TestSupport.text;
import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static com.xq.policesecurityexperts.ui.activity.spotInspection.Spot.enterprise;
import static com.xq.policesecurityexperts.ui.activity.spotInspection.Spot.intent;
import static com.xq.policesecurityexperts.ui.activity.spotInspection.Spot.row;
import static com.xq.policesecurityexperts.ui.activity.spotInspection.Spot.takePhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.CheckPersonBean;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Data;
import standin.StandIn;

/** Find the enterprise, the team, the checklist, the re-examination, the disposal. */
@RunWith(RobolectricTestRunner.class)
public class SpotInspectionTest {

    @Before
    public void signInWithCamera() {
        // ButterKnife's debounce flag is static, so a test that ended just after a click would
        // otherwise leave every click in this test ignored.
        Spot.clicksOn();
        signIn("13812345678");
        // The sign-in queues the home screen as a started intent; taking it off here keeps later
        // checks for started screens from meeting it first.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the home screen the sign-in opened
        // Granted up front so a photo button leads straight to the image-capture intent that
        // takePhoto asserts on.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Installed for every test because takePhoto looks up the file through the paths this
        // provider recorded when the screen inserted its media row.
        Spot.LegacyMediaStore.install();
    }

    /** Lets ButterKnife take clicks again in the next test. */
    @After
    public void idle() {
        // ButterKnife turns clicks back on from a task posted to the main looper; running pending
        // tasks here lets that task run before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Through the enterprise screen: the opening photo, then the checklist or re-examination screen. */
    static Intent startCheck(String enterprise, Class<?> next) throws Exception {
        // enterprise() goes through the search screen and returns the intent the row tap started,
        // so the enterprise screen opens with the same extras the app gives it.
        BaseEnterpriseManagementActivity bem = open(BaseEnterpriseManagementActivity.class, enterprise(enterprise));
        click(bem.findViewById(R.id.btn_start_check));
        // The start button sends the camera request; the photo has to be answered before the
        // screen starts the next one, so takePhoto comes before started.
        takePhoto(bem);
        return started(bem, next);
    }

    @Test
    public void searchListsEnterprisesWithSignsAndFilters() {
        SearchEnterpriseActivity a = open(SearchEnterpriseActivity.class, intent(SearchEnterpriseActivity.class));
        ListView list = a.findViewById(R.id.lv_all_enterprise);
        // The list fills asynchronously, so the test waits until the adapter holds one row per
        // record in "units".
        int all = Data.all("units").size();
        waitUntil(() -> list.getAdapter().getCount() == all);
        for (int i = 0; i < all; i++) {
            View row = row(list, i);
            String name = text(row, R.id.tv_company_name);
            if (name.equals("城关化工贸易有限公司")) {
                assertEquals("城关镇解放路18号", text(row, R.id.tv_company_address));
                // For this enterprise two signs show and the third stays hidden, and the examine
                // label marks a first inspection.
                assertEquals(View.VISIBLE, row.findViewById(R.id.image_bao).getVisibility());
                assertEquals(View.VISIBLE, row.findViewById(R.id.image_du).getVisibility());
                assertEquals(View.GONE, row.findViewById(R.id.image_fang).getVisibility());
                assertEquals("新检查", text(row, R.id.tv_examine));
            } else if (name.equals("东城宾馆")) {
                // A unit due for re-examination gets the re-examination label, drawn in red.
                assertEquals("复查", text(row, R.id.tv_examine));
                assertEquals(Color.RED, ((TextView) row.findViewById(R.id.tv_examine)).getCurrentTextColor());
            }
        }
        ((EditText) a.findViewById(R.id.et_enterprise_search)).setText("东城");
        // The expected count uses the same substring match on the name as the search box, so it
        // holds whatever the data contains; the filter applies at once, so no wait is needed.
        int found = Data.from("units").contains("东城", "name").list().size();
        assertEquals(found, list.getAdapter().getCount());
        // A refresh keeps the search that the box still holds.
        a.onRefresh();
        // A refresh reloads the list; the wait needs both the success hint and the count still
        // matching the filtered search.
        waitUntil(() -> "刷新成功！".equals(text(a, R.id.tv_hint)) && list.getAdapter().getCount() == found);
    }

    @Test
    public void enterpriseShowsItsDataAndTheTeamIsChosen() {
        BaseEnterpriseManagementActivity bem = open(BaseEnterpriseManagementActivity.class,
                enterprise("城关化工贸易有限公司"));
        assertEquals("重点单位，涉危单位", text(bem, R.id.tv_ci_enterprise_type));
        assertEquals("赵建国", text(bem, R.id.tv_ci_registed_capital));
        assertEquals("开始检查", text(bem, R.id.btn_start_check));
        GridView team = bem.findViewById(R.id.gridView);
        assertEquals("张伟", text(row(team, 0), R.id.tv_person));
        // The grid starts with the signed-in inspector plus one more cell; tapping position 1, the
        // last cell, opens the chooser.
        assertEquals(2, team.getAdapter().getCount());

        team.performItemClick(null, 1, 1);
        Intent choose = started(bem, SelectCheckPersonActivity.class);
        SelectCheckPersonActivity scp = open(SelectCheckPersonActivity.class, choose);
        ListView people = scp.findViewById(R.id.lv_select_person);
        // Candidates are every user but the signed-in one, plus all spot staff.
        int others = Data.all("users").size() - 1 + Data.all("spotStaff").size();
        waitUntil(() -> people.getAdapter().getCount() == others);
        click(scp.findViewById(R.id.btn_enter));
        // With nobody ticked, confirming shows a toast and the chooser stays open.
        assertEquals("请选择协同检查人！", ShadowToast.getTextOfLatestToast());
        for (int i = 0; i < 5; i++) {
            people.performItemClick(null, i, i);
        }
        click(scp.findViewById(R.id.btn_enter));
        // Five co-inspectors is over the limit; the toast shows and the first row comes back
        // unticked, so the next loop ticks four from a clean list.
        assertEquals("超出协同检查人上限，请重新选择！", ShadowToast.getTextOfLatestToast());
        assertTrue(!((android.widget.CheckBox) row(people, 0).findViewById(R.id.cb_check)).isChecked());
        for (int i = 0; i < 4; i++) {
            people.performItemClick(null, i, i);
        }
        click(scp.findViewById(R.id.btn_enter));
        assertTrue(scp.isFinishing());
        // The chooser's result is handed to the enterprise screen by hand, taken from the finished
        // chooser's shadow.
        shadowOf(bem).receiveResult(choose, shadowOf(scp).getResultCode(), shadowOf(scp).getResultIntent());
        // One inspector, four co-inspectors and the trailing cell make six.
        assertEquals(6, team.getAdapter().getCount());
        assertEquals("李娜", text(row(team, 1), R.id.tv_person));

        team.performItemClick(null, 5, 5);
        // With four co-inspectors the trailing cell no longer opens the chooser; it shows a hint.
        assertEquals("协同检查人已满！", text(bem, R.id.tv_hint));
        team.getOnItemLongClickListener().onItemLongClick(team, null, 1, 1);
        // Long-pressing a co-inspector asks for confirmation; the positive button removes them and
        // the next name moves up to position 1.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(5, team.getAdapter().getCount());
        assertEquals("王强", text(row(team, 1), R.id.tv_person));

        // Back to the list: the remaining three come ticked.
        team.performItemClick(null, 4, 4);
        Intent again = started(bem, SelectCheckPersonActivity.class);
        // The "selectPerson" extra carries the three co-inspectors still on the team.
        assertEquals(3, ((List<?>) again.getSerializableExtra("selectPerson")).size());
        SelectCheckPersonActivity scp2 = open(SelectCheckPersonActivity.class, again);
        ListView people2 = scp2.findViewById(R.id.lv_select_person);
        waitUntil(() -> people2.getAdapter().getCount() == others);
        int ticked = 0;
        for (int i = 0; i < others; i++) {
            // A check value of "0" counts as a ticked person in the candidate list.
            ticked += ((CheckPersonBean) people2.getAdapter().getItem(i)).getCheck().equals("0") ? 1 : 0;
        }
        assertEquals(3, ticked);
    }

    @Test
    public void checklistWithFailsPhotosAndConditionIsPosted() throws Exception {
        Intent intent = startCheck("城关化工贸易有限公司", SpotInspectionActivity.class);
        // The checklist screen gets the enterprise's id in "companyId".
        assertEquals("u0001", intent.getStringExtra("companyId"));
        SpotInspectionActivity sia = open(SpotInspectionActivity.class, intent);
        RecyclerView list = sia.findViewById(R.id.lv_check_content);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("消防器材配备齐全有效", text(row(list, 0), R.id.tv_content));
        // Tapping a row marks it failed and reveals its condition field; the row is fetched again
        // after each action because a fresh layout may rebind the views.
        row(list, 1).performClick();
        View failed = row(list, 1);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.et_condition).getVisibility());
        ((EditText) failed.findViewById(R.id.et_condition)).setText("疏散通道堆放货物");
        for (int i = 0; i < 5; i++) {
            row(list, 1).findViewById(R.id.btn_photo).performClick();
            // Each press is answered by takePhoto before the next, since every press starts its
            // own camera request.
            takePhoto(sia);
        }
        assertEquals(5, ((GridView) row(list, 1).findViewById(R.id.gv_disproject_image)).getAdapter().getCount());
        row(list, 1).findViewById(R.id.btn_photo).performClick();
        // A sixth press is refused with a hint, not a camera request, once the item holds five
        // photos.
        assertEquals("该检查项目最多允许拍五张照片！", text(sia, R.id.tv_hint));

        click(sia.findViewById(R.id.btn_finish_check));
        Intent result = started(sia, checkResultActivity.class);
        // One failed item out of ten gives 90, and the result screen receives the failure count,
        // the check kind and the inspector.
        assertEquals(90, result.getIntExtra("score", 0));
        assertEquals(1, result.getIntExtra("noPass", 0));
        assertEquals("现场检查", result.getStringExtra("check"));
        assertEquals("张伟", result.getStringExtra("checkPerson"));
        // The posted record is found by the id the result intent carries; the failed item with its
        // condition and five images comes first in inspectionContent, and the next item carries no
        // images.
        JsonObject posted = Data.find("spotInspections", "id", result.getStringExtra("id"));
        JsonArray items = posted.getAsJsonObject("inspec").getAsJsonArray("inspectionContent");
        JsonObject first = items.get(0).getAsJsonObject().getAsJsonObject("project");
        assertEquals("疏散通道堆放货物", first.get("condition").getAsString());
        assertEquals(5, first.getAsJsonArray("images").size());
        assertEquals(0, items.get(1).getAsJsonObject().getAsJsonObject("project").getAsJsonArray("images").size());
    }

    @Test
    public void reexaminationShowsTheLastInspectionAndPostsTheRecheck() throws Exception {
        ReexaminationActivity rxa = open(ReexaminationActivity.class,
                startCheck("东城宾馆", ReexaminationActivity.class));
        GridView last = rxa.findViewById(R.id.gv_last_time_image);
        RecyclerView list = rxa.findViewById(R.id.lv_check_content);
        // Both the checklist and the last inspection's three photos load asynchronously, so the
        // wait covers both.
        waitUntil(() -> list.getAdapter().getItemCount() == 10 && last.getAdapter().getCount() == 3);
        rxa.onRefresh();
        waitUntil(() -> "刷新成功！".equals(text(rxa, R.id.tv_hint)));
        // After a refresh the last-time grid still has three photos.
        assertEquals(3, last.getAdapter().getCount());
        last.performItemClick(null, 1, 1);
        Intent photos = started(rxa, PhotoViewActivity.class);
        assertEquals(1, photos.getIntExtra("currentPosition", 0));
        // The viewer receives the whole photo list and the tapped index, and the URL at that index
        // names record si02.
        assertTrue(((List<?>) photos.getSerializableExtra("dataBean")).get(1).toString().contains("id=si02"));

        click(rxa.findViewById(R.id.btn_finish_check));
        Intent result = started(rxa, checkResultActivity.class);
        // The result keeps the re-examined record's id, si02, rather than a new one, with kind 复查
        // and score 60.
        assertEquals("si02", result.getStringExtra("id"));
        assertEquals("复查", result.getStringExtra("check"));
        assertEquals(60, result.getIntExtra("score", 0));
        // Exactly one re-examination record linked to si02 by pid exists, and it has no result
        // yet, since only the checklist was posted.
        assertEquals(1, Data.from("spotInspections").match("pid", "si02").match("kind", "复查").list().stream()
                .filter(o -> !o.has("result")).count());
    }

    @Test
    public void disposalIsPostedAndTheResultsListShowsIt() throws Exception {
        SpotInspectionActivity sia = open(SpotInspectionActivity.class,
                startCheck("城关化工贸易有限公司", SpotInspectionActivity.class));
        waitUntil(() -> ((RecyclerView) sia.findViewById(R.id.lv_check_content)).getAdapter().getItemCount() == 10);
        click(sia.findViewById(R.id.btn_finish_check));
        Intent toResult = started(sia, checkResultActivity.class);
        checkResultActivity cra = open(checkResultActivity.class, toResult);
        // With no failed item the proposed disposal is a pass, and the deadline row stays hidden.
        assertEquals("通过", text(cra, R.id.tv_disposal_concept));
        assertEquals(View.GONE, cra.findViewById(R.id.rl_abarbeitung_deadline).getVisibility());
        GridView photos = cra.findViewById(R.id.gv_photo_image);
        assertEquals(2, photos.getAdapter().getCount());
        // Tapping the cell at index 1 sends a camera request; once takePhoto answers it the grid
        // grows from two cells to three.
        photos.performItemClick(null, 1, 1);
        takePhoto(cra);
        assertEquals(3, photos.getAdapter().getCount());
        ((EditText) cra.findViewById(R.id.et_check_result)).setText("现场整洁，台账齐全");
        click(cra.findViewById(R.id.btn_end_check));

        // Ending the check opens the results list, where the new record is expected as the first
        // card.
        SpotCheckResultActivity scr = open(SpotCheckResultActivity.class, started(cra, SpotCheckResultActivity.class));
        RecyclerView records = scr.findViewById(R.id.lv_check_record);
        waitUntil(() -> records.getAdapter().getItemCount() > 0);
        View newest = row(records, 0);
        assertEquals("城关化工贸易有限公司", text(newest, R.id.tv_check_company_name));
        assertEquals("通过", text(newest, R.id.tv_check_result));
        // A passed record hides its action-result label.
        assertEquals(View.GONE, newest.findViewById(R.id.tv_action_result).getVisibility());
        assertEquals(2, ((GridView) newest.findViewById(R.id.gv_image)).getAdapter().getCount());
        // The disposal is posted as the record's "result" object, with the typed text as its
        // remark.
        JsonObject disposal = Data.find("spotInspections", "id", toResult.getStringExtra("id")).getAsJsonObject("result");
        assertEquals("现场整洁，台账齐全", Data.str(disposal, "remark"));
    }

    @Test
    public void scoreRule_aFailedImportantItemKeepsTheScoreBelowPass() throws Exception {
        SpotInspectionActivity sia = open(SpotInspectionActivity.class,
                startCheck("城关化工贸易有限公司", SpotInspectionActivity.class));
        RecyclerView list = sia.findViewById(R.id.lv_check_content);
        waitUntil(() -> list.getAdapter().getItemCount() == 10);
        // An important item fails, and a passed important item follows it.
        row(list, 8).performClick();
        click(sia.findViewById(R.id.btn_finish_check));
        Intent result = started(sia, checkResultActivity.class);
        // One failure among ten gave 90 in the checklist test, yet this failed important item
        // yields 59, below a pass.
        assertEquals(59, result.getIntExtra("score", 0));
        checkResultActivity cra = open(checkResultActivity.class, result);
        // The proposal is not a pass, and the disposal row opens a two-choice dialog whose first
        // choice is the current one.
        assertEquals("限期整改", text(cra, R.id.tv_disposal_concept)); // submitted as it stands: not 通过
        click(cra.findViewById(R.id.rl_disposal_concept));
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(2, choice.getListView().getAdapter().getCount());
        assertEquals("限期整改", choice.getListView().getAdapter().getItem(0));
        choice.getListView().performItemClick(null, 1, 1);
        // Picking the second choice sets the disposal to 不合格 and shows the deadline row.
        assertEquals("不合格", text(cra, R.id.tv_disposal_concept));
        assertEquals(View.VISIBLE, cra.findViewById(R.id.rl_abarbeitung_deadline).getVisibility());
    }
}
