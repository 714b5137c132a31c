/*
 * Builds a bundle of memory figures and wraps it in a MemoryStatsResult. No state is held, so the
 * shared INSTANCE serves every caller. Per-heap Debug figures for Dalvik, native and other memory,
 * in kilobytes, are added only when a flag is on. Runtime free, max and total memory in bytes and
 * one counter value are added on every call. Every key comes from the string table.
 */
package app.ads4;

import android.os.Bundle;
import android.os.Debug;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.util.concurrent.Callable;

public final class MemoryStatsCallable implements Callable {
    public static final MemoryStatsCallable INSTANCE = new MemoryStatsCallable();

    @Override
    public final Object call() {
        Bundle bundle = new Bundle();
        FlagKey flagKey = Flags.disabledOctary;
        // With the flag off, the bundle holds only the four entries added after this block.
        if (((Boolean) zzba.zzc().getValue(flagKey)).booleanValue()) {
            Debug.MemoryInfo memoryInfo = new Debug.MemoryInfo();
            Debug.getMemoryInfo(memoryInfo);
            bundle.putString(StringTable.StringLookup.decodeString(""), Integer.toString(memoryInfo.dalvikPrivateDirty));
            bundle.putString(StringTable.StringLookup.decodeString(""), Integer.toString(memoryInfo.dalvikPss));
            bundle.putString(StringTable.StringLookup.decodeString(""), Integer.toString(memoryInfo.dalvikSharedDirty));
            bundle.putString(StringTable.StringLookup.decodeString(""), Integer.toString(memoryInfo.nativePrivateDirty));
            bundle.putString(StringTable.StringLookup.decodeString(""), Integer.toString(memoryInfo.nativePss));
            bundle.putString(StringTable.StringLookup.decodeString(""), Integer.toString(memoryInfo.nativeSharedDirty));
            bundle.putString(StringTable.StringLookup.decodeString(""), Integer.toString(memoryInfo.otherPrivateDirty));
            bundle.putString(StringTable.StringLookup.decodeString(""), Integer.toString(memoryInfo.otherPss));
            bundle.putString(StringTable.StringLookup.decodeString(""), Integer.toString(memoryInfo.otherSharedDirty));
        }
        Runtime runtime = Runtime.getRuntime();
        bundle.putLong(StringTable.StringLookup.decodeString(""), runtime.freeMemory());
        bundle.putLong(StringTable.StringLookup.decodeString(""), runtime.maxMemory());
        bundle.putLong(StringTable.StringLookup.decodeString(""), runtime.totalMemory());
        // get() takes a one-time snapshot of the counter, so later increments do not show in this
        // bundle.
        bundle.putInt(StringTable.StringLookup.decodeString(""), zzt.zzo().counter.get());
        return new MemoryStatsResult(bundle);
    }
}
