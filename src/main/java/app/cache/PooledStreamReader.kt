/*
 * Implements ByteBufferFactory over a MemoryChunkPool. Every decode builds a
 * MemoryPooledByteBufferOutputStream on that pool, fills it, and returns the result of
 * toByteBuffer(). The stream is closed in finally whether or not filling threw. readInto copies a
 * whole InputStream through the StreamCopier, while decodeBytes writes the array directly. The
 * newOutputStream methods return an open stream that this class never closes.
 */
package app.cache

import app.bytes.ByteBufferFactory
import com.facebook.common.memory.PooledByteStreams as StreamCopier
import com.facebook.common.internal.Throwables
import com.facebook.imagepipeline.memory.MemoryChunkPool
import com.facebook.imagepipeline.memory.MemoryPooledByteBuffer
import com.facebook.imagepipeline.memory.MemoryPooledByteBufferOutputStream
import java.io.IOException
import java.io.InputStream

class PooledStreamReader(
  private val pool: MemoryChunkPool, private val pooledByteStreams: StreamCopier
) : ByteBufferFactory {

    /**
     * Does not close outputStream; the caller that created it keeps that duty.
     */
    fun readInto(inputStream: InputStream, outputStream: MemoryPooledByteBufferOutputStream): MemoryPooledByteBuffer {
        pooledByteStreams.copy(inputStream, outputStream)
        // toByteBuffer() is called here, before the decode methods reach close in their finally blocks.
        return outputStream.toByteBuffer()
    }

    override fun decodeStream(inputStream: InputStream): MemoryPooledByteBuffer {
        val out = MemoryPooledByteBufferOutputStream(pool)
        return try {
            readInto(inputStream, out)
        } finally {
            out.close()
        }
    }

    /**
     * Same path as decodeStream, but the stream also receives size.
     */
    override fun decodeStreamWithSize(inputStream: InputStream, size: Int): MemoryPooledByteBuffer {
        val out = MemoryPooledByteBufferOutputStream(pool, size)
        return try {
            readInto(inputStream, out)
        } finally {
            out.close()
        }
    }

    override fun decodeBytes(bytes: ByteArray): MemoryPooledByteBuffer {
        // Allocate the output buffer at the input's size
        val out = MemoryPooledByteBufferOutputStream(pool, bytes.size)
        // Any IOException from the write is rethrown via Throwables.propagate, and close still
        // runs.
        try {
            out.write(bytes, 0, bytes.size)
            return out.toByteBuffer()
        } catch (ioe: IOException) {
            throw Throwables.propagate(ioe)
        } finally {
            out.close()
        }
    }

    override fun newOutputStream(): MemoryPooledByteBufferOutputStream {
        return MemoryPooledByteBufferOutputStream(pool)
    }

    override fun newOutputStreamWithSize(size: Int): MemoryPooledByteBufferOutputStream {
        return MemoryPooledByteBufferOutputStream(pool, size)
    }
}
