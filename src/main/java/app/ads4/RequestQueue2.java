/*
 * Request queue that feeds one cache dispatcher thread and four network dispatcher threads, with
 * results delivered through a handler on the main looper. add registers each request as in flight,
 * numbers it, notifies listeners and puts it on networkQueue. Requests are consumed only by the
 * threads that start2 creates, so start2 has to run for queued requests to be processed.
 */
package app.ads4;

import android.os.Handler;
import android.os.Looper;

import app.common.StringDecoder;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

public final class RequestQueue2 {
   public CacheDispatcher dispatcher;
   /**
    * Sequence numbers start at 1 and rise with each add, even when add is called from several
    * threads.
    */
   public final AtomicInteger sequence = new AtomicInteger();
   public final HashSet inFlight = new HashSet();
   /**
    * PriorityBlockingQueue orders its entries by their natural ordering, so queued requests must
    * be comparable with one another.
    */
   public final PriorityBlockingQueue networkQueue = new PriorityBlockingQueue();
   public final PriorityBlockingQueue cacheQueue = new PriorityBlockingQueue();
   public final ArrayList finishedListeners = new ArrayList();
   public final ArrayList listeners = new ArrayList();
   public final Network network;
   public final HttpStack cache;
   public final NetworkDispatcher[] workers;
   public final NativeAdSpec delivery;

   public final void add(Notifier request) {
      request.setRequestQueue(this);
      HashSet requests = this.inFlight;
      // The set is changed under its own lock, because HashSet is not thread-safe.
      synchronized(requests) {
         this.inFlight.add(request);
      }

      request.setSequence(this.sequence.incrementAndGet());
      request.addMarker(StringDecoder.decode(""));
      this.notifyListeners();
      this.networkQueue.add(request);
   }

   /**
    * Calling this again replaces the threads. The old ones get quit set and are interrupted, then
    * a new dispatcher over both queues and four new workers over cacheQueue are started.
    */
   public final void start2() {
      CacheDispatcher current = this.dispatcher;
      if (current != null) {
         current.quit = true;
         current.interrupt();
      }

      NetworkDispatcher[] running = this.workers;
      int index = 0;
      for(int i = 0; i < 4; ++i) {
         NetworkDispatcher worker = running[i];
         if (worker != null) {
            worker.quit = true;
            worker.interrupt();
         }
      }

      this.dispatcher = new CacheDispatcher(this.networkQueue, this.cacheQueue, this.network, this.delivery);
      this.dispatcher.start();

      for(; index < 4; ++index) {
         NetworkDispatcher worker = new NetworkDispatcher(this.cacheQueue, this.cache, this.network, this.delivery);
         this.workers[index] = worker;
         worker.start();
      }

   }

   public final void notifyListeners() {
      ArrayList registered = this.listeners;
      // Listeners are called while the list's lock is held, so code that also synchronizes on the
      // list can't change it mid-iteration.
      synchronized(registered) {
         Iterator iterator = this.listeners.iterator();

         while(iterator.hasNext()) {
            ((RequestFinishedListener)iterator.next()).onFinished();
         }

      }
   }

   public RequestQueue2(Network network, HttpStackImpl httpStack) {
      NativeAdSpec mainDelivery = new NativeAdSpec(new Handler(Looper.getMainLooper()));
      this.network = network;
      this.cache = httpStack;
      this.workers = new NetworkDispatcher[4];
      this.delivery = mainDelivery;
   }
}
