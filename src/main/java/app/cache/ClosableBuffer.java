/*
 * Wraps a NativeBuffer, reached through this object's own clone of a CloseableReference, and
 * exposes only its first size bytes. Every method locks the instance, so close cannot interleave
 * with a read. After close the reference is null, and methods that call ensureOpen throw
 * ClosedException.
 */
package app.cache;

import java.nio.ByteBuffer;

import com.facebook.common.internal.Preconditions;
import com.facebook.common.memory.PooledByteBuffer.ClosedException;
import com.facebook.common.references.CloseableReference;
import app.memory.Closeable;

/**
 * 持有 {@link CloseableReference} 引用的缓冲区，关闭后不可再访问。
 */
public class ClosableBuffer implements Closeable {

    CloseableReference reference;
    private final int size;

    /**
     * size must lie between 0 and the native buffer's size. The reference is cloned so this object
     * owns a separate reference, while the caller still closes its own.
     */
    public ClosableBuffer(final CloseableReference reference, final int size) {
        Preconditions.checkNotNull(reference);
        Preconditions.checkArgument(size >= 0 && size <= ((NativeBuffer) reference.get()).getSize());
        this.reference = reference.clone();
        this.size = size;
    }

    @Override
    public synchronized void close() {
        CloseableReference.closeSafely(this.reference);
        // Clearing the field makes isClosed report true, because isValid is false for a null
        // reference.
        this.reference = null;
    }

    @Override
    public synchronized int read(final int srcOffset, final byte[] dest, final int destOffset, final int size) {
        ensureOpen();
        // Bounds use the logical size, not the native one: reading 4 bytes at offset 6 fails when
        // size is 8, even if the native buffer is larger.
        Preconditions.checkArgument(srcOffset + size <= this.size);
        Preconditions.checkNotNull(reference);
        return ((NativeBuffer) reference.get()).read(srcOffset, dest, destOffset, size);
    }

    @Override
    public synchronized ByteBuffer asByteBuffer() {
        Preconditions.checkNotNull(reference);
        return ((NativeBuffer) reference.get()).asByteBuffer();
    }

    @Override
    public synchronized boolean isClosed() {
        return !CloseableReference.isValid(reference);
    }

    @Override
    public synchronized byte getByte(final int offset) {
        ensureOpen();
        Preconditions.checkArgument(offset >= 0);
        Preconditions.checkArgument(offset < size);
        Preconditions.checkNotNull(reference);
        return ((NativeBuffer) reference.get()).getByte(offset);
    }

    @Override
    public synchronized long getAddress() {
        ensureOpen();
        Preconditions.checkNotNull(reference);
        return ((NativeBuffer) reference.get()).getAddress();
    }

    synchronized void ensureOpen() {
        if (isClosed()) {
            throw new ClosedException();
        }
    }

    @Override
    public synchronized int size() {
        ensureOpen();
        return size;
    }
}
