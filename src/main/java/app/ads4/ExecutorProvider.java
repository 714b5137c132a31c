/*
 * Declares two accessors: zza for a SignalSource and zzb for an Executor.
 */
package app.ads4;

import java.util.concurrent.Executor;

public interface ExecutorProvider {
    SignalSource zza();
    Executor zzb();
}
