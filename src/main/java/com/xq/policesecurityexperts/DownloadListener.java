/*
 * Callback contract for reporting download progress and its end states.
 */
package com.xq.policesecurityexperts;

public interface DownloadListener {
    void onProgress(int progress);

    void onSuccess();

    void onFailed();

    void onPaused();

    void onCanceled();
}
