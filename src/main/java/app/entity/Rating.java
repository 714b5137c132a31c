package app.entity;

/**
 * Report alert rule: whether its card opens the app when clicked.
 */
public final class Rating {
    public final int clickMode;

    public Rating(int clickMode) {
        this.clickMode = clickMode;
    }

    @Override
    public final String toString() {
        return String.valueOf(clickMode);
    }
}
