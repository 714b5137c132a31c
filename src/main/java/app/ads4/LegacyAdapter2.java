/*
 * Passes the executor, pinger and subscriber to the base, then lets the collector add device info.
 */
package app.ads4;

@Deprecated public final class LegacyAdapter2 extends BaseAdapter {
    public LegacyAdapter2(Executor2 executor, UrlPinger pinger, app.ads4.DeviceInfoCollector2 deviceInfoCollector, app.ads4.MeasurementSubscriber appMeasurementSubscriber) {
        super(executor, pinger, appMeasurementSubscriber);
        deviceInfoCollector.addDeviceInfo(deviceInfo);
    }
}
