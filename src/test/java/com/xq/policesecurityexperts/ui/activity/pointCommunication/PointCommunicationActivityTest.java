/*
 * Follows one message from sender to recipient: the chat list, the send screen's empty-input
 * check, the recipient picker with search, ticking and refresh, then the send request and the
 * recipient's own list. The picker is launched for a result. chooseRecipients keeps that request's
 * intent in lastRequest, and the test hands the picker's result back to the send screen with it.
 * Messages sent here carry the fixed TEXT content, and dropSentMessages removes them from Data
 * after the test, so each run starts from the same feed.
 */
package com.xq.policesecurityexperts.ui.activity.pointCommunication;

import static com.xq.policesecurityexperts.TestSupport.click;
import static com.xq.policesecurityexperts.TestSupport.open;
import static com.xq.policesecurityexperts.TestSupport.signIn;
import static com.xq.policesecurityexperts.TestSupport.started;
import static com.xq.policesecurityexperts.TestSupport.tapRow;
import static com.xq.policesecurityexperts.TestSupport.text;
import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.RecipientBean;
import com.xq.policesecurityexperts.ui.activity.endangeredManagement.Rows;

import java.util.Iterator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.Data;
import standin.StandIn;

/** Point-to-point messages: the chat list, choosing a recipient (api 28), sending (api 7) and receiving it (api 8). */
@RunWith(RobolectricTestRunner.class)
public class PointCommunicationActivityTest {
    private static final String TEXT = "请把东城加油站的检查照片发我一份。";

    @After
    public void dropSentMessages() {
        synchronized (Data.class) {
            // Removing through the iterator, under the Data.class lock, deletes every matching
            // message without a ConcurrentModificationException from the loop.
            for (Iterator<JsonElement> it = Data.all("messages").iterator(); it.hasNext(); ) {
                if (TEXT.equals(Data.str(it.next().getAsJsonObject(), "content"))) {
                    it.remove();
                }
            }
        }
    }

    @Test
    public void chatListLeadsToSendingAMessageThatArrivesInTheRecipientsList() {
        signIn("13812345678");
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setSpotNum(2);
        PointCommunicationActivity chats = Robolectric.buildActivity(PointCommunicationActivity.class).setup().get();
        // Creating the chat list zeroes the unread counter set just before.
        assertEquals(0, app.getSpotNum());
        ListView lv = chats.findViewById(R.id.lv_point_message);
        waitUntil(() -> lv.getAdapter().getCount() == 1);
        assertTrue(Rows.of(lv).get(0).endsWith("|明天上午九点到城关派出所会议室开治安例会。"));

        click(chats.findViewById(R.id.btn_send_message));
        SendMessageActivity send = open(SendMessageActivity.class, started(chats, SendMessageActivity.class));
        click(send.findViewById(R.id.btn_enter));
        // With neither a message nor a recipient, the hint is shown and no request is made.
        assertEquals("消息和联系人不能为空！", text(send, R.id.tv_hint));

        RecipientActivity recipients = chooseRecipients(send);
        click(recipients.findViewById(R.id.btn_enter));
        // With nobody ticked, confirming only shows a toast.
        assertEquals("请选择接收人！", ShadowToast.getTextOfLatestToast());
        ((EditText) recipients.findViewById(R.id.et_communication_search)).setText("李娜");
        ListView people = recipients.findViewById(R.id.lv_recipient);
        // Typing into the search box filters the list straight away, leaving one match.
        assertEquals(1, people.getAdapter().getCount());
        assertTrue(Rows.of(people).get(0).startsWith("李娜|城关派出所所长|城关派出所"));
        tapRow(people, 0);
        click(recipients.findViewById(R.id.btn_enter));
        ShadowActivity result = shadowOf(recipients);
        // After a tick, confirming sets RESULT_OK with the chosen people in the result intent.
        assertEquals(Activity.RESULT_OK, result.getResultCode());
        // Delivers the picker's result to the send screen, as the system would, using the request
        // intent captured in chooseRecipients.
        shadowOf(send).receiveResult(lastRequest, Activity.RESULT_OK, result.getResultIntent());
        // The chosen recipient is shown as position：name.
        assertEquals("城关派出所所长：李娜", text(send, R.id.text_recipient_name));

        // Opening the choice again ticks the recipient already chosen.
        RecipientActivity again = chooseRecipients(send);
        ListView all = again.findViewById(R.id.lv_recipient);
        for (int i = 0; i < all.getAdapter().getCount(); i++) {
            // Each item's tick is read straight from the adapter; the assertion message is that
            // person's name.
            RecipientBean.PageEntitiesBean bean = (RecipientBean.PageEntitiesBean) all.getAdapter().getItem(i);
            assertEquals(bean.getFullName(), "李娜".equals(bean.getFullName()), bean.isCheck());
        }
        // A tick made on this screen outlasts a pull-to-refresh.
        tapRow(all, "李娜".equals(((RecipientBean.PageEntitiesBean) all.getAdapter().getItem(0)).getFullName()) ? 1 : 0);
        // The tap just above ticks a second person, row 1 when row 0 is the chosen one and row 0
        // otherwise. Refreshing reloads the list from api 28, and both ticks must survive.
        again.onRefresh();
        waitUntil(() -> "刷新成功！".equals(text(again, R.id.tv_hint)));
        int ticked = 0;
        for (int i = 0; i < all.getAdapter().getCount(); i++) {
            ticked += ((RecipientBean.PageEntitiesBean) all.getAdapter().getItem(i)).isCheck() ? 1 : 0;
        }
        // One tick from the earlier choice plus the one made on this screen.
        assertEquals(2, ticked);

        // Checking the log from this offset confirms the send request got its 200 answer.
        int logStart = StandIn.log().length();
        ((EditText) send.findViewById(R.id.et_message)).setText(TEXT);
        click(send.findViewById(R.id.btn_enter));
        // Success is told once the server has answered.
        waitUntil(() -> "发送成功".equals(text(send, R.id.tv_hint)) && send.isFinishing() && StandIn.log().substring(logStart).contains("-> 200 PSEMBServices?api=7"));

        // Signing in as another account switches the session, and that account's chat list must
        // show the message that was just sent.
        signIn("13923456789");
        PointCommunicationActivity hers = Robolectric.buildActivity(PointCommunicationActivity.class).setup().get();
        ListView herList = hers.findViewById(R.id.lv_point_message);
        waitUntil(() -> Rows.of(herList).stream().anyMatch(row -> row.endsWith("|" + TEXT)));
    }

    /**
     * The request intent of the latest picker launch; chooseRecipients sets it and receiveResult
     * needs it.
     */
    private Intent lastRequest;

    /** Taps "添加" and opens the recipient list with the intent SendMessageActivity built; waits for api 28. */
    private RecipientActivity chooseRecipients(SendMessageActivity send) {
        click(send.findViewById(R.id.btn_add_recipient));
        do {
            // The send screen's for-result queue can still hold earlier requests from this test,
            // so entries are consumed until one targets RecipientActivity.
            lastRequest = shadowOf(send).getNextStartedActivityForResult().intent; // skips earlier screens' requests
        } while (!RecipientActivity.class.getName().equals(lastRequest.getComponent().getClassName()));
        RecipientActivity recipients = Robolectric.buildActivity(RecipientActivity.class, lastRequest).setup().get();
        ListView people = recipients.findViewById(R.id.lv_recipient);
        // At least five people are expected once api 28 answers; waiting keeps callers from
        // reading a partly filled list.
        waitUntil(() -> people.getAdapter().getCount() >= 5);
        return recipients;
    }
}
