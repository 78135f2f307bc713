package app.cache;

import android.graphics.Bitmap;

import app.memory.Listener;

/**
 * bitmap对象池
 */
public class BitmapPool implements SizedPool {
    protected final ObjectPool pool = new SimplePool();
    /** 最大容量 */
    private final int maxSize;
    /** 单个位图可放入池中的最大大小 */
    private int maxItemSize;
    /** 当前容量 */
    private int size;
    /** 追踪器 */
    private final PoolTracker tracker;

    /**
     * 构造对象池
     *
     * @param maxSize      池的最大容量
     * @param maxItemSize  单个位图可放入池中的最大大小
     * @param tracker      统计追踪器
     * @param listener     不为空时将当前对象池注册到其中
     */
    public BitmapPool(int maxSize, int maxItemSize, PoolTracker tracker, Listener listener) {
        this.maxSize = maxSize;
        this.maxItemSize = maxItemSize;
        this.tracker = tracker;
        if (listener != null) {
            listener.register(this);
        }
    }

    /**
     * 池中没有可复用的位图时直接创建新位图
     *
     * @param size   位图大小
     * @return Bitmap  新建的位图
     */
    private Bitmap createBitmap(int size) {
        tracker.onMiss(size);
        // 宽为1、高为size的ALPHA_8位图
        return Bitmap.createBitmap(1, size, Bitmap.Config.ALPHA_8);
    }

    /**
     * 修剪 <code>pool</code> 内的位图到最大容量 {@link #maxSize}
     *
     * @param maxSize {@link #maxSize}
     */
    private synchronized void trimToSize(int maxSize) {
        while (size > maxSize) {
            Bitmap evicted = (Bitmap) pool.pop();
            if (evicted == null) {
                break;
            }
            int removed = pool.sizeOf(evicted);
            size -= removed;
            tracker.onEvict(removed);
        }
    }

    /**
     * 归还
     *
     * @param item     对象
     */
    @Override
    public void release(Object item) {
        addBitmap((Bitmap) item);
    }

    /**
     * 在图像大小对象池内获取
     *
     * @param size  位图大小
     * @return Bitmap  复用的或新建的位图
     */
    @Override
    public synchronized Bitmap get(int size) {
        if (this.size > maxSize) {
            trimToSize(maxSize);
        }
        Bitmap result = (Bitmap) pool.get(size);
        if (result != null) {
            int bitmapSize = pool.sizeOf(result);
            this.size -= bitmapSize;
            tracker.onHit(bitmapSize);
        } else {
            result = createBitmap(size);
        }
        return result;
    }

    /**
     * 向对象池添加位图
     *
     * @param bitmap 位图对象
     */
    public void addBitmap(Bitmap bitmap) {
        int bitmapSize = pool.sizeOf(bitmap);
        if (bitmapSize <= maxItemSize) {
            tracker.onAdd(bitmapSize);
            pool.put(bitmap);
            synchronized (this) {
                size += bitmapSize;
            }
        }
    }

}
