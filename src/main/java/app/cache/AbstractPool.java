/*
 * Keeps pooled objects in a LinkedBucket filed under sizeOf, plus a HashSet of objects currently
 * held so one object cannot be filed twice. put files an object only when it was newly added to
 * the set. get and pop remove whatever the bucket returns from the set, so a taken object can be
 * put back later.
 */
package app.cache;

import java.util.HashSet;
import java.util.Set;

/**
 * 基于 {@link LinkedBucket} 的对象池
 */
public abstract class AbstractPool implements ObjectPool {
    private final Set pooled = new HashSet();
    private final LinkedBucket bucket = new LinkedBucket();

    /**
     * 去除池中的数据 <code>pool</code>
     *
     * @param obj obj
     * @return Object
     */
    private Object untrack(Object obj) {
        if (obj != null) {
            synchronized (this) {
                pooled.remove(obj);
            }
        }
        return obj;
    }

    @Override
    public Object get(int size) {
        return untrack(bucket.take(size));
    }

    /**
     * 弹出数据 {@link LinkedBucket#removeAny()}
     *
     * @return Object
     */
    @Override
    public Object pop() {
        return untrack(bucket.removeAny());
    }

    /**
     * 追加数据，已在池中的对象不会重复加入
     *
     * @param obj     对象
     */
    @Override
    public void put(Object obj) {
        boolean added;
        synchronized (this) {
            added = pooled.add(obj);
        }
        // A duplicate put changes nothing: the bucket is touched only after the set accepted the
        // object.
        if (added) {
            bucket.add(sizeOf(obj), obj);
        }
    }
}
