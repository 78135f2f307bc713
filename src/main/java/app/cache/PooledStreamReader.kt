/*
 * Implements ByteBufferFactory over the pool f_2. Every decode builds a g_2 stream on that pool,
 * fills it, and returns the result of o(). The stream is closed in finally whether or not filling
 * threw. readInto copies a whole InputStream through the StreamCopier, while decodeBytes writes
 * the array directly. The newOutputStream methods return an open g_2 that this class never closes.
 */
package app.cache

import app.bytes.ByteBufferFactory
import app.bytes.StreamCopier
import app.common.Throwables
import com.facebook.imagepipeline.memory.f_2
import com.facebook.imagepipeline.memory.g_2
import java.io.IOException
import java.io.InputStream

class PooledStreamReader(
  private val pool: f_2, private val pooledByteStreams: StreamCopier
) : ByteBufferFactory {

    /**
     * Does not close outputStream; the caller that created it keeps that duty.
     */
    fun readInto(inputStream: InputStream, outputStream: g_2): ClosableBuffer {
        pooledByteStreams.copy(inputStream, outputStream)
        // o() is called here, before the decode methods reach close in their finally blocks.
        return outputStream.o()
    }

    override fun decodeStream(inputStream: InputStream): ClosableBuffer {
        val out = g_2(pool)
        return try {
            readInto(inputStream, out)
        } finally {
            out.close()
        }
    }

    /**
     * Same path as decodeStream, but g_2 also receives size.
     */
    override fun decodeStreamWithSize(inputStream: InputStream, size: Int): ClosableBuffer {
        val out = g_2(pool, size)
        return try {
            readInto(inputStream, out)
        } finally {
            out.close()
        }
    }

    override fun decodeBytes(bytes: ByteArray): ClosableBuffer {
        // Allocate the output buffer at the input's size
        val out = g_2(pool, bytes.size)
        // Any IOException from the write is rethrown via Throwables.propagate, and close still
        // runs.
        try {
            out.write(bytes, 0, bytes.size)
            return out.o()
        } catch (ioe: IOException) {
            throw Throwables.propagate(ioe)
        } finally {
            out.close()
        }
    }

    override fun newOutputStream(): g_2 {
        return g_2(pool)
    }

    override fun newOutputStreamWithSize(size: Int): g_2 {
        return g_2(pool, size)
    }
}
