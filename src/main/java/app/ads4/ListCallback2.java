package app.ads4;

import java.util.List;

public final class ListCallback2 extends ListCallbackBase {
    public final ListSink listener;

    public ListCallback2(final ListSink listener) {
        this.listener = listener;
    }

    @Override
    public final void zzb(final List list) {
        this.listener.submit(list);
    }
}
