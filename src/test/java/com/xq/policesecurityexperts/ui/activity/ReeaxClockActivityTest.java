/*
 * Checks that the re-exam reminder screen lists only the type-2 messages addressed to the
 * signed-in user. Reminders are saved into Data's message list before the screen opens and are
 * removed after each test under the Data lock, so other tests see the unchanged feed.
 */
package com.xq.policesecurityexperts.ui.activity;

import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Data;

@RunWith(RobolectricTestRunner.class)
public class ReeaxClockActivityTest {
    private final List<JsonObject> added = new ArrayList<>();

    @After
    public void removeReminders() {
        synchronized (Data.class) {
            for (JsonObject m : added) {
                Data.all("messages").remove(m);
            }
        }
    }

    @Test
    public void listsOnlyTheReExamRemindersOfTheFeed() {
        TestSupport.signIn("13812345678");
        addReminder("10000000000000000001", "东城加油站整改期满，请于5月20日前复查");
        // Addressed to a different recipient id, so it must not appear in the list.
        addReminder("10000000000000000002", "城关第一中学整改期满，请复查");
        ReeaxClockActivity activity = Robolectric.buildActivity(ReeaxClockActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_reeax_clock);
        TextView empty = activity.findViewById(R.id.tv_internet);
        // Also stops waiting when the empty view shows, so a failed load fails the count check at
        // once instead of timing out.
        waitUntil(() -> list.getCount() > 0 || empty.getVisibility() == View.VISIBLE);
        // 张伟's feed holds a chat and five service messages besides his one reminder.
        assertEquals(1, list.getCount());
        View item = list.getAdapter().getView(0, null, list);
        // The company name comes from the message's nameLocal field.
        assertEquals("东城宾馆", ((TextView) item.findViewById(R.id.tv_company_name)).getText().toString());
        assertEquals("东城加油站整改期满，请于5月20日前复查", ((TextView) item.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("复查提醒", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
    }

    /**
     * Saves a type-2 message with a fixed pointDate and records it in added for removal after the
     * test.
     */
    private void addReminder(String recipientId, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("type", 2);
        m.addProperty("state", 0);
        m.addProperty("content", content);
        m.addProperty("pointDate", 1526700000000L);
        m.addProperty("nameLocal", "东城宾馆");
        m.addProperty("recipientId", recipientId);
        added.add(Data.save("messages", "id", m));
    }
}
