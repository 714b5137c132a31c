/*
 * Holds a repeated list of Field2 pages plus offset, title, version and length fields, with field
 * presence kept as bits in bitField0. Static helpers change a given message; each list change
 * first runs ensurePagesIsMutable, so a shared or frozen list is copied before it is written. One
 * default instance, built when the class loads and registered with GeneratedMessage, backs
 * newBuilder, getDefaultInstance and dynamicMethod.
 */
package app.core3;

import app.sync2.DebugLog;
/**
 * A message that contains a list of {@link Field2} objects and an optional string title.
 *
 * @see GeneratedMessage
 */

public final class PageListMessage extends GeneratedMessage implements MessageFactory2 {

  private static final PageListMessage DEFAULT_INSTANCE;

  static {
    PageListMessage model = new PageListMessage();
    DEFAULT_INSTANCE = model;
    GeneratedMessage.registerDefaultInstance(PageListMessage.class, model);
  }

  private ProtoList pages;
  /**
   * Presence bits are 1 for title, 2 for offset, 4 for length and 8 for version; each setter ORs
   * in its own bit and never clears the others.
   */
  private int bitField0;
  private long offset;
  private String title;
  private int version;
  private long length;

  public static void removePage(PageListMessage listMessage, int field2L) {
    listMessage.ensurePagesIsMutable();
    listMessage.pages.remove(field2L);
  }

  public static void addPage(PageListMessage listMessage, Field2 field2L) {
    listMessage.ensurePagesIsMutable();
    listMessage.pages.add(field2L);
  }

  public static void addAllPages(PageListMessage listMessage, Iterable field2LIterable) {
    listMessage.ensurePagesIsMutable();
    AbstractMessage.addAllTo(field2LIterable, listMessage.pages);
  }

  /**
   * Points back at the shared empty list instead of clearing in place, so the next write makes a
   * fresh copy.
   */
  public static void clearPages(PageListMessage listMessage) {
    listMessage.pages = EmptyList.EMPTY;
  }

  public static void setPage(PageListMessage listMessage, int field2L, Field2 field2L1) {
    listMessage.ensurePagesIsMutable();
    listMessage.pages.set(field2L, field2L1);
  }

  /**
   * The list starts as the shared EmptyList.EMPTY; the first write swaps in a mutable copy, and
   * later writes reuse that copy.
   */
  public final void ensurePagesIsMutable() {
    ProtoList internalProtobufList = this.pages;
    if (internalProtobufList.isMutable()) {
      return;
    }
    this.pages = GeneratedMessage.mutableCopyOf(internalProtobufList);
  }

  @Override
  public final Object dynamicMethod(int multiple) {
    // The selector is one-based: 4 gives a new message, 5 a builder, 6 the default instance, 1 the
    // byte 1 and 3 a GenericCall; 7 and any other value give null.
    int index = multiple - 1;
    switch (index) {
      case 3 -> {
        return new PageListMessage();
      }
      case 4 -> {
        return new ItemListBuilder(0);
      }
      case 2 -> {
        Object[] objArray = {DebugLog.decodeString(""), DebugLog.decodeString(""), Field2.class, DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString(""), DebugLog.decodeString("")};
        return new GenericCall(DEFAULT_INSTANCE, DebugLog.decodeString(""), objArray);
      }
      case 0 -> {
        return (byte)1;
      }
      case 5 -> {
        return DEFAULT_INSTANCE;
      }
      case 6 -> {
        return null;
      }
    }
    return null;
  }

  public final int getVersion() {
    return this.version;
  }

  public static ItemListBuilder newBuilder() {
    return (ItemListBuilder) (DEFAULT_INSTANCE.newBuilderForType());
  }

  /**
   * The value comes before the message here and in setLength, unlike in setTitle.
   */
  public static void setOffset(long shortId, PageListMessage listMessage) {
    listMessage.bitField0 |= 2;
    listMessage.offset = shortId;
  }

  public static void setTitle(PageListMessage listMessage, String string) {
    // A null title throws NullPointerException here, before the bit or the field changes.
    string.getClass();
    listMessage.bitField0 |= 1;
    listMessage.title = string;
  }

  public static void setLength(long shortId, PageListMessage listMessage) {
    listMessage.bitField0 |= 4;
    listMessage.length = shortId;
  }

  public static PageListMessage getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  public final Field2 getPage(int n) {
    return (Field2) this.pages.get(n);
  }

  public final boolean hasOffset() {
    return (this.bitField0 & 2) != 0;
  }

  public final long getLength() {
    return this.length;
  }

  public final String getTitle() {
    return this.title;
  }

  public final long getOffset() {
    return this.offset;
  }

  /**
   * Reads bit 8 only; getVersion returns 0 on a new message whatever this reports.
   */
  public final boolean hasVersion() {
    return (this.bitField0 & 8) != 0;
  }

  public final boolean hasLength() {
    return (this.bitField0 & 4) != 0;
  }

  public final ProtoList getPagesList() {
    return this.pages;
  }

  public final int getPagesCount() {
    return this.pages.size();
  }

  /**
   * A new message starts with an empty title and the shared empty list, so getTitle and
   * getPagesList do not return null.
   */
  public PageListMessage() {
    this.pages = EmptyList.EMPTY;
    this.title = "";
  }
}
