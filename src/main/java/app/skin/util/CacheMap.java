/*
 * Key-value cache whose mode is chosen once at construction: it holds values either strongly or
 * only through weak references. In weak mode a value can vanish once nothing else refers to it.
 * Null keys are ignored by put and give null from get.
 */
package app.skin.util;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class CacheMap<K, V> {

    private HashMap<K, V> mStrongMap = null;
    private HashMap<K, WeakReference<V>> mWeakMap = null;

    public CacheMap(boolean strongMap) {
        if (strongMap) {
            mStrongMap = new HashMap<>();
        } else {
            mWeakMap = new HashMap<>();
        }
    }

    public V get(K key) {
        if (key == null) {
            return null;
        }

        if (mStrongMap != null) {
            return mStrongMap.get(key);
        }

        WeakReference<V> ref = mWeakMap.get(key);
        if (ref != null) {
            // Returns null once the value has been collected, the same as for a missing key.
            return ref.get();
        }

        return null;
    }

    public void put(K key, V value) {
        if (key == null) {
            return;
        }

        if (mStrongMap != null) {
            mStrongMap.put(key, value);
        } else {
            // In weak mode a null value is stored as a reference to null, so get returns null for
            // it.
            WeakReference<V> ref = new WeakReference<>(value);
            mWeakMap.put(key, ref);
        }
    }
}
