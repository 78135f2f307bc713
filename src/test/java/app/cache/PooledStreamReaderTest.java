/*
 * Feeds the same 12 bytes to PooledStreamReader three ways, from a stream, from a stream with a
 * size hint and from an array, and checks that each returned buffer holds those bytes exactly. The
 * reader runs on Fresco pools built with default parameters and no-op trim registry and stats
 * tracker.
 */
package app.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteStreams;
import com.facebook.imagepipeline.memory.BufferMemoryChunkPool;
import com.facebook.imagepipeline.memory.DefaultByteArrayPoolParams;
import com.facebook.imagepipeline.memory.DefaultNativeMemoryChunkPoolParams;
import com.facebook.imagepipeline.memory.GenericByteArrayPool;
import com.facebook.imagepipeline.memory.NoOpPoolStatsTracker;

import java.io.ByteArrayInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PooledStreamReaderTest {

    /**
     * Copies the whole buffer, from offset 0 to size(), into a fresh array.
     */
    private static byte[] bytesOf(PooledByteBuffer buffer) {
        byte[] out = new byte[buffer.size()];
        buffer.read(0, out, 0, out.length);
        return out;
    }

    @Test
    public void copiesAStreamOrAnArrayIntoPooledMemory() {
        NoOpMemoryTrimmableRegistry registry = NoOpMemoryTrimmableRegistry.getInstance();
        NoOpPoolStatsTracker stats = NoOpPoolStatsTracker.getInstance();
        // The native chunk pool holds the results; the byte-array pool gives PooledByteStreams its
        // copy buffers.
        PooledStreamReader reader = new PooledStreamReader(
                new BufferMemoryChunkPool(registry, DefaultNativeMemoryChunkPoolParams.get(), stats),
                new PooledByteStreams(new GenericByteArrayPool(registry, DefaultByteArrayPoolParams.get(), stats)));
        byte[] data = "pooled bytes".getBytes();

        assertArrayEquals(data, bytesOf(reader.decodeStream(new ByteArrayInputStream(data))));
        // The hint, 4, is below the stream's 12 bytes, yet all 12 must come back: a small hint
        // must not cut the data short.
        assertArrayEquals(data, bytesOf(reader.decodeStreamWithSize(new ByteArrayInputStream(data), 4)));
        assertArrayEquals(data, bytesOf(reader.decodeBytes(data)));
        // A new output stream starts empty.
        assertEquals(0, reader.newOutputStream().size());
    }
}
