/*
 * Adapts one untyped delegate to several callback interfaces, where each method casts delegate to
 * the single type it needs. An instance therefore works only through the interfaces that match
 * what it was constructed with. The no-argument form feeds parseStream, which scans 10-byte-headed
 * blocks from an extractor input and parses one into a BlockEvent. The remaining methods forward
 * ad callbacks to a RemoteListener, start a held adapter, run a JSON match, write a database
 * record, or gather stored signals into futures that buildSignals combines and submits.
 */
package app.ads4;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzbh;
import com.google.android.gms.ads.internal.client.zze;
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;

import java.io.EOFException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

public final class CallbackAdapter2 implements SignalCallbacks, Failable, ResultHandler, ResultCallback4, StatusListener, ObjectIntMapper {
    /**
     * The runtime type decides which interface methods can be used, and calling a method that does
     * not match it fails with ClassCastException.
     */
    public final Object delegate;

    public CallbackAdapter2(Object delegate) {
        this.delegate = delegate;
    }

    public CallbackAdapter2() {
        // The capacity of 10 matches the fixed header length that parseStream reads into this
        // reader's buffer.
        this.delegate = new ByteReader(10);
    }

    public CallbackAdapter2(RemoteListener listener) {
        this.delegate = listener;
    }

    /**
     * Reads headers until the end of input or a header whose tag is not 4801587. Block bodies are
     * read and parsed until one yields a BlockEvent, and after that the bodies are skipped unread.
     * Each matching block's total length is added to skippedBytes. At the end, peekPosition is
     * reset and skipFully consumes that sum. The method returns the last result assigned, which is
     * null if the most recent parse attempt failed.
     */
    public BlockEvent parseStream(DefaultExtractorInput input, EventType.RecordFilter context) throws IOException {
        List<BaseRequest> blocks;
        ByteReader header = (ByteReader) delegate;
        BlockEvent result = null;
        int skippedBytes = 0;
        // Each block starts with a 10-byte header holding the tag and the block size.
        while (true) {
            try {
                // An EOFException while reading the header ends the scan instead of propagating to
                // the caller.
                input.readFully(header.buffer, 0, 10, false);
            } catch (EOFException e) {
                break;
            }
            header.seek(0);
            // Any other tag stops the scan without adding this header to skippedBytes, so the
            // final skip leaves those bytes unconsumed.
            if (header.readTag() != 4801587) {
                break;
            }
            // Three bytes after the tag are skipped. readLength then gives the body size, which
            // excludes the 10-byte header, so a size of 90 makes total 100.
            header.skip(3);
            int size = header.readLength();
            int total = size + 10;
            if (result == null) {
                byte[] packetBuffer = new byte[total];
                // The header bytes already read are copied to the front, so the second reader
                // parses the whole block from offset 0.
                System.arraycopy(header.buffer, 0, packetBuffer, 0, 10);
                input.readFully(packetBuffer, 10, size, false);
                blocks = new ArrayList<>();
                ByteReader reader = new ByteReader(packetBuffer, total);

                BlockHeader packet;
                if (reader.limit - reader.position < 10) {
                    Logging.LogMessageBuilder.reportError("", "");
                    packet = null;
                } else {
                    int tag = reader.readTag();
                    if (tag == 4801587) {
                        // Type, flags and the declared size come from the copied header. Bit 0x80
                        // of flags becomes BlockHeader's flag for types 2 and 3, and bit 0x40 is
                        // handled separately for each type below.
                        int type = reader.readVarint();
                        reader.skip(1);
                        int flags = reader.readVarint();
                        int packetSize = reader.readLength();

                        if (type == 2) {
                            // Type 2 does not accept bit 0x40, and such a block yields no packet.
                            if ((flags & 0x40) != 0) {
                                Logging.LogMessageBuilder.reportError("", "");
                                packet = null;
                            } else {
                                packet = new BlockHeader(type, (flags & 0x80) != 0, packetSize);
                            }
                        } else if (type == 3) {
                            if ((flags & 0x40) != 0) {
                                // For type 3 with bit 0x40, a 32-bit length is read and that many
                                // bytes skipped, and the size shrinks by the length plus 4. For
                                // example, a len of 6 cuts packetSize by 10.
                                int len = reader.readVarint32();
                                reader.skip(len);
                                packetSize -= len + 4;
                            }
                            packet = new BlockHeader(type, (flags & 0x80) != 0, packetSize);
                        } else if (type == 4) {
                            if ((flags & 0x40) != 0) {
                                // Here only len - 4 bytes are skipped while packetSize drops by
                                // the full len. Bit 0x10 removes 10 more bytes, and the size flag
                                // is never set for this type.
                                int len = reader.readLength();
                                reader.skip(len - 4);
                                packetSize -= len;
                            }
                            if ((flags & 0x10) != 0) {
                                packetSize -= 10;
                            }
                            packet = new BlockHeader(type, false, packetSize);
                        } else {
                            Logging.LogMessageBuilder.reportError("", "");
                            packet = null;
                        }
                    } else {
                        Object[] formatArgs = {tag};
                        Strings.DebugLog.decodeString("");
                        Strings.DebugLog.decodeString("")
                                .concat(String.valueOf(String.format(Strings.DebugLog.decodeString(""), formatArgs)));
                        Logs.enableLogging();
                        packet = null;
                    }
                }

                if (packet != null) {
                    int startPos = reader.position;
                    // Type 2 records need at least 6 bytes and other types 10. The record loop
                    // below stops once fewer than that many bytes remain before the limit.
                    int baseLen = packet.type == 2 ? 6 : 10;

                    int dataSize = packet.size;
                    // With the flag set, BlockParser.readSize replaces the declared size. The
                    // limit then stops record parsing at the end of this block's data.
                    if (packet.flag) {
                        dataSize = BlockParser.readSize(dataSize, reader);
                    }
                    reader.setLimit(startPos + dataSize);

                    boolean compressed = false;
                    // A block that fails the check gets a second check only for type 4, with the
                    // last argument true, and passing it marks the records as compressed.
                    // Otherwise the block is still counted in skippedBytes and the next header is
                    // read.
                    if (!BlockParser.checkBlock(reader, packet.type, baseLen, false)) {
                        if (packet.type == 4 && BlockParser.checkBlock(reader, 4, baseLen, true)) {
                            compressed = true;
                        } else {
                            Logging.LogMessageBuilder.reportError("", "");
                            result = null;
                            skippedBytes += total;
                            continue;
                        }
                    }

                    // readRecord has to advance the reader on each call for this loop to end, and
                    // null records are dropped.
                    while (reader.limit - reader.position >= baseLen) {
                        BaseRequest block = BlockParser.readRecord(packet.type, reader, compressed, baseLen, context);
                        if (block != null) {
                            blocks.add(block);
                        }
                    }
                    result = new BlockEvent(blocks);
                } else {
                    result = null;
                }
            } else {
                // Once a block has been parsed, the bodies of later blocks are skipped unread but
                // still counted.
                input.skipFully(size, false);
            }
            skippedBytes += total;
        }
        input.peekPosition = 0;
        input.skipFully(skippedBytes, false);
        return result;
    }

    @Override
    public void onFailure(AdError error) {
        try {
            ((RemoteListener) delegate).onError(error.zza());
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
        }
    }

    @Override
    public void onSuccess(String value) {
        try {
            ((RemoteListener) delegate).onSuccess(value);
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
        }
    }

    @Override
    public void initialize(boolean isPlaying, Context context, AdapterListener listener) {
        try {
            AdapterHolder manager = (AdapterHolder) delegate;
            try {
                SafeLockChecker checker = (SafeLockChecker) manager.adapter;
                // getClass() makes a null adapter fail with NullPointerException before any
                // delegate call is made.
                checker.getClass();
                try {
                    checker.delegate.setPlaying(isPlaying);
                } catch (Throwable t2) {
                    throw new WrappedException(t2);
                }
                SafeLockChecker checker2 = (SafeLockChecker) manager.adapter;
                checker2.getClass();
                try {
                    checker2.delegate.initWithContext(new Wrappers.BinderWrapper<>(context));
                } catch (Throwable t3) {
                    throw new WrappedException(t3);
                }
            } catch (WrappedException e3) {
                throw new AdapterException(e3.getCause());
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public int matches(Object request) {
        MatchTarget target = (MatchTarget) delegate;
        JsonMatcher matcher = (JsonMatcher) request;
        Pattern pattern = MatcherPatterns.PATTERN;
        int result = -1;
        try {
            if (matcher.matches(target)) {
                return 1;
            }
            result = 0;
        } catch (MatchException ignored) {
        }
        return result;
    }

    @Override
    public Object applyDatabase(Object database) {
        DatabaseRecord dbHelper = (DatabaseRecord) delegate;
        DatabaseUtil.write((SQLiteDatabase) database, dbHelper);
        return null;
    }

    @Override
    public void onFailure(String message) {
        try {
            ((RemoteListener) delegate).onFailure(message);
        } catch (RemoteException e) {
            AdLog.logErrorWithThrowable("", e);
        }
    }

    @Override
    public ExecutableFuture buildSignals() {
        SignalRequest request = (SignalRequest) delegate;

        // When this Boolean is true, the name is lower-cased with Locale.ROOT, so the key does not
        // depend on the device locale.
        String collectionType = (Boolean) zzba.zzc().get(FlagRegistry.lowerCaseFlag) ? request.config.name.toLowerCase(Locale.ROOT) : request.config.name;
        FrozenMap storeSignals;
        SignalStore store = request.signalStore;
        String adUnitId = request.adUnitId;

        // The store is locked while its maps are read and grouped, so the futures below work from
        // a snapshot rather than the live lists.
        synchronized (store) {
            // A missing ad unit id or collection type yields no stored signals instead of an
            // error.
            if (TextUtils.isEmpty(adUnitId) || TextUtils.isEmpty(collectionType)) {
                storeSignals = ImmutableMapImpl.EMPTY;
            } else {
                Map dbCache = (Map) store.signalsByName.get(adUnitId);
                List holders;
                if (dbCache == null) {
                    storeSignals = ImmutableMapImpl.EMPTY;
                } else {
                    holders = (List) dbCache.get(collectionType);
                    // If the collection type is not a direct key, a key built from type, ad unit
                    // id and the store's keyFormat is tried, lower-cased under the same Boolean.
                    if (holders == null) {
                        String keyName = KeyBuilder.buildKey(collectionType, adUnitId, store.keyFormat);
                        holders = (List) dbCache.get(((Boolean) zzba.zzc().get(FlagRegistry.lowerCaseFlag)).booleanValue()
                                ? keyName.toLowerCase(Locale.ROOT)
                                : keyName);
                    }
                    if (holders == null) {
                        storeSignals = ImmutableMapImpl.EMPTY;
                    } else {
                        // Groups holder values by name in list order. For example, holders (a,x),
                        // (b,y), (a,z) give a -> [x, z] and b -> [y].
                        HashMap<String, List> mappedHolders = new HashMap<>();
                        for (SignalHolder h : (List<SignalHolder>) holders) {
                            String tag = h.name;
                            if (!mappedHolders.containsKey(tag)) {
                                mappedHolders.put(tag, new ArrayList<>());
                            }
                            mappedHolders.get(tag).add(h.value);
                        }
                        storeSignals = FrozenMap.copyOf(mappedHolders);
                    }
                }
            }
        }

        Bundle mergeExtras;
        // Only when this Boolean is true are the holder's extras copied, under its own lock.
        // Otherwise the converter receives an empty Bundle.
        if ((Boolean) zzba.zzc().get(FlagRegistry.disabledFlagFortySix)) {
            MutableBundle holder = request.extrasHolder;
            synchronized (holder) {
                mergeExtras = new Bundle(holder.bundle);
            }
        } else {
            mergeExtras = new Bundle();
        }

        ArrayList futuresList = new ArrayList<>();
        for (Map.Entry entry : (Iterable<Map.Entry>) storeSignals.entrySet()) {
            String tag = (String) entry.getKey();
            List entries = (List) entry.getValue();
            Bundle extras = request.config.request.zzm;
            // The per-name bundle comes from request.config.request.zzm, and a null zzm gives a
            // null bundle.
            Bundle extraBundle = extras != null ? extras.getBundle(tag) : null;
            // Stored signals always pass true for both trailing arguments, while extras holders
            // below pass their own isFallback and isPersistent values.
            futuresList.add(request.buildSignal(tag, entries, extraBundle, true, true));
        }

        SignalStore extrasStore = request.signalStore;
        FrozenMap storedExtras;
        synchronized (extrasStore) {
            // The extras holders are copied under a second, separate hold of the store lock, so
            // the two snapshots are not taken atomically together.
            storedExtras = FrozenMap.copyOf(extrasStore.extrasHolders);
        }
        for (Map.Entry entry : (Iterable<Map.Entry>) storedExtras.entrySet()) {
            ExtrasHolder holder = (ExtrasHolder) entry.getValue();
            String tag = holder.name;
            Bundle extras = request.config.request.zzm;
            Bundle extraBundle = extras != null ? extras.getBundle(tag) : null;
            futuresList.add(request.buildSignal(tag, Collections.singletonList(holder.extras), extraBundle, holder.isFallback, holder.isPersistent));
        }

        // futuresList holds stored-signal futures before extras-holder futures, and the converter
        // receives this same list.
        CombinedFutures allFuture = SetUtil.allAsList(futuresList);
        SignalConverter converter = new SignalConverter(futuresList, mergeExtras);
        return allFuture.submit(request.executor, converter);
    }

    @Override
    public void onResult(Object result) {
        try {
            zze errorParcel = (zze) delegate;
            zzbh request = (zzbh) result;
            request.zze(errorParcel.zza);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
