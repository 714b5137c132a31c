/*
 * Applies a function whose work depends on taskKind, with target cast to the type that kind
 * expects. Kind 0 takes a JSON object and writes matching flags and the JSON text into shared
 * preferences for a LoaderResult. It then records the current time in that result's own
 * preferences and returns null. Any other kind stores the given ConfigData into a ConfigHolder and
 * returns that holder.
 */
package app.ads4;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.ads.internal.client.zzba;
import com.google.android.gms.ads.internal.zzt;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ConfigUpdateTask implements Function {
    public final int taskKind;
    public final Object target;

    public ConfigUpdateTask(Object target, int n) {
        taskKind = n;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) {
        switch (taskKind) {
            case 0:
                LoaderResult loaderResult = (LoaderResult) target;
                JSONObject jSONObject = (JSONObject) obj;
                Context context = loaderResult.context;
                StringSetting setting = SettingDefaults.defaultSetting;
                zzba.zzb();
                SharedPreferences.Editor edit = context
                        .getSharedPreferences(StringDecoder.DebugLog.decodeString(""), 0)
                        .edit();
                zzba.zza();
                int i = CounterConfig.count;
                // Only flags whose typeId is 1 are read from the JSON and written; flags of other
                // types are left as they are.
                for (Flag setting2 : (ArrayList<Flag>) zzba.zza().flags) {
                    if (setting2.typeId == 1) {
                        setting2.writeToEditor(edit, setting2.readFromJson(jSONObject));
                    }
                }
                // A null JSON object skips storing the text and logs an error instead, but the
                // flag loop above has already run.
                if (jSONObject != null) {
                    edit.putString(StringDecoder.DebugLog.decodeString(""), jSONObject.toString());
                } else {
                    AdLog.logError(StringDecoder.DebugLog.decodeString(""));
                }
                zzba.zzb();
                // commit writes synchronously, so these values are stored before the timestamp
                // goes into the second preferences with apply.
                edit.commit();
                loaderResult.prefs
                        .edit()
                        .putLong(StringDecoder.DebugLog.decodeString(""), zzt.zzB().currentTime())
                        .apply();
                return null;
            default:
                // Every kind other than 0 ends here, so obj must be a ConfigData and target a
                // ConfigHolder.
                ConfigHolder holder = (ConfigHolder) target;
                holder.config = (ConfigData) obj;
                return holder;
        }
    }
}
