/*
 * Builds one auction request for the manager's ad unit and hands it to manager.Kpw. Each network
 * in ROLsuT5_3.OJoNCH that s9CVfn does not cap and that V73Y6 accepts is sorted into one of two
 * groups. Bidders supply bidding data from their adapter, and non-bidders supply only their
 * instance name; both append to an auction-fallback string. If both groups end up empty, the run
 * reports an error through z4 and stops. Otherwise it records the fallback string and sends the
 * request with a timeout looked up for the ad unit, reading and writing only the shared manager.
 */
package ironsource.bridge;

import app.sync2.DebugLog;

import com.ironsource.environment.ContextProvider;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBaseInterface;
import com.ironsource.mediationsdk.adunit.adapter.internal.AdapterBidderInterface;
import com.ironsource.mediationsdk.adunit.core.e;
import com.ironsource.mediationsdk.d;
import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.model.NetworkSettings;
import com.ironsource.mediationsdk.utils.m;
import com.ironsource.mediationsdk.utils.o;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class BidderLoadTask implements Runnable {
    public e manager;

    public BidderLoadTask(e manager){
        this.manager = manager;
    }

    @Override
    public final void run() {
        // OySf is replaced with a fresh JSONObject at the start of every run, before any network
        // is examined.
        manager.OySf = new JSONObject();
        manager.yABiriM.c.a();
        StringBuilder auctionFallback = new StringBuilder();
        HashMap<String, Object> biddersMap = new HashMap<>();
        ArrayList<String> providersForAuction = new ArrayList<>();
        for (final NetworkSettings network : manager.ROLsuT5_3.OJoNCH) {
            // The per-session cap given to m is the network's maximum ads per session for this ad
            // unit.
            final m providerInstance = new m(network.getProviderInstanceName(), network.getMaxAdsPerSession(manager.ROLsuT5_3.FNpy));
            // Networks for which s9CVfn.b returns true are left out of both the bidder map and the
            // provider list.
            boolean capped = manager.s9CVfn.b(providerInstance);
            if (!capped) {
                if (manager.V73Y6(network)) {
                    if (network.isBidder(manager.ROLsuT5_3.FNpy)) {
                        AdapterBaseInterface adapterBase = d.a().a(network, manager.ROLsuT5_3.FNpy);
                        // A bidder whose adapter is null or lacks the bidder interface goes to the
                        // else branch below and is never added to the non-bidder list.
                        if (adapterBase instanceof AdapterBidderInterface) {
                            try {
                                Map<String, Object> biddingData = ((AdapterBidderInterface) adapterBase).getBiddingData(ContextProvider.getInstance().getApplicationContext());
                                // Null bidding data drops this network from the auction and
                                // reports it through yABiriM.e instead.
                                if (biddingData != null) {
                                    // bidding data was returned - add it to the bidders
                                    biddersMap.put(network.getProviderInstanceName(), biddingData);
                                    auctionFallback.append(network.getInstanceType(manager.ROLsuT5_3.FNpy)).append(network.getProviderInstanceName()).append(DebugLog.decodeString(""));
                                } else {
                                    manager.yABiriM.e.a(network.getProviderDefaultInstance(), adapterBase.getAdapterVersion(), adapterBase.getNetworkSDKVersion(), network.getSubProviderId(), DebugLog.decodeString(""));
                                }
                            } catch (Exception e) {
                                // An exception from getBiddingData only skips this network; the
                                // loop goes on with the next one.
                                manager.yABiriM.e.m(DebugLog.decodeString("") + e);
                            }
                        } else {
                            // adapterBase is missing or doesn't implement AdapterBidderInterface -> error
                            String errorMessage = adapterBase == null ? DebugLog.decodeString("") : DebugLog.decodeString("");
                            manager.yABiriM.e.a(errorMessage);
                        }
                    } else { // non-bidders
                        // Non-bidders need no adapter call; only their instance name goes to the
                        // auction.
                        providersForAuction.add(network.getProviderInstanceName());
                        auctionFallback.append(network.getInstanceType(manager.ROLsuT5_3.FNpy)).append(network.getProviderInstanceName()).append(DebugLog.decodeString(""));
                    }
                }
            }
        }
        IronLog.INTERNAL.verbose(manager.OJoNCH(DebugLog.decodeString("") + auctionFallback));

        // Example: if every network is capped, both collections are empty, so this branch runs and
        // Kpw is never reached.
        if (biddersMap.size() == 0 && providersForAuction.size() == 0) {
            // neither bidders nor non-bidders available
            IronLog.INTERNAL.verbose(manager.OJoNCH(DebugLog.decodeString("")));
            String message = DebugLog.decodeString("");
            manager.yABiriM.c.a(0L, 1005, message);

            // 510 is kept only when the ad unit is neither interstitial nor rewarded video; in
            // that case a warning is also logged.
            int errorCode = 510;

            if (manager.ROLsuT5_3.FNpy == IronSource.AD_UNIT.INTERSTITIAL) {
                errorCode = 1035;
            } else if (manager.ROLsuT5_3.FNpy == IronSource.AD_UNIT.REWARDED_VIDEO) {
                errorCode = 1024;
            } else {
                IronLog.INTERNAL.warning(DebugLog.decodeString("") + manager.ROLsuT5_3.FNpy);
            }

            manager.z4(errorCode, DebugLog.decodeString(""), true);

            return;
        }

        manager.yABiriM.c.a(auctionFallback.toString());

        // When Kpw is null, the collected bidders and providers are discarded and only an error is
        // logged; z4 is not called.
        if (manager.Kpw != null) {
            // The timeout comes from o.a() for this ad unit, and z4 and teEQx are passed on as
            // they are.
            int requestTimeout = o.a().b(manager.ROLsuT5_3.FNpy);
            manager.Kpw.a(ContextProvider.getInstance().getApplicationContext(),
                    biddersMap,
                    providersForAuction,
                    manager.z4,
                    requestTimeout,
                    manager.teEQx);
        } else {
            IronLog.INTERNAL.error(manager.OJoNCH(DebugLog.decodeString("")));
        }
    }
}
