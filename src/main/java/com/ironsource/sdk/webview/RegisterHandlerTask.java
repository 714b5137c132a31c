/*
 * Runnable that creates a handler of type a for the controller with the activity's application
 * context and stores it in the registry under key, replacing any handler already stored there.
 */
package com.ironsource.sdk.webview;

import android.app.Activity;

public final class RegisterHandlerTask implements Runnable {
    public String key;
    public Activity activity;
    public HandlerRegistry registry;
    public WebViewController controller;

    public RegisterHandlerTask(HandlerRegistry registry, WebViewController controller, Activity activity, String key) {
        this.registry = registry;
        this.controller = controller;
        this.activity = activity;
        this.key = key;
    }

    @Override
    public final void run() {
        a handler = new a(this.controller, this.activity.getApplicationContext());
        this.registry.handlers.put(this.key, handler);
    }
}
