package io.lines;

import com.google.common.base.Charsets;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads text from an input stream, one line at a time.
 */
public final class LineReader implements Closeable {

    private final InputStream input; // guarded by itself
    private final Charset charset;

    /**
     * A null buf marks the reader closed. The range from pos to end is the unread part of buf.
     */
    private byte[] buf; // guarded by 'input'
    private int pos;
    private int end;

    /**
     * Creates a new reader.
     *
     * @param inputStream the input stream from which to read characters.
     * @param charset     the encoding used in the file.
     */
    public LineReader(FileInputStream inputStream, Charset charset) {
        if (charset == null) {
            throw new NullPointerException();
        }
        if (!charset.equals(Charsets.UTF_8)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.input = inputStream;
        this.charset = charset;
        // Lines longer than this buffer are gathered in a ByteArrayOutputStream below.
        this.buf = new byte[8192];
    }

    /**
     * Closes the reader by closing the underlying InputStream.
     *
     * @throws IOException if closing the stream fails.
     */
    @Override
    public void close() throws IOException {
        synchronized (this.input) {
            // Closing twice is a no-op, since only the first close reaches the stream.
            if (this.buf != null) {
                this.buf = null;
                this.input.close();
            }
        }

    }

    /**
     * Reads the next line of text from the underlying stream.
     *
     * @return the next line of text from the stream, without the newline character and without
     * a carriage return directly before it.
     * @throws EOFException if the end of the stream is reached before a newline.
     * @throws IOException if the reader is closed or an I/O error occurs.
     */
    public String readLine() throws IOException {
        synchronized (this.input) {
            byte[] buf = this.buf;
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            // Read more data if we are at the end of the buffered data.
            // After a failed read, end is -1, so this also holds then.
            if (this.pos >= this.end) {
                int bytesRead = this.input.read(buf, 0, buf.length);
                if (bytesRead == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = bytesRead;
            }

            // Try to find a newline in the bytes we've already read.
            for (int i = this.pos; i != this.end; ++i) {
                if (buf[i] == '\n') {
                    // The i != pos check keeps buf[pos - 1], which belongs to the previous line,
                    // out. For "ab\r\n" at pos 0, lineEnd is 2, giving "ab".
                    int lineEnd = (i != this.pos && buf[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buf, this.pos, lineEnd - this.pos, this.charset.name());
                    this.pos = i + 1;
                    return res;
                }
            }

            // Let's anticipate up to 80 characters on top of those already read.
            ByteArrayOutputStream out =
                new ByteArrayOutputStream(this.end - this.pos + 80) {
                    @Override
                    public String toString() {
                        // Here buf and count are the output stream's own fields, not the reader's.
                        // A '\r' that ended one chunk, before a '\n' that begins the next, is last
                        // here and gets dropped.
                        int length = (this.count > 0 && this.buf[this.count - 1] == '\r')
                            ? this.count - 1
                            : this.count;
                        try {
                            return new String(this.buf, 0, length, LineReader.this.charset.name());
                        } catch (UnsupportedEncodingException e) {
                            throw new AssertionError(e); // The charset was checked in the constructor.
                        }
                    }
                };

            while (true) {
                // The first pass copies the leftover bytes. Later passes copy whole chunks that
                // had no newline.
                out.write(this.buf, this.pos, this.end - this.pos);
                // Mark unterminated line in case the read throws EOFException or IOException.
                this.end = -1;
                int bytesRead = this.input.read(buf, 0, buf.length);
                if (bytesRead == -1) {
                    throw new EOFException();
                }
                this.pos = 0;
                this.end = bytesRead;
                for (int i = this.pos; i != this.end; ++i) {
                    if (buf[i] == '\n') {
                        // When the '\n' is the chunk's first byte, there is nothing new to copy.
                        if (i != this.pos) {
                            out.write(buf, this.pos, i - this.pos);
                        }
                        this.pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
