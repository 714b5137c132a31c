/*
 * Holds a frame's width, height, channel count, depth and bytes. The array is stored as passed, so
 * later writes by the caller show through.
 */
package app.ads4;

public final class FrameData {
    public final byte[] data;
    public final int depth;

    public final int height;

    public final int width;
    public final int channels;
    public FrameData(int typeCode, int width, int height, int channels, int depth, byte[] data) {
        this.width = width;
        this.height = height;
        this.channels = channels;
        this.depth = depth;
        this.data = data;
    }
}
