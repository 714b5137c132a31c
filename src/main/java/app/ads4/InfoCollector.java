/*
 * A Callable that takes one snapshot of device state, chosen by kind. Kind 0 reads audio mode,
 * volumes, ringer state and app-level audio values into a BundleWriter. Kind 1 reports whether
 * hardware acceleration is on for the source's view or activity, as a HardwareAccel. Any other
 * kind reads telephony and connectivity details into BundleParams. The source must be the matching
 * source type for the kind, because each branch casts it. Several readings depend on runtime flags
 * and use sentinel values when they are off.
 */
package app.ads4;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.view.Window;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.util.concurrent.Callable;

public final class InfoCollector implements Callable
{
    public final int kind;
    public final FutureSupplier source;

    @Override
    public final Object call() {
        switch (this.kind) {
            case 0: {
                final AudioSource audioSource = (AudioSource) this.source;
                final AudioManager audioManager = (AudioManager) audioSource.context.getSystemService(StringTable.StringLookup.decodeString(""));
                final int mode = audioManager.getMode();
                final boolean musicActive = audioManager.isMusicActive();
                final boolean speakerphoneOn = audioManager.isSpeakerphoneOn();
                // Stream 3 is AudioManager.STREAM_MUSIC.
                final int streamVolume = audioManager.getStreamVolume(3);
                int n2;
                int j;
                // With the volume flag off, both readings become -1 so consumers can tell "not
                // collected" apart from a real volume of 0.
                if ((Boolean) zzba.zzc().getFlag(Defaults.volumeFlag)) {
                    j = zzt.zzq().zzj(audioManager);
                    n2 = audioManager.getStreamMaxVolume(3);
                }
                else {
                    n2 = -1;
                    j = -1;
                }
                final int ringerMode = audioManager.getRingerMode();
                // Stream 2 is AudioManager.STREAM_RING.
                final int streamVolume3 = audioManager.getStreamVolume(2);
                final float zza = zzt.zzr().zza();
                final boolean zze = zzt.zzr().zze();
                final BundleWriter zza2 = new BundleWriter(mode, streamVolume, j, zza, musicActive, speakerphoneOn, n2, ringerMode, streamVolume3, zze);
                return zza2;
            }
            case 1: {
                final ViewSource viewSource2 = (ViewSource) this.source;
                Boolean value = null;
                HardwareAccel hardwareAccel;
                // The view's own state is used when the flag is on, a view exists and the tags
                // hold the matching entry. Otherwise the activity window path below is tried.
                if ((Boolean) zzba.zzc().getFlag(Defaults.hardwareFlag) && viewSource2.view != null && viewSource2.tags.contains(StringTable.StringLookup.decodeString(""))) {
                    hardwareAccel = new HardwareAccel(viewSource2.view.isHardwareAccelerated());
                }
                else if ((Boolean) zzba.zzc().getFlag(Defaults.windowFlag) && viewSource2.tags.contains(StringTable.StringLookup.decodeString("")) && viewSource2.context instanceof Activity) {
                    final Activity activity = (Activity)viewSource2.context;
                    final Window window = activity.getWindow();
                    // 0x1000000 is WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED on the
                    // live window.
                    if (window != null && (window.getAttributes().flags & 0x1000000) != 0x0) {
                        value = true;
                    }
                    else {
                        try {
                            // Falls back to the manifest declaration, where 0x200 is
                            // ActivityInfo.FLAG_HARDWARE_ACCELERATED. If the lookup fails, value
                            // stays null.
                            value = (activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).flags & 0x200) != 0x0;
                        }
                        catch (final PackageManager.NameNotFoundException ex) {}
                    }
                    hardwareAccel = new HardwareAccel(value);
                }
                else {
                    // Null means the acceleration state was not determined.
                    hardwareAccel = new HardwareAccel(null);
                }
                return hardwareAccel;
            }
            default: {
                final NetworkSource networkSource = (NetworkSource) this.source;
                final TelephonyManager telephonyManager = (TelephonyManager) networkSource.context.getSystemService(StringTable.StringLookup.decodeString(""));
                final String networkOperator = telephonyManager.getNetworkOperator();
                final int phoneType = telephonyManager.getPhoneType();
                zzt.zzp();
                boolean activeNetworkMetered = false;
                int type;
                int ordinal;
                // Connectivity is read only when this context check passes. Otherwise type -2
                // marks that case, which keeps it apart from -1, the value for no active network.
                if (zzs.zzx(networkSource.context, StringTable.StringLookup.decodeString(""))) {
                    final ConnectivityManager connectivityManager = (ConnectivityManager) networkSource.context.getSystemService(StringTable.StringLookup.decodeString(""));
                    final NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    if (activeNetworkInfo != null) {
                        type = activeNetworkInfo.getType();
                        // The detailed network state is recorded by its enum ordinal.
                        ordinal = activeNetworkInfo.getDetailedState().ordinal();
                    }
                    else {
                        type = -1;
                        ordinal = -1;
                    }
                    // The metered flag is read even when there is no active network, and stays
                    // false when the check above fails.
                    activeNetworkMetered = connectivityManager.isActiveNetworkMetered();
                }
                else {
                    type = -2;
                    ordinal = -1;
                }
                final int zzm = zzt.zzq().zzm(networkSource.context);
                return new BundleParams(networkOperator, type, zzm, phoneType, activeNetworkMetered, ordinal);
            }
        }
    }

    public InfoCollector(final FutureSupplier source, final int kind) {
        this.kind = kind;
        this.source = source;
    }
}
