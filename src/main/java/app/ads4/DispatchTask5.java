/*
 * Runs one of two jobs on a thread, chosen by kind, which the constructor used sets. The meaning
 * of the four Object fields and of tag depends on kind. Kind 0 binds a context with a list of
 * statuses through a checker and reports failure to a callback. Kind 1 sends an event through the
 * uploader's service while holding the lock of a shared AtomicReference. It stores the result or
 * an empty list there, then notifies a thread waiting on that reference.
 */
package app.ads4;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import remote.binder.BinderWrapper;
import app.gms.ApiUtils;
import app.sync2.BatchUploader;
import app.sync2.EventPayload;
import app.sync2.ParcelableRecord;
import app.sync2.StringDecoder;

public final class DispatchTask5 implements Runnable {
    public final int kind;

    public final Object first, second, third, fourth;
    public final String tag;

    /**
     * Kind 1: first is the uploader, second the result reference, tag the channel, third the id
     * and fourth the record.
     */
    public DispatchTask5(BatchUploader owner, AtomicReference ref, String channel, String id, ParcelableRecord rec) {
        this.kind = 1;
        this.first = owner;
        this.second = ref;
        this.tag = channel;
        this.third = id;
        this.fourth = rec;
    }

    /**
     * Kind 0: first is the status list, second the context source, third the checker, fourth the
     * reporter and tag extra text for the error message.
     */
    public DispatchTask5(ContextSource source, SafeLockChecker checker, ReporterHandle report, ArrayList statuses, String extra) {
        this.kind = 0;
        this.first = statuses;
        this.second = source;
        this.third = checker;
        this.fourth = report;
        this.tag = extra;
    }

      @Override public final void run() {
        switch (kind) {
          case 0: {
            ContextSource source = (ContextSource) second;
            SafeLockChecker checker = (SafeLockChecker) third;
            ReportCallback report = (ReportCallback) fourth;
            List statuses = (List) first;
            String extra = tag;
            try {
              Context context = source.appContext;
              // The weakly held context is preferred, with the application context as fallback
              // when it is gone.
              Context ctx = (Context) source.contextRef.get();
              if (ctx == null) ctx = context;
              try {
                checker.delegate.bindContext(new BinderWrapper<>(ctx), report, statuses);
              } catch (Throwable e) {
                // Any failure from binding is wrapped so that the single catch below turns it into
                // one error report containing the extra text.
                throw new app.ads4.WrappedException(e);
              }
            }
            catch (app.ads4.WrappedException e) {
              try {
                report.reportError(StringDecoder.DebugLog.decodeString("") + extra
                    + StringDecoder.DebugLog.decodeString(""));
              } catch (RemoteException err) {
                // A failure while reporting the error can only be logged, since the callback
                // itself is unreachable.
                app.ads4.AdLog.logErrorWithThrowable("", err);
              }
            }
            break;
          }
          default: {
            AtomicReference ref = (AtomicReference) second;
            // Holding the reference's monitor lets the notify in finally wake a thread waiting on
            // this same reference.
            synchronized (ref) {
              try {
                BatchUploader owner = (BatchUploader) first;
                EventPayload endpoint = owner.service;
                if (endpoint != null) {
                  if (TextUtils.isEmpty(null)) {
                    ApiUtils.Preconditions.checkNotNull((ParcelableRecord)fourth);
                    ((AtomicReference)second).set(endpoint.sendWithRecord(tag, (String)third, (ParcelableRecord)fourth));
                  }
                  else {
                    ((AtomicReference)second).set(endpoint.sendWithoutRecord(null, tag, (String)third));
                  }
                  ((BatchUploader)first).refreshSchedule();
                }
                else {
                  // With no service connected, the failure is logged and an empty list is stored,
                  // so a waiter still receives a value.
                  BatchUploader owner2 = owner;
                  Connection bridge = owner2.connectionHolder.getConnection();
                  app.ads4.Logger log = bridge.logger;
                  String tag2 = tag;
                  log.logError(null, StringDecoder.DebugLog.decodeString(""), tag2, (String)third);
                  ((AtomicReference)second).set(Collections.emptyList());
                }
              }
              catch (RemoteException e) {
                // A remote failure also leaves an empty list as the result instead of leaving the
                // reference unchanged.
                BatchUploader owner3 = (BatchUploader) first;
                Connection bridge2 = owner3.connectionHolder.getConnection();
                app.ads4.Logger log2 = bridge2.logger;
                String tag3 = tag;
                log2.logError(null, StringDecoder.DebugLog.decodeString(""), tag3, e);
                ((AtomicReference)second).set(Collections.emptyList());
              }
              finally { ref.notify(); }
            }
            break;
          }
        }
      }
}
