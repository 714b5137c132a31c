/*
 * Stores a child-directed setting as 0, 1 or -1 and forwards it to Pangle's PAGConfig only when
 * PAGSdk reports a successful init. Before init only the static field changes.
 */
package app.ads2;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public final class ChildDirectedConfig {
    public static int childDirected = -1;

    public static void setChildDirected(int i) {
        if (i != 0) {
            // Every value other than 0 or 1 is stored and sent as -1.
            if (i != 1) {
                if (PAGSdk.isInitSuccess()) {
                    PAGConfig.setChildDirected(-1);
                }
                childDirected = -1;
            } else {
                if (PAGSdk.isInitSuccess()) {
                    PAGConfig.setChildDirected(1);
                }
                childDirected = 1;
            }
        } else {
            if (PAGSdk.isInitSuccess()) {
                PAGConfig.setChildDirected(0);
            }
            childDirected = 0;
        }
    }
}
