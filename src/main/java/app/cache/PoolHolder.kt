/*
 * Keeps one process-wide MemoryPool, built lazily on the first read of pool with a 384 block size
 * and a byte limit taken from the runtime's maximum heap.
 */
package app.cache

import com.facebook.imagepipeline.memory.BitmapCounter as MemoryPool

object PoolHolder {
    @JvmField
    val maxSize = computeMaxSize()
    private var blockSize = 384

    @Volatile private var instance: MemoryPool? = null

    @JvmStatic
    val pool: MemoryPool
      get() {
        // Double-checked locking: the volatile field lets later readers skip the lock once the
        // pool exists.
        if (instance == null) {
            synchronized(PoolHolder::class.java) {
                if (instance == null) {
                    instance = MemoryPool(blockSize, maxSize)
                }
            }
        }
        return instance!!
    }

    private fun computeMaxSize(): Int {
        val maxMemory = Runtime.getRuntime().maxMemory()
        val memoryClass = Math.min(maxMemory, 0x7fffffff).toInt()
        var sizeBytes = (memoryClass / 2).toInt()

        // Heaps above 16MB get three quarters, smaller ones half
        if (memoryClass > 16L * 1024 * 1024) {
            // Dividing before multiplying keeps the result within Int; a 64 MB heap gives 48 MB.
            sizeBytes = memoryClass / 4 * 3
        }

        return sizeBytes
    }
}
