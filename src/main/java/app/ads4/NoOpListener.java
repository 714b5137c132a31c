package app.ads4;

import com.google.android.gms.ads.internal.client.zzcz;
import com.google.android.gms.ads.internal.client.zze;

import javax.annotation.Nullable;

/**
 * A {@link zzcz} whose {@code zze} callback does nothing.
 */
public final class NoOpListener extends zzcz {

    @Override
    public final void zze(@Nullable zze zzeVar) {
        // No-op.
    }
}
