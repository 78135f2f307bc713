/*
 * Wraps another stream and, once that stream reports end of data with -1, serves the bytes of a
 * fixed array before reporting end itself. Both read paths try the wrapped stream first and fall
 * through to the array only when it returns -1. They advance a shared index, readPos, and mark and
 * reset save and restore that index together with the wrapped stream's own mark.
 */
package io.fallback;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A {@code FallbackInputStream} is a faked InputStream which reads from any delegate InputStream until
 * all data in it has been consumed. The fake InputStream then switches to reading from a static {@code fallback}
 * byte array instead of always returning -1. <br/><br/>
 * For example:
 *
 * <pre>
 *     InputStream                           FallbackInputStream
 *         +---+---+---+---+---+---+         +---+---+---+---+---+---+---+---+---+---+
 * read    | a | b | c | d | e | f |   =>    | a | b | c | d | e | f | a | b | c | d |
 *         +---+---+---+---+---+---+         +---+---+---+---+---+---+---+---+---+---+
 * </pre>
 *
 * <p>
 * Suppose the delegate InputStream provides 6 bytes of data {@code a,b,c,d,e,f} and then FallbackInputStream will switch to
 * reading from a {@code fallback} byte array when delegate InputStream is depleted.
 * <p>
 *
 * <pre>
 *     new BufferedReader(new InputStreamReader(new FallbackInputStream(System.in, "\n:q!\n".getBytes())))
 * </pre>
 */
public class FallbackInputStream extends FilterInputStream {

    private final byte[] fallback;
    /**
     * Value of readPos saved by the last mark call; it is set only when the wrapped stream
     * supports marks.
     */
    private int markPos;
    /**
     * Index of the next fallback byte to hand out; once it reaches fallback.length every fallback
     * read yields -1, and only reset can move it back.
     */
    private int readPos;

    public FallbackInputStream(final InputStream in,
                               final byte[] fallback) {
        super(in);

        // Calling getClass on each argument throws NullPointerException for a null stream or array
        // before any field is assigned.
        in.getClass();
        fallback.getClass();

        this.fallback = fallback;
    }

    private int nextFallbackByte() {
        if (readPos >= fallback.length) {
            return -1;
        } else {
            // The mask keeps a stored byte of 0xFF from coming back as -1, which callers would
            // take as end of stream; it returns 255 instead.
            return fallback[readPos++] & 0xFF;
        }
    }

    @Override
    public void mark(final int readlimit) {
        // When the wrapped stream has no mark support the call does nothing, and a later reset
        // throws.
        if (in.markSupported()) {
            super.mark(readlimit);
            markPos = readPos;
        }
    }

    @Override
    public int read() throws IOException {
        // The wrapped stream is asked again on every call, even after it has returned -1, so any
        // data it yields later wins over the fallback bytes.
        final int res = in.read();
        if (res != -1) return res;
        else return nextFallbackByte();
    }

    @Override
    public void reset() throws IOException {
        if (in.markSupported()) {
            in.reset();
            readPos = markPos;
        } else {
            throw new IOException("mark is not supported");
        }
    }

    @Override
    public int read(final byte[] b) throws IOException {
        return read(b, 0, b.length);
    }

    @Override
    public int read(final byte[] b, final int off, final int len) throws IOException {
        // One call never mixes sources: with 6 wrapped bytes and a 4-byte fallback, a read of 8
        // returns what the wrapped stream gives (up to 6), and the next read, seeing -1, copies
        // the 4 fallback bytes.
        final int res = in.read(b, off, len);
        if (res != -1) return res;

        // A zero-length request returns 0 without consuming any fallback byte.
        if (len == 0) return 0;

        int i;
        for (i = 0; i < len; ++i) {
            final int nextByte = nextFallbackByte();
            if (nextByte != -1) {
                b[off + i] = (byte) nextByte;
            } else {
                break;
            }
        }

        // Returns -1 only when the fallback bytes are also used up, keeping the usual
        // end-of-stream contract.
        return i > 0 ? i : -1;
    }
}
