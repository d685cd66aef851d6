/*
 * Instances are shared per cache directory through a static map, so every caller gets the same
 * object and its locks. Each key maps to a file named after the key's hash code. put overwrites
 * that file, the getters read it whole, and read and write are synchronized on the instance. A
 * null value deletes the entry, and read errors come back as null rather than as exceptions.
 */
package com.evredex.fxy.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Small key/value file cache in the app's cache directory ("ACache"), one file per key.
 * Strings are stored as UTF-8 text and other values as Java serialized objects.
 */
public class ACache {
    /**
     * Keyed by absolute directory path; guarded by the synchronized get.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    public static synchronized ACache get(Context context) {
        // Uses the application context's cache directory, so the path is the same whichever screen
        // calls this.
        File dir = new File(context.getApplicationContext().getCacheDir(), "ACache");
        ACache cache = INSTANCES.get(dir.getAbsolutePath());
        if (cache == null) {
            cache = new ACache(dir);
            INSTANCES.put(dir.getAbsolutePath(), cache);
        }
        return cache;
    }

    private File file(String key) {
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Recreates the directory if it was removed since construction. The file name is the
        // decimal key hash, e.g. key "a" gives file "97".
        return new File(dir, String.valueOf(key.hashCode()));
    }

    private synchronized void write(String key, byte[] data) {
        // FileOutputStream truncates the file, so an existing value is replaced.
        try (FileOutputStream out = new FileOutputStream(file(key))) {
            out.write(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private synchronized byte[] read(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(f)) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            // Reads 8 KB at a time until end of file, so the whole value ends up in memory.
            while ((n = in.read(buf)) != -1) {
                bos.write(buf, 0, n);
            }
            return bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void put(String key, String value) {
        if (value == null) {
            // Null removes the key, so a later get returns null.
            file(key).delete();
            return;
        }
        write(key, value.getBytes(StandardCharsets.UTF_8));
    }

    public void put(String key, Serializable value) {
        if (value == null) {
            file(key).delete();
            return;
        }
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            // Closing flushes the object stream into bos before its bytes are taken.
            oos.close();
            write(key, bos.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The text stored by put(String, String), or null. */
    public String getAsString(String key) {
        byte[] data = read(key);
        // Any stored bytes decode as text, so callers must use the getter that matches how the
        // value was put.
        return data == null ? null : new String(data, StandardCharsets.UTF_8);
    }

    /** The object stored by put(String, Serializable), or null (also when it can't be read). */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data))) {
            // Needs the stored class to still exist in a compatible form; otherwise the exception
            // gives null.
            return ois.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
