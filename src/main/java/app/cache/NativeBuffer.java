package app.cache;

import java.nio.ByteBuffer;

/**
 * An allocated native memory buffer.
 */
public interface NativeBuffer {

    /**
     * 返回一个<code>ByteBuffer</code>，它指向与该指针相同的内存区域
     * @return ByteBuffer
     */
    ByteBuffer asByteBuffer();

    /**
     * 获取指定偏移处的字节
     * @param offset 偏移
     * @return byte
     */
    byte getByte(int offset);

    /**
     * 获取内存地址
     * @return long
     */
    long getAddress();

    /**
     * 获取偏移量
     * @return long
     */
    long getOffset();

    /**
     * 获取大小
     * @return int
     */
    int getSize();

    /**
     * 复制数据
     * @param srcOffset 起始偏移量
     * @param dest dest
     * @param destOffset 目的地偏移量
     * @param size 复制的大小
     */
    void copyTo(int srcOffset, NativeBuffer dest, int destOffset, int size);

    /**
     * 读取数据
     * @param srcOffset 起始偏移量
     * @param dest dest
     * @param destOffset 目标偏移量
     * @param size size 大小
     * @return int
     */
    int read(int srcOffset, byte[] dest, int destOffset, int size);

    /**
     * 数据写入
     * @param destOffset 起始偏移量
     * @param src 字节数组
     * @param srcOffset 源偏移量
     * @param length 源数据长度
     * @return int
     */
    int write(int destOffset, byte[] src, int srcOffset, int length);

    /**
     * 关闭
     */
    void close();
    /**
     * 判断关闭
     * @return boolean
     */
    boolean isClosed();

}
