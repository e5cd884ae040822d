/*
 * take() answers from disk when the URL's file already exists. Otherwise it downloads on a shared
 * cached pool, streaming into a temp file that is renamed to the final name only after a full
 * read. fileOf gives each URL a stable name, so the existence check and the rename agree. Every
 * callback, including the immediate ones, is posted to the main thread.
 */
package com.dravavio.tool.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Maps a URL to a local file in one dir: the first take downloads it, later takes of the same URL
 * get the stored file. Callbacks run on the main thread.
 */
public class HttpFileMapping {

    public interface OnDownloadCallback {
        void onDownloadSuccess(File file);

        /** progress from 0 to 1. */
        void onDownloadProgress(float progress);

        void onDownloadError(String code, String msg);
    }

    /**
     * Shared by all instances; a cached pool adds a thread per concurrent download and reuses idle
     * ones.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool();

    private final File dir;

    public HttpFileMapping(String dirPath) {
        dir = new File(dirPath);
    }

    /** The file that stands for the URL: the MD5 of the URL, with the extension of its path. */
    File fileOf(String url) {
        // Query and fragment are cut only to find the extension. The MD5 is still taken of the
        // full URL, so URLs differing only in query get different files. For example, a URL ending
        // in /a/b.png?v=2 gives name b.png and extension .png; one ending in /a/b gives no
        // extension.
        String path = url.replaceFirst("[?#].*$", "");
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return new File(dir, EncryptUtils.encryptMD5ToString(url) + (dot >= 0 ? name.substring(dot) : ""));
    }

    public void take(String url, OnDownloadCallback callback) {
        if (url == null || url.isEmpty()) {
            ThreadUtils.runOnUiThread(() -> callback.onDownloadError("URL", "empty url"));
            return;
        }
        final File file = fileOf(url);
        if (file.isFile()) {
            ThreadUtils.runOnUiThread(() -> callback.onDownloadSuccess(file));
            return;
        }
        // Two takes of one URL made before the first finishes both download, each into its own
        // temp file.
        POOL.execute(() -> download(url, file, callback));
    }

    private void download(String url, File file, OnDownloadCallback callback) {
        // The thread id keeps concurrent downloads of one URL apart. The final file appears only
        // on rename, so a half-written file never passes the isFile check in take().
        File tmp = new File(file.getPath() + "." + Thread.currentThread().getId() + ".tmp");
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            // Any status other than 200 reports its code and message and writes no file.
            if (code != HttpURLConnection.HTTP_OK) {
                String msg = conn.getResponseMessage();
                ThreadUtils.runOnUiThread(() -> callback.onDownloadError(String.valueOf(code), msg));
                return;
            }
            long total = conn.getContentLengthLong();
            dir.mkdirs();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    // The content length is -1 when the server sends none, and progress is then
                    // skipped. For example, 8192 of 32768 bytes posts 0.25.
                    if (total > 0) {
                        final float progress = (float) done / total;
                        ThreadUtils.runOnUiThread(() -> callback.onDownloadProgress(progress));
                    }
                }
            }
            if (!tmp.renameTo(file)) throw new java.io.IOException("cannot rename " + tmp);
            ThreadUtils.runOnUiThread(() -> callback.onDownloadSuccess(file));
        } catch (Exception e) {
            // Removes the partial temp file on any failure, a failed rename included.
            tmp.delete();
            ThreadUtils.runOnUiThread(() -> callback.onDownloadError(e.getClass().getSimpleName(), String.valueOf(e.getMessage())));
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
