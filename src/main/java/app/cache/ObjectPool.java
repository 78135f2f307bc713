/*
 * Storage behind a pool: hands out a kept object of a given size, gives up any kept object to
 * make room, takes objects back, and tells an object's size.
 */
package app.cache;

public interface ObjectPool {
    /** A kept object of this size, or null. */
    Object get(int size);

    /** Any kept object, removed from the pool, or null when there is none. */
    Object pop();

    void put(Object obj);

    int sizeOf(Object obj);
}
