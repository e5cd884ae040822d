/*
 * Wraps a native pinyin library loaded by the static block, which must run before any native
 * method is called. The outer class exposes the raw native calls on a single shared instance.
 * Three nested classes each own one native handle returned by those calls: a text database, a
 * filter produced by searching that database, and a regex engine. Each wrapper routes its calls
 * through the shared instance. Each release method zeroes the handle before freeing it, so an
 * explicit release followed by finalization frees the handle at most once.
 */
package com.dravavio.phoneticize;

public class QiWuPinYing {
    static {
        System.loadLibrary("QiWuPingyin");
    }

    /**
     * 初始化工具类
     */
    public native long initPinYin(String dictionaryDir);

    /**
     * 检查两段文本的发音是否相似
     */
    public native boolean comparePinYin(String query, String target, int score);

    /**
     * Returns a handle to a native filter; PinYinDB.findFilter wraps it, and PinYinFilter.destroy
     * frees it through releasePinYinFilter.
     */
    private native long findPinYinFilter(long database, String key, int score);

    private native Object[] getPinYinInFilter(long filter, int score);

    private native void releasePinYinFilter(long filter);

    private native long createPinYinDataBase();

    private native void addTextToDataBase(long db, String text);

    private native void addTextListToDataBase(long db, String[] texts);

    private native void clearPinYinDataBase(long db);

    public native String getPinYinString(String text);

    private native void releasePinYinDataBase(long db);

    public native long createRegexEngine();
    public native long initRegexEngine(long obj, String[] pattern_array);
    public native void releaseRegexEngine(long obj) ;
    public native String regexMatch(long obj, String text);

    /**
     * Created in a static block placed after the library load, so the library is already loaded
     * once the instance exists.
     */
    private static QiWuPinYing _instance;
    static {
        _instance = new QiWuPinYing();
    }

    public static QiWuPinYing getInstance() {
        return _instance;
    }

    /**
     * Owns one native database handle from construction until destroy. A handle of 0 means it has
     * been released.
     */
    public static class PinYinDB {
        private long mNativeDB = 0;

        public PinYinDB() {
            QiWuPinYing obj = QiWuPinYing.getInstance();
            mNativeDB = obj.createPinYinDataBase();
        }

        public void add(String text) {
            QiWuPinYing.getInstance().addTextToDataBase(mNativeDB, text);
        }

        public void add(String[] texts) {
            QiWuPinYing.getInstance().addTextListToDataBase(mNativeDB, texts);
        }

        /**
         * Each call creates a new native filter. The returned PinYinFilter owns it and must be
         * destroyed separately from this database.
         */
        public PinYinFilter findFilter(String key, int score) {
            return new PinYinFilter(QiWuPinYing.getInstance().findPinYinFilter(mNativeDB, key, score));
        }

        public void clear() {
            QiWuPinYing.getInstance().clearPinYinDataBase(mNativeDB);
        }

        public void destroy() {
            // The field is cleared before release so a second destroy, or finalize after an
            // explicit destroy, sees 0 and skips the native call.
            long val = mNativeDB;
            mNativeDB = 0;
            if (0 != val) {
                QiWuPinYing.getInstance().releasePinYinDataBase(val);
            }
        }

        @Override
        protected void finalize() throws Throwable {
            destroy();
        }
    }

    public static class PinYinFilter {
        private long mNativeFilter = 0;

        /**
         * Private, so filters come only from PinYinDB.findFilter.
         */
        private PinYinFilter(long filter) {
            mNativeFilter = filter;
        }

        public String[] getPinYinList(int score) {
            // The native call returns Object[]. The cast assumes its runtime type is String[].
            return (String[]) QiWuPinYing.getInstance().getPinYinInFilter(mNativeFilter, score);
        }

        public void destroy() {
            long val = mNativeFilter;
            mNativeFilter = 0;
            if (0 != val) {
                QiWuPinYing.getInstance().releasePinYinFilter(val);
            }
        }

        @Override
        protected void finalize() throws Throwable {
            destroy();
        }
    }

    /**
     * Owns a native regex engine: construct, call init with the patterns, then call match. release
     * frees the handle once.
     */
    public static class Regex {
        private long mNativeObj = 0;
        public Regex() {
            QiWuPinYing obj = QiWuPinYing.getInstance();
            mNativeObj = obj.createRegexEngine();
        }

        public void init(String[] pattern) {
            QiWuPinYing.getInstance().initRegexEngine(mNativeObj, pattern);
        }

        public String match(String text) {
            return QiWuPinYing.getInstance().regexMatch(mNativeObj, text);
        }

        public void release() {
            long val = mNativeObj;
            mNativeObj = 0;
            if (0 != val) {
                QiWuPinYing.getInstance().releaseRegexEngine(val);
            }
        }

        @Override
        protected void finalize() throws Throwable {
            release();
            super.finalize();
        }
    }
}
