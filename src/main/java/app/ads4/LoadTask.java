/*
 * Bundles one load request, its options and its LoadHolder into a Runnable whose run passes them
 * to the static LoadSession.load.
 */
package app.ads4;

public final class LoadTask implements Runnable {
    public final LoadHolder callback;
    public final AdConfig3 options;
    public final LoadRequestHolder owner;
    public final ResultPair request;

    /**
     * The owner comes first, then the three values that run forwards to load in the same order.
     */
    public LoadTask(LoadRequestHolder loadRequestHolder, ResultPair resultPair, AdConfig3 adConfig3, LoadHolder loadHolder) {
        this.owner = loadRequestHolder;
        this.request = resultPair;
        this.options = adConfig3;
        this.callback = loadHolder;
    }

    @Override
    public final void run() {
        LoadRequestHolder loadRequestHolder = this.owner;
        ResultPair resultPair = this.request;
        AdConfig3 adConfig3 = this.options;
        LoadHolder loadHolder = this.callback;
        LoadSession loadSession = loadRequestHolder.session;
        LoadSession.load(resultPair, adConfig3, loadHolder);
    }
}
