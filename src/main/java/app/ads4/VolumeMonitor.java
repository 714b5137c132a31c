/*
 * Tracks the volume and mute state of one audio stream and tells a player's listeners when either
 * changes. The constructor caches the starting values and registers a broadcast receiver.
 * refreshVolume rereads the stream and queues event 30 only on a change. updateDevice resets the
 * stream type and republishes device info with event 29 when it differs from the player's copy.
 */
package app.ads4;

import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Handler;
import app.ui.insets.ReceiverCompat;

public final class VolumeMonitor {
    public final AudioManager audioManager;
    public final StreamVolumeListener callback;
    public final Context context;
    public final Handler handler;
    public boolean muted;
    public ConnectivityReceiver receiver;
    public int volume;

    public VolumeMonitor(Context context, Handler handler, ComponentListener listener) {
        // Only the application context is kept, and it is used for the system service and the
        // receiver.
        this.context = context.getApplicationContext();
        this.handler = handler;
        this.callback = listener;
        AudioManager audioManager = (AudioManager) this.context.getSystemService(StringTable.StringLookup.decodeString(""));
        Preconditions2.checkNotNull(audioManager);
        this.audioManager = audioManager;
        // Stream type 3 is AudioManager.STREAM_MUSIC.
        this.streamType = 3;
        this.volume = getVolume(this.audioManager, this.streamType);
        // isStreamMute needs API 23, so older versions count a volume of 0 as muted.
        this.muted = Util.SDK_INT >= 23 ? this.audioManager.isStreamMute(this.streamType) : getVolume(this.audioManager, this.streamType) == 0;
        ConnectivityReceiver broadcastReceiver = new ConnectivityReceiver(this);
        IntentFilter intentFilter = new IntentFilter(StringTable.StringLookup.decodeString(""));
        // If registration throws, the error is logged, receiver stays null and the constructor
        // still completes.
        try {
            if (Util.SDK_INT < 33) {
                this.context.registerReceiver(broadcastReceiver, intentFilter);
            } else {
                ReceiverCompat.register(this.context, broadcastReceiver, intentFilter);
            }
            this.receiver = broadcastReceiver;
        } catch (RuntimeException e) {
            StringTable.StringLookup.decodeString("");
            Logs.logError(StringTable.StringLookup.decodeString(""), e);
        }
    }

    /**
     * Falls back to the stream's maximum volume when getStreamVolume throws a RuntimeException,
     * after logging it with the stream type; if the maximum is 15, 15 is returned.
     */
    public static int getVolume(AudioManager audioManager, int i) {
        try {
            return audioManager.getStreamVolume(i);
        } catch (RuntimeException e) {
            StringBuilder append = new StringBuilder(StringTable.StringLookup.decodeString("")).append(i);
            StringTable.StringLookup.decodeString("");
            Logs.logError(append.toString(), e);
            return audioManager.getStreamMaxVolume(i);
        }
    }

    public int streamType;

    public final void updateDevice() {
        // Acts only when streamType is not 3. It switches back and rereads the volume, which may
        // itself send event 30. It then stores fresh DeviceInfo and sends event 29 only if it
        // differs from the player's cached one.
        if (this.streamType != 3) {
            this.streamType = 3;
            refreshVolume();
            ComponentListener listener = (ComponentListener) this.callback;
            DeviceInfo deviceInfo = PlayerImpl.createDeviceInfo(listener.player.volumeMonitor);
            if (!deviceInfo.equals(listener.player.deviceInfo)) {
                PlayerImpl player = listener.player;
                player.deviceInfo = deviceInfo;
                ListenerSet listenerSet = player.listeners;
                listenerSet.queueEvent(29, new ListenerEvent(deviceInfo, 7));
                listenerSet.flushEvents();
            }
        }
    }

    public final void refreshVolume() {
        boolean z;
        // Example: cached volume 5, unmuted, and a stream now at 0 below API 23 give muted true,
        // so the fields become 0 and true and one VolumeChangedEvent(0, true) is flushed.
        int volume2 = getVolume(this.audioManager, this.streamType);
        if (Util.SDK_INT >= 23) {
            z = this.audioManager.isStreamMute(this.streamType);
        } else {
            z = getVolume(this.audioManager, this.streamType) == 0;
        }
        // Equal volume and mute state send nothing, so repeated calls with no change are quiet.
        if (this.volume != volume2 || this.muted != z) {
            this.volume = volume2;
            this.muted = z;
            ListenerSet listenerSet = ((ComponentListener) this.callback).player.listeners;
            listenerSet.queueEvent(30, new VolumeChangedEvent(volume2, z));
            listenerSet.flushEvents();
        }
    }
}
