// Stand-in for Teads' copy of ExoPlayer: MediaParser input reader, here over a byte array.
package tv.teads.android.exoplayer2.source.mediaparser;

import android.media.MediaParser;

public final class InputReaderAdapterV30 implements MediaParser.SeekableInputReader {
    private final byte[] data;
    private int position;

    public InputReaderAdapterV30(byte[] data) {
        this.data = data;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) {
        if (position >= data.length) {
            return -1;
        }
        int length = Math.min(readLength, data.length - position);
        System.arraycopy(data, position, buffer, offset, length);
        position += length;
        return length;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getLength() {
        return data.length;
    }

    /**
     * Moves the read position at once, while ExoPlayer's adapter only records a pending seek for
     * its caller.
     */
    @Override
    public void seekToPosition(long position) {
        this.position = (int) position;
    }
}
