package com.renberia.download;

/**
 * Events of one download task, on the main thread.
 */
public interface DownloadProgressListener {
    void pending(int taskId);

    void progress(int taskId, int total, int progress);

    void completed(int taskId);

    void error(int taskId, Throwable e);
}
