/*
 * Decides, as a resumable coroutine, whether an ad may be shown for the given action, answering
 * true unless the checks below say otherwise. On the first run it returns true at once when the
 * action matches neither of two names, or when no AppConfig is stored. Otherwise it counts today's
 * records for the action on the IO dispatcher. It then passes that count, with the info or tracker
 * show-first flag and intervals, to AdManager.checkShowAd and returns its answer. The label field
 * marks where to resume after each suspension.
 */
package app.ads3;

import kotlin.Unit;
import app.sync2.DebugLog;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;

import android.util.Log;

import app.bloodsugar.room.UserAdRecordDataMember;
import app.bloodsugar.room.UserAdTodayCountQuery;

import app.db.ConfigStore;

import app.health.db.DatabaseManager;

import app.model.AppConfig;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.util2.CoroutineUtils;

import core.util.UnitValue;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.Serializable;

/**
 *   checkActionState 检查操作状态
 */
@DebugMetadata(
	c = "com.pritevik.healthly.lifestyle.viewmodel.manager.AdManager$checkActionState$2",
	f = "AdManager.kt",
	l = {151, 155, 165},
	m = "invokeSuspend"
)
public final class ActionStateCheck extends SuspendLambda implements Function2<Object, Object, Object> {

	// These fields carry locals across suspensions. savedState holds the action string before the
	// count query, then the result flag itself before checkShowAd, which is why its type is
	// Serializable.
	public Object scope;
	public Ref.BooleanRef result;
	public Serializable savedState;
	public AppConfig config;
	public AdManager manager;
	public int label;

	public ActionStateCheck(String action, AdManager owner, Continuation<? super ActionStateCheck> continuation) {
		super(2, (Continuation) continuation);
		this.owner = owner;
		this.action = action;
	}

	public final String action;
	public final AdManager owner;

	@Override
	public final Continuation<Unit> create(Object scope, Continuation<?> continuation) {
		ActionStateCheck check = new ActionStateCheck(action, owner, (Continuation) continuation);
		check.scope = scope;
		return (Continuation<Unit>) (Continuation) check;
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		// Each invoke builds a fresh instance through create, so callers never share saved locals
		// or label, then starts it with Unit.
		return ((ActionStateCheck) (Object) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(UnitValue.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object fromLaunch) {
		CoroutineScope currentScope;
		String action;
		AppConfig appConfig;
		AdManager manager;
		Ref.BooleanRef event;
		Ref.BooleanRef savedEvent;
		Object countResult;
		Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
		switch (this.label) {
			default:
				// A label outside 0 to 3 means resumption happened in a state this machine never
				// sets.
				throw new IllegalStateException(DebugLog.decodeString(""));
			case 0:
				CoroutineUtils.throwOnFailure(fromLaunch);
				currentScope = (CoroutineScope) this.scope;
				event = new Ref.BooleanRef();
				event.element = true;
				// Only the two matched actions go on to the count and interval check; any other
				// action is allowed immediately.
				if (!Intrinsics.areEqual(this.action, DebugLog.decodeString(""))
					&& !Intrinsics.areEqual(this.action, DebugLog.decodeString(""))) {
					DebugLog.decodeString("");
					DebugLog.decodeString("");
					return event.element;
				}

				DatabaseManager.lock.getClass();

				appConfig = ((ConfigStore) DatabaseManager.Holder.getManager().locationDao.dao).load();
				// With no stored config there are no intervals to judge by, so the action is
				// allowed and logged under the owner's tag.
				if (appConfig == null) {
					Log.i(this.owner.tag, DebugLog.decodeString("") + this.action);
					DebugLog.decodeString("");
					return event.element;
				}
				action = this.action;
				manager = this.owner;

				UserAdRecordDataMember adRecordDao = DatabaseManager.Holder.getManager()
					.profileDao;
				// Locals are saved before label is set so that case 1 can restore them if the
				// query suspends.
				this.scope = currentScope;
				this.result = event;
				this.savedState = action;
				this.manager = manager;
				this.config = appConfig;
				this.label = 1;

				countResult = BuildersKt.withContext(Dispatchers.getIO(), new UserAdTodayCountQuery(adRecordDao, action, null), this);
				// COROUTINE_SUSPENDED means the query is still running; returning it suspends this
				// coroutine, and resumption enters case 1 with the count in fromLaunch.
				if (countResult == obj) return obj;
				break;
			case 1:
				appConfig = this.config;
				manager = this.manager;
				action = (String) this.savedState;
				event = this.result;
				currentScope = (CoroutineScope) this.scope;
				CoroutineUtils.throwOnFailure(fromLaunch);
				countResult = fromLaunch;
				break;
			case 2:
				// Here savedState is the same BooleanRef as result, so storing the checkShowAd
				// answer in it sets the value returned.
				savedEvent = (Ref.BooleanRef) this.savedState;
				event = this.result;
				currentScope = (CoroutineScope) this.scope;
				CoroutineUtils.throwOnFailure(fromLaunch);
				savedEvent.element = (Boolean) fromLaunch;
				DebugLog.decodeString("");
				return event.element;
			case 3:
				savedEvent = (Ref.BooleanRef) this.savedState;
				event = this.result;
				currentScope = (CoroutineScope) this.scope;
				CoroutineUtils.throwOnFailure(fromLaunch);
				savedEvent.element = (Boolean) fromLaunch;
				DebugLog.decodeString("");
				return event.element;
		}

		// For example, three records today for this action gives count 3, which goes to
		// checkShowAd with the chosen interval pair.
		int count = ((Number) countResult).intValue();

		DebugLog.decodeString("");
		if (!(Intrinsics.areEqual(action, DebugLog.decodeString("")))) {
			if (Intrinsics.areEqual(action, DebugLog.decodeString("")) != false) {
				boolean showFirst = appConfig.isTrackerShowFirst();
				this.scope = currentScope;
				this.result = event;
				this.savedState = event;
				// config and manager are cleared once copied into locals, because resuming at case
				// 3 needs only the flag.
				this.manager = null;
				int first = appConfig.getTrackerIntervalFirst();
				this.config = null;
				int last = appConfig.getTrackerIntervalLast();
				this.label = 3;
				Object shown = AdManager.checkShowAd(manager, action, count, showFirst, first, last, this);
				if (shown == obj) return obj;

				// This line runs only when checkShowAd finished without suspending.
				event.element = (Boolean) shown;
			}
			DebugLog.decodeString("");
			return event.element;
		}

		boolean showFirst = appConfig.isInfoShowFirst();
		this.scope = currentScope;
		this.result = event;
		this.savedState = event;
		this.manager = null;
		int 信息间隔首 = appConfig.getInfoIntervalFirst();
		this.config = null;
		int 信息间隔后 = appConfig.getInfoIntervalLast();
		this.label = 2;
		Object shown = AdManager.checkShowAd(manager, action, count, showFirst, 信息间隔首, 信息间隔后, this);
		if (shown == obj) return obj;

		event.element = (Boolean) shown;
		DebugLog.decodeString("");
		return event.element;
	}
}
