// Stand-in for the support library's simple object pool: keeps up to maxSize released objects for reuse.
package pool;

public class SimpleObjectPool<T> {
    private final Object[] pool;
    private int size;

    public SimpleObjectPool(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        pool = new Object[maxSize];
    }

    /** Returns a pooled object, or null when the pool is empty. */
    @SuppressWarnings("unchecked")
    public T acquire() {
        if (size == 0) {
            return null;
        }
        T instance = (T) pool[--size];
        pool[size] = null;
        return instance;
    }

    /** Keeps the object for reuse; false when the pool is full. */
    public boolean release(T instance) {
        if (size == pool.length) {
            return false;
        }
        pool[size++] = instance;
        return true;
    }
}
