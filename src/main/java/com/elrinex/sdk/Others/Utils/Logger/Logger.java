/*
 * Routes every message through log, which prints to logcat when enabled and the level is not NONE.
 * Separately, log appends the message to a dated file when a log path is set and the priority
 * reaches the file level. All state sits in one static Settings, so init and the setters affect
 * every caller in the process. The e and n forms without a tag use the tag init stored.
 */
package com.elrinex.sdk.Others.Utils.Logger;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * SDK log: prints to logcat under one tag and, from a given android.util.Log priority up, appends
 * to a daily file under the log folder. Set up once with init(tag).
 */
public final class Logger {

    /**
     * Shared by all threads without locking; only the file write is synchronized.
     */
    private static final Settings sSettings = new Settings();

    private Logger() {
    }

    /**
     * Returns the shared Settings so setup can be chained, e.g.
     * init(tag).logLevel(LogLevel.NONE).enableLogToFile(Log.INFO, path).
     */
    public static Settings init(String tag) {
        sSettings.mTag = tag;
        return sSettings;
    }

    public static void e(String message) {
        log(Log.ERROR, sSettings.mTag, message);
    }

    public static void e(String tag, String message) {
        log(Log.ERROR, tag, message);
    }

    public static void e(Throwable throwable, String message) {
        StringWriter writer = new StringWriter();
        throwable.printStackTrace(new PrintWriter(writer));
        // A null message leaves only the stack trace; otherwise the message sits on its own line
        // above it.
        log(Log.ERROR, sSettings.mTag, (message == null ? "" : message + "\n") + writer);
    }

    public static void n(String message) {
        log(Log.INFO, sSettings.mTag, message);
    }

    public static void n(String tag, String message) {
        log(Log.INFO, tag, message);
    }

    private static void log(int priority, String tag, String message) {
        if (tag == null) {
            tag = "Logger";
        }
        // Console and file output are independent: logLevel NONE or enable(false) silences logcat,
        // but file writing still happens.
        if (sSettings.mEnable && sSettings.mLogLevel != LogLevel.NONE) {
            Log.println(priority, tag, String.valueOf(message));
        }
        // With the default file level Log.ERROR only the e methods reach the file; n logs at INFO
        // and needs a lower level, such as enableLogToFile(Log.INFO, path).
        if (sSettings.mLogPath != null && priority >= sSettings.mFileLevel) {
            writeFile(tag, message);
        }
    }

    /**
     * Synchronized so lines from different threads are not interleaved in the day's file. The
     * folder is created on first use, and if that fails the line is dropped without notice.
     */
    private static synchronized void writeFile(String tag, String message) {
        Date now = new Date();
        File dir = new File(sSettings.mLogPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // One file per day, named by the date in the default time zone; each line begins with its
        // HH:mm:ss.SSS time.
        File file = new File(dir, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(now) + ".log");
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + tag + ": " + message + "\n");
        } catch (IOException e) {
            // Reported straight to logcat instead of through log, which could start another file
            // write.
            Log.e(tag, "log file " + file + ": " + e.getMessage());
        }
    }

    public static class Settings {
        private String mTag = "Logger";
        private boolean mEnable = true;
        private LogLevel mLogLevel = LogLevel.FULL;
        private int mFileLevel = Log.ERROR;
        private String mLogPath;

        public Settings enable(boolean enable) {
            mEnable = enable;
            return this;
        }

        public Settings logLevel(LogLevel logLevel) {
            mLogLevel = logLevel;
            return this;
        }

        /**
         * Messages at level (an android.util.Log priority) or above are also written to a file in
         * path.
         */
        public Settings enableLogToFile(int level, String path) {
            mFileLevel = level;
            mLogPath = path;
            return this;
        }
    }
}
