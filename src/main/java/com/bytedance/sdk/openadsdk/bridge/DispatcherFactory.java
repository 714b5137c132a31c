/*
 * Maps one fixed tag to the shared DefaultDispatcher instance; other tags get null.
 */
package com.bytedance.sdk.openadsdk.bridge;

import Rq.lTqGMF_2;

public class DispatcherFactory {

    public static Dispatcher getDispatcher(String tag) {
        if (!tag.equals(lTqGMF_2.MYTYb1x("z9jf"))) {
            return null;
        }
        return DefaultDispatcher.instance;
    }
}
