/*
 * Keeps a bound remote service in reach and routes work to it. Callers hand Runnables to enqueue,
 * which runs each one at once while a service is held. Otherwise enqueue queues up to 1000 of
 * them, arms a 60-second retry timer and calls connect. connect uses checkAvailability's cached
 * and persisted verdict to choose between a client that checks availability before connecting and
 * a direct bind to a local service component. runPendingTasks runs and clears the queue.
 * uploadBatch drains stored parcels from the local SQLite store in rounds of 100 and sends each
 * one to the service, with the ParcelableRecord that createParams builds from app metadata.
 */
package app.sync2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteFullException;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Pair;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import app.availability.ApiAvailability;
import app.checks.Preconditions;
import app.core3.FlagHolder;
import app.core3.LazyTaskSupplier;
import app.core3.Pollable;
import app.gms.GmsClient;
import app.parcel.ParcelReader;
import app.parcel.ParcelableBase;
import app.sdk.env.AppContextProvider;
import app.text.Strings;

public final class BatchUploader extends LifecycleGate {
   /**
    * A non-null value means connected, and isConnected reports exactly that. disconnect and
    * onServiceDisconnected set it back to null.
    */
   public EventPayload service;
   /**
    * Stays null until checkAvailability computes a verdict, and that verdict is then reused for
    * the life of this instance. Because the field is volatile, getCachedAvailability sees the
    * latest write even though it skips the thread check.
    */
   public volatile Boolean cachedAvailability;
   /**
    * Raw list of Runnables that enqueue queues while no service is held. enqueue caps it at 1000
    * entries, and runPendingTasks empties it.
    */
   public final ArrayList pendingTasks;
   /**
    * Rescheduled to 60000 ms whenever enqueue queues a task, and cancelled once runPendingTasks
    * has run the queue.
    */
   public final ActionTask retryTimer;
   /**
    * Both bind paths in connect and the teardown in disconnect share this one object. Its
    * connecting flag and client are read and set while synchronized on it.
    */
   public final BoundServiceConnection serviceConnection;
   public final TaskScheduler scheduler;
   /**
    * refreshSchedule stamps lastRefresh here from the app clock before it reschedules.
    */
   public final TimestampStore timer;

   public BatchUploader(AppContext app) {
      super(app);
      this.pendingTasks = new ArrayList<>();
      this.timer = new TimestampStore(app.clock);
      this.serviceConnection = new BoundServiceConnection(this);
      this.scheduler = new TaskScheduler(this, app);
      this.retryTimer = new ActionTask(this, app, 0);
   }

   /**
    * Does anything only when a service was held, so a second notice after the field is already
    * null does not trigger another bind. The field is cleared first because connect returns early
    * while isConnected is true.
    */
   public static void onServiceDisconnected(BatchUploader uploader, ComponentName name) {
      uploader.checkThread();
      if (uploader.service != null) {
         uploader.service = null;
         uploader.app.getAuthClient().logger.logDebug(name, DebugLog.decodeString(""));
         uploader.checkThread();
         uploader.connect();
      }
   }

   /**
    * Teardown runs in this order: stop the client if it is connected or connecting, drop the
    * client, unbind, then clear the held service.
    */
   public final void disconnect() {
      this.checkThread();
      this.checkOpen();
      BoundServiceConnection connection = this.serviceConnection;
      if (connection.service != null && (connection.service.isConnected() || connection.service.isConnecting())) {
         connection.service.disconnect();
      }

      // The client is cleared even if it was idle, so the next connect builds a fresh one instead
      // of treating the stale one as connecting.
      connection.service = null;

      // IllegalStateException and IllegalArgumentException from unbinding are swallowed so that
      // the service field is still cleared at the end.
      try {
         GmsClient.getInstance().unbindService(this.app.appContext, this.serviceConnection);
      } catch (IllegalStateException | IllegalArgumentException e) {
         // ignored
      }

      this.service = null;
   }

   /**
    * Runs the queued tasks in insertion order.
    */
   public final void runPendingTasks() {
      this.checkThread();
      LogChannel logger = this.app.getAuthClient().logger;
      String message = DebugLog.decodeString("");
      logger.logDebug(this.pendingTasks.size(), message);
      for (Runnable task : (ArrayList<Runnable>) this.pendingTasks) {
         // A RuntimeException from one task is logged and does not stop the remaining tasks from
         // running.
         try {
            task.run();
         } catch (RuntimeException e) {
            this.app.getAuthClient().errorLog.logDebug(e, DebugLog.decodeString(""));
         }
      }

      // Clearing the list after the loop, rather than inside it, leaves the list unchanged during
      // iteration. Cancelling the timer stops the 60 s retry armed by enqueue.
      this.pendingTasks.clear();
      this.retryTimer.cancel();
   }

   /**
    * Writes the record to local storage as entry type 2, which uploadBatch later decodes back into
    * a CacheRecord2, and then sends the record through the queue either way.
    */
   public final void storeEvent(CacheRecord2 record) {
      this.checkThread();
      this.checkOpen();
      SqliteStore store = this.app.getLocalStore();
      byte[] bytes = ParcelCodec.toBytes(record);
      boolean stored;
      // A serialized form larger than 131072 bytes is not written, and stored is false. The record
      // is still passed to StoreTask, so the remote call happens without a local copy.
      if (bytes.length > 131072) {
         store.app.getAuthClient().noticeLog.logInfo(DebugLog.decodeString(""));
         stored = false;
      } else {
         stored = store.storeEntry(2, bytes);
      }
      // StoreTask gets a newly constructed CacheRecord2, separate from the caller's object,
      // because a queued task may run much later.
      CacheRecord2 copy = new CacheRecord2(record);
      ParcelableRecord params = this.createParams(true);
      this.enqueue(new StoreTask(this, params, stored, copy));
   }

   /**
    * Computes the verdict once and caches it. A persisted true skips every check. Otherwise the
    * measurement state or an availability probe decides useService, and some outcomes are written
    * back to preferences.
    */
   public final boolean checkAvailability() {
      this.checkThread();
      this.checkOpen();
      if (this.cachedAvailability == null) {
         this.checkThread();
         this.checkOpen();
         PreferenceStore prefs = this.app.getNetworkManager();
         prefs.checkThread();
         boolean contains = prefs.getPreferences().contains(DebugLog.decodeString(""));
         Boolean storedValue;
         if (!contains) {
            storedValue = null;
         } else {
            storedValue = prefs.getPreferences().getBoolean(DebugLog.decodeString(""), false);
         }

         boolean result = true;
         // A stored true keeps result true. Both a missing value and a stored false fall through
         // to the checks below.
         if (storedValue == null || !storedValue) {
            boolean useService = false;
            boolean persist = true;
            AppMetadata metadata = this.app.getConfigStore();
            metadata.checkOpen();
            // When isMeasurementEnabled equals 1, the probe is skipped and useService becomes
            // true.
            if (metadata.isMeasurementEnabled != 1) {
               this.app.getAuthClient().logger.logInfo(DebugLog.decodeString(""));
               BaseComponent identity = this.app.getIdentityManager();
               // The probe is run against the minimum version 12451000, and the switch below reads
               // the code it returns.
               int availability = ApiAvailability.INSTANCE.getApkAvailability(identity.app.appContext, 12451000);
               // Codes 0 and 18 set true and persist it. Code 1 sets false and persists it. Codes
               // 3 and 9, and any unlisted code, set false without persisting. For code 2 with a
               // version below 17443, the result is false and persisted. Example: code 2, version
               // 17500 and a stored false give useService false, persist false, result false.
               switch (availability) {
                  case 0:
                     this.app.getAuthClient().logger.logInfo(DebugLog.decodeString(""));
                     useService = true;
                     break;
                  case 1:
                     this.app.getAuthClient().logger.logInfo(DebugLog.decodeString(""));
                     break;
                  case 2:
                     this.app.getAuthClient().infoLog.logInfo(DebugLog.decodeString(""));
                     // At version 17443 or above, useService becomes true only if no value was
                     // ever stored, and nothing is persisted.
                     if (this.app.getIdentityManager().getApkVersion() >= 17443) {
                        useService = storedValue == null;
                        persist = false;
                     }
                     break;
                  case 3:
                  case 9:
                     this.app.getAuthClient().warnLog.logInfo(DebugLog.decodeString(""));
                     persist = false;
                     break;
                  case 18:
                     this.app.getAuthClient().warnLog.logInfo(DebugLog.decodeString(""));
                     useService = true;
                     break;
                  default:
                     LogChannel warnLog = this.app.getAuthClient().warnLog;
                     String message = DebugLog.decodeString("");
                     warnLog.logDebug(availability, message);
                     persist = false;
                     break;
               }
            } else {
               useService = true;
            }

            // When the result is false and debug is enabled, the code logs and skips the write
            // even if persist is true. The returned result is still useService.
            if (!useService && this.app.settings.isDebugEnabled()) {
               this.app.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
            } else if (persist) {
               PreferenceStore store = this.app.getNetworkManager();
               store.checkThread();
               SharedPreferences.Editor editor = store.getPreferences().edit();
               editor.putBoolean(DebugLog.decodeString(""), useService);
               editor.apply();
            }

            result = useService;
         }

         // The verdict is cached whether or not it was persisted, so later calls never run the
         // probe again.
         this.cachedAvailability = result;
      }

      return this.cachedAvailability;
   }

   public final boolean isConnected() {
      this.checkThread();
      this.checkOpen();
      return this.service != null;
   }

   /**
    * Sends queued local entries, plus an optional extra item, through payloadService. Each round
    * reads and deletes up to 100 stored entries and dispatches them by type.
    */
   public final void uploadBatch(EventPayload payloadService, ParcelableBase extraItem, ParcelableRecord params) {
      this.checkThread();
      this.checkOpen();
      int count = 100;

      // Keep sending full batches of 100 queued entries until fewer are left
      for (int attempt = 0; attempt < 1001 && count == 100; ++attempt) {
         ArrayList items = new ArrayList<>();
         SqliteStore store = this.app.getLocalStore();
         store.checkThread();
         List loaded = null;
         // A disabled store leaves loaded null, so count becomes 0 and the loop stops after this
         // round.
         if (!store.disabled) {
            ArrayList records = new ArrayList<>();
            // A missing database file yields an empty list instead of null, which also gives a
            // count of 0.
            if (!store.app.appContext.getDatabasePath(DebugLog.decodeString("")).exists()) {
               loaded = records;
            } else {
               readEntries:
               {
                  // Up to five tries. Only a locked database waits before the next try, sleeping
                  // 5, 25, 45, 65 and 85 ms as delay grows by 20 each time.
                  int delay = 5;
                  for (int retry = 0; retry < 5; ++retry) {
                     SQLiteDatabase database = null;
                     Cursor cursor = null;
                     try {
                        database = store.getWritableDatabase();
                        // A null database marks the store disabled and leaves this block with
                        // loaded still null.
                        if (database == null) {
                           store.disabled = true;
                           break readEntries;
                        }

                        // Reading and deleting happen in one transaction, so entries are only
                        // removed if the whole read commits.
                        database.beginTransaction();
                        String selectionValue = DebugLog.decodeString("");
                        long lastQueuedId;
                        Cursor idCursor = null;
                        try {
                           idCursor = database.query(DebugLog.decodeString(""),
                                   new String[]{DebugLog.decodeString("")},
                                   DebugLog.decodeString(""),
                                   new String[]{selectionValue}, null, null,
                                   DebugLog.decodeString(""),
                                   DebugLog.decodeString(""));
                           // An empty result sets the sentinel -1, and the row query below then
                           // runs without a selection.
                           if (idCursor.moveToFirst()) {
                              lastQueuedId = idCursor.getLong(0);
                           } else {
                              lastQueuedId = -1L;
                           }
                        } finally {
                           if (idCursor != null) {
                              idCursor.close();
                           }
                        }

                        String selection;
                        String[] selectionArgs;
                        if (lastQueuedId != -1L) {
                           selection = DebugLog.decodeString("");
                           selectionArgs = new String[]{String.valueOf(lastQueuedId)};
                        } else {
                           selection = null;
                           selectionArgs = null;
                        }
                        String[] columns = {DebugLog.decodeString(""),
                                DebugLog.decodeString(""),
                                DebugLog.decodeString("")};
                        // Reads at most 100 rows. Column 0 is read as a long id, column 1 as an
                        // int type and column 2 as a blob.
                        cursor = database.query(DebugLog.decodeString(""),
                                columns, selection, selectionArgs, null, null,
                                DebugLog.decodeString(""),
                                Integer.toString(100));

                        // After the loop this holds the id of the last row read, or -1 if no rows
                        // came back. It is the only argument passed to the delete.
                        long rowId = -1L;
                        while (cursor.moveToNext()) {
                           rowId = cursor.getLong(0);
                           int type = cursor.getInt(1);
                           byte[] blob = cursor.getBlob(2);
                           // Types 0, 1 and 2 are unmarshalled into EventParcel, CacheOutcome and
                           // CacheRecord2. Type 3 is logged as a warning and any other type as an
                           // error, and neither is added.
                           if (type == 0) {
                              // Each parcel is recycled in finally even when parsing fails. A blob
                              // that fails to parse is logged and left out of records.
                              Parcel parcel = Parcel.obtain();
                              EventParcel event = null;
                              try {
                                 parcel.unmarshall(blob, 0, blob.length);
                                 parcel.setDataPosition(0);
                                 event = EventParcel.CREATOR.createFromParcel(parcel);
                              } catch (ParcelReader.ParseException e) {
                                 store.app.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
                              } finally {
                                 parcel.recycle();
                              }
                              if (event != null) {
                                 records.add(event);
                              }
                           } else if (type == 1) {
                              Parcel parcel = Parcel.obtain();
                              CacheOutcome outcome = null;
                              try {
                                 parcel.unmarshall(blob, 0, blob.length);
                                 parcel.setDataPosition(0);
                                 outcome = CacheOutcome.CREATOR.createFromParcel(parcel);
                              } catch (ParcelReader.ParseException e) {
                                 store.app.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
                              } finally {
                                 parcel.recycle();
                              }
                              if (outcome != null) {
                                 records.add(outcome);
                              }
                           } else if (type == 2) {
                              Parcel parcel = Parcel.obtain();
                              CacheRecord2 record = null;
                              try {
                                 parcel.unmarshall(blob, 0, blob.length);
                                 parcel.setDataPosition(0);
                                 record = CacheRecord2.CREATOR.createFromParcel(parcel);
                              } catch (ParcelReader.ParseException e) {
                                 store.app.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
                              } finally {
                                 parcel.recycle();
                              }
                              if (record != null) {
                                 records.add(record);
                              }
                           } else if (type == 3) {
                              store.app.getAuthClient().warnLog.logInfo(DebugLog.decodeString(""));
                           } else {
                              store.app.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
                           }
                        }

                        String[] deleteArgs = new String[1];
                        deleteArgs[0] = Long.toString(rowId);
                        // A delete count below the number of decoded records is only logged, and
                        // the transaction still commits.
                        if (database.delete(DebugLog.decodeString(""),
                                DebugLog.decodeString(""),
                                deleteArgs) < records.size()) {
                           store.app.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
                        }
                        // The commit has to happen before the break. The finally below then closes
                        // the cursor and the database on every path.
                        database.setTransactionSuccessful();
                        database.endTransaction();
                        loaded = records;
                        break readEntries;
                     } catch (SQLiteFullException e) {
                        store.app.getAuthClient().errorLog.logDebug(e, DebugLog.decodeString(""));
                        store.disabled = true;
                     } catch (SQLiteDatabaseLockedException e) {
                        // Only a lock error leads to a sleep before the next try.
                        SystemClock.sleep(delay);
                        delay += 20;
                     } catch (SQLiteException e) {
                        // endTransaction without setTransactionSuccessful rolls the transaction
                        // back, so the rows read are not deleted.
                        if (database != null && database.inTransaction()) {
                           database.endTransaction();
                        }
                        store.app.getAuthClient().errorLog.logDebug(e, DebugLog.decodeString(""));
                        store.disabled = true;
                     } finally {
                        if (cursor != null) {
                           cursor.close();
                        }
                        if (database != null) {
                           database.close();
                        }
                     }
                  }

                  // Reached only when no try ended with a break, and loaded then stays null.
                  store.app.getAuthClient().warnLog.logInfo(DebugLog.decodeString(""));
               }
            }
         }

         if (loaded != null) {
            items.addAll(loaded);
            count = loaded.size();
         } else {
            count = 0;
         }

         // extraItem is appended only in a short round, which is the final round unless the
         // 1001-round limit ends the loop.
         if (extraItem != null && count < 100) {
            items.add(extraItem);
         }

         int size = items.size();
         // Items are dispatched by runtime type, and a RemoteException is logged per item while
         // the rest are still sent. The rows were already deleted when the transaction committed,
         // so a failed send is not retried from the store.
         for (int index = 0; index < size; ++index) {
            ParcelableBase item = (ParcelableBase) items.get(index);
            if (item instanceof EventParcel) {
               try {
                  payloadService.sendEvent((EventParcel) item, params);
               } catch (RemoteException e) {
                  this.app.getAuthClient().errorLog.logDebug(e, DebugLog.decodeString(""));
               }
            } else if (item instanceof CacheOutcome) {
               try {
                  payloadService.sendOutcome((CacheOutcome) item, params);
               } catch (RemoteException e) {
                  this.app.getAuthClient().errorLog.logDebug(e, DebugLog.decodeString(""));
               }
            } else if (item instanceof CacheRecord2) {
               try {
                  payloadService.sendRecord((CacheRecord2) item, params);
               } catch (RemoteException e) {
                  this.app.getAuthClient().errorLog.logDebug(e, DebugLog.decodeString(""));
               }
            } else {
               this.app.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
            }
         }
      }
   }

   /**
    * When checkAvailability is true, compares the installed version with the minimum read from
    * ConfigKeys.largeCountSetting. When it is false, the method returns true without checking.
    */
   public final boolean isVersionSupported() {
      this.checkThread();
      this.checkOpen();
      if (this.checkAvailability()) {
         return this.app.getIdentityManager().getApkVersion() >= ((Integer) ConfigKeys.largeCountSetting.get(null)).intValue();
      }
      return true;
   }

   /**
    * Gathers app metadata into the ParcelableRecord that each remote call carries. includeSample
    * controls whether a sample string from the monitoring preferences is attached.
    */
   public final ParcelableRecord createParams(boolean includeSample) {
      AppMetadata metadata = this.app.getConfigStore();
      String adId = null;
      String sampleValue;
      if (includeSample) {
         BaseComponent client = this.app.getAuthClient();
         if (client.app.getNetworkManager().lastSeenPref != null) {
            SampleCounter counter = client.app.getNetworkManager().lastSeenPref;
            counter.monitoringSample.checkThread();
            counter.monitoringSample.checkThread();
            // elapsed is the absolute gap between the stored time and now. Example with a duration
            // of 1000: a gap of 500 gives no sample and no reset. A gap of 1500 reads the token
            // and id, resets the time and yields a pair. A gap of 2500 only resets. A stored 0
            // resets and gives no sample.
            long storedTime = counter.monitoringSample.getPreferences().getLong(counter.timestampKey, 0L);
            long elapsed;
            if (storedTime == 0L) {
               counter.resetTimestamp();
               elapsed = 0L;
            } else {
               elapsed = Math.abs(storedTime - System.currentTimeMillis());
            }

            long duration = counter.duration;
            Pair pair;
            if (elapsed >= duration) {
               if (elapsed <= duration + duration) {
                  String token = counter.monitoringSample.getPreferences().getString(counter.tokenKey, null);
                  long id = counter.monitoringSample.getPreferences().getLong(counter.idKey, 0L);
                  counter.resetTimestamp();
                  // A pair is built only when a token exists and the id is positive. Otherwise the
                  // shared DEFAULT_PAIR instance is returned.
                  if (token != null && id > 0L) {
                     Long boxedId = id;
                     pair = new Pair<>(token, boxedId);
                  } else {
                     pair = PreferenceStore.DEFAULT_PAIR;
                  }
               } else {
                  counter.resetTimestamp();
                  pair = null;
               }
            } else {
               pair = null;
            }

            // DEFAULT_PAIR is compared by identity, so only a pair built from real stored values
            // produces sampleValue.
            if (pair != null && pair != PreferenceStore.DEFAULT_PAIR) {
               String second = String.valueOf(pair.second);
               String first = (String) pair.first;
               sampleValue = Strings.build("", com.applovin.exoplayer2.e.e.FNpy_2.ufoLg(second), first);
            } else {
               sampleValue = null;
            }
         } else {
            sampleValue = null;
         }
      } else {
         sampleValue = null;
      }

      metadata.checkThread();
      Object creator = ParcelableRecord.CREATOR;
      String appId = metadata.getAppId();
      String gmpAppId = metadata.getGmpAppId();
      metadata.checkOpen();
      String versionName = metadata.versionName;
      metadata.checkOpen();
      long versionCode = metadata.versionCode;
      metadata.checkOpen();
      Preconditions.checkNotNull(metadata.appId);
      String storedAppId = metadata.appId;
      metadata.app.settings.ensureLoaded();
      metadata.checkOpen();
      metadata.checkThread();
      // The signature hash is cached in lastActivityTime, where 0 means not yet computed. A
      // missing digest or missing signatures give -1, which stays cached. The branches that give 0
      // lead to a recompute on the next call.
      long signatureHash = metadata.lastActivityTime;
      if (signatureHash == 0L) {
         ParcelCodec codec = metadata.app.getIdentityManager();
         Context context = metadata.app.appContext;
         String packageName = context.getPackageName();
         codec.checkThread();
         Preconditions.checkNotEmptyString(packageName);
         PackageManager packageManager = context.getPackageManager();
         MessageDigest digest = ParcelCodec.getMessageDigest();
         long hash = -1L;
         if (digest == null) {
            codec.app.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
         } else {
            try {
               // The hash is taken over the first package signature and converted to a long. When
               // the package manager is null or isSignatureMatch is true, the hash is 0.
               if (packageManager != null && !codec.isSignatureMatch(context, packageName)) {
                  Signature[] signatures = AppContextProvider.forContext(context).getPackageInfo(64, codec.app.appContext.getPackageName()).signatures;
                  if (signatures != null && signatures.length > 0) {
                     hash = ParcelCodec.bytesToLong(digest.digest(signatures[0].toByteArray()));
                  } else {
                     codec.app.getAuthClient().warnLog.logInfo(DebugLog.decodeString(""));
                  }
               } else {
                  hash = 0L;
               }
            } catch (PackageManager.NameNotFoundException e) {
               codec.app.getAuthClient().errorLog.logDebug(e, DebugLog.decodeString(""));
               hash = 0L;
            }
         }

         signatureHash = metadata.lastActivityTime = hash;
      }

      boolean measurementEnabled = metadata.app.isMeasurementEnabled();
      boolean notReady = !metadata.app.getNetworkManager().isReady;
      metadata.checkThread();
      // The ad id is looked up only when measurement is enabled and skipReflectionFlag is not set.
      // Any failure in the lookup leaves adId null.
      if (metadata.app.isMeasurementEnabled()) {
         ((Pollable) FlagHolder.instance.delegate.get()).poll();
         if (metadata.app.settings.readMetadataEquals(null, ConfigKeys.skipReflectionFlag)) {
            metadata.app.getAuthClient().logger.logInfo(DebugLog.decodeString(""));
         } else {
            // Read the value through a class that may not be on the classpath
            Class loadedClass;
            try {
               loadedClass = metadata.app.appContext.getClassLoader().loadClass(DebugLog.decodeString(""));
            } catch (ClassNotFoundException e) {
               loadedClass = null;
            }

            if (loadedClass != null) {
               Object instance;
               try {
                  Class[] parameterTypes = {Context.class};
                  // A static factory method taking a Context is called on the loaded class, and a
                  // no-argument method is then called on the instance it returns.
                  instance = loadedClass.getDeclaredMethod(DebugLog.decodeString(""), parameterTypes)
                          .invoke(null, metadata.app.appContext);
               } catch (Exception e) {
                  metadata.app.getAuthClient().timerLog.logInfo(DebugLog.decodeString(""));
                  instance = null;
               }

               if (instance != null) {
                  try {
                     adId = (String) loadedClass.getDeclaredMethod(DebugLog.decodeString("")).invoke(instance);
                  } catch (Exception e) {
                     metadata.app.getAuthClient().traceLog.logInfo(DebugLog.decodeString(""));
                  }
               }
            }
         }
      }

      AppContext owner = metadata.app;
      long firstOpen = owner.getNetworkManager().firstOpenTime.get();
      // Takes the earlier of the app start time and the first-open time, ignoring a first-open
      // time of 0. Example: a start of 5000 and a first open at 3000 give 3000, while a first open
      // of 0 gives 5000.
      long startTime = firstOpen == 0L ? owner.startTimeMillis : Math.min(owner.startTimeMillis, firstOpen);
      metadata.checkOpen();
      int measurementState = metadata.isMeasurementEnabled;
      MetadataReader settings = metadata.app.settings;
      Boolean metadataFlag = settings.readMetadataBoolean(DebugLog.decodeString(""));
      // A missing metadata value counts as enabled.
      boolean flagEnabled = metadataFlag == null || metadataFlag;
      PreferenceStore prefs = metadata.app.getNetworkManager();
      prefs.checkThread();
      boolean storedFlag = prefs.getPreferences().getBoolean(DebugLog.decodeString(""), false);
      metadata.checkOpen();
      String installerPackage = metadata.installerPackage;
      Boolean otherFlag = metadata.app.settings.readMetadataBoolean(DebugLog.decodeString(""));
      // null stays null, and a present value is negated.
      Boolean invertedFlag = otherFlag == null ? null : Boolean.valueOf(!otherFlag.booleanValue());
      long startTimestamp = metadata.startTimestamp;
      List resources = metadata.resourceList;
      String consent = metadata.app.getNetworkManager().getConsentSettings().toSerialized();
      // Computed once per metadata object. When the flag is off it is set to an empty string,
      // which is non-null, so it is not computed again.
      if (metadata.gaAppId == null) {
         if (metadata.app.settings.readMetadataEquals(null, ConfigKeys.identityAppIdFlag)) {
            metadata.gaAppId = metadata.app.getIdentityManager().getGmpAppId();
         } else {
            metadata.gaAppId = "";
         }
      }

      String gaAppId = metadata.gaAppId;
      LazyTaskSupplier.run();
      String instanceId;
      // The instance id is regenerated when it is older than 86400000 ms (one day) and no
      // pendingToken is held, and it is generated if it is absent.
      if (metadata.app.settings.readMetadataEquals(null, ConfigKeys.instanceIdFlag)) {
         metadata.checkThread();
         if (metadata.instanceIdTimestamp != 0L) {
            long age = System.currentTimeMillis() - metadata.instanceIdTimestamp;
            if (metadata.appInstanceId != null && age > 86400000L && metadata.pendingToken == null) {
               metadata.generateAppInstanceId();
            }
         }

         if (metadata.appInstanceId == null) {
            metadata.generateAppInstanceId();
         }

         instanceId = metadata.appInstanceId;
      } else {
         instanceId = null;
      }

      return new ParcelableRecord(appId, gmpAppId, versionName, versionCode, storedAppId, 68000L, signatureHash, sampleValue,
              measurementEnabled, notReady, adId, startTime, measurementState, flagEnabled, storedFlag, installerPackage,
              invertedFlag, startTimestamp, resources, consent, gaAppId, instanceId);
   }

   /**
    * Params are built without the sample. The remote call runs now or is queued until a service is
    * held.
    */
   public final void requestConfig(AtomicReference reference) {
      this.checkThread();
      this.checkOpen();
      ParcelableRecord params = this.createParams(false);
      this.enqueue(new RemoteCallRunnable2(this, reference, params));
   }

   /**
    * Records the refresh time first, then schedules the next run after the configured
    * refreshDelay.
    */
   public final void refreshSchedule() {
      this.checkThread();
      TimestampStore timer = this.timer;
      timer.lastRefresh = timer.clock.now();
      TaskScheduler scheduler = this.scheduler;
      scheduler.schedule((Long) ConfigKeys.refreshDelay.get(null));
   }

   /**
    * Returns at once when a service is already held. Otherwise it binds by one of two paths, and
    * the connecting flag, set while synchronized, stops a repeated call from binding twice.
    */
   public final void connect() {
      this.checkThread();
      this.checkOpen();
      if (this.isConnected()) {
         return;
      }

      if (!this.checkAvailability()) {
         // With debug enabled, the direct-bind path is skipped and nothing is bound.
         if (!this.app.settings.isDebugEnabled()) {
            List<ResolveInfo> services = this.app.appContext.getPackageManager()
                    .queryIntentServices(new Intent()
                    .setClassName(this.app.appContext,
                    DebugLog.decodeString("")),
                    65536);
            // When no matching local service component resolves, an error is logged and no bind is
            // attempted.
            if (services != null && !services.isEmpty()) {
               Intent intent = new Intent(DebugLog.decodeString(""));
               intent.setComponent(new ComponentName(this.app.appContext,
                       DebugLog.decodeString("")));
               BoundServiceConnection connection = this.serviceConnection;
               connection.owner.checkThread();
               Context context = connection.owner.app.appContext;
               GmsClient client = GmsClient.getInstance();
               synchronized (connection) {
                  if (connection.connecting) {
                     connection.owner.app.getAuthClient().logger.logInfo(DebugLog.decodeString(""));
                  } else {
                     connection.owner.app.getAuthClient().logger.logInfo(DebugLog.decodeString(""));
                     connection.connecting = true;
                     client.bindService(context, intent, connection.owner.serviceConnection, 129);
                  }
                  // Returning inside the synchronized block releases the lock either way, so the
                  // error log below runs only when no service resolved.
                  return;
               }
            }

            this.app.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
         }
         return;
      }

      BoundServiceConnection connection = this.serviceConnection;
      connection.owner.checkThread();
      Context context = connection.owner.app.appContext;
      synchronized (connection) {
         if (connection.connecting) {
            connection.owner.app.getAuthClient().logger.logInfo(DebugLog.decodeString(""));
         } else if (connection.service != null && (connection.service.isConnecting() || connection.service.isConnected())) {
            connection.owner.app.getAuthClient().logger.logInfo(DebugLog.decodeString(""));
         } else {
            // The client is created on the main looper, and the connection object serves as both
            // its callback arguments.
            connection.service = new ConnectionClient(context, Looper.getMainLooper(), connection, connection);
            connection.owner.app.getAuthClient().logger.logInfo(DebugLog.decodeString(""));
            connection.connecting = true;
            Preconditions.checkNotNull(connection.service);
            connection.service.checkAvailabilityAndConnect();
         }
      }
   }

   /**
    * While a service is held, the task runs on the calling thread immediately.
    */
   public final void enqueue(Runnable task) throws IllegalStateException {
      this.checkThread();
      if (this.isConnected()) {
         task.run();
         return;
      }

      int size = this.pendingTasks.size();
      // Once 1000 tasks are waiting, further tasks are logged and dropped, and no retry is armed
      // for them.
      if (size >= 1000L) {
         this.app.getAuthClient().errorLog.logInfo(DebugLog.decodeString(""));
         return;
      }

      // Each queued task re-arms the 60000 ms retry and starts a connect attempt.
      this.pendingTasks.add(task);
      this.retryTimer.schedule(60000L);
      this.connect();
   }

   /**
    * Always reports false.
    */
   @Override
   public final boolean isReady() {
      return false;
   }

   /**
    * Unlike the other accessors this skips checkThread, and it returns null until
    * checkAvailability has run.
    */
   public final Boolean getCachedAvailability() {
      return this.cachedAvailability;
   }
}
