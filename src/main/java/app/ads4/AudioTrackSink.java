/*
 * Streams PCM or encoded audio into an Android AudioTrack, first routing PCM through a fixed chain
 * of audio processors, and counts what it accepts and writes so media time can be related to the
 * track's playback position. configure derives the format, channel mask and buffer size, and calls
 * reset when any of these change. writeBuffer creates the track on first use, checks play and
 * stall state, resynchronises media time, and then hands data to processBuffers or straight to
 * writeToTrack. Speed changes are held as pending and take effect only after drainProcessors has
 * emptied the old chain. reset pauses the track, hands it to a releaser thread and closes the
 * condition variable that writeBuffer blocks on.
 */
package app.ads4;

import android.media.AudioTrack;
import android.os.ConditionVariable;
import android.os.Handler;
import android.os.SystemClock;

import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.LinkedList;

public final class AudioTrackSink {
    public long lastSampleTimeUs;
    public boolean stalled;
    public int encoding;
    public int channelConfig;
    public boolean playing;
    /**
     * Count of encoded frames accepted by writeBuffer in passthrough mode, advanced by one access
     * unit per buffer before that buffer is written.
     */
    public long encodedFramesWritten;
    public PlaybackParameters pendingPlaybackParameters;
    /**
     * Count of PCM bytes accepted by writeBuffer before processing; divided by channelMask it
     * gives input frames for the media-time check.
     */
    public int consecutiveZeroWrites;
    public long startMediaTimeUs;
    public boolean passthrough;
    /**
     * PCM bytes the track has actually accepted, compared with the playback head to find how much
     * data is still queued.
     */
    public long bytesWritten;
    public boolean hasPositionDiscontinuity;
    public int bufferSize;
    public AudioTrack audioTrack;
    public long resumeSystemTimeUs;
    public ByteBuffer inputBuffer;
    public byte[] scratchBuffer;
    public int scratchOffset;
    /**
     * Encoded frames whose whole access unit the track accepted; this is the passthrough
     * counterpart of bytesWritten.
     */
    public long framesWritten;
    public int frameSize;
    public ByteBuffer outputBuffer;
    public int sampleRate;
    public long bufferDurationUs;
    public long positionAdjustUs;
    public int passthroughFrameSize;
    /**
     * Set by configure to the input PCM frame size in bytes, not to a channel mask.
     */
    public int channelMask;
    public long discontinuityTimeUs;
    public long streamPositionOffset;
    public int inputEncoding;
    public boolean needsFlush;
    public int discontinuityCount;
    public long lastDiscontinuityAdjust;
    public long discontinuityOffsetUs;
    public long audioTrackOffsetUs;
    public final StreamHolder owner;
    /**
     * Starts open; reset closes it before releasing the old track, so the next writeBuffer waits
     * until it is opened again.
     */
    public final ConditionVariable condition;
    public Method reflectedMethod;
    public final BasicPositionTracker audioTimestampTracker;
    public final ChannelMappingProcessor channelMapper;
    public final PlaybackSpeedProcessor speedProcessor;
    public final AudioProcessor[] audioProcessors;
    public final long[] recentTimestamps;
    public float volume;
    /**
     * 0 means no start time yet, 1 means startMediaTimeUs is in use, and 2 is set only briefly
     * inside writeBuffer when a jump is detected and resynchronised.
     */
    public int mediaTimeState;
    public int audioSessionId;
    public PlaybackParameters playbackParameters;
    /**
     * -1 when no drain is in progress; otherwise the index of the active processor drainProcessors
     * is waiting on, so an unfinished drain can resume there.
     */
    public int pendingProcessorIndex;
    public AudioProcessor[] activeProcessors;
    /**
     * Parallel to activeProcessors; slot i holds the latest output of processor i, and
     * processBuffers feeds it into slot i+1 or into the track.
     */
    public ByteBuffer[] processorOutputBuffers;
    /**
     * Each entry pairs parameters with the media time and output position from which they apply;
     * reset folds the last entry into playbackParameters.
     */
    public final LinkedList<TimedPlaybackParameters> playbackParameterQueue;

    /**
     * Builds a three-slot chain: encoding conversion, then channel mapping, then speed; configure
     * and setupProcessors decide which slots are active.
     */
    public AudioTrackSink(AudioProcessor[] extraProcessors, StreamHolder streamHolder) {
        this.owner = streamHolder;
        this.condition = new ConditionVariable(true);
        // From API 18 a no-argument AudioTrack method is looked up by reflection; if it is
        // missing, reflectedMethod stays null.
        if (MediaUtil.sdkInt >= 18) {
            try {
                this.reflectedMethod = AudioTrack.class.getMethod(StringDecoder.DebugLog.decodeString(""), null);
            } catch (NoSuchMethodException ignored) {
            }
        }
        // From API 19 the position tracker can use track timestamps; older versions use the basic
        // head-position tracker.
        if (MediaUtil.sdkInt >= 19) {
            this.audioTimestampTracker = new TimestampPositionTracker();
        } else {
            this.audioTimestampTracker = new BasicPositionTracker();
        }
        this.channelMapper = new ChannelMappingProcessor();
        this.speedProcessor = new PlaybackSpeedProcessor();
        this.audioProcessors = new AudioProcessor[3];
        this.audioProcessors[0] = new EncodingProcessor();
        this.audioProcessors[1] = this.channelMapper;
        System.arraycopy(extraProcessors, 0, this.audioProcessors, 2, 0);
        this.audioProcessors[2] = this.speedProcessor;
        this.recentTimestamps = new long[10];
        this.volume = 1.0f;
        this.mediaTimeState = 0;
        this.audioSessionId = 0;
        this.playbackParameters = PlaybackParameters.DEFAULT;
        this.pendingProcessorIndex = -1;
        this.activeProcessors = new AudioProcessor[0];
        this.processorOutputBuffers = new ByteBuffer[0];
        this.playbackParameterQueue = new LinkedList<>();
    }

    /**
     * Returns the parameters in effect now, which stay the old ones while a change is pending on a
     * live track.
     */
    public final PlaybackParameters setPlaybackParameters(PlaybackParameters parameters) {
        if (this.passthrough) {
            return this.playbackParameters = PlaybackParameters.DEFAULT;
        }
        Object defaultParameters = PlaybackParameters.DEFAULT;
        PlaybackSpeedProcessor speedProcessor = this.speedProcessor;
        float requestedSpeed = parameters.speed;
        int sdkInt = MediaUtil.sdkInt;
        // Speed is clamped to 0.1..8.0, so a request of 10 becomes 8.0 and a request of 0.05
        // becomes 0.1.
        float speed = speedProcessor.speed = Math.max(0.1f, Math.min(requestedSpeed, 8.0f));
        PlaybackSpeedProcessor pitchProcessor = this.speedProcessor;
        pitchProcessor.pitch = Math.max(0.1f, Math.min(1.0f, 8.0f));
        PlaybackParameters newParameters = new PlaybackParameters(speed);

        // Compares against the newest known value (pending, then last queued, then current), so
        // repeating a request already on its way adds nothing.
        PlaybackParameters lastParameters = this.pendingPlaybackParameters;
        if (lastParameters == null) {
            if (!this.playbackParameterQueue.isEmpty()) {
                lastParameters = this.playbackParameterQueue.getLast().parameters;
            } else {
                lastParameters = this.playbackParameters;
            }
        }

        if (!newParameters.equals(lastParameters)) {
            // With a live track the change waits for writeBuffer to drain the processors at a
            // buffer boundary; without one it is applied at once.
            if (isInitialized()) {
                this.pendingPlaybackParameters = newParameters;
            } else {
                this.playbackParameters = newParameters;
            }
        }
        return this.playbackParameters;
    }

    /**
     * Returns true once the buffer is fully consumed; false means the caller must call again with
     * the same buffer, which the check below enforces while inputBuffer is set.
     */
    public final boolean writeBuffer(ByteBuffer buffer, long presentationTimeUs) throws BoundsException, ErrorCodeException {
        ByteBuffer currentInput = this.inputBuffer;
        MiscUtils.Checks.checkArgument(currentInput == null || buffer == currentInput);
        if (!isInitialized()) {
            // Waits for the previous track's release after a reset before a new track is built.
            this.condition.block();
            int sessionId = this.audioSessionId;
            if (sessionId == 0) {
                // Stream type 3 is STREAM_MUSIC and mode 1 is MODE_STREAM; a session id of 0 lets
                // the platform choose one.
                this.audioTrack = new AudioTrack(
                        3,
                        this.sampleRate,
                        this.channelConfig,
                        this.encoding,
                        this.bufferSize,
                        1);
            } else {
                this.audioTrack = new AudioTrack(3, this.sampleRate, this.channelConfig, this.encoding, this.bufferSize, 1, sessionId);
            }
            int state = this.audioTrack.getState();
            // 1 is STATE_INITIALIZED; a track in any other state is released and nulled before the
            // exception, so isInitialized stays false and the next call tries again.
            if (state != 1) {
                try {
                    this.audioTrack.release();
                } catch (Exception ignored) {
                } finally {
                    this.audioTrack = null;
                }
                throw new BoundsException(state, this.sampleRate, this.channelConfig, this.bufferSize);
            }
            int audioSessionId = this.audioTrack.getAudioSessionId();
            // A new session id is reported on the renderer's handler thread.
            if (this.audioSessionId != audioSessionId) {
                this.audioSessionId = audioSessionId;
                AudioDispatchRunnable dispatcher = this.owner.renderer.audioDispatchRunnable;
                ((Handler) dispatcher.owner).post(new SessionIdChangedRunnable(dispatcher));
            }
            this.audioTimestampTracker.setAudioTrack(this.audioTrack, requiresPlayWorkaround());
            applyVolume();
            this.stalled = false;
            // play() may have been requested before a track existed, so the new track starts here.
            if (this.playing) {
                this.playing = true;
                if (isInitialized()) {
                    this.resumeSystemTimeUs = System.nanoTime() / 1000L;
                    this.audioTrack.play();
                }
            }
        }
        // For AC-3 or E-AC-3 before API 23, the method consumes nothing while the track is paused
        // (2), or stopped (1) with a nonzero head position.
        if (requiresPlayWorkaround()) {
            if (this.audioTrack.getPlayState() == 2) {
                this.stalled = false;
                return false;
            }
            if (this.audioTrack.getPlayState() == 1 && this.audioTimestampTracker.getPlaybackHeadPosition() != 0L) {
                return false;
            }
        }
        boolean wasStalled = this.stalled;
        boolean nowStalled = this.stalled = isStalled();
        // Report an underrun once the track stops being stalled while still playing.
        if (wasStalled && !nowStalled && this.audioTrack.getPlayState() != 1) {
            SystemClock.elapsedRealtime();
            StreamHolder streamHolder = this.owner;
            PlaybackTiming.toMillis(this.bufferDurationUs);
            AudioDispatchRunnable dispatcher = streamHolder.renderer.audioDispatchRunnable;
            ((Handler) dispatcher.owner).post(new DiscontinuityRunnable(dispatcher));
        }
        if (this.inputBuffer == null) {
            if (!buffer.hasRemaining()) {
                return true;
            }
            // Frames per encoded access unit are found once from the first buffer: AC-3 always
            // gives 1536; for E-AC-3, top bits of byte 4 equal to 3 mean 6 blocks, so 6*256 =
            // 1536, otherwise a table entry selects the block count.
            if (this.passthrough && this.passthroughFrameSize == 0) {
                // Number of audio frames carried by one encoded access unit.
                int encoding = this.encoding;
                int frameCount;
                if (encoding != 7 && encoding != 8) {
                    if (encoding == 5) {
                        frameCount = 1536;
                    } else {
                        if (encoding != 6) {
                            throw new IllegalStateException(LogMessageBuilder.Formatter.appendInt("",
                                    new StringBuilder(), encoding));
                        }
                        frameCount = ((buffer.get(buffer.position() + 4) & 0xc0) >> 6 != 3
                                ? AdUtils3.ac3FrameSizeTable[(buffer.get(buffer.position() + 4) & 0x30) >> 4] : 6) * 256;
                    }
                } else {
                    // For encodings 7 and 8, a 7-bit count is built from bit 0 of byte 4 and the
                    // top six bits of byte 5; byte 4 = 0x00 and byte 5 = 0x3C give (15+1)*32 = 512
                    // frames.
                    int position = buffer.position();
                    int highBits = (buffer.get(position + 4) & 1) << 6;
                    frameCount = (((buffer.get(position + 5) & 0xfc) >> 2 | highBits) + 1) * 32;
                }
                this.passthroughFrameSize = frameCount;
            }
            // The old chain must be fully drained before new parameters apply; the entry records
            // output time, e.g. 176400 bytes / 4 per frame = 44100 frames at 44100 Hz = 1000000
            // us.
            if (this.pendingPlaybackParameters != null) {
                if (!drainProcessors()) {
                    return false;
                }
                this.playbackParameterQueue.add(new TimedPlaybackParameters(this.pendingPlaybackParameters, Math.max(0L, presentationTimeUs),
                        (this.passthrough ? this.framesWritten : this.bytesWritten / this.frameSize) * 1000000L / this.sampleRate));
                this.pendingPlaybackParameters = null;
                setupProcessors();
            }
            int mediaTimeState = this.mediaTimeState;
            if (mediaTimeState == 0) {
                this.startMediaTimeUs = Math.max(0L, presentationTimeUs);
                this.mediaTimeState = 1;
            } else {
                long startMediaTimeUs = this.startMediaTimeUs;
                // Expected time is the start time plus the duration of input accepted so far;
                // 88200 bytes / 4 = 22050 frames at 44100 Hz gives 500000 us from start.
                long expectedPositionUs = (this.passthrough ? this.encodedFramesWritten : this.streamPositionOffset / this.channelMask)
                        * 1000000L / this.sampleRate + startMediaTimeUs;
                // A gap over 200 ms counts as a jump: with 500000 us expected and a buffer at
                // 800000 us, the gap of 300000 us triggers a resync.
                if (mediaTimeState == 1 && Math.abs(expectedPositionUs - presentationTimeUs) > 200000L) {
                    StringDecoder.DebugLog.decodeString("");
                    StringDecoder.DebugLog.decodeString("");
                    StringDecoder.DebugLog.decodeString("");
                    StringDecoder.DebugLog.decodeString("");
                    this.mediaTimeState = 2;
                }
                if (this.mediaTimeState == 2) {
                    // Shifts the start so the expected time equals this buffer's time: 800000 -
                    // 500000 + 0 = 300000, and lets the renderer accept the position jump.
                    this.startMediaTimeUs = presentationTimeUs - expectedPositionUs + this.startMediaTimeUs;
                    this.mediaTimeState = 1;
                    this.owner.renderer.allowPositionDiscontinuity = true;
                }
            }
            // Counters advance when a buffer is accepted, not when it is written, so they lead
            // bytesWritten and framesWritten.
            if (this.passthrough) {
                this.encodedFramesWritten += (long) this.passthroughFrameSize;
            } else {
                this.streamPositionOffset += (long) buffer.remaining();
            }
            this.inputBuffer = buffer;
        }
        if (this.passthrough) {
            writeToTrack(this.inputBuffer);
        } else {
            processBuffers(presentationTimeUs);
        }
        // inputBuffer stays set until it is drained, which makes later calls resume the same
        // buffer.
        if (!this.inputBuffer.hasRemaining()) {
            this.inputBuffer = null;
            return true;
        }
        return false;
    }

    /**
     * Walks the chain like a cursor: a stage that produces output moves the cursor forward, and a
     * stage whose input is fully consumed moves it back; index == count stands for the track
     * itself.
     */
    public final void processBuffers(long presentationTimeUs) throws ErrorCodeException {
        int count = this.activeProcessors.length;
        int index = count;
        while (index >= 0) {
            ByteBuffer input;
            if (index > 0) {
                input = this.processorOutputBuffers[index - 1];
            } else {
                input = this.inputBuffer;
                if (input == null) {
                    input = AudioProcessor.EMPTY_BUFFER;
                }
            }
            // The last stage writes to the track, and the method returns as soon as any stage's
            // input still has bytes, so a full track stops the whole chain.
            if (index == count) {
                writeToTrack(input);
            } else {
                AudioProcessor audioProcessor = this.activeProcessors[index];
                audioProcessor.queueInput(input);
                ByteBuffer output = audioProcessor.getOutput();
                this.processorOutputBuffers[index] = output;
                if (output.hasRemaining()) {
                    index++;
                    continue;
                }
            }
            if (input.hasRemaining()) {
                return;
            }
            // The loop ends only after index 0 consumes the raw input or the empty buffer.
            index--;
        }
    }

    /**
     * Does nothing without a track; otherwise positions restart at zero, so any pending or queued
     * parameters are promoted to current and the queue is emptied.
     */
    public final void reset() {
        if (isInitialized()) {
            this.streamPositionOffset = 0L;
            this.encodedFramesWritten = 0L;
            this.bytesWritten = 0L;
            this.framesWritten = 0L;
            this.passthroughFrameSize = 0;
            PlaybackParameters pending = this.pendingPlaybackParameters;
            if (pending != null) {
                this.playbackParameters = pending;
                this.pendingPlaybackParameters = null;
            } else if (!this.playbackParameterQueue.isEmpty()) {
                this.playbackParameters = this.playbackParameterQueue.getLast().parameters;
            }
            this.playbackParameterQueue.clear();
            this.discontinuityOffsetUs = 0L;
            this.positionAdjustUs = 0L;
            this.inputBuffer = null;
            this.outputBuffer = null;
            // Each active processor is flushed and its fresh output buffer stored, so no stale
            // output reaches the next track.
            int i = 0;
            while (true) {
                AudioProcessor[] audioProcessorArr = this.activeProcessors;
                if (i >= audioProcessorArr.length) {
                    break;
                }
                AudioProcessor audioProcessor = audioProcessorArr[i];
                audioProcessor.flush();
                this.processorOutputBuffers[i] = audioProcessor.getOutput();
                i++;
            }
            this.hasPositionDiscontinuity = false;
            this.pendingProcessorIndex = -1;
            this.mediaTimeState = 0;
            this.audioTrackOffsetUs = 0L;
            this.lastSampleTimeUs = 0L;
            this.discontinuityCount = 0;
            this.consecutiveZeroWrites = 0;
            this.discontinuityTimeUs = 0L;
            this.needsFlush = false;
            this.lastDiscontinuityAdjust = 0L;
            // 3 is PLAYSTATE_PLAYING; the track is paused here and released on a separate thread.
            if (this.audioTrack.getPlayState() == 3) {
                this.audioTrack.pause();
            }
            final AudioTrack audioTrack = this.audioTrack;
            this.audioTrack = null;
            this.audioTimestampTracker.setAudioTrack(null, false);
            // Closed before the handoff, so writeBuffer's block() waits until the condition is
            // opened again.
            this.condition.close();
            new AudioTrackReleaser(this, audioTrack).start();
        }
    }

    public final void applyVolume() {
        if (!isInitialized()) {
            return;
        }
        // API 21 added the single-volume setter; older versions set both channels to the same
        // gain.
        if (MediaUtil.sdkInt >= 21) {
            this.audioTrack.setVolume(this.volume);
            return;
        }
        AudioTrack audioTrack = this.audioTrack;
        float volume = this.volume;
        audioTrack.setStereoVolume(volume, volume);
    }

    /**
     * Returns true when every active processor has ended and all pending output has reached the
     * track; false means it must be called again and resumes at pendingProcessorIndex.
     */
    public final boolean drainProcessors() throws ErrorCodeException {
        boolean queueEndOfStream;
        if (this.pendingProcessorIndex == -1) {
            // Passthrough skips the processors by starting past the last one, so only pending
            // output is flushed.
            this.pendingProcessorIndex = this.passthrough ? this.activeProcessors.length : 0;
            queueEndOfStream = true;
        } else {
            queueEndOfStream = false;
        }
        while (true) {
            int index = this.pendingProcessorIndex;
            AudioProcessor[] audioProcessorArr = this.activeProcessors;
            if (index >= audioProcessorArr.length) {
                break;
            }
            AudioProcessor audioProcessor = audioProcessorArr[index];
            // End of stream is queued once per processor: on the first visit, or after moving on
            // from a finished one, but not when a call resumes a processor it is still waiting on.
            if (queueEndOfStream) {
                audioProcessor.queueEndOfStream();
            }
            processBuffers(-9223372036854775807L);
            if (!audioProcessor.isEnded()) {
                return false;
            }
            this.pendingProcessorIndex++;
            queueEndOfStream = true;
        }
        ByteBuffer byteBuffer = this.outputBuffer;
        if (byteBuffer != null) {
            writeToTrack(byteBuffer);
            // writeToTrack leaves outputBuffer set after a partial write, so the drain is not yet
            // complete.
            if (this.outputBuffer != null) {
                return false;
            }
        }
        this.pendingProcessorIndex = -1;
        return true;
    }

    /**
     * Rebuilds activeProcessors from the three slots in order; inactive ones are flushed and
     * dropped, and active ones are flushed with their first output stored.
     */
    public final void setupProcessors() {
        ArrayList<AudioProcessor> activeList = new ArrayList<>();
        AudioProcessor[] processors = this.audioProcessors;
        int i = 0;
        for (int index = 0; index < 3; index++) {
            AudioProcessor audioProcessor = processors[index];
            if (audioProcessor.isActive()) {
                activeList.add(audioProcessor);
            } else {
                audioProcessor.flush();
            }
        }
        int size = activeList.size();
        this.activeProcessors = activeList.toArray(new AudioProcessor[size]);
        this.processorOutputBuffers = new ByteBuffer[size];
        for (; i < size; i++) {
            AudioProcessor audioProcessor = this.activeProcessors[i];
            audioProcessor.flush();
            this.processorOutputBuffers[i] = audioProcessor.getOutput();
        }
    }

    /**
     * outputBuffer holds a partly written buffer; until it is empty every call must pass that same
     * buffer.
     */
    public final void writeToTrack(ByteBuffer buffer) throws ErrorCodeException {
        if (!buffer.hasRemaining()) {
            return;
        }
        ByteBuffer pendingOutput = this.outputBuffer;
        int written = 0;
        if (pendingOutput != null) {
            MiscUtils.Checks.checkArgument(pendingOutput == buffer);
        } else {
            this.outputBuffer = buffer;
            // Before API 21 only the byte-array write exists, so the data is copied once to a
            // scratch array and the buffer position restored; later writes take bytes from
            // scratchOffset onward.
            if (MediaUtil.sdkInt < 21) {
                int remaining = buffer.remaining();
                byte[] scratch = this.scratchBuffer;
                if (scratch == null || scratch.length < remaining) {
                    this.scratchBuffer = new byte[remaining];
                }
                int position = buffer.position();
                buffer.get(this.scratchBuffer, 0, remaining);
                ((Buffer) buffer).position(position);
                this.scratchOffset = 0;
            }
        }
        int remaining = buffer.remaining();
        if (MediaUtil.sdkInt < 21) {
            long written0 = this.bytesWritten;
            long headPosition = this.audioTimestampTracker.getPlaybackHeadPosition();
            int frameSize = this.frameSize;
            // Free space is the buffer size minus bytes written but not yet played: 16384 - (20000
            // - 3000*4) = 8384 bytes.
            int bytesToWrite = this.bufferSize - (int) (written0 - headPosition * frameSize);
            if (bytesToWrite > 0) {
                int count = Math.min(remaining, bytesToWrite);
                written = this.audioTrack.write(this.scratchBuffer, this.scratchOffset, count);
                if (written > 0) {
                    this.scratchOffset += written;
                    ((Buffer) buffer).position(buffer.position() + written);
                }
            }
        } else {
            // 1 is WRITE_NON_BLOCKING, so a partial or zero write can return.
            written = this.audioTrack.write(buffer, remaining, 1);
        }
        SystemClock.elapsedRealtime();
        // Negative results are AudioTrack error codes.
        if (written < 0) {
            throw new ErrorCodeException(written);
        }
        boolean passthrough = this.passthrough;
        if (!passthrough) {
            this.bytesWritten += (long) written;
        }
        // Only a complete write clears outputBuffer; in passthrough it also counts one access unit
        // as written.
        if (written == remaining) {
            if (passthrough) {
                this.framesWritten += (long) this.passthroughFrameSize;
            }
            this.outputBuffer = null;
        }
    }

    public final void configure(int channelCount, int sampleRate, int pcmEncoding, int[] outputChannels) throws SafeException {
        String mimeType = StringDecoder.DebugLog.decodeString("");
        boolean isRaw = mimeType.equals(mimeType);
        boolean passthrough = !isRaw;
        int encoding;
        if (passthrough) {
            encoding = 0;
        } else {
            encoding = pcmEncoding;
        }
        boolean flush;
        if (!passthrough) {
            // Stores the input PCM frame size used by writeBuffer's media-time check.
            this.channelMask = MediaUtil.getPcmFrameSize(pcmEncoding, channelCount);
            this.channelMapper.outputMapping = outputChannels;
            AudioProcessor[] processors = this.audioProcessors;
            flush = false;
            // Each processor is configured with the output format of the one before it; if any
            // reports a change, the active chain is rebuilt.
            for (int index = 0; index < 3; index++) {
                AudioProcessor audioProcessor = processors[index];
                boolean changed;
                try {
                    changed = audioProcessor.channelCount(sampleRate, channelCount, encoding);
                } catch (FormatException e) {
                    throw new SafeException(e);
                }
                flush |= changed;
                if (audioProcessor.isActive()) {
                    channelCount = audioProcessor.getOutputChannelCount();
                    audioProcessor.getOutputEncoding();
                    encoding = 2;
                }
            }
            if (flush) {
                setupProcessors();
            }
        } else {
            flush = false;
        }
        int channelConfig = 12;
        int adjustedConfig = 252;
        int baseConfig;
        // Maps 1 to 8 channels to an output channel mask; any other count throws.
        switch (channelCount) {
            case 1:
                baseConfig = 4;
                break;
            case 2:
                baseConfig = 12;
                break;
            case 3:
                baseConfig = 28;
                break;
            case 4:
                baseConfig = 204;
                break;
            case 5:
                baseConfig = 220;
                break;
            case 6:
                baseConfig = 252;
                break;
            case 7:
                baseConfig = 1276;
                break;
            case 8:
                baseConfig = PlaybackTiming.DEFAULT_CHANNEL_CONFIG;
                break;
            default:
                throw new SafeException(LogMessageBuilder.Formatter.appendInt("", new StringBuilder(), channelCount));
        }
        int sdkInt = MediaUtil.sdkInt;
        // Device-specific channel configuration adjustments.
        if (sdkInt <= 23 && StringDecoder.DebugLog.decodeString("").equals(MediaUtil.device)
                && StringDecoder.DebugLog.decodeString("").equals(MediaUtil.manufacturer)) {
            // On the matched device, 3 and 5 channels keep the 252 mask, and 7 takes the 8-channel
            // mask.
            if (channelCount != 3 && channelCount != 5) {
                if (channelCount == 7) {
                    adjustedConfig = PlaybackTiming.DEFAULT_CHANNEL_CONFIG;
                } else {
                    adjustedConfig = baseConfig;
                }
            }
        } else {
            adjustedConfig = baseConfig;
        }
        // On the matched device, mono passthrough keeps the stereo mask 12.
        if (sdkInt <= 25 && StringDecoder.DebugLog.decodeString("").equals(MediaUtil.device) && passthrough && channelCount == 1) {
            channelCount = 1;
        } else {
            channelConfig = adjustedConfig;
        }
        // Returns early when nothing changed, which keeps the current track and its counters.
        if (!flush && isInitialized() && this.inputEncoding == encoding && this.sampleRate == sampleRate && this.channelConfig == channelConfig) {
            return;
        }
        // The old track was built with the old format, so it is released before the fields change.
        reset();
        this.inputEncoding = encoding;
        this.passthrough = passthrough;
        this.sampleRate = sampleRate;
        this.channelConfig = channelConfig;
        this.encoding = passthrough ? encoding : 2;
        this.frameSize = MediaUtil.getPcmFrameSize(2, channelCount);
        int bufferSize = 49152;
        if (passthrough) {
            int outputEncoding = this.encoding;
            if (outputEncoding != 5 && outputEncoding != 6) {
                this.bufferSize = 49152;
            } else {
                this.bufferSize = 20480;
                bufferSize = 20480;
            }
        } else {
            // The PCM buffer is four times the platform minimum, clamped between 250 ms of frames
            // and max(minimum, 750 ms): at 44100 Hz stereo 16-bit with a minimum of 14144, 56576
            // lies between 44100 and 132300 and is used.
            int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, this.encoding);
            MiscUtils.Checks.checkState(minBufferSize != -2);
            int multipliedBufferSize = minBufferSize * 4;
            int rate = this.sampleRate;
            long minFrames = rate * 250000L / 1000000L;
            int frameSize = this.frameSize;
            int minAppBufferSize = (int) minFrames * frameSize;
            bufferSize = (int) Math.max(minBufferSize, rate * 750000L / 1000000L * frameSize);
            if (multipliedBufferSize < minAppBufferSize) {
                bufferSize = minAppBufferSize;
            } else if (multipliedBufferSize <= bufferSize) {
                bufferSize = multipliedBufferSize;
            }
            this.bufferSize = bufferSize;
        }
        // Buffer duration in microseconds, e.g. 56576 / 4 = 14144 frames at 44100 Hz gives 320725
        // us; passthrough uses a sentinel.
        this.bufferDurationUs = passthrough ? -9223372036854775807L : bufferSize / this.frameSize * 1000000L / this.sampleRate;
        // Re-applies the parameters for the new format; passthrough forces the default.
        setPlaybackParameters(this.playbackParameters);
    }

    /**
     * True while more frames have been written than played, or, under the play workaround, while
     * the track is paused at head position 0.
     */
    public final boolean isStalled() {
        if (isInitialized()) {
            if ((this.passthrough ? this.framesWritten : this.bytesWritten / this.frameSize) > this.audioTimestampTracker.getPlaybackHeadPosition()) {
                return true;
            }
            if (requiresPlayWorkaround() && this.audioTrack.getPlayState() == 2 && this.audioTrack.getPlaybackHeadPosition() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Needed only for encodings 5 and 6 (AC-3, E-AC-3) before API 23.
     */
    public final boolean requiresPlayWorkaround() {
        if (MediaUtil.sdkInt >= 23) {
            return false;
        }
        int i = this.encoding;
        return i == 5 || i == 6;
    }

    public final boolean isInitialized() {
        return this.audioTrack != null;
    }
}
