/*
 * Banner listener that b attaches to each TemplateBannerView it builds, holding the loader, cache
 * item and callback it was created with. On success it removes the view from the loader's a_4 map
 * and passes it to the callback. On failure it goes to b.a, which drops the entry and reports the
 * message. The other listener events are ignored.
 */
package com.anythink.basead.d.a;

import strings.StringDecoder2;

import com.anythink.basead.ui2.e;
import com.anythink.basead.ui2.f;
import com.anythink.core.common.bidding.j;
import com.anythink.expressad.foundation.model.c;
import com.anythink.expressad.out.TemplateBannerView;
import com.anythink.expressad.out.h;

final class b$2 implements h {
    public final b this$0;
    public final j val$a;
    public final b.a val$b;

    @Override
    public final void a(String message) {
        b.a(this$0, message, val$a, val$b);
    }

    @Override
    public final void a() {
        // hand the loaded banner to the callback, or report that it is missing
        TemplateBannerView bannerView = (TemplateBannerView) this$0.a_4.remove(val$a.b + val$a.a);
        if (bannerView != null) {
            b.a callback = val$b;
            if (callback != null) {
                callback.a(bannerView);
                return;
            }
        } else if (val$b != null) {
            e error = f.a(StringDecoder2.decodeString(""), StringDecoder2.decodeString(""));
            val$b.a(error);
        }
    }

    public b$2(b loader, j cacheItem, b.a callback) {
        this$0 = loader;
        val$a = cacheItem;
        val$b = callback;
    }

    @Override
    public final void a(c campaign) {}

    @Override
    public final void b() {}

    @Override
    public final void c() {}

    @Override
    public final void d() {}

    @Override
    public final void e() {}

    @Override
    public final void f() {}
}
