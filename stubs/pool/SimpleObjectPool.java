// Stand-in for the support library's simple object pool, of which GraphSorter only makes one.
package pool;

public class SimpleObjectPool<T> {
    public final int maxSize;

    public SimpleObjectPool(int maxSize) {
        this.maxSize = maxSize;
    }
}
