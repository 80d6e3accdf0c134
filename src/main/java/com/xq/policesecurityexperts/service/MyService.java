/*
 * Runs a background service that, once started, polls once a minute on a Timer. Each tick does two
 * things. If a user is logged in, it fetches that user's items over HTTP, compares them with the
 * previous response stored in a per-user file, and posts one notification per new item on a
 * channel chosen by the item's type. It also asks the server whether a newer app version exists
 * and records the update level on MyApplication. Bound clients get a DownloadBinder that runs a
 * DownLoadTask for the app package and mirrors its progress in a ProgressDialog. On success it
 * launches the package installer with an ACTION_VIEW intent. The listener callbacks use mActivity
 * and progressDialog, which only startDownload assigns.
 */
package com.xq.policesecurityexperts.service;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.Binder;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.xq.policesecurityexperts.DownloadListener;
import com.xq.policesecurityexperts.MyApplication;
import com.xq.policesecurityexperts.R;
import com.xq.policesecurityexperts.core.bean.AppUpdate;
import com.xq.policesecurityexperts.core.bean.ReceiveSpotMessage;
import com.xq.policesecurityexperts.ui.activity.ReeaxClockActivity;
import com.xq.policesecurityexperts.ui.activity.mostOnce.RegisterPersonMessageActivity;
import com.xq.policesecurityexperts.ui.activity.pointCommunication.PointCommunicationActivity;
import com.xq.policesecurityexperts.utils.DownLoadTask;
import com.xq.policesecurityexperts.utils.DownloadUtils;
import com.xq.policesecurityexperts.utils.LongTimeToTimestamp;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.net.URI;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Shared state lives in three places: static counters and notification managers touched by the
 * poll thread, MyApplication fields written by both worker threads, and download fields touched by
 * the binder and the listener.
 */
public class MyService extends Service {

    /**
     * Replaced by a fresh runnable on every timer tick where a login exists; each tick's fetch
     * runs on its own new thread.
     */
    private MessageThread messageThread = null;
    private Intent messageIntent = null;
    private PendingIntent messagePendingIntent = null;
    /**
     * One manager reference per message kind: chat, review reminder, and types 3 to 7 in that
     * order. Each is assigned from getSystemService just before its kind's notify call. They are
     * public static, so they are reachable without a service instance and stay null until that
     * kind first posts.
     */
    public static NotificationManager messageNotificationManager = null;
    public static NotificationManager messageNotificationManager2 = null;
    public static NotificationManager messageNotificationManager3 = null;
    public static NotificationManager messageNotificationManager4 = null;
    public static NotificationManager messageNotificationManager5 = null;
    public static NotificationManager messageNotificationManager6 = null;
    public static NotificationManager messageNotificationManager7 = null;
    private Notification messageNotification = null;
    /**
     * Per-kind counters. Each poll that finds new items resets all seven to 0, then increments one
     * counter per posted item. The value is used as the numeric notification id, as the badge
     * number and as the count copied into MyApplication. For example, three new chat items in one
     * poll post ids 1, 2 and 3, and SpotNum ends at 3.
     */
    public static int messageNotificationID = 0;
    public static int messageNotificationID2 = 0;
    public static int messageNotificationID3 = 0;
    public static int messageNotificationID4 = 0;
    public static int messageNotificationID5 = 0;
    public static int messageNotificationID6 = 0;
    public static int messageNotificationID7 = 0;
    /**
     * Update level written by checkUpdate: 0 means no newer version, 1 means a newer optional
     * version, and 2 means a newer version marked important. It is mirrored into MyApplication and
     * sent in the update broadcast.
     */
    public static int update = 0;
    private String mVersionName;//版本名
    /**
     * Stays 0 until getVersion succeeds; checkUpdate compares the server's version code against
     * this value.
     */
    private int mVersionCode;//版本号
    private MyApplication mMyApplication;
    /**
     * Activity passed to the last startDownload call; the failure branch of updateProgress builds
     * its AlertDialog on it.
     */
    private Activity mActivity;
    /**
     * Non-null while a download is in flight. startDownload refuses to start a second one while it
     * is set, and every listener callback clears it so that a later start can proceed.
     */
    private DownLoadTask downLoadTask;
    /**
     * Kept after the task ends, so that cancelDownload can still work out which downloaded file to
     * delete.
     */
    private String downloadUrl;
    /**
     * Created in startDownload; onProgress, onSuccess and onFailed all dereference it.
     */
    private ProgressDialog progressDialog;
    /**
     * Poll timer; onStartCommand replaces it and onDestroy cancels it.
     */
    private Timer mTimer;

    /**
     * Receives DownLoadTask callbacks. Progress percentages go straight to the dialog, while
     * success and failure pass the sentinels -2 and -1 to updateProgress, which turn into
     * installer launch and retry dialog respectively.
     */
    private DownloadListener listener = new DownloadListener() {
        @Override
        public void onProgress(int progress) {
            updateProgress(progressDialog, progress);
        }

        @Override
        public void onSuccess() {
            // Cleared before anything else so that the retry path, or any later startDownload, is
            // not blocked by the finished task.
            downLoadTask = null;
            progressDialog.dismiss();
            // -2 makes updateProgress start the installer activity for the downloaded package.
            updateProgress(progressDialog, -2);
            Toast.makeText(MyService.this, "\u4e0b\u8f7d\u6210\u529f\uff01", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onFailed() {
            downLoadTask = null;
            progressDialog.dismiss();
            // -1 makes updateProgress show a non-cancelable retry dialog on mActivity.
            updateProgress(progressDialog, -1);
            Toast.makeText(MyService.this, "\u4e0b\u8f7d\u5931\u8d25\uff01", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onPaused() {
            // Only the task reference is dropped here; the progress dialog is not dismissed on
            // pause or cancel.
            downLoadTask = null;
            Toast.makeText(MyService.this, "\u4e0b\u8f7d\u6682\u505c\uff01", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCanceled() {
            downLoadTask = null;
            Toast.makeText(MyService.this, "\u4e0b\u8f7d\u53d6\u6d88\uff01", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * A single binder instance is handed to every client that binds.
     */
    private DownloadBinder mBinder = new DownloadBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Control surface for the app-package download; its methods run on the caller's thread and
     * share the service's download fields.
     */
    public class DownloadBinder extends Binder {
        /**
         * Ignored while a task is running. Otherwise it stores the URL, starts the task, then
         * shows a non-cancelable dialog at 0% on the given activity and a toast.
         */
        public void startDownload(Activity activity, String url) {
            if (downLoadTask == null) {
                downloadUrl = url;
                downLoadTask = new DownLoadTask(listener);
                downLoadTask.execute(downloadUrl);
                mActivity = activity;
                progressDialog = createDialog(activity, "app\u6709\u65b0\u7248\u672c\uff0c\u6b63\u5728\u4e0b\u8f7d...");
                progressDialog.show();
                // 0 falls into the default branch of updateProgress, so only the bar is set.
                updateProgress(progressDialog, 0);
                Toast.makeText(MyService.this, "\u6b63\u5728\u4e0b\u8f7d...", Toast.LENGTH_SHORT).show();
            }
        }

        public void pauseDownload() {
            if (downLoadTask != null) {
                downLoadTask.pauseDownload();
            }
        }

        /**
         * With a task running, it only forwards the cancel request to the task. With no task but a
         * previously used URL, it removes the downloaded file from the public Downloads folder,
         * cancels notification id 2, and drops foreground state along with its notification.
         */
        public void cancelDownload() {
            if (downLoadTask != null) {
                downLoadTask.cancelDownload();
            } else {
                if (downloadUrl != null) {
                    // 取消下载时需将文件删除，并将通知关闭
                    String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/"));
                    String directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
                    File file = new File(directory + fileName);
                    if (file.exists()) {
                        file.delete();
                    }
                    getNotificationManager().cancel(2);
                    stopForeground(true);
                    Toast.makeText(MyService.this, "\u53d6\u6d88\u4e0b\u8f7d", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    @Override
    public void onCreate() {
        // The cast requires the manifest's application class to be MyApplication. Every later tick
        // reads login and credentials through this reference.
        super.onCreate();
        // application
        mMyApplication = (MyApplication) getApplication();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further poll ticks; nulling lets the next onStartCommand see no earlier
        // timer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        // 再开
        onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Failures are only logged. mVersionCode then keeps its previous value, which is 0 on the
        // first start, so any server version code above 0 would count as newer.
        try {
            getVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 定时器
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        // First run after 1 ms, then every 60000 ms (one minute), all on the Timer's single
        // background thread.
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                // 判断登录，登录状态下执行信息推送
                if (mMyApplication.getLogin() != null) {
                    // The fetch gets its own thread so the timer thread is not held by network
                    // I/O. A fetch slower than a minute can therefore overlap with the next tick's
                    // fetch, and both touch the same file and static counters.
                    messageThread = new MessageThread();
                    Thread thread = new Thread(messageThread);
                    messageThread.isRunning = true;
                    thread.start();
                }

                // 判断更新
                checkUpdate();
            }
        }, 1, 60000);
        // The superclass calls onStart and returns its default start mode, which is the value the
        // system sees.
        return super.onStartCommand(intent, Service.START_STICKY, startId);
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        // Called when the user removes the app's task; the following onCreate only re-reads the
        // application reference.
        super.onTaskRemoved(intent);

        // 再开
        onCreate();
    }

    /**
     * Returns true only when a running process has the package name as its process name and
     * foreground importance. It returns false for a null process list or when no entry matches.
     */
    private static boolean isAppForeground(Context context) {
        //获取动态管理对象
        ActivityManager am = (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        //获取当前进程
        List<ActivityManager.RunningAppProcessInfo> runningProcess = am.getRunningAppProcesses();
        if (runningProcess == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : runningProcess) {
            //找到当前进程
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
                return true;
        }
        return false;
    }

    /**
     * One instance performs one fetch-compare-notify pass and then ends.
     */
    class MessageThread implements Runnable {

        public boolean isRunning = true;

        public void run() {
            // Credentials are read fresh on every pass, so a login change between ticks is picked
            // up on the next one.
            String auth = mMyApplication.getAuth();
            String token = mMyApplication.getToken();
            String usr = mMyApplication.getUsr();
            String oid = mMyApplication.getOid();
            String prsn = mMyApplication.getPrsn();

            // The client is created with an empty user-agent string and is closed in the finally
            // block on every path.
            AndroidHttpClient client = AndroidHttpClient.newInstance("");
            // 获取针对个人的有关消息
            String url = "http://api.example/xq-pse-pc/PSEMBServices?usr=" + usr
                    + "&api=8&tkn=" + token + "&auth=" + auth + "&oid=" + oid
                    + "&prsn=" + prsn;
            // usr, tkn, auth, oid and prsn travel in the query string, and usr is also sent again
            // as the form body.
            HttpPost httpPost = new HttpPost(url);
            try {
                httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("usr", usr));

                httpPost.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
                HttpResponse httpResponse = client.execute(httpPost);
                // Any non-200 status ends the pass silently; the next attempt is the next tick.
                if (httpResponse.getStatusLine().getStatusCode() == 200) {//连接成功
                    String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8").trim();
                    // A blank trimmed body ends the pass without touching the stored record.
                    if (result != null && !"".equals(result)) {
                        // 获取到的返回值

                        // 获取文件路径
                        String path = getBaseContext().getFilesDir().toString();

                        // 创建一个以用户为名的文件夹路径
                        File fileDirectory = new File(path + "/" + usr);
                        if (!fileDirectory.exists()) {
                            fileDirectory.mkdirs();
                        }
                        // 判断存储用户聊天信息的文本是否存在，若不存在，则生成一个空的文本
                        File file = new File(path + "/" + usr + "/chatRecord");
                        if (!file.exists()) {
                            file.createNewFile();
                        }

                        // 字符缓冲流获取先前保存所有聊天信息
                        BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
                        String str = bufferedReader.readLine();
                        StringBuilder stringBuilder = new StringBuilder();
                        while (str != null) {
                            stringBuilder.append(str);
                            stringBuilder.append("\n");
                            str = bufferedReader.readLine();
                        }
                        bufferedReader.close();

                        Gson gson = new Gson();

                        // 新信息集合
                        List<ReceiveSpotMessage.PageEntitiesBean> newPersonMessage = new ArrayList<>();

                        // 旧信息
                        ReceiveSpotMessage oldSpotMessage = gson.fromJson(stringBuilder.toString(), ReceiveSpotMessage.class);
                        // 刚获取到的返回信息
                        ReceiveSpotMessage newReceiveSpotMessage = gson.fromJson(result, ReceiveSpotMessage.class);
                        // If the body parses to null, nothing is stored or posted.
                        if (newReceiveSpotMessage != null) {
                            List<ReceiveSpotMessage.PageEntitiesBean> pageEntities = newReceiveSpotMessage.getPageEntities();
                            if (pageEntities != null && pageEntities.size() > 0) {
                                newPersonMessage.addAll(pageEntities);
                                // 保存现在获取到的聊天信息
                                BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(file, false));
                                bufferedWriter.write(result);
                                bufferedWriter.flush();
                                bufferedWriter.close();

                                // 将新旧聊天信息作对比，不一样的那些信息就是新的聊天信息
                                if (oldSpotMessage != null) {
                                    // The comparison uses id equality. For example, stored ids {1,
                                    // 2} and fetched ids {2, 3} leave only id 3 in
                                    // newPersonMessage. remove works on the same bean instances
                                    // added from pageEntities.
                                    for (ReceiveSpotMessage.PageEntitiesBean oldBean : oldSpotMessage.getPageEntities()) {
                                        for (int i = 0; i < pageEntities.size(); i++) {
                                            if (oldBean.getId().equals(pageEntities.get(i).getId())) {
                                                newPersonMessage.remove(pageEntities.get(i));
                                            }
                                        }
                                    }
                                }
                            }

                            // Resetting here means the ids and badge counts reflect only this
                            // batch. A kind with no new items also goes back to 0 in these
                            // statics, though its MyApplication count is not rewritten.
                            if (newPersonMessage.size() > 0) {
                                messageNotificationID = 0;
                                messageNotificationID2 = 0;
                                messageNotificationID3 = 0;
                                messageNotificationID4 = 0;
                                messageNotificationID5 = 0;
                                messageNotificationID6 = 0;
                                messageNotificationID7 = 0;
                                for (ReceiveSpotMessage.PageEntitiesBean entity : newPersonMessage) {
                                    // Only state 0 or 1 qualifies. Types 0 and 2 additionally need
                                    // state 0, while types 3 to 7 post for either state, and any
                                    // other type is skipped.
                                    if (entity.getState() == 0 || entity.getState() == 1) {
                                        if (entity.getType() == 0 && entity.getState() == 0) {
                                            // 普通信息

                                            messageNotificationID++;
                                            // The running count for this batch is mirrored to
                                            // MyApplication after each increment, so it ends at
                                            // the batch total.
                                            mMyApplication.setSpotNum(messageNotificationID);

                                            // Channels exist only from API 26 on. Creating a
                                            // channel whose id already exists just updates it, so
                                            // repeating this on every item is harmless.
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                NotificationChannel channel = new NotificationChannel("chat",
                                                        "\u804a\u5929", NotificationManager.IMPORTANCE_HIGH);
                                                channel.setShowBadge(true);
                                                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                                manager.createNotificationChannel(channel);
                                            }

                                            messageNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                            messageIntent = new Intent(getBaseContext(), PointCommunicationActivity.class);
                                            messageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            // Each kind uses its own request code (0 to 6), which
                                            // keeps the kinds' PendingIntents distinct.
                                            // FLAG_UPDATE_CURRENT makes a later item of the same
                                            // kind overwrite the earlier intent's extras.
                                            messagePendingIntent = PendingIntent.getActivity(getBaseContext(), 0, messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                            // setAutoCancel(false) is overridden by the
                                            // FLAG_AUTO_CANCEL bit added right after build, so
                                            // tapping the notification dismisses it.
                                            messageNotification = new NotificationCompat.Builder(getBaseContext(), "chat")
                                                    .setSmallIcon(R.mipmap.icon_theme)
                                                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                                                    .setAutoCancel(false)
                                                    .setContentTitle("\u6536\u5230\u4e00\u6761\u804a\u5929\u6d88\u606f")
                                                    .setContentText(entity.getContent())
                                                    .setWhen(System.currentTimeMillis())
                                                    .setNumber(messageNotificationID)
                                                    .setContentIntent(messagePendingIntent)
                                                    .setGroupSummary(false).setGroup("groupChat")
                                                    .build();
                                            messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;
                                            // The tag/id pair identifies the notification. For
                                            // example, the first new chat item with entity id 57
                                            // posts tag "chat57" with id 1, so items in one batch
                                            // never replace each other.
                                            messageNotificationManager.notify("chat" + entity.getId(), messageNotificationID, messageNotification);
                                        } else if (entity.getType() == 2 && entity.getState() == 0) {
                                            // 复查提醒
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                NotificationChannel channel = new NotificationChannel("remind",
                                                        "\u590d\u67e5\u63d0\u9192", NotificationManager.IMPORTANCE_HIGH);
                                                channel.setShowBadge(true);
                                                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                                manager.createNotificationChannel(channel);
                                            }

                                            // Review reminders count separately from chat; the
                                            // total is mirrored via setRemind.
                                            messageNotificationID2++;
                                            mMyApplication.setRemind(messageNotificationID2);

                                            messageNotificationManager2 = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                            messageIntent = new Intent(getBaseContext(), ReeaxClockActivity.class);
                                            messageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            // Request code 1 opens ReeaxClockActivity.
                                            messagePendingIntent = PendingIntent.getActivity(getBaseContext(), 1, messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                            messageNotification = new NotificationCompat.Builder(getBaseContext(), "remind")
                                                    .setSmallIcon(R.mipmap.icon_theme)
                                                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                                                    .setAutoCancel(false)
                                                    .setContentTitle("\u6536\u5230\u4e00\u6761\u590d\u67e5\u63d0\u9192")
                                                    .setContentText(entity.getContent())
                                                    .setWhen(System.currentTimeMillis())
                                                    .setNumber(messageNotificationID2)
                                                    .setContentIntent(messagePendingIntent)
                                                    .setGroup("groupRemind").setGroupSummary(false)
                                                    .build();
                                            messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;
                                            // Tag "remind"+id keeps reminders apart from chat
                                            // entries even when the numeric ids coincide.
                                            messageNotificationManager2.notify("remind" + entity.getId(), messageNotificationID2, messageNotification);
                                        } else if (entity.getType() == 3) {
                                            // 流动信息人口登记

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                NotificationChannel channel = new NotificationChannel("service1",
                                                        "\u6d41\u52a8\u4fe1\u606f\u4eba\u53e3\u767b\u8bb0", NotificationManager.IMPORTANCE_HIGH);
                                                channel.setShowBadge(true);
                                                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                                manager.createNotificationChannel(channel);
                                            }

                                            // Types 3 to 7 follow the same pattern as chat, each
                                            // with its own channel id "service1" to "service5",
                                            // counter, MyApplication setter and group.
                                            messageNotificationID3++;
                                            mMyApplication.setRegisterPersonMessage(messageNotificationID3);

                                            messageNotificationManager3 = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                            messageIntent = new Intent(getBaseContext(), RegisterPersonMessageActivity.class);
                                            // Types 3 to 7 all open RegisterPersonMessageActivity;
                                            // only this "name" extra and the request code
                                            // distinguish them.
                                            messageIntent.putExtra("name", "\u6d41\u52a8\u4eba\u53e3\u4fe1\u606f\u767b\u8bb0");
                                            messageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            // Request code 2 belongs to type 3.
                                            messagePendingIntent = PendingIntent.getActivity(getBaseContext(), 2, messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                            messageNotification = new NotificationCompat.Builder(getBaseContext(), "service1")
                                                    .setSmallIcon(R.mipmap.icon_theme)
                                                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                                                    .setAutoCancel(false)
                                                    .setContentTitle("\u6536\u5230\u4e00\u6761\u6d41\u52a8\u4eba\u53e3\u4fe1\u606f\u767b\u8bb0")
                                                    .setContentText(entity.getContent())
                                                    .setWhen(System.currentTimeMillis())
                                                    .setNumber(messageNotificationID3)
                                                    .setContentIntent(messagePendingIntent)
                                                    .setGroup("groupservice1").setGroupSummary(false)
                                                    .build();
                                            messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;
                                            messageNotificationManager3.notify("service1" + entity.getId(), messageNotificationID3, messageNotification);
                                        } else if (entity.getType() == 4) {
                                            // 居住证申领

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                NotificationChannel channel = new NotificationChannel("service2",
                                                        "\u5c45\u4f4f\u8bc1\u7533\u9886", NotificationManager.IMPORTANCE_HIGH);
                                                channel.setShowBadge(true);
                                                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                                manager.createNotificationChannel(channel);
                                            }

                                            messageNotificationID4++;
                                            mMyApplication.setApplyResidence(messageNotificationID4);

                                            messageNotificationManager4 = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                            messageIntent = new Intent(getBaseContext(), RegisterPersonMessageActivity.class);
                                            messageIntent.putExtra("name", "\u5c45\u4f4f\u8bc1\u7533\u9886");
                                            messageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            // Request code 3 belongs to type 4.
                                            messagePendingIntent = PendingIntent.getActivity(getBaseContext(), 3, messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                            messageNotification = new NotificationCompat.Builder(getBaseContext(), "service2")
                                                    .setSmallIcon(R.mipmap.icon_theme)
                                                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                                                    .setAutoCancel(false)
                                                    .setContentTitle("\u6536\u5230\u4e00\u6761\u5c45\u4f4f\u8bc1\u7533\u9886")
                                                    .setContentText(entity.getContent())
                                                    .setWhen(System.currentTimeMillis())
                                                    .setNumber(messageNotificationID4)
                                                    .setContentIntent(messagePendingIntent)
                                                    .setGroup("groupservice2").setGroupSummary(false)
                                                    .build();
                                            messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;
                                            messageNotificationManager4.notify("service2" + entity.getId(), messageNotificationID4, messageNotification);
                                        } else if (entity.getType() == 5) {
                                            // 危险化学品管理

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                NotificationChannel channel = new NotificationChannel("service3",
                                                        "\u5371\u9669\u5316\u5b66\u54c1\u7ba1\u7406\u57f9\u8bad", NotificationManager.IMPORTANCE_HIGH);
                                                channel.setShowBadge(true);
                                                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                                manager.createNotificationChannel(channel);
                                            }

                                            messageNotificationID5++;
                                            mMyApplication.setChemicalManagementTrain(messageNotificationID5);

                                            messageNotificationManager5 = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                            messageIntent = new Intent(getBaseContext(), RegisterPersonMessageActivity.class);
                                            messageIntent.putExtra("name", "\u5371\u9669\u5316\u5b66\u54c1\u7ba1\u7406\u57f9\u8bad");
                                            messageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            // Request code 4 belongs to type 5.
                                            messagePendingIntent = PendingIntent.getActivity(getBaseContext(), 4, messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                            messageNotification = new NotificationCompat.Builder(getBaseContext(), "service3")
                                                    .setSmallIcon(R.mipmap.icon_theme)
                                                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                                                    .setAutoCancel(false)
                                                    .setContentTitle("\u6536\u5230\u4e00\u6761\u5371\u9669\u5316\u5b66\u54c1\u7ba1\u7406\u57f9\u8bad")
                                                    .setContentText(entity.getContent())
                                                    .setWhen(System.currentTimeMillis())
                                                    .setNumber(messageNotificationID5)
                                                    .setContentIntent(messagePendingIntent)
                                                    .setGroup("groupservice3").setGroupSummary(false)
                                                    .build();
                                            messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;
                                            messageNotificationManager5.notify("service3" + entity.getId(), messageNotificationID5, messageNotification);
                                        } else if (entity.getType() == 6) {
                                            // 内部安全知识培训

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                NotificationChannel channel = new NotificationChannel("service4",
                                                        "\u5185\u90e8\u5b89\u5168\u77e5\u8bc6\u57f9\u8bad", NotificationManager.IMPORTANCE_HIGH);
                                                channel.setShowBadge(true);
                                                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                                manager.createNotificationChannel(channel);
                                            }

                                            messageNotificationID6++;
                                            mMyApplication.setSafeKnowledgeTrain(messageNotificationID6);

                                            messageNotificationManager6 = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                            messageIntent = new Intent(getBaseContext(), RegisterPersonMessageActivity.class);
                                            messageIntent.putExtra("name", "\u5185\u90e8\u5b89\u5168\u77e5\u8bc6\u57f9\u8bad");
                                            messageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            // Request code 5 belongs to type 6.
                                            messagePendingIntent = PendingIntent.getActivity(getBaseContext(), 5, messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                            messageNotification = new NotificationCompat.Builder(getBaseContext(), "service4")
                                                    .setSmallIcon(R.mipmap.icon_theme)
                                                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                                                    .setAutoCancel(false)
                                                    .setContentTitle("\u6536\u5230\u4e00\u6761\u5185\u90e8\u5b89\u5168\u77e5\u8bc6\u57f9\u8bad")
                                                    .setContentText(entity.getContent())
                                                    .setWhen(System.currentTimeMillis())
                                                    .setNumber(messageNotificationID6)
                                                    .setContentIntent(messagePendingIntent)
                                                    .setGroup("groupservice4").setGroupSummary(false)
                                                    .build();
                                            messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;
                                            messageNotificationManager6.notify("service4" + entity.getId(), messageNotificationID6, messageNotification);
                                        } else if (entity.getType() == 7) {
                                            // 居民身份证集中约办

                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                                NotificationChannel channel = new NotificationChannel("service5",
                                                        "\u5c45\u6c11\u8eab\u4efd\u8bc1\u96c6\u4e2d\u7ea6\u529e", NotificationManager.IMPORTANCE_HIGH);
                                                channel.setShowBadge(true);
                                                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                                manager.createNotificationChannel(channel);
                                            }

                                            messageNotificationID7++;
                                            mMyApplication.setAllIDcardTransaction(messageNotificationID7);

                                            messageNotificationManager7 = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                            messageIntent = new Intent(getBaseContext(), RegisterPersonMessageActivity.class);
                                            messageIntent.putExtra("name", "\u5c45\u6c11\u8eab\u4efd\u8bc1\u96c6\u4e2d\u7ea6\u529e");
                                            messageIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            // Request code 6 belongs to type 7.
                                            messagePendingIntent = PendingIntent.getActivity(getBaseContext(), 6, messageIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                            messageNotification = new NotificationCompat.Builder(getBaseContext(), "service5")
                                                    .setSmallIcon(R.mipmap.icon_theme)
                                                    .setDefaults(NotificationCompat.DEFAULT_ALL)
                                                    .setAutoCancel(false)
                                                    .setContentTitle("\u6536\u5230\u4e00\u6761\u5c45\u6c11\u8eab\u4efd\u8bc1\u96c6\u4e2d\u7ea6\u529e")
                                                    .setContentText(entity.getContent())
                                                    .setWhen(System.currentTimeMillis())
                                                    .setNumber(messageNotificationID7)
                                                    .setContentIntent(messagePendingIntent)
                                                    .setGroup("groupservice5").setGroupSummary(false)
                                                    .build();
                                            messageNotification.flags |= Notification.FLAG_AUTO_CANCEL;
                                            // Tag "service5"+id; the numeric id restarts at 1 in
                                            // each batch, as for the other kinds.
                                            messageNotificationManager7.notify("service5" + entity.getId(), messageNotificationID7, messageNotification);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any network, parse or file error drops this pass after logging. The stored
                // record is left as it was, unless the write had already happened.
                e.printStackTrace();
            } finally {
                // Runs on every path so the client's connections are released even after an
                // exception.
                client.close();
                httpPost.abort();
            }
        }

    }

    private NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    /**
     * Builds a download-status notification. progress > 0 shows "N%" and a 0 to 100 bar, -2
     * attaches an intent that opens the downloaded package, and other values show only the title.
     * From API 26 it uses the "downloadMessage" channel id.
     */
    private Notification getNotification(String title, int progress) {
        Intent intent=new Intent();
        intent.setAction(Intent.ACTION_VIEW);//设置打开的方式
        File file= new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "police-mb-app.apk");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
            intent.setDataAndType(FileProvider.getUriForFile(MyService.this, "com.xq.policeMB.image", file),  "application/vnd.android.package-archive");
        } else {
            intent.setDataAndType(Uri.parse("file:///storage/emulated/0/Download/police-mb-app.apk"),  "application/vnd.android.package-archive");//设置打开的文件
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        // Request code 0 with no flags.
        PendingIntent pi=PendingIntent.getActivity(this,0,intent,0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Notification.Builder builder = new Notification.Builder(this,"downloadMessage");
            builder.setContentTitle(title);
            // 0 and the negative sentinels produce no bar or percentage text.
            if (progress > 0) {
                // 当progress大于0时才需显示下载进度
                builder.setContentText(progress + "%");
                builder.setProgress(100, progress, false);
            }
            builder.setWhen(System.currentTimeMillis());
            builder.setSmallIcon(R.mipmap.icon_theme);
            Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.icon_theme);
            builder.setLargeIcon(imageBitmap);
            builder.setAutoCancel(true);
            if (progress == -2) {
                builder.setContentIntent(pi);
            }
            builder.setOnlyAlertOnce(true);

            return builder.build();
        } else {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
            builder.setSmallIcon(R.mipmap.icon_theme);
            Bitmap imageBitmap = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.icon_theme);
            builder.setLargeIcon(imageBitmap);
            if (progress == -2) {
                builder.setContentIntent(pi);
            }
            builder.setContentTitle(title);
            builder.setAutoCancel(true);
            if (progress > 0) {
                // 当progress大于0时才需显示下载进度
                builder.setContentText(progress + "%");
                builder.setProgress(100, progress, false);
            }

            // The LED blinks 1000 ms on and 1000 ms off; this applies only to the pre-API-26
            // builder.
            builder.setLights(0xFF00FF00, 1000, 1000);

            return builder.build();
        }
    }

    /**
     * 弹出专门显示下载进度的对话框
     *
     * @param activity 上下文环境
     * @param title 对话框标题
     */
    private ProgressDialog createDialog(Activity activity, String title) {
        // The dialog can only be closed in code (the listener's dismiss calls), and its range is 0
        // to 100.
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setTitle(title);
        dialog.setCancelable(false);// 不能取消
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);// 进度样式
        dialog.setMax(100);// 进度最大值
        dialog.setIndeterminate(false);// 是否不明确
        return dialog;
    }

    /**
     * 更新进度条，-2 表示下载成功，-1 表示下载失败
     */
    private void updateProgress(ProgressDialog dialog, int progress) {
        // Sentinel values are also passed to setProgress before the switch.
        dialog.setProgress(progress);
        switch (progress) {
            case -2:

                // Success path: opens the downloaded package with the system installer.
                Intent intent=new Intent();
                intent.setAction(Intent.ACTION_VIEW);//设置打开的方式
                File file= new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "police-mb-app.apk");
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // NEW_TASK is required because the activity is started from a Service context,
                    // not from an Activity.
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
                    //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致   参数3  共享的文件
                    intent.setDataAndType(FileProvider.getUriForFile(MyService.this, "com.xq.policeMB.image", file),  "application/vnd.android.package-archive");
                } else {
                    intent.setDataAndType(Uri.parse("file:///storage/emulated/0/Download/police-mb-app.apk"),  "application/vnd.android.package-archive");//设置打开的文件
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                // Runs on whatever thread delivered onSuccess.
                startActivity(intent);

                break;
            case -1:


                // Failure path: the dialog is attached to mActivity, so that activity must still
                // be alive when the download fails.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setMessage("\u5b89\u88c5\u5305\u4e0b\u8f7d\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
                builder.setTitle("\u63d0\u793a");
                builder.setCancelable(false);
                builder.setPositiveButton("\u786e\u8ba4", new DialogInterface
                        .OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The retry goes through the application's static downloadBinder using
                        // DownloadUtils.downloadUrl, not this service's downloadUrl field. Because
                        // onFailed already cleared downLoadTask, startDownload proceeds.
                        MyApplication.downloadBinder.startDownload(mActivity, DownloadUtils.downloadUrl);
                    }
                });
                builder.create().show();

                break;
            default:
                break;
        }
    }

    /**
     * 检测是否有其他版本
     *
     */
    private void checkUpdate() {
        Map<String, String> params = new ArrayMap<>();
        params.put("appName", "police-mb-app.apk");
        params.put("api", "0");
        // Each check runs on its own short-lived thread, so one check starts per timer tick.
        new Thread(new Runnable() {
            public void run() {
                AndroidHttpClient client = AndroidHttpClient.newInstance("");
                // 获取版本更新信息的接口
                String url = "http://api.example/login/AppUpdateService";
                HttpGet httpGet = new HttpGet(url);
                List<NameValuePair> params = new ArrayList<>();
                params.add(new BasicNameValuePair("appName", "police-mb-app.apk"));
                params.add(new BasicNameValuePair("api", "0"));
                try {
                    // The form entity serialises the pairs into a query string,
                    // "appName=police-mb-app.apk&api=0", which is appended after "?" to the base
                    // URL.
                    String query = EntityUtils.toString(new UrlEncodedFormEntity(params, "utf-8"));
                    URI uri = new URI(httpGet.getURI().toString() + "?" + query);
                    httpGet.setURI(uri);
                    HttpResponse response = client.execute(httpGet);
                    if (response.getStatusLine().getStatusCode() == 200) {//连接成功
                        String result = EntityUtils.toString(response.getEntity(), "UTF-8").trim();
                        // A blank body leaves update and the MyApplication value unchanged.
                        if (!result.equals("") && result != null) {
                            // The adapter tells Gson how to build Timestamp fields of AppUpdate
                            // from the response.
                            Gson gson = new GsonBuilder().registerTypeAdapter(Timestamp.class, new
                                    LongTimeToTimestamp()).create();
                            AppUpdate appUpdate = gson.fromJson(result, AppUpdate.class);
                            // For example, with installed code 5: server code 7 with important ==
                            // 1 sets update to 2 and broadcasts; server code 7 with any other
                            // important value sets 1; server code 5 or lower sets 0.
                            if (mVersionCode < appUpdate.getVersionCode()) {
                                // 重要更新时需强制更新
                                if (appUpdate.getImportant() == 1) {
                                    update = 2;
                                    mMyApplication.setUpdate(update);
                                    Intent intent = new Intent();
                                    intent.putExtra("update", MyService.update);
                                    intent.setAction("android.app.update");
                                    // The "android.app.update" broadcast carries update = 2. It
                                    // repeats on every tick while an important newer version
                                    // exists, which is once a minute.
                                    sendBroadcast(intent);
                                } else {
                                    update = 1;
                                    mMyApplication.setUpdate(update);
                                }
                            } else {
                                // 无需更新
                                update = 0;
                                mMyApplication.setUpdate(update);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    client.close();
                    httpGet.abort();
                }
            }
        }).start();
    }

    /**
     * 获取版本名和版本号
     *
     * @throws Exception
     */
    public void getVersion() throws Exception {
        // 获取packagemanager的实例
        PackageManager packageManager = getPackageManager();
        // getPackageName()是你当前类的包名，0代表是获取版本信息
        PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(), 0);
        // The package is looked up with flags 0. A NameNotFoundException propagates to
        // onStartCommand, which logs it.
        mVersionName = packInfo.versionName;
        mVersionCode = packInfo.versionCode;
        mMyApplication.setVersonCode(mVersionCode);
    }

}
