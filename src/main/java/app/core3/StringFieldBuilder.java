package app.core3;

public final class StringFieldBuilder extends GeneratedBuilder implements MessageFactory2 {
    public final void setFirstName(String value) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        Field2.setFirstName((Field2) this.message, value);
    }

    public final void setTimestamp(long timestamp) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        Field2.setTimestamp((Field2) this.message, timestamp);
    }

    public final void setLabel(String label) {
        if (isBuilt) {
            copyOnWrite();
            isBuilt = false;
        }
        Field2.setLabel((Field2) this.message, label);
    }

    public StringFieldBuilder() {
        super(Field2.getDefaultInstance());
    }

    public StringFieldBuilder(int i) {
        this();
    }
}
