/*
 * Downloads the URL passed as the first execute argument into the public Download folder as
 * police-mb-app.apk, overwriting any earlier file. doInBackground copies the response body in 1 KB
 * chunks, publishes a percentage when the length is known, and returns one of four status codes.
 * onProgressUpdate and onPostExecute pass these on to the DownloadListener on the main thread.
 * pauseDownload and cancelDownload only set volatile flags, which the copy loop checks on each
 * chunk.
 */
package com.xq.policesecurityexperts.utils;

import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.os.Environment;

import com.xq.policesecurityexperts.DownloadListener;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 后台下载安装包到 Download/police-mb-app.apk，进度与结果在主线程回调给 DownloadListener
 */
public class DownLoadTask extends AsyncTask<String, Integer, Integer> {

    private static final int TYPE_SUCCESS = 0;
    private static final int TYPE_FAILED = 1;
    private static final int TYPE_PAUSED = 2;
    private static final int TYPE_CANCELED = 3;

    private DownloadListener listener;
    private volatile boolean isPaused = false;
    private volatile boolean isCanceled = false;
    /**
     * Highest percentage reported so far; it starts at 0, so a 0% update is never forwarded.
     */
    private int lastProgress;

    public DownLoadTask(DownloadListener listener) {
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        AndroidHttpClient client = AndroidHttpClient.newInstance("");
        HttpGet httpGet = new HttpGet(params[0]);
        InputStream is = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            File directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            directory.mkdirs();
            file = new File(directory, "police-mb-app.apk");
            HttpResponse response = client.execute(httpGet);
            // Any status other than 200 ends as a failure; the finally block still closes the
            // client.
            if (response.getStatusLine().getStatusCode() != 200) {
                return TYPE_FAILED;
            }
            HttpEntity entity = response.getEntity();
            long contentLength = entity.getContentLength();
            is = entity.getContent();
            fos = new FileOutputStream(file, false);
            byte[] b = new byte[1024];
            long total = 0;
            int len;
            while ((len = is.read(b)) != -1) {
                // The flags are checked after a chunk is read but before it is written. A cancel
                // has the file deleted in finally, while a pause leaves the partial file on disk.
                if (isCanceled) {
                    return TYPE_CANCELED;
                } else if (isPaused) {
                    return TYPE_PAUSED;
                }
                fos.write(b, 0, len);
                total += len;
                if (contentLength > 0) {
                    // Example: 51,200 of 204,800 bytes gives 25. An unknown length, reported as a
                    // value of 0 or less, publishes nothing.
                    publishProgress((int) (total * 100 / contentLength));
                }
            }
            return TYPE_SUCCESS;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) {
                    is.close();
                }
                if (fos != null) {
                    fos.close();
                }
                if (isCanceled && file != null) {
                    file.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            client.close();
            httpGet.abort();
        }
        // Reached only after an exception, since every path through the try returns.
        return TYPE_FAILED;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        int progress = values[0];
        // Only increases are forwarded, so the listener never sees the same percentage twice.
        if (progress > lastProgress) {
            listener.onProgress(progress);
            lastProgress = progress;
        }
    }

    @Override
    protected void onPostExecute(Integer status) {
        switch (status) {
            case TYPE_SUCCESS:
                listener.onSuccess();
                break;
            case TYPE_FAILED:
                listener.onFailed();
                break;
            case TYPE_PAUSED:
                listener.onPaused();
                break;
            case TYPE_CANCELED:
                listener.onCanceled();
                break;
            default:
                break;
        }
    }

    public void pauseDownload() {
        isPaused = true;
    }

    public void cancelDownload() {
        isCanceled = true;
    }
}
