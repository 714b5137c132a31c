/*
 * Dispatches URI commands that create, load, start, close and clear sessions held in an id-keyed
 * map. handleCommand reads an action name and a numeric id from the parameter map that zzs.zzK
 * builds from the URI. It then acts either on the whole map or on the one session stored under
 * that id. Creating actions use the SessionFactory's builder to make a PrimarySession or
 * SecondarySession, and loading actions pass a zzl that parseParams builds from a JSON parameter.
 * Rejected creations and missing sessions are reported through the shared EventLogger, while each
 * new session gets its own EventLogger.
 */
package app.ads4;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.JsonReader;

import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.client.zzl;
import com.google.android.gms.ads.internal.client.zzm;
import com.google.android.gms.ads.internal.util.zze;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class SessionManager extends CommandStub {

    /**
     * Maps each Long id to its SessionHandle; primary and secondary sessions share this one map,
     * so they share the id space and the size limit.
     */
    public final HashMap sessions = new HashMap();
    public final EventLogger callbacks;
    public final SessionFactory sessionFactory;

    public SessionManager(SessionFactory sessionFactory, EventLogger callbacks) {
        this.sessionFactory = sessionFactory;
        this.callbacks = callbacks;
    }

    /**
     * Builds a zzl from a URL-encoded JSON object found under one parameter; without that
     * parameter it returns zzm's default build directly and skips the bundle step at the end.
     */
    public static zzl parseParams(Map params) {
        zzm mutableImpl = new zzm();
        String str = (String) params.get(StringDecoder.DebugLog.decodeString(""));
        if (str == null) {
            return mutableImpl.zza();
        }
        String decodeString = Uri.decode(str);
        JsonReader reader = new JsonReader(new StringReader(decodeString));
        try {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                int index;
                // Keys are matched by hash first and then by equals, which guards against hash
                // collisions; an unknown key gets index -1 and its value is skipped.
                switch (key.hashCode()) {
                    case -1289032093:
                        index = key.equals(StringDecoder.DebugLog.decodeString("")) ? 0 : -1;
                        break;
                    case -839117230:
                        index = key.equals(StringDecoder.DebugLog.decodeString("")) ? 2 : -1;
                        break;
                    case -733436947:
                        index = key.equals(StringDecoder.DebugLog.decodeString("")) ? 4 : -1;
                        break;
                    case -99890337:
                        index = key.equals(StringDecoder.DebugLog.decodeString("")) ? 6 : -1;
                        break;
                    case 523149226:
                        index = key.equals(StringDecoder.DebugLog.decodeString("")) ? 1 : -1;
                        break;
                    case 597632527:
                        index = key.equals(StringDecoder.DebugLog.decodeString("")) ? 5 : -1;
                        break;
                    case 1411582723:
                        index = key.equals(StringDecoder.DebugLog.decodeString("")) ? 3 : -1;
                        break;
                    default:
                        index = -1;
                        break;
                }

                switch (index) {
                    // A nested object of name/value pairs becomes a Bundle passed to zzb.
                    case 0: {
                        reader.beginObject();
                        Bundle bundle = new Bundle();
                        while (reader.hasNext()) {
                            bundle.putString(reader.nextName(), reader.nextString());
                        }
                        reader.endObject();
                        mutableImpl.zzb(bundle);
                        break;
                    }
                    case 1: {
                        reader.beginArray();
                        ArrayList<String> list = new ArrayList<String>();
                        while (reader.hasNext()) {
                            list.add(reader.nextString());
                        }
                        reader.endArray();
                        mutableImpl.zze(list);
                        break;
                    }
                    case 2:
                        mutableImpl.zzd(reader.nextBoolean());
                        break;
                    case 3:
                        // The boolean is stored as an int, true as 1 and false as 0, so a true
                        // value calls zzg(1); case 4 does the same through zzh.
                        if (reader.nextBoolean()) {
                            mutableImpl.zzg(1);
                            break;
                        }
                        mutableImpl.zzg(0);
                        break;
                    case 4:
                        if (reader.nextBoolean()) {
                            mutableImpl.zzh(1);
                            break;
                        }
                        mutableImpl.zzh(0);
                        break;
                    case 5: {
                        String nextString = reader.nextString();
                        // Only values in the RequestConfiguration.zza set are kept; any other
                        // string is read and dropped, leaving zzf unset.
                        if (RequestConfiguration.zza.contains(nextString)) {
                            mutableImpl.zzf(nextString);
                        }
                        break;
                    }
                    case 6:
                        mutableImpl.zzc(reader.nextInt());
                        break;
                    default:
                        // skipValue consumes the whole value of an unknown key, nested or not, so
                        // the reader stays aligned on the next name.
                        reader.skipValue();
                        break;
                }
            }
            reader.endObject();
        } catch (IOException e) {
            AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));
        }

        zzl result = mutableImpl.zza();
        // If zzm holds a bundle under this key, it replaces the third constructor argument;
        // otherwise zzc is kept and also stored into zzm under that key. With no such entry, both
        // fields of the returned zzl then refer to the same Bundle.
        Bundle ret = result.zzm.getBundle(StringDecoder.DebugLog.decodeString(""));
        if (ret == null) {
            ret = result.zzc;
            result.zzm.putBundle(StringDecoder.DebugLog.decodeString(""), ret);
        }

        // Every other field is copied unchanged from the built result.
        return new zzl(result.zza, result.zzb, ret, result.zzd, result.zze, result.zzf, result.zzg, result.zzh,
                result.zzi, result.zzj, result.zzk, result.zzl, result.zzm, result.zzn, result.zzo, result.zzp,
                result.zzq, result.zzr, result.zzs, result.zzt, result.zzu, result.zzv, result.zzw, result.zzx);
    }

    @Override
    public final void handleCommand(String command) throws RemoteException {
        BooleanFlag sessionsEnabled = AdFlags.sessionsEnabled;
        // The whole command is ignored while the sessionsEnabled flag reads false.
        if (!(Boolean) zzba.zzc().getValue(sessionsEnabled)) {
            return;
        }

        zze.zza(StringDecoder.DebugLog.decodeString("").concat(String.valueOf(command)));
        Uri uri = Uri.parse(command);
        zzt.zzp();
        Map uriParams = zzs.zzK(uri);
        String actionName = (String) uriParams.get(StringDecoder.DebugLog.decodeString(""));
        // A missing or empty action name is logged and ignored.
        if (TextUtils.isEmpty(actionName)) {
            AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));
            return;
        }

        // Two actions act on the whole map and need no id, so they are matched before the id is
        // parsed.
        int hashCode = actionName.hashCode();
        int actionIndex = -1;
        int specialAction;
        if (hashCode != 579053441) {
            if (hashCode == 871091088 && actionName.equals(StringDecoder.DebugLog.decodeString(""))) {
                specialAction = 0;
            } else {
                specialAction = -1;
            }
        } else if (actionName.equals(StringDecoder.DebugLog.decodeString(""))) {
            specialAction = 1;
        } else {
            specialAction = -1;
        }

        if (specialAction == 0) {
            // This branch drops all sessions without calling close on them, then dispatches a
            // CallbackMessage.
            sessions.clear();
            callbacks.dispatch(new CallbackMessage(StringDecoder.DebugLog.decodeString("")));
            return;
        }

        if (specialAction == 1) {
            // Unlike the branch above, each session is closed before the map is cleared.
            for (SessionHandle session : (Collection<SessionHandle>) sessions.values()) {
                session.close();
            }
            sessions.clear();
            return;
        }

        String idParam = (String) uriParams.get(StringDecoder.DebugLog.decodeString(""));
        long parseLong;
        try {
            // A missing, non-numeric or out-of-range id, such as 9223372036854775808, which
            // exceeds Long.MAX_VALUE, throws from Long.parseLong, is logged and ends handling.
            parseLong = Long.parseLong(idParam);
        } catch (NumberFormatException | NullPointerException e) {
            AdLog.logDebug(StringDecoder.DebugLog.decodeString("").concat(String.valueOf(idParam)));
            return;
        }

        // Maps each remaining action name to an index from 0 to 6; an unknown name keeps -1 and
        // reaches the default case, which logs it.
        switch (actionName.hashCode()) {
            case -1790951212:
                if (actionName.equals(StringDecoder.DebugLog.decodeString(""))) {
                    actionIndex = 2;
                }
                break;
            case -1266374734:
                if (actionName.equals(StringDecoder.DebugLog.decodeString(""))) {
                    actionIndex = 5;
                }
                break;
            case -257098725:
                if (actionName.equals(StringDecoder.DebugLog.decodeString(""))) {
                    actionIndex = 4;
                }
                break;
            case 393881811:
                if (actionName.equals(StringDecoder.DebugLog.decodeString(""))) {
                    actionIndex = 0;
                }
                break;
            case 585513149:
                if (actionName.equals(StringDecoder.DebugLog.decodeString(""))) {
                    actionIndex = 1;
                }
                break;
            case 1671767583:
                if (actionName.equals(StringDecoder.DebugLog.decodeString(""))) {
                    actionIndex = 6;
                }
                break;
            case 2109237041:
                if (actionName.equals(StringDecoder.DebugLog.decodeString(""))) {
                    actionIndex = 3;
                }
                break;
            default:
                break;
        }

        switch (actionIndex) {
            case 0: {
                // Creation checks run in order: size limit, duplicate id, then name. With a limit
                // of 2 and ids 5 and 7 stored, a request for id 5 fails on the limit, not as a
                // duplicate. Each rejection calls logTimedEvent with the id.
                int size = sessions.size();
                IntegerFlag maxSessions = AdFlags.maxSessions;
                if (size >= ((Integer) zzba.zzc().getValue(maxSessions)).intValue()) {
                    AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
                    callbacks.logTimedEvent(parseLong);
                    return;
                }
                // Boxing to Long matches the key type used by put and get, so lookups by this id
                // succeed.
                Long key = parseLong;
                if (sessions.containsKey(key)) {
                    AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));
                    callbacks.logTimedEvent(parseLong);
                    return;
                }
                String name = (String) uriParams.get(StringDecoder.DebugLog.decodeString(""));
                if (TextUtils.isEmpty(name)) {
                    AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
                    callbacks.logTimedEvent(parseLong);
                    return;
                }
                // The builder receives the id and name; the built config supplies the context,
                // services and callback target, and the session gets its own EventLogger over that
                // target rather than this manager's callbacks.
                SessionBuilder builder = sessionFactory.createBuilder();
                builder.seqno = parseLong;
                builder.name = name;
                ImportantFile config = builder.build();
                long seqno = config.seqno;
                SessionEnvironment environment = config.environment;
                Context context = environment.context;
                CallbackTarget callbackTarget = environment.callbackTarget;
                EventLogger sessionLogger = new EventLogger(callbackTarget);
                SessionServices services = config.services;
                String configName = config.name;
                PrimarySession session = new PrimarySession(seqno, context, sessionLogger, services, configName);
                // logStartEvent is called only after the session is in the map.
                sessions.put(key, session);
                callbacks.logStartEvent(parseLong);
                zze.zza(StringDecoder.DebugLog.decodeString("") + parseLong
                        + StringDecoder.DebugLog.decodeString("") + name);
                return;
            }
            case 1: {
                // Lookup is by id alone, so this action also reaches a SecondarySession stored
                // under the id; a missing id is reported through logPrimaryMissing.
                SessionHandle session = (SessionHandle) sessions.get(parseLong);
                if (session == null) {
                    AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));
                    callbacks.logPrimaryMissing(parseLong);
                    return;
                }
                // parseParams reads the whole parameter map again to find the JSON parameter to
                // load with.
                session.load(parseParams(uriParams));
                return;
            }
            // Same lookup as case 1, but the session is started instead of loaded.
            case 2: {
                SessionHandle session = (SessionHandle) sessions.get(parseLong);
                if (session == null) {
                    AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));
                    callbacks.logPrimaryMissing(parseLong);
                    return;
                }
                session.start();
                return;
            }
            // Same checks and construction as case 0, except the stored session is a
            // SecondarySession.
            case 3: {
                int size = sessions.size();
                IntegerFlag maxSessions = AdFlags.maxSessions;
                if (size >= ((Integer) zzba.zzc().getValue(maxSessions)).intValue()) {
                    AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
                    callbacks.logTimedEvent(parseLong);
                    return;
                }
                Long key = parseLong;
                if (sessions.containsKey(key)) {
                    AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));
                    callbacks.logTimedEvent(parseLong);
                    return;
                }
                String name = (String) uriParams.get(StringDecoder.DebugLog.decodeString(""));
                if (TextUtils.isEmpty(name)) {
                    AdLog.logWarning(StringDecoder.DebugLog.decodeString(""));
                    callbacks.logTimedEvent(parseLong);
                    return;
                }
                SessionBuilder builder = sessionFactory.createBuilder();
                builder.seqno = parseLong;
                builder.name = name;
                ImportantFile config = builder.build();
                long seqno = config.seqno;
                SessionEnvironment environment = config.environment;
                Context context = environment.context;
                CallbackTarget callbackTarget = environment.callbackTarget;
                EventLogger sessionLogger = new EventLogger(callbackTarget);
                SessionServices services = config.services;
                String configName = config.name;
                SecondarySession session = new SecondarySession(seqno, context, sessionLogger, services, configName);
                sessions.put(key, session);
                callbacks.logStartEvent(parseLong);
                zze.zza(StringDecoder.DebugLog.decodeString("") + parseLong
                        + StringDecoder.DebugLog.decodeString("") + name);
                return;
            }
            // Secondary-side load and start mirror cases 1 and 2 but report a missing session
            // through logSecondaryMissing.
            case 4: {
                SessionHandle session = (SessionHandle) sessions.get(parseLong);
                if (session == null) {
                    AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));
                    callbacks.logSecondaryMissing(parseLong);
                    return;
                }
                session.load(parseParams(uriParams));
                return;
            }
            case 5: {
                SessionHandle session = (SessionHandle) sessions.get(parseLong);
                if (session == null) {
                    AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));
                    callbacks.logSecondaryMissing(parseLong);
                    return;
                }
                session.start();
                return;
            }
            // Closing an unknown id only logs at debug level; no callback is sent.
            case 6: {
                Long key = parseLong;
                SessionHandle session = (SessionHandle) sessions.get(key);
                if (session == null) {
                    AdLog.logDebug(StringDecoder.DebugLog.decodeString(""));
                    return;
                }
                // The session is closed before it is removed, so this branch never drops a session
                // without closing it.
                session.close();
                sessions.remove(key);
                zze.zza(StringDecoder.DebugLog.decodeString("") + parseLong);
                return;
            }
            default:
                AdLog.logDebug(StringDecoder.DebugLog.decodeString("").concat(actionName));
                return;
        }
    }

    @Override
    public final void dispose() {
        this.sessions.clear();
    }
}
