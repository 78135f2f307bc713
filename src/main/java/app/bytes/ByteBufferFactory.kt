/*
 * Makes pooled byte buffers: from a stream (optionally with its expected size) or an array, or
 * hands out an output stream to fill one.
 */
package app.bytes

import com.facebook.imagepipeline.memory.MemoryPooledByteBuffer
import com.facebook.imagepipeline.memory.MemoryPooledByteBufferOutputStream
import java.io.InputStream

interface ByteBufferFactory {
    fun decodeStream(inputStream: InputStream): MemoryPooledByteBuffer

    fun decodeStreamWithSize(inputStream: InputStream, size: Int): MemoryPooledByteBuffer

    fun decodeBytes(bytes: ByteArray): MemoryPooledByteBuffer

    fun newOutputStream(): MemoryPooledByteBufferOutputStream

    fun newOutputStreamWithSize(size: Int): MemoryPooledByteBufferOutputStream
}
