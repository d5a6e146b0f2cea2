// Stand-in for Tencent's MMKV key-value store (com.tencent.mmkv.MMKV). The real library needs its
// native libmmkv.so, which cannot load on a desktop JVM; this one keeps each store in the Android
// SharedPreferences file named by the store id, using the context given to initialize(Context).
// Byte arrays and Parcelables are kept as Base64 strings (a Parcelable through Parcel
// marshall/unmarshall and the class's CREATOR).
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class MMKV {
    public static final int MULTI_PROCESS_MODE = 2;

    private static Context appContext;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Remembers the application context; returns the folder the stores live in. */
    public static synchronized String initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        instances.clear();
        // The folder given back is the shared_prefs folder beside files; MMKV's own initialize
        // returns the mmkv folder under files that it creates for its stores.
        return appContext.getFilesDir().getParent() + "/shared_prefs";
    }

    public static synchronized MMKV mmkvWithID(String mmapID, int mode) {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        MMKV kv = instances.get(mmapID);
        if (kv == null) {
            // mode is ignored and every store is a private SharedPreferences file, so
            // MULTI_PROCESS_MODE gives no sharing across processes; MMKV opened in that mode keeps
            // one store consistent across processes.
            kv = new MMKV(appContext.getSharedPreferences(mmapID, Context.MODE_PRIVATE));
            instances.put(mmapID, kv);
        }
        return kv;
    }

    // ---- encode ----

    public boolean encode(String key, String value) {
        if (value == null) {
            return removeValueForKeyInternal(key);
        }
        return prefs.edit().putString(key, value).commit();
    }

    public boolean encode(String key, float value) {
        return prefs.edit().putFloat(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public boolean encode(String key, int value) {
        return prefs.edit().putInt(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    /** A double is kept as the long holding its bits, so no precision is lost. */
    public boolean encode(String key, double value) {
        return prefs.edit().putLong(key, Double.doubleToRawLongBits(value)).commit();
    }

    public boolean encode(String key, byte[] value) {
        if (value == null) {
            return removeValueForKeyInternal(key);
        }
        return prefs.edit().putString(key, Base64.getEncoder().encodeToString(value)).commit();
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return removeValueForKeyInternal(key);
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return encode(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public boolean encode(String key, Set<String> value) {
        if (value == null) {
            return removeValueForKeyInternal(key);
        }
        return prefs.edit().putStringSet(key, new HashSet<>(value)).commit();
    }

    // ---- decode ----

    public String decodeString(String key, String defaultValue) {
        Object v = prefs.getAll().get(key);
        return v instanceof String ? (String) v : defaultValue;
    }

    public double decodeDouble(String key, double defaultValue) {
        Object v = prefs.getAll().get(key);
        if (v instanceof Long) {
            return Double.longBitsToDouble((Long) v);
        }
        return v instanceof Number ? ((Number) v).doubleValue() : defaultValue;
    }

    public float decodeFloat(String key, float defaultValue) {
        Object v = prefs.getAll().get(key);
        return v instanceof Number ? ((Number) v).floatValue() : defaultValue;
    }

    public long decodeLong(String key, long defaultValue) {
        Object v = prefs.getAll().get(key);
        return v instanceof Number ? ((Number) v).longValue() : defaultValue;
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object v = prefs.getAll().get(key);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public int decodeInt(String key, int defaultValue) {
        Object v = prefs.getAll().get(key);
        return v instanceof Number ? ((Number) v).intValue() : defaultValue;
    }

    public byte[] decodeBytes(String key) {
        String s = decodeString(key, null);
        if (s == null) {
            return null;
        }
        try {
            return Base64.getDecoder().decode(s);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object v = prefs.getAll().get(key);
        if (v instanceof Set) {
            @SuppressWarnings("unchecked")
            Set<String> set = (Set<String>) v;
            return new HashSet<>(set);
        }
        return defaultValue;
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        byte[] bytes = decodeBytes(key);
        if (bytes == null || tClass == null) {
            return null;
        }
        Parcelable.Creator<?> creator;
        try {
            creator = (Parcelable.Creator<?>) tClass.getField("CREATOR").get(null);
        } catch (ReflectiveOperationException | ClassCastException e) {
            throw new IllegalArgumentException("No CREATOR in " + tClass.getName(), e);
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return tClass.cast(creator.createFromParcel(parcel));
        } finally {
            parcel.recycle();
        }
    }

    // ---- removal ----

    public void removeValueForKey(String key) {
        removeValueForKeyInternal(key);
    }

    public void clearAll() {
        prefs.edit().clear().commit();
    }

    private boolean removeValueForKeyInternal(String key) {
        return prefs.edit().remove(key).commit();
    }
}
