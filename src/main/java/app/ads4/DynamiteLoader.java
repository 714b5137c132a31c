/*
 * Builds a DynamiteLoader around a delegate obtained from a dynamically loaded module, or around a
 * NoOpAdListener when any step fails. The module's factory binder is used directly when it
 * resolves to a local DynamiteDelegate, otherwise it is wrapped in a RemoteConfigProxy. The
 * delegate is handed the context and moduleFilePath before being stored.
 */
package app.ads4;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamite.DynamiteModule;

// Loads the delegate from a dynamite module, falling back to a no-op implementation on failure.
public final class DynamiteLoader
{
    public DynamiteLoader(DynamiteDelegate delegate)
    {
        this.delegate = delegate;
        this.loadedLocally = true;
    }

    public static DynamiteLoader create(Context context, String moduleFilePath)
    {
        String factoryName;
        try
        {
            factoryName = StringTable.StringLookup.decodeString("");

            DynamiteDelegate delegate;
            try
            {
                DynamiteModule module = DynamiteModule.load(context, DynamiteModule.ufoLg, StringTable.StringLookup.decodeString(""));

                // A null binder leaves delegate null; the sendCallback call below then throws
                // NullPointerException, which the outer catch turns into the no-op fallback.
                IBinder remoteBinder = module.instantiate(factoryName);
                delegate = null;
                if (remoteBinder != null)
                {
                    IInterface localInterface = remoteBinder.queryLocalInterface(StringTable.StringLookup.decodeString(""));
                    if (localInterface instanceof DynamiteDelegate)
                    {
                        delegate = (DynamiteDelegate) localInterface;
                    }
                    else
                    {
                        delegate = new RemoteConfigProxy(remoteBinder);
                    }
                }
            }
            catch (Exception e)
            {
                // Wrapping any load or instantiate failure in LoadException routes it to the same
                // fallback.
                throw new LoadException(e);
            }

            // A RemoteException or SecurityException from this call also ends in the fallback.
            delegate.sendCallback(new Events.BinderWrapper<>(context), moduleFilePath);
            StringTable.StringLookup.decodeString("");
            StringTable.StringLookup.decodeString("");
            return new DynamiteLoader(delegate);
        }
        catch (LoadException | RemoteException | NullPointerException | SecurityException e)
        {
            StringTable.StringLookup.decodeString("");
            StringTable.StringLookup.decodeString("");
        }

        return new DynamiteLoader(new NoOpAdListener());
    }

    public final boolean loadedLocally;
    public final DynamiteDelegate delegate;
}
