/*
 * Reads a FallbackInputStream until it ends and checks that it gives all of the wrapped stream's
 * bytes followed by the tail bytes. With an empty wrapped stream, single-byte reads return the
 * tail as unsigned values and then -1.
 */
package io.fallback;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.Test;

public class FallbackInputStreamTest {

    @Test
    public void appendsTheTailOnceTheWrappedStreamEnds() throws Exception {
        byte[] tail = {(byte) 0xFF, (byte) 0xD9};
        InputStream in = new FallbackInputStream(new ByteArrayInputStream("abc".getBytes()), tail);
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        byte[] buffer = new byte[8];
        // The read loop stops only at -1, so it collects everything whether the wrapped bytes and
        // the tail come in one read or several.
        for (int n; (n = in.read(buffer)) != -1; ) {
            all.write(buffer, 0, n);
        }
        assertArrayEquals(new byte[] {'a', 'b', 'c', (byte) 0xFF, (byte) 0xD9}, all.toByteArray());

        InputStream single = new FallbackInputStream(new ByteArrayInputStream(new byte[0]), tail);
        // read() returns each byte as 0 to 255, so 0xFF comes back as 255 and never looks like the
        // -1 end marker.
        assertEquals(0xFF, single.read());
        assertEquals(0xD9, single.read());
        assertEquals(-1, single.read());
    }
}
