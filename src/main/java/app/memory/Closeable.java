/*
 * A byte buffer taken from a pool: read it while open, close it to give its memory back.
 */
package app.memory;

import java.nio.ByteBuffer;

public interface Closeable extends java.io.Closeable {
    @Override
    void close();

    /** Copies size bytes from srcOffset into dest at destOffset; returns the count copied. */
    int read(int srcOffset, byte[] dest, int destOffset, int size);

    ByteBuffer asByteBuffer();

    boolean isClosed();

    byte getByte(int offset);

    long getAddress();

    int size();
}
