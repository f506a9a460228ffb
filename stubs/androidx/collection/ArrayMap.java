// Stand-in for AndroidX's ArrayMap: keys and values kept in two parallel arrays.
package androidx.collection;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Extends AbstractMap rather than AndroidX's SimpleArrayMap, keeps entries in insertion order and
 * finds keys by a linear equals scan, where the library sorts by hash code and binary-searches, so
 * iteration order can differ.
 */
public class ArrayMap<K, V> extends AbstractMap<K, V> {
    public Object[] keys = new Object[4];
    public Object[] values = new Object[4];
    /** The number of entries. */
    private int size;

    public ArrayMap() {
    }

    public ArrayMap(Map<? extends K, ? extends V> map) {
        putAll(map);
    }

    public int indexOfKey(Object key) {
        for (int i = 0; i < size; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V get(Object key) {
        int i = indexOfKey(key);
        return i < 0 ? null : (V) values[i];
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getOrDefault(Object key, V defaultValue) {
        int i = indexOfKey(key);
        return i < 0 ? defaultValue : (V) values[i];
    }

    @SuppressWarnings("unchecked")
    @Override
    public V put(K key, V value) {
        int i = indexOfKey(key);
        if (i >= 0) {
            V old = (V) values[i];
            values[i] = value;
            return old;
        }
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        keys[size] = key;
        values[size++] = value;
        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V remove(Object key) {
        int i = indexOfKey(key);
        if (i < 0) {
            return null;
        }
        V old = (V) values[i];
        removeAt(i);
        return old;
    }

    private void removeAt(int i) {
        System.arraycopy(keys, i + 1, keys, i, size - i - 1);
        System.arraycopy(values, i + 1, values, i, size - i - 1);
        size--;
        keys[size] = null;
        values[size] = null;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return new AbstractSet<Map.Entry<K, V>>() {
            @Override
            public int size() {
                return size;
            }

            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                return new Iterator<Map.Entry<K, V>>() {
                    int next = 0;

                    @Override
                    public boolean hasNext() {
                        return next < size;
                    }

                    @SuppressWarnings("unchecked")
                    @Override
                    public Map.Entry<K, V> next() {
                        int i = next++;
                        return new SimpleEntry<K, V>((K) keys[i], (V) values[i]) {
                            @Override
                            public V setValue(V value) {
                                values[i] = value;
                                return super.setValue(value);
                            }
                        };
                    }

                    @Override
                    public void remove() {
                        removeAt(--next);
                    }
                };
            }
        };
    }
}
