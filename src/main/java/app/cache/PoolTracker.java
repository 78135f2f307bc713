/*
 * Told, with the size in bytes, when a pool has to make a new value (miss), evicts one, reuses one
 * (hit) or takes one back (add).
 */
package app.cache;

public interface PoolTracker {
    void onMiss(int size);

    void onEvict(int size);

    void onHit(int size);

    void onAdd(int size);
}
