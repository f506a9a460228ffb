// Stand-in for the support library's array map: keys and values kept in two parallel arrays.
package collections;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class CompactMap<K, V> extends AbstractMap<K, V> {
    public Object[] keys = new Object[4];
    public Object[] values = new Object[4];
    /** The number of entries. */
    public int c;

    public CompactMap() {
    }

    public CompactMap(Map<? extends K, ? extends V> map) {
        putAll(map);
    }

    public int indexOfKey(Object key) {
        for (int i = 0; i < c; i++) {
            if (Objects.equals(keys[i], key)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int size() {
        return c;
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
        if (c == keys.length) {
            keys = Arrays.copyOf(keys, c * 2);
            values = Arrays.copyOf(values, c * 2);
        }
        keys[c] = key;
        values[c++] = value;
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
        System.arraycopy(keys, i + 1, keys, i, c - i - 1);
        System.arraycopy(values, i + 1, values, i, c - i - 1);
        c--;
        keys[c] = null;
        values[c] = null;
    }

    @Override
    public Set<Map.Entry<K, V>> entrySet() {
        return new AbstractSet<Map.Entry<K, V>>() {
            @Override
            public int size() {
                return c;
            }

            @Override
            public Iterator<Map.Entry<K, V>> iterator() {
                return new Iterator<Map.Entry<K, V>>() {
                    int next = 0;

                    @Override
                    public boolean hasNext() {
                        return next < c;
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
