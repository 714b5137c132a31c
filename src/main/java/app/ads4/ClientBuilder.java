/*
 * Holds the starting settings of a client built from a Context and ClientOptions. The constructor
 * wraps the options and context in helper objects and takes the current thread's Looper, or the
 * main Looper when the thread has none. It then fills in defaults for mode, routing, a time range
 * made from 20 and 500, a handler factory, and two intervals of 500 and 2000.
 */
package app.ads4;

import android.content.Context;
import android.os.Looper;

public final class ClientBuilder {
    public boolean built;
    public final Context context;
    public ValueHolder strictMode;
    public ContextProvider5 valueHolder5;
    public ValueSupplier contextSupplier;
    public ValueSupplier systemClock;
    public ContextSupplier2 mockRouted;
    public Looper looper;
    public SharedStateHolder sharedState;
    public int mode;
    public boolean valueChecked;
    public RouteConfig mRouter;
    public TimeRange timeRange;
    public SystemHandlerFactory handlerFactory;
    public long shortInterval;
    public long longInterval;
    public boolean active;

    public ClientBuilder(Context context, ClientOptions options) {
        ValueHolder valueHolder = new ValueHolder(options);
        ContextProvider5 contextProvider5 = new ContextProvider5(context);
        CB cb = new CB(context, 6);
        AdUtils3 defaultSupplier = AdUtils3.DEFAULT_INSTANCE;
        ContextSupplier2 contextSupplier2 = new ContextSupplier2(context);
        // A null context fails here with a NullPointerException before the context field is set.
        context.getClass();
        this.context = context;
        strictMode = valueHolder;
        valueHolder5 = contextProvider5;
        contextSupplier = cb;
        systemClock = defaultSupplier;
        mockRouted = contextSupplier2;
        int i = Util.VERSION_CODE;
        Looper myLooper = Looper.myLooper();
        this.looper = myLooper == null ? Looper.getMainLooper() : myLooper;
        this.sharedState = SharedStateHolder.INSTANCE;
        this.mode = 1;
        this.valueChecked = true;
        this.mRouter = RouteConfig.DEFAULT;
        this.timeRange = new TimeRange(Util.toDuration(20L), Util.toDuration(500L));
        this.handlerFactory = ClockFactory.DEFAULT;
        this.shortInterval = 500L;
        this.longInterval = 2000L;
        this.active = true;
    }
}
