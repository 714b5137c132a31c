/*
 * Builds a new AdModule on every get() call. It asks each of its eleven providers for a value and
 * passes the results, in order, to the AdModule constructor. Each value is cast to its expected
 * module type, so a provider that returns the wrong type fails with ClassCastException at its
 * cast. Nothing is cached here, so whether repeated calls share parts depends only on what the
 * providers return.
 */
package app.ads4;

public final class ModuleFactory implements ValueFactory {
    public final ValueProvider providerA;
    public final ValueProvider providerB;
    public final ValueProvider providerC;
    public final ValueProvider providerD;
    public final ValueProvider providerE;
    public final ValueProvider providerF;
    public final ValueProvider providerG;
    public final ValueProvider providerH;
    public final ValueProvider providerI;
    public final ValueProvider providerJ;
    public final ValueProvider providerK;
    @Override
    public final Object get() {
        // Providers are called in the fixed order A through K, so any provider with side effects
        // runs in that order on every call.
        ModuleSettings settings = (ModuleSettings) providerA.get();
        ModuleScheduler scheduler = (ModuleScheduler) providerB.get();
        ModuleStorage storage = (ModuleStorage) providerC.get();
        ModuleTracker tracker = (ModuleTracker) providerD.get();
        ModuleCache cache = (ModuleCache) providerE.get();
        ModuleReporter reporter = (ModuleReporter) providerF.get();
        ModuleRenderer renderer = (ModuleRenderer) providerG.get();
        ModuleSession session = (ModuleSession) providerH.get();
        ModuleMonitor monitor = (ModuleMonitor) providerI.get();
        ModuleRegistry registry = (ModuleRegistry) providerJ.get();
        ModuleSignals signals = (ModuleSignals) providerK.get();
        // Argument order follows the provider letters, from settings for A to signals for K.
        // Swapping two providers in the constructor swaps those module parts.
        return new AdModule(settings, scheduler, storage, tracker, cache, reporter, renderer, session, monitor, registry, signals);
    }
    /**
     * Providers are stored as given, with no null checks. A null provider fails only when get()
     * reaches it.
     */
    public ModuleFactory(ValueProvider providerA,
                         ValueProvider providerB,
                         ValueProvider providerC,
                         ValueProvider providerD,

                         ValueProvider providerE,
                         ValueProvider providerF,
                         ValueProvider providerG,
                         ValueProvider providerH,

                         ValueProvider providerI,
                         ValueProvider providerJ,
                         ValueProvider providerK) {
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;

        this.providerE = providerE;
        this.providerF = providerF;
        this.providerG = providerG;
        this.providerH = providerH;

        this.providerI = providerI;
        this.providerJ = providerJ;
        this.providerK = providerK;
    }
}
