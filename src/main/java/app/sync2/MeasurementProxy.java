/*
 * Operations a measurement backend exposes: logging events, session and consent control,
 * user-property and conditional-property queries, and getters for the current time, ids and screen
 * name.
 */
package app.sync2;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementProxy {
    public void logEvent(String eventName, Bundle eventData, String eventType);
    public void resetSession(String eventName);
    public Map getUserProperties(String origin, String key, boolean local);
    public void setConsent(Bundle consent);
    public void logEventInternal(String packageName, Bundle eventData, String eventType);
    public List getConditionalUserProperties(String packageName, String eventKey);
    public int getMaxUserProperties(String packageName);
    public long getCurrentTime();
    public String getGmpAppId();
    public String getAppInstanceId();
    public String getAppId();
    public String getCurrentScreenName();
    public void setMinimumSessionDuration(String value);
}
