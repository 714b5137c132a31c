/*
 * Receives listener callbacks and turns them into AdEvent records tagged with the id of the
 * session it was built for, passing them to an EventLogger. Three callbacks build a labelled event
 * and send it; one encodes the event and hands it straight to the logger's sink; two forward an
 * error code; three do nothing. The session id is read at each call, so a change to it after
 * construction is reflected in later events.
 */
package app.ads4;

import android.os.RemoteException;

import com.google.android.gms.ads.internal.client.zzbg;
import com.google.android.gms.ads.internal.client.zze;

public final class EventForwarder extends zzbg {
    public final StandardSession session;
    public final EventLogger target;

    public EventForwarder(final StandardSession session, final EventLogger target) {
        this.session = session;
        this.target = target;
    }

    @Override
    public final void zzc() throws RemoteException {
        final long id = this.session.id;
        final AdEvent event = new AdEvent(StringDecoder.Table.decode(""));
        event.sessionId = id;
        event.label = StringDecoder.Table.decode("");
        // Unlike the other event callbacks, this one skips EventLogger.send and writes the encoded
        // event to the sink directly.
        this.target.sink.zzb(AdEvent.encode(event));
    }

    @Override
    public final void zzd() throws RemoteException {
        final long id = this.session.id;
        final AdEvent event = new AdEvent(StringDecoder.Table.decode(""));
        event.sessionId = id;
        event.label = StringDecoder.Table.decode("");
        this.target.send(event);
    }

    @Override
    public final void zze(final int n) throws RemoteException {
        // Both error paths pass the code first and the session id second.
        this.target.reportError(n, this.session.id);
    }

    @Override
    public final void zzf(final zze error) throws RemoteException {
        final long id = this.session.id;
        // Only the error's zza value is forwarded; the rest of the error object is not used.
        this.target.reportError(error.zza, id);
    }

    @Override
    public final void zzg() {
    }

    @Override
    public final void zzh() {
    }

    @Override
    public final void zzi() throws RemoteException {
        final long id = this.session.id;
        final AdEvent event = new AdEvent(StringDecoder.Table.decode(""));
        event.sessionId = id;
        event.label = StringDecoder.Table.decode("");
        this.target.send(event);
    }

    @Override
    public final void zzj() throws RemoteException {
        final long id = this.session.id;
        final AdEvent event = new AdEvent(StringDecoder.Table.decode(""));
        event.sessionId = id;
        event.label = StringDecoder.Table.decode("");
        this.target.send(event);
    }

    @Override
    public final void zzk() {
    }
}
