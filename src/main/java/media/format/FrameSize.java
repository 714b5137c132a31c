/*
 * Mutable pair of a width and a height, held in public int fields.
 */
package media.format;

public final class FrameSize {
    public int height;
    public int width;

    public FrameSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
