/*
 * Supplies a time value and stores or returns its TimingParams.
 */
package app.ads4;

public interface TimedDataSource {
    void setParams(TimingParams params);

    long getTime();

    TimingParams getParams();
}
