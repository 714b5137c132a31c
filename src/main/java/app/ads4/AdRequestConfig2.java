/*
 * Mutable holder of ad request and media settings with public fields. The no-arg constructor fills
 * in defaults, and the int constructor delegates to it.
 */
package app.ads4;

public final class AdRequestConfig2 {
    public boolean enabled;
    public int flags;
    public int bufferMs;
    public String contentUrl;
    public int duration;
    public int quality;
    public boolean testMode;
    public int slotIndex;
    public int variant;
    public int priority;
    public int timeoutMs;
    public int level;
    public int sampleRate;
    public float scale;
    public int maxRetries;
    public int position;
    public int orientation;
    public float speed;
    public float offsetX;
    public float offsetY;
    public float zoom;
    public float pan;
    public float tilt;
    public float rate;
    public float volume;
    public float gain;
    public int count;
    public int height;
    public int width;
    public boolean autoPlay;
    public long startTime;
    public long endTime;
    public int retryLimit;
    public int mediaType;
    public BidInfo bidInfo;
    public ViewInfo viewInfo;
    public MediaInfo mediaInfo;
    public byte[] payload;
    public boolean dismissed;
    public byte[] nonce;
    public String userAgent;
    public byte[] extraBytes;
    /**
     * Defaults are -1 for most ints and floats, a 1000 ms timeout, a 200 ms buffer, an 8000 sample
     * rate, a count of 1, autoPlay on and zero start and end times. Fields not assigned here
     * (enabled, flags, width, height, mediaType, dismissed, contentUrl, the info objects and the
     * byte arrays) keep the Java defaults of false, 0 or null.
     */
    public AdRequestConfig2() {
        this.maxRetries = -1;
        this.position = -1;
        this.duration = -1;
        this.orientation = -1;
        this.level = 0;

        this.nonce = null;
        this.quality = -1;
        this.testMode = false;
        this.slotIndex = -1;
        this.variant = -1;
        this.priority = -1;
        this.timeoutMs = 1000;
        this.bufferMs = 200;
        this.scale = -1.0f;
        this.rate = -1.0f;
        this.volume = -1.0f;
        this.gain = -1.0f;
        this.speed = -1.0f;
        this.offsetX = -1.0f;
        this.offsetY = -1.0f;
        this.zoom = -1.0f;
        this.pan = -1.0f;
        this.tilt = -1.0f;
        this.count = 1;
        this.retryLimit = -1;
        this.sampleRate = 8000;
        this.startTime = 0;
        this.endTime = 0;
        this.autoPlay = true;
        // userAgent is the only String field given a starting value; contentUrl stays null.
        this.userAgent = StringDecoder.DebugLog.decodeString("xuHS");
    }

    /**
     * Delegates to the default constructor; the int argument is not stored.
     */
    public AdRequestConfig2(int i) {
        this();
    }
}
