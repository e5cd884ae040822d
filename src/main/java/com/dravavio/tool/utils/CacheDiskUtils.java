/*
 * Stores each value by Java serialization in its own file under a named directory in the app cache
 * dir, and reads it back by deserializing that file. CacheDoubleUtils uses these package-private
 * methods as its second level.
 */
package com.dravavio.tool.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** A cache of serialized values, one file per key, in the app's cache dir under the cache name. */
public final class CacheDiskUtils {

    private final File dir;

    private CacheDiskUtils(File dir) {
        this.dir = dir;
    }

    public static CacheDiskUtils getInstance(String cacheName) {
        // Each call builds a new instance; instances with the same name share files because they
        // point at the same dir.
        return new CacheDiskUtils(new File(Utils.app().getCacheDir(), cacheName));
    }

    private File file(String key) {
        // The prefix lets clear() delete only files this class wrote and leave other files in the
        // dir.
        return new File(dir, "cdu_" + EncryptUtils.encryptMD5ToString(key));
    }

    Object getSerializable(String key) {
        File f = file(key);
        // A missing file, a read error or a stored class that can no longer be deserialized each
        // give null, the same as an absent key.
        if (!f.isFile()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    void put(String key, Serializable value) {
        // A null value deletes the key, so a later get returns null.
        if (value == null) {
            remove(key);
            return;
        }
        // The dir is created on first write; mkdirs does nothing if it already exists.
        dir.mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void remove(String key) {
        file(key).delete();
    }

    void clear() {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.getName().startsWith("cdu_")) f.delete();
        }
    }
}
