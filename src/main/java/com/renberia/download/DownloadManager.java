/*
 * Runs downloads on three pool threads and reports each task's events on the main thread.
 * addDownloadAbsPath registers a Task under a new id and queues a job. The job streams the
 * response into a temporary file, renames it to the target and posts the outcome through finish. A
 * Task's listeners and flags are touched only in runnables posted to the main handler, so only the
 * id map needs a lock.
 */
package com.renberia.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Downloads files in the background. Each download is a task with an id; listeners added to a
 * task hear its events on the main thread, and a listener added after the task ended still hears
 * how it ended.
 */
public final class DownloadManager {
    private static final DownloadManager INSTANCE = new DownloadManager();
    private final ExecutorService pool = Executors.newFixedThreadPool(3);
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicInteger nextId = new AtomicInteger(1);
    /**
     * Tasks are never removed, so any id handed out can still be looked up after its task has
     * ended.
     */
    private final SparseArray<Task> tasks = new SparseArray<>();

    private DownloadManager() {
    }

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /**
     * Downloads url into the app's cache folder "download", under a name made from key; returns
     * the task id.
     */
    public int addDownload(Context context, String url, String key) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        // The file is the cache folder's "download" directory plus the name from fileName. For
        // example, key "a" with a url ending in "x.mp3?t=1" gives the 32-hex-digit MD5 of "a"
        // followed by ".mp3".
        return addDownloadAbsPath(context, url, new File(new File(base, "download"), fileName(key, url)).getPath());
    }

    /**
     * Downloads url into the file absPath; returns the task id.
     */
    public int addDownloadAbsPath(Context context, String url, String absPath) {
        int id = nextId.getAndIncrement();
        Task task = new Task();
        synchronized (tasks) {
            tasks.put(id, task);
        }
        // No listener can be registered yet because the id has not been returned, so this reaches
        // no one. addDownloadListener makes up for it by calling pending itself until the task
        // starts.
        dispatch(id, l -> l.pending(id));
        pool.execute(() -> {
            try {
                // Set through the main handler so it stays ordered with listener registrations.
                main.post(() -> task.started = true);
                download(id, url, new File(absPath));
                finish(id, null);
            } catch (Exception e) {
                // Any exception, runtime ones included, becomes an error event, and the task
                // counts as done either way.
                finish(id, e);
            }
        });
        return id;
    }

    public void addDownloadListener(int taskId, DownloadProgressListener listener) {
        main.post(() -> {
            Task task;
            synchronized (tasks) {
                task = tasks.get(taskId);
            }
            if (task == null) return;
            if (task.done) {
                if (task.error == null) listener.completed(taskId);
                else listener.error(taskId, task.error);
            } else {
                if (!task.started) listener.pending(taskId);
                task.listeners.add(listener);
            }
        });
    }

    private void download(int id, String url, File target) throws IOException {
        File parent = target.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            throw new IOException("Cannot create " + parent);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            int code = conn.getResponseCode();
            // Any status other than 200, such as 206 or 404, is reported as an error.
            if (code != HttpURLConnection.HTTP_OK) throw new IOException("HTTP " + code + " for " + url);
            // Is -1 when the server sends no length, and listeners then receive -1 as total.
            int total = conn.getContentLength();
            // The id in the temp name keeps two tasks for one target apart, and the target appears
            // only after a complete copy.
            File tmp = new File(target.getPath() + "." + id + ".tmp");
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int done = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    final int soFar = done;
                    // One post per read of up to 8192 bytes, so a 1 MiB body gives at least 128
                    // progress events.
                    dispatch(id, l -> l.progress(id, total, soFar));
                }
            }
            if (!tmp.renameTo(target)) {
                tmp.delete();
                throw new IOException("Cannot move download to " + target);
            }
        } finally {
            conn.disconnect();
        }
    }

    private void finish(int id, Throwable error) {
        main.post(() -> {
            Task task;
            synchronized (tasks) {
                task = tasks.get(id);
            }
            // done and error are set before notifying, so any later addDownloadListener replays
            // this outcome. The list is then cleared because no event follows.
            task.done = true;
            task.error = error;
            for (DownloadProgressListener l : task.listeners) {
                if (error == null) l.completed(id);
                else l.error(id, error);
            }
            task.listeners.clear();
        });
    }

    private void dispatch(int id, Event event) {
        main.post(() -> {
            Task task;
            synchronized (tasks) {
                task = tasks.get(id);
            }
            for (DownloadProgressListener l : new ArrayList<>(task.listeners)) event.on(l);
        });
    }

    /**
     * A null key hashes as "null". %032x keeps leading zeros, so the hash is always 32 digits. A
     * last segment without a dot gets no extension.
     */
    private static String fileName(String key, String url) {
        String path = url == null ? "" : url.replaceFirst("[?#].*$", "");
        String last = path.substring(path.lastIndexOf('/') + 1);
        int dot = last.lastIndexOf('.');
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(key).getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest)) + (dot >= 0 ? last.substring(dot) : "");
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private interface Event {
        void on(DownloadProgressListener listener);
    }

    private static final class Task {
        final List<DownloadProgressListener> listeners = new ArrayList<>();
        boolean started;
        boolean done;
        Throwable error;
    }
}
