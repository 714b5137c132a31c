package app.core3;

public interface StringValue2 {
    boolean hasProperty(String key);

    Value getProperty(String key);

    void setProperty(String key, Value value);
}
