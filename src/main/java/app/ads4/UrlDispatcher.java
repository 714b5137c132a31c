/*
 * Builds a URL from a timing tracker's flattened values plus device info and sends it by running
 * an AsyncBindTask on the task's executor.
 */
package app.ads4;

import java.util.HashMap;

public final class UrlDispatcher implements Dispatcher2 {
    public final DeviceInfoCollector2 paramsHook;
    public final UrlBuilder builder;
    public final ExecutorTask task;

    public UrlDispatcher(ExecutorTask executorTask, UrlBuilder urlBuilder, DeviceInfoCollector2 deviceInfoCollector2) {
        this.task = executorTask;
        this.builder = urlBuilder;
        this.paramsHook = deviceInfoCollector2;
    }

    @Override
    public final String buildUrl(TimingTracker timingTracker) {
        UrlBuilder urlBuilder = this.builder;
        HashMap map = timingTracker.toFlatMap();
        // Device info is added into the same map that toFlatMap returned, before the URL is built.
        this.paramsHook.addDeviceInfo(map);
        return urlBuilder.build(map);
    }

    @Override
    public final void send(TimingTracker timingTracker) {
        ExecutorTask executorTask = this.task;
        // The URL is built on the calling thread; only the bind task runs on the executor.
        executorTask.executor.execute(new AsyncBindTask(executorTask, buildUrl(timingTracker)));
    }
}
