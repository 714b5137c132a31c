package app.events;

/**
 * EventBus message that the app's data changed: type 0 when blood-sugar records were saved, updated or deleted,
 * 1 when the ranges changed, 2 when the unit changed. The record screen, the history screen and the chart tab subscribe to it.
 */
public final class MessageEvent {
    public final int type;

    public MessageEvent(int type) {
        this.type = type;
    }
}
