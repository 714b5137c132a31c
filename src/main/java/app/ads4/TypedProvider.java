/*
 * Factory whose kind picks the value returned: 0 gives a decoded string, 1 an IntTriple, and any
 * other kind the current prefix mode.
 */
package app.ads4;

public final class TypedProvider implements Factory {
    public final int kind;

    public TypedProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                return StringTable.StringLookup.decodeString("");
            case 1:
                return new IntTriple(11, 12, 1007);
            default:
                PrefixMode prefixMode = KeysetUtil.currentPrefixMode();
                // Fails here when the current prefix mode is null, rather than handing null to the
                // caller.
                NullChecks.checkNotNull(prefixMode);
                return prefixMode;
        }
    }
}
