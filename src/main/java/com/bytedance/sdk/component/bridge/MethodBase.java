/*
 * Base for bridge methods, holding their registered name and a default permission that subclasses
 * may override.
 */
package com.bytedance.sdk.component.bridge;

@SuppressWarnings("all")
abstract class MethodBase<P, R> {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MethodBase() {
    }

    public ResolveResult getPermission() {
        return ResolveResult.DEFAULT;
    }
}
