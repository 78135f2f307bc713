/*
 * Checks that ClosableBuffer reads through a CloseableReference to a NativeBuffer, bounded by the
 * size it is given. Closing the caller's reference must not free the memory, so the buffer must
 * hold a reference of its own, released only when the buffer closes.
 */
package app.cache;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.references.CloseableReference;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class ClosableBufferTest {

    @Test
    public void readsItsBytesUntilClosedThenGivesTheMemoryBack() {
        byte[] data = {1, 2, 3, 4};
        // The proxy answers getSize, getByte and read from data; any other method returns null.
        NativeBuffer chunk = (NativeBuffer) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {NativeBuffer.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getSize": return data.length;
                        case "getByte": return data[(int) args[0]];
                        case "read":
                            System.arraycopy(data, (int) args[0], args[1], (int) args[2], (int) args[3]);
                            // Copies args[3] bytes from data at offset args[0] into the array
                            // args[1] at args[2], and reports that count.
                            return args[3];
                        default: return null;
                    }
                });
        AtomicInteger released = new AtomicInteger();
        // released counts releaser calls; the releaser runs when the last open reference to the
        // chunk closes.
        CloseableReference<NativeBuffer> ref = CloseableReference.of(chunk, c -> released.incrementAndGet());

        // The buffer's size is 3, not the chunk's 4.
        ClosableBuffer buffer = new ClosableBuffer(ref, 3);
        ref.close();
        assertEquals(3, buffer.size());
        assertEquals(3, buffer.getByte(2));
        byte[] out = new byte[3];
        // read(1, out, 0, 2) copies data[1] and data[2], 2 and 3, into out[0..1]; out[2] stays 0.
        assertEquals(2, buffer.read(1, out, 0, 2));
        assertArrayEquals(new byte[] {2, 3, 0}, out);
        assertEquals(0, released.get());

        buffer.close();
        assertTrue(buffer.isClosed());
        assertEquals(1, released.get());
        // A closed buffer must throw PooledByteBuffer.ClosedException; reaching the next line
        // fails the test.
        try {
            buffer.size();
            throw new AssertionError("a closed buffer answered");
        } catch (PooledByteBuffer.ClosedException expected) {
        }
    }
}
