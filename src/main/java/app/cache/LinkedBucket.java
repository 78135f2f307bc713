/*
 * Objects kept in buckets by size. take gives the newest object of a size; removeAny gives up the
 * oldest object of the size least recently added to or taken from.
 */
package app.cache;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.LinkedHashMap;

public class LinkedBucket {
    // access order: the first bucket is the one least recently used
    private final LinkedHashMap<Integer, ArrayDeque<Object>> buckets =
            new LinkedHashMap<>(16, 0.75f, true);

    public synchronized Object take(int size) {
        ArrayDeque<Object> bucket = buckets.get(size);
        if (bucket == null) {
            return null;
        }
        Object obj = bucket.pollLast();
        if (bucket.isEmpty()) {
            buckets.remove(size);
        }
        return obj;
    }

    public synchronized Object removeAny() {
        Iterator<ArrayDeque<Object>> it = buckets.values().iterator();
        if (!it.hasNext()) {
            return null;
        }
        ArrayDeque<Object> bucket = it.next();
        Object obj = bucket.pollFirst();
        if (bucket.isEmpty()) {
            it.remove();
        }
        return obj;
    }

    public synchronized void add(int size, Object obj) {
        ArrayDeque<Object> bucket = buckets.get(size);
        if (bucket == null) {
            bucket = new ArrayDeque<>();
            buckets.put(size, bucket);
        }
        bucket.addLast(obj);
    }
}
