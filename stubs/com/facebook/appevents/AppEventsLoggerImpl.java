// Stand-in for the Facebook (Meta) SDK (not served): settings are kept, app events go nowhere.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLoggerImpl {
    public AppEventsLoggerImpl(Context context) {
    }

    /** There is no events service to send to. */
    public void logEvent(String eventName, double valueToSum, Bundle parameters) {
    }

    /** There is no events service to send to. */
    public void logPurchase(BigDecimal purchaseAmount, Currency currency, Bundle parameters, boolean isImplicitlyLogged) {
    }
}
