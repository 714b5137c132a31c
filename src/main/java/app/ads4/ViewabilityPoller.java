/*
 * Runs one pass of viewability tracking over the registry's active web ad sessions. For each
 * started, not destroyed session it decides whether the session's view can be measured. The result
 * goes into the shared ViewTrackingState: a visible session is stored with its slot views, a
 * hidden one with a reason. The pass then queues one task per hidden session, plus either one task
 * for all visible sessions or a reset task when none are visible, on the owner's TaskQueue. It
 * finishes by clearing the per-pass state and firing each pending signal source.
 */
package app.ads4;

import android.view.View;
import android.view.ViewParent;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class ViewabilityPoller implements Runnable {
    @Override
    public final void run() {
        ViewVisitor visitor = ViewVisitor.INSTANCE;
        visitor.visited.clear();
        Collection sessions = WebViewRegistry.INSTANCE.activeSessions;
        Iterator iterator = Collections.unmodifiableCollection(sessions).iterator();

        while (iterator.hasNext()) {
            WebAdSession session = (WebAdSession) iterator.next();
        }

        // Marks the start of the pass; the elapsed time since this point is computed after the
        // per-pass state has been reset.
        visitor.lastRunTime = System.nanoTime();
        ViewTrackingState trackingState = visitor.trackingState;
        WebViewRegistry registry = WebViewRegistry.INSTANCE;

        if (registry != null) {
            Collection<WebAdSession> activeSessions = Collections.unmodifiableCollection(registry.activeSessions);
            Iterator iterator2 = activeSessions.iterator();

            nextSession:
            while (iterator2.hasNext()) {
                WebAdSession session = (WebAdSession) iterator2.next();
                View view = (View) session.viewRef.get();
                // Sessions that were never started, or are already destroyed, are skipped and end
                // up in neither the visible nor the hidden set.
                boolean active = session.started && !session.destroyed;

                if (active) {
                    String sessionId = session.sessionId;
                    // A session with no view is marked hidden with a fixed reason but gets no
                    // viewBySession entry, so its frame is later described from a null view.
                    if (view == null) {
                        trackingState.hiddenSessions.add(sessionId);
                        trackingState.reasonBySession.put(sessionId, StringDecoder.DebugLog.decodeString(""));
                    } else {
                        String denyReason = null;

                        findReason:
                        {
                            // A view not attached to a window is denied with a fixed reason, and
                            // no hierarchy walk takes place.
                            if (!view.isAttachedToWindow()) {
                                denyReason = StringDecoder.DebugLog.decodeString("");
                            } else {
                                // Focus cache: a focused view loses its cache entry and is walked.
                                // An unfocused view seen for the first time is stored as false and
                                // walked. Later unfocused passes use the cached value, and a
                                // cached true skips the walk.
                                Boolean cachedHasFocus = false;

                                if (view.hasWindowFocus()) {
                                    WeakHashMap<View, Boolean> cache = trackingState.focusCache;
                                    cache.remove(view);
                                } else {
                                    if (trackingState.focusCache.containsKey(view)) {
                                        cachedHasFocus = (Boolean) trackingState.focusCache.get(view);
                                    } else {
                                        trackingState.focusCache.put(view, Boolean.FALSE);
                                    }
                                }

                                // The hierarchy walk runs unless the cache holds true for this
                                // unfocused view.
                                if (!cachedHasFocus) {
                                    HashSet visitedSet = new HashSet();
                                    View current = view;

                                    // Walk up the view hierarchy until a view yields a reason or the root is reached
                                    while (current != null) {
                                        // The first view on the chain, starting with the view
                                        // itself, that has a non-null label becomes the deny
                                        // reason; breaking out here skips adding the visited chain
                                        // to visitedViews.
                                        String progNameId = ViewLabeler.labelOf(current);
                                        if (progNameId != null) {
                                            denyReason = progNameId;
                                            break findReason;
                                        }

                                        visitedSet.add(current);
                                        ViewParent parent = current.getParent();

                                        // The walk ends at the top of the hierarchy, where
                                        // getParent returns null or a ViewParent that is not a
                                        // View.
                                        if (parent instanceof View) {
                                            current = (View) parent;
                                            continue;
                                        }
                                        current = null;
                                    }
                                    // Only reached when no label was found, so visitedViews
                                    // collects just the chains of sessions that end up visible.
                                    trackingState.visitedViews.addAll(visitedSet);
                                } else {
                                    // An unfocused view whose cached value is true is denied with
                                    // a fixed reason.
                                    denyReason = StringDecoder.DebugLog.decodeString("");
                                }
                            }
                        }

                        // No reason means visible. The session is recorded against its view, and
                        // each slot whose view still exists is mapped to a ViewSlotState that
                        // gathers every session id sharing that slot view.
                        if (denyReason == null) {
                            trackingState.visibleSessions.add(sessionId);
                            trackingState.sessionByView.put(view, sessionId);
                            Iterator slotIterator = session.slots.iterator();

                            while (true) {
                                View slotView;
                                LayoutTracker tracker;
                                do {
                                    if (!slotIterator.hasNext()) {
                                        // The labelled continue is the only way out of this loop;
                                        // it moves on to the next session once every slot has been
                                        // handled.
                                        continue nextSession;
                                    }

                                    tracker = (LayoutTracker) slotIterator.next();
                                    // Slots whose view reference has been cleared are skipped by
                                    // the do-while and do not appear in slotsByView.
                                    slotView = (View) tracker.viewReference.get();
                                } while (slotView == null);

                                ViewSlotState slotState = (ViewSlotState) trackingState.slotsByView.get(slotView);

                                // When two sessions share a slot view, they share one
                                // ViewSlotState, which keeps the tracker of the first session seen
                                // and adds each later session id.
                                if (slotState != null) {
                                    slotState.sessionIds.add(session.sessionId);
                                } else {
                                    trackingState.slotsByView.put(slotView, new ViewSlotState(tracker, session.sessionId));
                                }
                            }
                        } else {
                            // A reference comparison with a decoded value: any other reason is
                            // recorded as hidden together with its view. A reason that is this
                            // exact object leaves the session in neither set, so no task is queued
                            // for it.
                            if (denyReason != StringDecoder.DebugLog.decodeString("")) {
                                trackingState.hiddenSessions.add(sessionId);
                                trackingState.viewBySession.put(sessionId, view);
                                trackingState.reasonBySession.put(sessionId, denyReason);
                            }
                        }
                    }
                }
            }
        }

        // One timestamp shared by every task queued in this pass.
        long startTime = System.nanoTime();
        TaskDispatcher rootWalker = (TaskDispatcher) visitor.walkers.rootWalker;
        if (visitor.trackingState.hiddenSessions.size() > 0) {
            Iterator hiddenIterator = visitor.trackingState.hiddenSessions.iterator();

            while (hiddenIterator.hasNext()) {
                String sessionId = (String) hiddenIterator.next();
                // Each hidden session gets its own zero frame and its own task, so three hidden
                // sessions queue three tasks.
                JSONObject resultJson = JsonHelper.createFrame(0, 0, 0, 0);
                View view = (View) visitor.trackingState.viewBySession.get(sessionId);
                ViewTreeWalker treeWalker = (ViewTreeWalker) visitor.walkers.treeWalker;
                String reason = (String) visitor.trackingState.reasonBySession.get(sessionId);

                // Hidden entries added in this pass always have a reason stored; a session without
                // one would still get a task, carrying an otherwise empty frame.
                if (reason == null) {
                    // no-op
                } else {
                    // The view may be null for a session whose view was gone; describe receives it
                    // as is.
                    JSONObject viewJson = treeWalker.describe(view);

                    try {
                        viewJson.put(StringDecoder.DebugLog.decodeString(""), sessionId);
                    } catch (JSONException exception) {
                        // A failed put is only logged; the frame is still merged and the task
                        // still queued.
                        SdkLog.error(StringDecoder.DebugLog.decodeString(""));
                    }

                    try {
                        viewJson.put(StringDecoder.DebugLog.decodeString(""), reason);
                    } catch (JSONException exception) {
                        SdkLog.error(StringDecoder.DebugLog.decodeString(""));
                    }

                    JsonHelper.merge(resultJson, viewJson);
                }

                JsonHelper.finish(resultJson);
                HashSet sessionSet = new HashSet();
                // A fresh single-element set per task, so clearing hiddenSessions at the end of
                // the pass leaves it untouched.
                sessionSet.add(sessionId);
                TaskOwner owner = visitor.owner;
                JSONObject payload = resultJson;
                TaskQueue queue = (TaskQueue) owner.queue;
                TaskBase task = new HiddenSessionsTask(owner, sessionSet, payload, startTime);
                task.owner = queue;
                queue.pending.add(task);
                // The head of the queue is started only when nothing is running; otherwise the new
                // task stays pending behind the running one.
                if (queue.running == null) {
                    TaskBase nextTask = (TaskBase) queue.pending.poll();
                    queue.running = nextTask;
                    if (nextTask != null) {
                        nextTask.executeOnExecutor(queue.executor);
                    }
                }
            }
        }

        if (visitor.trackingState.visibleSessions.size() > 0) {
            JSONObject visibleFrame = JsonHelper.createFrame(0, 0, 0, 0);
            // A single frame is filled by the root walker for all visible sessions, given the
            // visitor whose tracking state holds the visible sessions and slot views.
            rootWalker.visitRoot(null, visibleFrame, visitor, true, false);
            JsonHelper.finish(visibleFrame);
            TaskOwner owner = visitor.owner;
            HashSet visibleSessionSet = visitor.trackingState.visibleSessions;
            JSONObject rootVisit = visibleFrame;
            TaskQueue queue = (TaskQueue) owner.queue;
            // Unlike the hidden branch, this passes the shared visibleSessions set itself, which
            // this method clears soon after queuing the task.
            TaskBase task = new VisibleSessionsTask(owner, visibleSessionSet, rootVisit, startTime);
            task.owner = queue;
            queue.pending.add(task);
            if (queue.running == null) {
                TaskBase nextTask = (TaskBase) queue.pending.poll();
                queue.running = nextTask;
                if (nextTask != null) {
                    nextTask.executeOnExecutor(queue.executor);
                }
            }
        } else {
            TaskOwner owner = visitor.owner;
            TaskQueue queue = (TaskQueue) owner.queue;
            // When no session is visible, a ResetResultTask is queued in place of a
            // visible-sessions task, so every pass queues exactly one of the two.
            TaskBase task = new ResetResultTask(owner);
            task.owner = queue;
            queue.pending.add(task);
            if (queue.running == null) {
                TaskBase nextTask = (TaskBase) queue.pending.poll();
                queue.running = nextTask;
                if (nextTask != null) {
                    nextTask.executeOnExecutor(queue.executor);
                }
            }
        }

        // The per-pass maps and sets are emptied so the next pass starts fresh; focusCache is not
        // cleared and carries over between passes.
        ViewTrackingState stateToReset = visitor.trackingState;
        stateToReset.sessionByView.clear();
        stateToReset.slotsByView.clear();
        stateToReset.viewBySession.clear();
        stateToReset.visitedViews.clear();
        stateToReset.visibleSessions.clear();
        stateToReset.hiddenSessions.clear();
        stateToReset.reasonBySession.clear();
        stateToReset.dirty = false;
        long elapsed = System.nanoTime() - visitor.lastRunTime;

        // Every pending signal source is fired once per pass, and those that are also
        // SignalListeners get onReady as well.
        if (visitor.pending.size() > 0) {
            Iterator callbackIterator = visitor.pending.iterator();

            while (callbackIterator.hasNext()) {
                SignalSource callback = (SignalSource) callbackIterator.next();
                TimeUnit.NANOSECONDS.toMillis(elapsed);
                callback.fire();

                if (callback instanceof SignalListener) {
                    ((SignalListener) callback).onReady();
                }
            }
        }
    }
}
