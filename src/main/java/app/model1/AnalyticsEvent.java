package app.model1;

/**
 * A queued analytics (CMS) event, a row of the SmartDatabase (id is its generated key).
 */
public final class AnalyticsEvent {
    public String name;
    public String category;
    public String action;
    public long timestamp;
    public String label;
    public String screen;
    public String page;
    public String target;
    public String status;
    public String result;
    public Double value;
    public String currency;
    public String detail;
    public String reason;
    public int priority;

    public long id;

    public AnalyticsEvent(String name, String category, String action, long timestamp, String label, String screen,
                          String page, String target, String status, String result, Double value,
                          String currency, String detail, String reason, int priority) {
        this.name = name;
        this.category = category;
        this.action = action;
        this.timestamp = timestamp;
        this.label = label;
        this.screen = screen;
        this.page = page;
        this.target = target;
        this.status = status;
        this.result = result;
        this.value = value;
        this.currency = currency;
        this.detail = detail;
        this.reason = reason;
        this.priority = priority;
    }

    public AnalyticsEvent(long timestamp, String name, String category, String action) {
        this(name, category, action, timestamp, "", "", "", "", "", "", null, "", "", "", 0);
    }
}
