/*
 * A pool of values by size: get hands one out (reused or new), release gives it back.
 */
package app.cache;

public interface SizedPool<V> {
    V get(int size);

    void release(V value);
}
