/*
 * Checks BitmapPool's reuse, limits and tracker events, the two pools that make a bitmap per
 * request, and the sizes of PoolHolder's shared pool. The tracker below keeps running totals, so
 * each test reads the summed sizes of its misses, evictions, hits and adds.
 */
package app.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoolsTest {

    /** Sums the sizes each event reports. */
    static class Sizes implements PoolTracker {
        int miss, evict, hit, add;
        @Override public void onMiss(int size) { miss += size; }
        @Override public void onEvict(int size) { evict += size; }
        @Override public void onHit(int size) { hit += size; }
        @Override public void onAdd(int size) { add += size; }
    }

    @Test
    public void bitmapPoolReusesAReleasedBitmapOfTheSameSize() {
        Sizes sizes = new Sizes();
        BitmapPool pool = new BitmapPool(1000, 500, sizes, null);
        // The pool starts empty, so this get is a miss of size 100.
        Bitmap bitmap = pool.get(100);
        assertEquals(100, sizes.miss);
        pool.release(bitmap);
        // The released bitmap comes back as the same object, a hit of 100; after that the pool is
        // empty again, so the next get makes a new one.
        assertSame(bitmap, pool.get(100));
        assertEquals(100, sizes.hit);
        assertNotSame(bitmap, pool.get(100));
    }

    @Test
    public void bitmapPoolKeepsNothingAboveTheItemLimitAndTrimsToItsMaximum() {
        Sizes sizes = new Sizes();
        BitmapPool pool = new BitmapPool(150, 120, sizes, null);
        // A 200-sized bitmap is not kept: add stays 0.
        pool.release(pool.get(200));
        assertEquals(0, sizes.add);
        Bitmap first = pool.get(100);
        Bitmap second = pool.get(100);
        pool.release(first);
        pool.release(second);
        // Both 100-sized bitmaps are kept, 200 in all, above the 150 passed in.
        assertEquals(200, sizes.add);
        pool.get(50);
        // The get of 50 evicts one 100, leaving 100, within 150.
        assertEquals(100, sizes.evict);
    }

    @Test
    public void dummyPoolsMakeABitmapPerRequestAndRecycleItOnRelease() {
        for (SizedPool<Bitmap> pool : new SizedPool[] {new SimpleBitmapPool(), new TrackingBitmapPool()}) {
            Bitmap bitmap = pool.get(5);
            assertEquals(3, bitmap.getHeight());
            pool.release(bitmap);
            assertTrue(bitmap.isRecycled());
        }
    }

    @Test
    public void sharedCounterTakesThreeQuartersOfTheHeap() {
        // maxMemory can exceed the int range, so it is capped first; dividing by 4 before
        // multiplying by 3 keeps the product within int. A heap of 1,000,000 gives 250,000 and
        // then 750,000.
        long heap = Math.min(Runtime.getRuntime().maxMemory(), Integer.MAX_VALUE);
        assertEquals((int) heap / 4 * 3, PoolHolder.getPool().getMaxSize());
        assertEquals(384, PoolHolder.getPool().getMaxCount());
    }
}
