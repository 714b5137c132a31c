package session;

import app.model2.Record;

/**
 * Process-wide state of the app: the record the about screen reads its links from.
 */
public final class AppState {
    public static final Companion Companion = new Companion();
    public static AppState instance;

    public Record record;

    public static final class Companion {
        public AppState getInstance() {
            AppState state = instance;
            if (state == null) {
                state = new AppState();
                instance = state;
            }
            return state;
        }
    }
}
