/*
 * Applies one consent record on behalf of the owning CacheResponseHandler while holding its lock.
 * Storage is flushed and the record key is checked before the new settings are decoded, logged and
 * saved. The previous value is read before the save, so the denial check compares the new settings
 * with the old ones over every consent type the new settings contain. When that check reports a
 * new denial, the app data for the record is deleted.
 */
package app.sync2;

public final class ManagedTaskRunnable implements Runnable {
    public final RemoteServiceImpl service;
    public final ParcelableRecord record;

    public ManagedTaskRunnable(RemoteServiceImpl remoteServiceImpl, ParcelableRecord parcelableRecord) {
        this.service = remoteServiceImpl;
        this.record = parcelableRecord;
    }

    @Override
    public final void run() {
        this.service.owner.acquireLock();
        CacheResponseHandler cacheResponseHandler = this.service.owner;
        ParcelableRecord parcelableRecord = this.record;
        cacheResponseHandler.getStorage().flush();
        cacheResponseHandler.checkInitialized();
        Preconditions.Checks.checkNotEmptyString(parcelableRecord.key);
        ConsentSettings settings = ConsentSettings.fromCode(parcelableRecord.consentCode);
        // Read before saveEntry, since the save replaces this value.
        ConsentSettings previous = cacheResponseHandler.loadValue(parcelableRecord.key);
        cacheResponseHandler.getAuthClient().verboseLog.logWarning(parcelableRecord.key, DebugLog.decodeString(""), settings);
        cacheResponseHandler.saveEntry(parcelableRecord.key, settings);
        if (settings.hasNewDenial(previous, (ConsentType[]) settings.values.keySet().toArray(new ConsentType[0]))) {
            cacheResponseHandler.deleteAppData(parcelableRecord);
        }
    }
}
