/*
 * Async step with two modes, fixed by the constructor used. In kind 0 it sends the stored
 * RequestParcel over binder with code 2, together with a ContainerStub wrapping a new
 * FutureResult, and returns that future still unfinished. In any other kind it expects a
 * ServicePair. It reports a one-entry item list with a default config message to the scheduler
 * reached through pair.first.first.get(), then hands off to the loader's continueLoad.
 */
package app.ads4;

import android.os.Parcel;
import android.os.RemoteException;

public final class RequestConverter implements AsyncStep {
    @Override
    public final ExecutableFuture convert(Object obj) throws RemoteException, AdRequestException {
        switch (kind) {
            case 0: {
                BinderProxy3 binderProxy = (BinderProxy2) obj;
                FutureResult settableFuture = new FutureResult();
                RequestParcel request = (RequestParcel) instance;
                // The stub is the only path by which the remote side can complete settableFuture.
                ContainerStub containerStub = new ContainerStub(settableFuture);
                Parcel parcel = binderProxy.obtainRequestParcel();
                ParcelUtils.writeParcelable(parcel, request);
                ParcelUtils.writeStub(parcel, containerStub);
                binderProxy.transactOneway(parcel, 2);
                return settableFuture;
            }
            default: {
                ResolvedLoader loader = (ResolvedLoader) instance;
                ServicePair pair = (ServicePair) obj;

                // A null pair, a null pair.first or a null pair.second all end in the
                // AdRequestException with code 1 below.
                if (pair != null && pair.first != null) {
                    LoaderInput input = pair.second;
                    if (input != null) {
                        AdLoaderParams params = (AdLoaderParams) input;
                        ItemListBuilder itemListBuilder = ItemListMessage.newBuilder();
                        MessageProtoBuilder messageBuilder = MessageProto.newBuilder();
                        messageBuilder.initialize();
                        ConfigMessage config = ConfigMessage.getInstance();
                        // A builder marked built shares its instance. Copying it first keeps
                        // setConfig from changing a message that has already been built.
                        if (messageBuilder.built) {
                            messageBuilder.makeMutableCopy();
                            messageBuilder.built = false;
                        }
                        MessageProto.setConfig((MessageProto) messageBuilder.instance, config);
                        
                        itemListBuilder.addEntry(messageBuilder);
                        ItemListMessage itemList = (ItemListMessage) itemListBuilder.build();
                        pair.first.first.get().scheduler.report(itemList);
                        return loader.continueLoad(pair.first, params.listener);
                    }
                }
                throw new AdRequestException(1, StringTable.StringLookup.decodeString(""));
            }
        }
    }
    
    /**
     * 0 for the request-parcel path, 1 for the loader path. convert treats any non-zero value as
     * the loader path.
     */
    public final int kind;

    /**
     * Holds either the RequestParcel or the ResolvedLoader, and convert casts it according to
     * kind.
     */
    public final Object instance;

    public RequestConverter(RequestParcel request) {
        this.kind = 0;
        this.instance = request;
    }

    public RequestConverter(ResolvedLoader loader) {
        this.kind = 1;
        this.instance = loader;
    }
}
