/*
 * Builder for a PageListMessage that edits pages and the title through PageListMessage's static
 * mutators, and reads counts, pages and the title back from the message it holds. Each mutator
 * first checks isBuilt; when it is set, copyOnWrite runs and the flag is cleared, so later edits
 * in the same round skip that step. The readers make no such check and read whatever message is
 * currently held.
 */
package app.core3;

import java.util.Collections;
import java.util.List;

public final class ItemListBuilder extends GeneratedBuilder implements MessageFactory2 {
    public final void addPage(StringFieldBuilder builder) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        // The given StringFieldBuilder is built at this point and its result cast to Field2 before
        // being appended.
        PageListMessage.addPage((PageListMessage) this.message, (Field2) builder.build());
    }

    public final void removePage(int i) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        PageListMessage.removePage((PageListMessage) this.message, i);
    }

    public final void setTitle(String title) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        PageListMessage.setTitle((PageListMessage) this.message, title);
    }

    public final void setPage(int i, Field2 fieldValue) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        PageListMessage.setPage((PageListMessage) this.message, i, fieldValue);
    }

    /**
     * The returned list is a read-only view, so changes must go through addPage, removePage or
     * setPage.
     */
    public final List getPagesList() {
        return Collections.unmodifiableList(((PageListMessage) this.message).getPagesList());
    }

    public ItemListBuilder() {
        super(PageListMessage.getDefaultInstance());
    }

    /**
     * The int argument is ignored; this only delegates to the no-argument constructor.
     */
    public ItemListBuilder(int i) {
        this();
    }

    public final long getCount() {
        // The count comes from the message's length field, and getSize below reads its offset
        // field, neither of which is the size of the page list.
        return ((PageListMessage) this.message).getLength();
    }

    public final Field2 getPage(int i) {
        return ((PageListMessage) this.message).getPage(i);
    }

    public final String getName() {
        return ((PageListMessage) this.message).getTitle();
    }

    public final long getSize() {
        return ((PageListMessage) this.message).getOffset();
    }
}
