/*
 * Immutable holder of video encoder settings: size, profile, level, frame rate, bitrate and
 * quality.
 */
package app.ads4;

public final class EncoderParams {
	public final int bitrate;
	public final int frameRate;
	public final float quality;
	public final int width;
	public final int height;
	public final int profile;
	public final int level;

	/**
	 * The argument order differs from the field order. Width, height, profile and level come
	 * first, then frameRate, bitrate and quality.
	 */
	public EncoderParams(int width, int height, int profile, int level, int frameRate, int bitrate, float quality) {
		this.width = width;
		this.height = height;
		this.profile = profile;
		this.level = level;
		this.frameRate = frameRate;
		this.bitrate = bitrate;
		this.quality = quality;
	}
}
