/*
 * Tree node identified by an integer kind, carrying a time value, a list of Entry items and a list
 * of child nodes. findEntry and findSubtree do linear scans and return the first match by key or
 * by kind, or null, so a later duplicate is never returned. toString prints the kind's description
 * followed by both lists, and each child prints itself the same way.
 */
package app.ads4;

import app.text.FivePartJoiner;

import java.util.ArrayList;
import java.util.Arrays;

public final class TreeNode extends ErrorText {
    public final long timeMillis;
    /**
     * Entry items looked up by their integer key in findEntry.
     */
    public final ArrayList entries;
    /**
     * Child nodes looked up by kind in findSubtree.
     */
    public final ArrayList subtrees;

    public TreeNode(int kind, long timeMillis) {
        super(kind);
        this.timeMillis = timeMillis;
        entries = new ArrayList();
        subtrees = new ArrayList();
    }

    public final Entry findEntry(int key) {
        int size = entries.size();
        for (int i = 0; i < size; i++) {
            Entry entry = (Entry) entries.get(i);
            if (entry.key == key) {
                return entry;
            }
        }
        return null;
    }

    public final TreeNode findSubtree(int kind) {
        int size = subtrees.size();
        for (int i = 0; i < size; i++) {
            TreeNode node = (TreeNode) subtrees.get(i);
            if (node.kind == kind) {
                return node;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        String typeName = ErrorText.describe(kind);
        String entryText = Arrays.toString(entries.toArray());
        String subtreeText = Arrays.toString(subtrees.toArray());
        return FivePartJoiner.join("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(typeName), entryText,
                "", subtreeText);
    }
}
