/*
 * Bridges a parcel callback to the listener of a ContentRequest. A received file descriptor is
 * wrapped in an AutoCloseInputStream, which closes the descriptor when the stream is closed. A
 * status is rebuilt from its two fields before being forwarded.
 */
package app.ads4;

import android.os.ParcelFileDescriptor;

import com.google.android.gms.ads.internal.util.zzay;
import com.google.android.gms.ads.internal.util.zzaz;

public final class ContentListener extends ParcelableCallbackStub {
   public final ContentRequest delegate;

   public ContentListener(ContentRequest request) {
      this.delegate = request;
   }

   @Override
   public final void onStream(ParcelFileDescriptor descriptor) {
      this.delegate.listener.zzd(new ParcelFileDescriptor.AutoCloseInputStream(descriptor));
   }

   @Override
   public final void onStatus(zzaz status) {
      this.delegate.listener.zze(new zzay(status.zza, status.zzb));
   }
}
