package com.renberia.app.utils.log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Appends log lines to one file a day in the folder given to init, while enabled by setConfig.
 */
public final class LogManger {
    private static final LogManger INSTANCE = new LogManger();
    private String dir;
    private boolean enabled = true;

    private LogManger() {
    }

    public static LogManger getInstance() {
        return INSTANCE;
    }

    public synchronized void init(String dir) {
        this.dir = dir;
    }

    public synchronized void setConfig(boolean enabled) {
        this.enabled = enabled;
    }

    synchronized void write(String tag, String msg) {
        if (!enabled || dir == null) return;
        Date now = new Date();
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) return;
        File file = new File(folder, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log");
        try (Writer out = new FileWriter(file, true)) {
            out.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + tag + ": " + msg + "\n");
        } catch (IOException ignored) {
            // Logging must not break the caller.
        }
    }
}
