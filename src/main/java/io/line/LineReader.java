/*
 * Reads US-ASCII text lines from an InputStream through one reusable byte buffer, returning each
 * line without its trailing "\n" or "\r\n". readLine first looks for a newline in the bytes
 * already buffered; if none is found it copies them into a growable stream and keeps refilling
 * until a newline appears. pos and end mark the unread bytes, fillBuffer refills them and signals
 * end of stream with EOFException, and readLine and close both lock on the stream.
 */
package io.line;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * 从 {@linkplain InputStream input stream} 中按行读取字节。
 */
class LineReader implements Closeable {

    private final InputStream in;
    private final Charset charset;
    private byte[] buffer;

    private int pos;
    private int end;

    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null)
            throw null;
        if (capacity < 0)
            throw new IllegalArgumentException("capacity <= 0");
        // Only US-ASCII is accepted, so every byte maps to one character and searching for '\n'
        // byte by byte is correct.
        if (!charset.equals(java.nio.charset.StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.in = in;
        this.charset = charset;
        this.buffer = new byte[capacity];
    }

    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    /**
     * 读取字节流.
     */
    private void fillBuffer() throws IOException {
        // Reads at most one buffer's worth; on end of stream it throws before changing pos or end.
        int result = in.read(buffer, 0, buffer.length);
        if (result == -1)
            throw new EOFException();
        pos = 0;
        end = result;
    }

    /**
     * 关闭流
     */
    @Override
    public void close() throws IOException {
        synchronized(in) {
            if (buffer != null) {
                // A null buffer marks the reader closed: a second close does not close the stream
                // again, and readLine then throws.
                buffer = null;
                in.close();
            }
        }
    }

    /**
     * 返回是否到文件结尾。
     *
     * @return {@code true} 文件到末尾
     */
    public boolean isEof() {
        return end == -1;
    }

    /**
     * 读取一行文本字符串，去掉行尾的回车符。
     *
     * @throws EOFException 流已到末尾
     */
    public String readLine() throws IOException {
        synchronized (in) {
            if (buffer == null)
                throw new IOException("LineReader is closed");

            if (pos >= end)
                fillBuffer();

            for (int i = pos; i != end; ++i) {
                if (buffer[i] == '\n') {
                    // 去掉 '\n' 前面的 '\r'
                    int len = i != pos && buffer[i - 1] == '\r' ? i - 1 : i;
                    String result = new String(buffer, pos, len - pos, charset.name());
                    pos = i + 1;
                    return result;
                }
            }

            // Sized for the leftover bytes plus some room for the rest of the line.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {

                @Override
                public String toString() {
                    // 忽略尾部回车符
                    int len = count > 0 && buf[count - 1] == '\r' ? count - 1 : count;

                    try {
                        return new String(buf, 0, len, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            for (;;) {
                out.write(buffer, pos, end - pos);
                // Setting end to -1 before refilling means that if the stream has ended,
                // fillBuffer throws with end still -1, so isEof then returns true.
                end = -1;
                fillBuffer();

                for (int i = pos; i != end; ++i) {
                    if (buffer[i] == '\n') {
                        // 只在 '\n' 前还有字节时写入
                        if (i != pos)
                            out.write(buffer, pos, i - pos);
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

}
