// Stand-in for ASimpleCache's org.afinal.simplecache.ACache (not served by any registry):
// keeps Serializable values as Java-serialized files under <cacheDir>/ACache, one file per key.
package org.afinal.simplecache;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class ACache {
    private static final String TAG = ACache.class.getSimpleName();

    private final File mDir;

    private ACache(File dir) {
        mDir = dir;
        mDir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    private File file(String key) {
        try {
            return new File(mDir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * No expiry or size cap applies here: files stay until remove, while the library's ACache also
     * takes a save time and evicts by total size and count.
     */
    public void put(String key, Serializable value) {
        File f = file(key);
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(f))) {
            out.writeObject(value);
        } catch (IOException e) {
            Log.d(TAG, "put() " + key + " failed: " + e);
            f.delete();
        }
    }

    /** Returns null when the key is absent or its file can no longer be read. */
    public Object getAsObject(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Log.d(TAG, "getAsObject() " + key + " failed: " + e);
            return null;
        }
    }

    public boolean remove(String key) {
        return file(key).delete();
    }
}
