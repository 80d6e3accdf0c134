/*
 * Drives MyService under Robolectric against StandIn and its Data records. startService creates
 * the service and hands its binder to the connections MyApplication bound. Each test then saves
 * messages or edits the appUpdate record and triggers work with startCommand or a direct
 * MessageThread run. It then waits on notifications, MyApplication counters, broadcasts, dialogs
 * and started activities. stopService restores the update record, removes the saved messages under
 * the Data lock and destroys the service.
 */
package com.xq.policesecurityexperts.service;

import static com.xq.policesecurityexperts.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.google.gson.JsonObject;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.TestSupport;
import com.xq.policesecurityexperts.ui.activity.ReeaxClockActivity;
import com.xq.policesecurityexperts.ui.activity.pointCommunication.PointCommunicationActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import standin.Data;
import standin.StandIn;

/** MyService as the host runs it: started (its timer's first tick polls and checks for updates) and bound. */
@RunWith(RobolectricTestRunner.class)
public class MyServiceTest {
    private static Path storage;
    private MyApplication app;
    private ServiceController<MyService> service;
    /**
     * Messages this test saved into Data's "messages" list; stopService removes exactly these so
     * later tests see the feed unchanged.
     */
    private final List<JsonObject> added = new ArrayList<>();

    @Before
    public void startService() throws Exception {
        StandIn.ensureStarted();
        // One external storage for the whole run, holding Download/ as on a device (FileProvider keeps its roots).
        storage = storage != null ? storage : Files.createTempDirectory("storage");
        ShadowEnvironment.setExternalStorageDirectory(storage);
        ShadowEnvironment.setExternalStoragePublicDirectory(storage);
        app = (MyApplication) RuntimeEnvironment.getApplication();
        // Only create() runs here, so each test decides when the timer's first tick happens by
        // calling startCommand itself.
        service = Robolectric.buildService(MyService.class).create();
        // Hand the binder to the connection MyApplication bound with, as the host would.
        for (ServiceConnection connection : shadowOf(app).getBoundServiceConnections()) {
            connection.onServiceConnected(new ComponentName(app, MyService.class), service.get().onBind(new Intent()));
        }
    }

    @After
    public void stopService() throws Exception {
        // Puts the update record back to versionCode 2, important 0, so a forced setting from the
        // update test does not carry into later tests.
        setUpdateRecord(2, 0);
        // Removal holds the same Data.class lock the tests take whenever they change shared
        // records.
        synchronized (Data.class) {
            for (JsonObject m : added) {
                Data.all("messages").remove(m);
            }
        }
        service.destroy();
    }

    @Test
    public void newMessagesBecomeNotificationsAndSetTheBadgeCountersOnce() {
        TestSupport.signIn("13812345678");
        // 张伟's feed: one chat and one of each service kind unhandled, plus this re-exam reminder, posted last.
        String remind = "remind" + Data.str(addMessage(2, "城关化工贸易有限公司定于本周五复查"), "id");
        service.startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        waitUntil(() -> shadowOf(manager).getNotification(remind, 1) != null);
        assertEquals(1, app.getRemind());
        assertEquals(1, app.getSpotNum());
        // The product of the five service counters is 1 only when each of them is exactly 1, so
        // one assertion checks all five.
        assertEquals(1, app.getRegisterPersonMessage() * app.getApplyResidence() * app.getChemicalManagementTrain()
                * app.getSafeKnowledgeTrain() * app.getAllIDcardTransaction());
        for (String channel : new String[] {"chat", "remind", "service1", "service2", "service3", "service4", "service5"}) {
            assertNotNull(channel, manager.getNotificationChannel(channel));
        }
        // Every kind counts from 1, and each message posts under a tag of its own, so none replaces another.
        assertEquals(7, shadowOf(manager).size());
        assertNotification(manager, remind, "remind", "城关化工贸易有限公司定于本周五复查", ReeaxClockActivity.class);

        // Clearing first means the size check below counts only what the next poll posts.
        manager.cancelAll();
        String chat = "chat" + Data.str(addMessage(0, "请于今天下午到所里开会"), "id");
        // Runs one poll synchronously on the test thread instead of waiting for the timer, so the
        // assertions right after it need no wait.
        service.get().new MessageThread().run();
        assertEquals(1, shadowOf(manager).size());
        assertNotification(manager, chat, "chat", "请于今天下午到所里开会", PointCommunicationActivity.class);
        // The later poll leaves this counter at 1 instead of adding the new chat to it.
        assertEquals(1, app.getSpotNum());

        manager.cancelAll();
        // A poll with nothing new posts nothing: messages already notified are not reported a
        // second time.
        service.get().new MessageThread().run();
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void updateCheckSetsNoneOptionalOrForcedAndForcedStartsTheDownloadOnTheOpenScreen() {
        // An open ReeaxClockActivity gives the forced update a screen to show its progress dialog
        // on.
        Robolectric.buildActivity(ReeaxClockActivity.class).setup();
        // Record settings map to results: versionCode 2, important 0 gives update 1; versionCode 1
        // gives 0 even when marked important; versionCode 2, important 1 gives 2.
        setUpdateRecord(2, 0);
        service.startCommand(0, 1);
        waitUntil(() -> app.getUpdate() == 1);
        setUpdateRecord(1, 1);
        service.startCommand(0, 2);
        waitUntil(() -> app.getUpdate() == 0);
        // Neither the optional result nor the no-update result sends the "android.app.update"
        // broadcast with update 2.
        assertEquals(0, updateBroadcasts());

        setUpdateRecord(2, 1);
        service.startCommand(0, 3);
        waitUntil(() -> app.getUpdate() == 2 && ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // Only the forced case sends that broadcast, and it sends it exactly once.
        assertEquals(1, updateBroadcasts());
        assertInstallerOpened();
    }

    @Test
    public void failedDownloadOffersRetryWhichFetchesTheApkAndOpensTheInstaller() throws Exception {
        ReeaxClockActivity activity = Robolectric.buildActivity(ReeaxClockActivity.class).setup().get();
        // The test expects this download to fail, so that the retry dialog appears.
        MyApplication.downloadBinder.startDownload(activity, "http://api.example/login/no-such-app.apk");
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertFalse(progress.isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the retry button, so the new ProgressDialog exists before
        // it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertInstallerOpened();
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "police-mb-app.apk");
        // The retry fetches the update record's package rather than the failing URL: the saved
        // file's bytes must equal the record's "apk" field.
        assertEquals(Data.str(Data.find("appUpdate", "appName", "police-mb-app.apk"), "apk"), new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
    }

    /**
     * Saves an unhandled (state 0) message addressed to the signed-in user's recipient id and
     * stamped with the current time. The object Data.save returns is the one recorded in added and
     * handed back.
     */
    private JsonObject addMessage(int type, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("state", 0);
        m.addProperty("content", content);
        m.addProperty("pointDate", System.currentTimeMillis());
        m.addProperty("nameLocal", "城关化工贸易有限公司");
        m.addProperty("recipientId", "10000000000000000001");
        added.add(Data.save("messages", "id", m));
        return added.get(added.size() - 1);
    }

    /**
     * Looks the notification up by tag and id 1, then checks its channel, its text, and that its
     * content intent opens the target screen.
     */
    private static void assertNotification(NotificationManager manager, String tag, String channel, String text, Class<?> target) {
        Notification n = shadowOf(manager).getNotification(tag, 1);
        assertEquals(channel, n.getChannelId());
        assertEquals(text, shadowOf(n).getContentText());
        assertEquals(target.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Waits for the next activity started from the application and checks that it is a VIEW intent
     * for a package archive whose URI uses the app's file provider authority.
     */
    private void assertInstallerOpened() {
        Intent[] installer = new Intent[1];
        waitUntil(() -> (installer[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        assertEquals("com.xq.policeMB.image", installer[0].getData().getAuthority());
        // Started from the service, so it needs a new task.
        assertTrue((installer[0].getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    /**
     * Counts every forced-update broadcast the application has sent so far, over the whole test.
     */
    private int updateBroadcasts() {
        int n = 0;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if ("android.app.update".equals(intent.getAction()) && intent.getIntExtra("update", 0) == 2) {
                n++;
            }
        }
        return n;
    }

    /**
     * Edits the appUpdate record in place under the Data lock, so the next update check sees the
     * new values; fails if the record is absent.
     */
    private static void setUpdateRecord(int versionCode, int important) {
        synchronized (Data.class) {
            JsonObject record = Data.find("appUpdate", "appName", "police-mb-app.apk");
            assertNotNull(record);
            record.addProperty("versionCode", versionCode);
            record.addProperty("important", important);
        }
    }
}
