package app.core3;

/** A switch read from a flag. */
public interface FeatureSwitch {
    void start();

    boolean isRunning();
}
