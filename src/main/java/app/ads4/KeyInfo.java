/*
 * Pairs a key type URL with a prefix kind and renders the two through a format string in toString.
 * The type URL is filled in first and the prefix text second.
 */
package app.ads4;

public final class KeyInfo extends KeyManager {
    public final String typeUrl;
    public final PrefixKind prefix;
    @Override
    public final String toString() {
        String typeUrlText = typeUrl;
        PrefixKind prefixKind = prefix;
        KeyMaterialKind materialKind = KeyMaterialKind.BASE;
        PrefixKind basePrefix = PrefixKind.BASE;
        String prefixText;
        // The text is chosen by the enum constant's position. Ordinals 0 to 4 each have their own
        // entry, and any later ordinal uses the default entry, so reordering PrefixKind changes
        // the output. A null prefix throws NullPointerException here.
        switch (prefixKind.ordinal()) {
            case 0:
                prefixText = StringTable.StringLookup.get("");
                break;
            case 1:
                prefixText = StringTable.StringLookup.get("");
                break;
            case 2:
                prefixText = StringTable.StringLookup.get("");
                break;
            case 3:
                prefixText = StringTable.StringLookup.get("");
                break;
            case 4:
                prefixText = StringTable.StringLookup.get("");
                break;
            default:
                prefixText = StringTable.StringLookup.get("");
        }
        
        return String.format(StringTable.StringLookup.get(""), typeUrlText, prefixText);
    }
    
    public KeyInfo(String typeUrl, PrefixKind prefix) {
        super();
        this.typeUrl = typeUrl;
        this.prefix = prefix;
    }
}
