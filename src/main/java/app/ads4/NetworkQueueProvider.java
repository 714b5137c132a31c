/*
 * Component provider that also exposes a NetworkQueue through zzc.
 */
package app.ads4;

public interface NetworkQueueProvider extends ComponentProvider {
    NetworkQueue zzc();
}
