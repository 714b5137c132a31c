/*
 * Builds a banner ad asynchronously: it creates a web view page sized from the config's ad sizes,
 * wraps it in a container and assembles a BannerComponent around both. It then starts loading the
 * page and maps the load future through ComponentResolver, which holds that component.
 */
package app.ads4;

import android.widget.FrameLayout;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzq;
import com.google.android.gms.ads.internal.util.zzas;

public final class BannerAdLoader implements AsyncStep {

    public final BannerRenderer deps;
    public final ResultPair adRequest;
    public final AdConfig3 adConfig;

    public BannerAdLoader(BannerRenderer deps, ResultPair adRequest, AdConfig3 adConfig) {
        this.deps = deps;
        this.adRequest = adRequest;
        this.adConfig = adConfig;
    }

    @Override
    public final ExecutableFuture apply(Object paramInfo) throws ClientException2 {
        BannerRenderer loader = this.deps;
        ResultPair client = this.adRequest;
        AdConfig3 metadata = this.adConfig;

        zzq options = AdSizeUtil.toAdSize(loader.context, metadata.adSizes);
        AbstractPeer page = loader.webViewFactory.create(options, metadata, (AdMetadata) client.second.adMetadata);
        page.applyConfig(metadata.webViewConfig);
        FrameLayout container;
        // The custom container is used only when both the flag read for
        // AdFlags.customContainerFlag and metadata.useCustomContainer are true; otherwise the
        // default layout gets the size mapping from loader.adSizeMapper.
        if (((Boolean) zzba.zzc().FNpy(AdFlags.customContainerFlag)).booleanValue()
                && metadata.useCustomContainer) {
            container = CustomContainers.create(loader.context, page, metadata);
        } else {
            container = new AdContainerLayout(loader.context, page, (zzas) loader.adSizeMapper.apply(metadata));
        }
        BannerComponent connector = loader.componentFactory.build(new ValueSource(client, metadata, null), new BannerViewParams(
                container,
                page,
                new PeerTask(page, 5),
                AdSizeUtil.toSizeSpec(options)));
        // The page is attached to the component's listeners and the load listener is registered
        // before createFuture starts the page load below.
        connector.listeners().attach(page, false, null);
        connector.events().register(new PeerLoadListener(page), ThreadPools2.inlineExecutor);
        connector.listeners();
        ExecutableFuture timer = ViewBinder.createFuture(page, metadata.pageSource.location, metadata.pageSource.content);
        // SurfaceDestroyedCallback is added only for configs with hasLoadListener, while
        // RendererTask is added for every load; both run on loader.executor.
        if (metadata.hasLoadListener) {
            timer.addListener(new SurfaceDestroyedCallback(page, 4), loader.executor);
        }
        timer.addListener(new RendererTask(2, loader, page), loader.executor);
        return SetUtil.transform(timer, new ComponentResolver(connector, 0), ThreadPools2.inlineExecutor);
    }
}
