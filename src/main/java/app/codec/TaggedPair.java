/*
 * Holds an AdCounters.FacebookEventsFactory and a TwelveFieldValue, set once in the constructor
 * and returned through the AdCounters accessors. Equality and hashing both use the two fields and
 * treat null as a valid value.
 */
package app.codec;

import app.sync2.DebugLog;

// AdCounters 的不可变实现，按两个字段判断相等
public final class TaggedPair extends AdCounters
{
    /**
     * Null is accepted here; equals and hashCode both handle it.
     */
    public final AdCounters.FacebookEventsFactory first;
    public final TwelveFieldValue second;

    public TaggedPair(final AdCounters.FacebookEventsFactory widgetClickHandler, final TwelveFieldValue model) {
        this.first = widgetClickHandler;
        this.second = model;
    }

    @Override
    public AdCounters.FacebookEventsFactory first() {
        return this.first;
    }

    @Override
    public TwelveFieldValue second() {
        return this.second;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // Any AdCounters with equal parts matches, not only a TaggedPair, because the other object
        // is read through its accessors.
        if (obj instanceof AdCounters) {
            final AdCounters wrapper = (AdCounters)obj;
            final AdCounters.FacebookEventsFactory widgetClickHandler = this.first;
            if ((widgetClickHandler == null) ? (wrapper.first() == null) : widgetClickHandler.equals(wrapper.first())) {
                final TwelveFieldValue model = this.second;
                if ((model == null) ? (wrapper.second() == null) : model.equals(wrapper.second())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        final AdCounters.FacebookEventsFactory widgetClickHandler = this.first;
        int n = 0;
        int hashCode;
        if (widgetClickHandler == null) {
            hashCode = 0;
        }
        else {
            hashCode = widgetClickHandler.hashCode();
        }
        // 0xF4243 is 1000003. With both fields null, (0 ^ 1000003) * 1000003 overflows int to
        // -721379959, and the final ^ 0 leaves that value unchanged.
        final int n2 = (hashCode ^ 0xF4243) * 1000003;
        final TwelveFieldValue model = this.second;
        if (model != null) {
            n = model.hashCode();
        }
        return n2 ^ n;
    }

    @Override
    public String toString() {
        // Joins the two fields with three decoded strings; a null field appears as "null" through
        // string concatenation.
        return DebugLog.decodeString("") + this.first + DebugLog.decodeString("") + this.second + DebugLog.decodeString("");
    }
}
