/*
 * A Writer that gathers characters until a newline and then discards them; flush and close also
 * clear the buffer, so no written text leaves the object.
 */
package app.loader;

import java.io.Writer;

public final class LineBufferWriter extends Writer {
    private StringBuilder buffer;
    private final String tag;

    public LineBufferWriter(final String tag) {
        this.buffer = new StringBuilder(1 << 7);
        this.tag = tag;
    }

    @Override
    public final void close() {
        if (this.buffer.length() > 0) {
            this.buffer.delete(0, this.buffer.length());
        }
    }

    @Override
    public final void flush() {
        if (this.buffer.length() > 0) {
            this.buffer.delete(0, this.buffer.length());
        }
    }

    @Override
    public final void write(final char[] cbuf, final int off, final int len) {
        // Reads len chars from cbuf starting at off. A newline clears the collected line and is
        // itself dropped.
        for (int i = 0; i < len; ++i) {
            final char ch = cbuf[off + i];
            if (ch == '\n') {
                if (this.buffer.length() > 0) {
                    this.buffer.delete(0, this.buffer.length());
                }
            } else {
                this.buffer.append(ch);
            }
        }
    }
}
