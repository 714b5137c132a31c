package api.manager;

import android.os.Handler;

import java.util.concurrent.Executor;

import handlers.CallbackHandler;

public final class HandlerExecutor implements Executor {
    public final Handler handler;
    
    public HandlerExecutor(CallbackHandler handler) {
        super();
        this.handler = handler;
    }
    
    @Override
    public final void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
