package app.cache;

import java.nio.ByteBuffer;

import app.common.Preconditions;
import app.memory.Closeable;
import app.references.CleanableTask;

/**
 * 持有 {@link CleanableTask} 引用的缓冲区，关闭后不可再访问。
 */
public class ClosableBuffer implements Closeable {

    CleanableTask reference;
    private final int size;

    public ClosableBuffer(final CleanableTask reference, final int size) {
        Preconditions.checkNotNull(reference);
        Preconditions.checkArgument(size >= 0 && size <= ((NativeBuffer) reference.get()).getSize());
        this.reference = reference.cloneReference();
        this.size = size;
    }

    @Override
    public synchronized void close() {
        CleanableTask.close(this.reference);
        this.reference = null;
    }

    @Override
    public synchronized int read(final int srcOffset, final byte[] dest, final int destOffset, final int size) {
        ensureOpen();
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
        return !CleanableTask.isOpen(reference);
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
