/*
 * Value key built from width, height, depth and scale, for use in hash-based maps.
 */
package app.ads4;

public final class CacheKey {
	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (other instanceof CacheKey) {
			CacheKey that = (CacheKey) other;
			if (width == that.width && height == that.height && depth == that.depth && scale == that.scale) return true;
		}

		return false;
	}

	public CacheKey(int width, int height, int depth, float scale) {
		this.width = width;
		this.height = height;
		this.depth = depth;
		this.scale = scale;
	}

	@Override
	public final int hashCode() {
		// Mixes the four fields with a multiplier of 31, starting from width + 217 (that is, 7 *
		// 31). Scale contributes its raw float bit pattern.
		return (((width + 217) * 31 + height) * 31 + depth) * 31 + Float.floatToRawIntBits(scale);
	}

	public final int depth;
	public final int height;
	public final float scale;
	public final int width;
}
