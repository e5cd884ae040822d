/*
 * Keeps one process-wide map from entry keys to replacement text, filled by prepare() from
 * dictionary.json. Until prepare() has loaded entries, every translate call gives its input back.
 * Each translate variant looks up the whole text as a single key and falls back to the text
 * itself. A ConcurrentHashMap allows lookups while prepare() is still filling it.
 */
package com.renberia.app;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.util.Consumer;

import com.dravavio.tool.utils.LogUtils;
import com.renberia.lib.Global;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 词典：服务端下发的文字与链接以词条键给出，显示前换成词典里的内容；没有词条的原样显示。
 * 词典文件 dictionary.json 随 assets/data 解压到外部缓存的 data 目录。
 */
public class DictionaryManager {
    private static final String TAG = "DictionaryManager";
    private static final DictionaryManager instance = new DictionaryManager();
    private final Map<String, String> entries = new ConcurrentHashMap<>();

    public static DictionaryManager getInstance() {
        return instance;
    }

    public void prepare() {
        // The path is joined without a separator, so the cache directory string has to end with
        // one for the file to sit inside it.
        File file = new File(Global.getExternalCacheDir() + "data/dictionary.json");
        if (!file.exists()) return;
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString turns non-string values into their text form; entries from an earlier
                // prepare stay unless a key is overwritten.
                entries.put(key, json.optString(key));
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "dictionary load failed: " + e);
        }
    }

    public String translate(String text) {
        if (TextUtils.isEmpty(text)) return text;
        String value = entries.get(text);
        return value == null ? text : value;
    }

    public void translate(String text, Consumer<String> consumer) {
        consumer.accept(translate(text));
    }

    public void translate(String text, TextView textView) {
        if (textView != null) textView.setText(translate(text));
    }

    public void translate(String format, String[] args, TextView textView) {
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) values[i] = translate(args[i]);
        // The format and each argument are translated separately before String.format runs; args
        // itself must not be null.
        if (textView != null) textView.setText(String.format(translate(format), values));
    }
}
