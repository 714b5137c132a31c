/*
 * Pairs a config's entry list, shared by reference rather than copied, with a preloader, and
 * carries a mutable enabled flag that starts false.
 */
package app.ads4;

import java.util.List;

public final class AdSlotHolder {
    public final List items;
    public final Preloader source;
    public boolean enabled;

    public AdSlotHolder(AdConfig3 config, Preloader providers) {
        this.items = config.entries;
        this.source = providers;
    }
}
