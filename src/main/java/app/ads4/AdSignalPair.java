/*
 * Two-slot adapter whose untyped fields are cast differently depending on which interface method
 * runs. As a RemoteCallback it hands a fixed label, the extras as a Bundle and the source as a
 * String to the receiver. As a SourceFactory it treats the source as another factory and the
 * extras as a byte array.
 */
package app.ads4;

import android.os.Bundle;
import android.os.RemoteException;

public final class AdSignalPair implements RemoteCallback, SourceFactory, ResultCallback2 {

    public final Object extras;

    public final Object signalSource;

    public AdSignalPair(Object obj, Object extras) {
        this.signalSource = obj;
        this.extras = extras;
    }

    @Override
    public final void send(SignalReceiver receiver) throws RemoteException {
        String str = StringDecoder.DebugLog.decodeString("wuA=");
        // These casts throw ClassCastException if the pair was built for the factory role.
        String source = (String)this.signalSource;
        receiver.deliver(str, (Bundle)this.extras, source);
    }

    @Override
    public final void onResult(Object obj) {
        // Only checks the type of the result.
        ResultPayload payload = (ResultPayload)obj;
    }

    @Override
    public final Source zza() {
        SourceFactory factory = (SourceFactory)this.signalSource;
        byte[] extras = (byte[])this.extras;
        int index = MediaPlayerImpl.INITIAL_INDEX;
        Source source = factory.zza();
        ByteArraySource byteSource = new ByteArraySource(extras);
        // The byte array is wrapped as a source sized to its full length and combined with the
        // delegate factory's source; extras must be non-null here.
        SizedSource sizedSource = new SizedSource(byteSource, extras.length, source);
        return sizedSource;
    }
}
