/*
 * A callback interface whose single method receives one EventData per event.
 */
package app.ads4;

public interface EventListener3
{
    void onEvent(final EventData event);
}
