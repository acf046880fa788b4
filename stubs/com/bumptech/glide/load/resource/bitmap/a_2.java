// Stand-in for an obfuscated Glide class: a MediaDataSource over a ByteBuffer.
package com.bumptech.glide.load.resource.bitmap;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

public final class a_2 extends MediaDataSource {
    private final ByteBuffer buffer;

    public a_2(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] out, int offset, int size) {
        if (position >= buffer.limit()) {
            return -1;
        }
        int length = (int) Math.min(size, buffer.limit() - position);
        ByteBuffer copy = buffer.duplicate();
        copy.position((int) position);
        copy.get(out, offset, length);
        return length;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }
}
