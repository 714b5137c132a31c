/*
 * Holds a flat configuration message of numeric, boolean and string fields, with one shared
 * default instance that is registered with BaseMessage when the class loads. Fields are written
 * only through static setters that take the target message. dynamicMethod answers requests by
 * indicator with an initialization flag, schema info, a new instance, a new builder or the default
 * instance. newBuilder starts a DefaultKeyedWrapper from the default instance.
 */
package app.ads4;

import app.sync2.StringDecoder;

public final class ConfigMessage2 extends BaseMessage implements MessageAccessor {
  private static final ConfigMessage2 DEFAULT_INSTANCE;
  private int kind;
  private boolean enabled;
  private long timestampMillis;
  private int state;
  private int level;
  private int status;
  private int count;
  private long durationMillis;
  private int priority;
  /**
   * String fields start as empty strings rather than null.
   */
  private String title = "";
  private String subtitle = "";
  private String description = "";
  private String url = "";
  private String host = "";
  private String path = "";
  private String query = "";
  private String token = "";
  private String label = "";
  private String mimeType = "";
  private String name = "";
  
  @Override
  public final Object dynamicMethod(int indicator, BaseMessage arg) {
    // Cases are offset by one: indicator 1 returns byte 1, 3 the MessageInfo, 4 a new message, 5 a
    // new builder and 6 the default instance. Indicator 2 and any other value return null.
    switch (indicator - 1) {
      default: 
        return null;
      case 0: 
        return (byte) 1;
      case 2: 
        // Builds the array of twenty decoded strings that MessageInfo receives along with the
        // default instance and one more decoded string.
        Object[] objects = new Object[] { 
          StringDecoder.decodeString(""), 
          StringDecoder.decodeString(""), 
          StringDecoder.decodeString(""), 
          StringDecoder.decodeString(""), 
          StringDecoder.decodeString(""), 
          StringDecoder.decodeString(""), 
          StringDecoder.decodeString(""), 
          StringDecoder.decodeString(""), 
          StringDecoder.decodeString(""), 
          StringDecoder.decodeString(""), 
          StringDecoder.decodeString(""), 
          StringDecoder.decodeString(""), 
          StringDecoder.decodeString(""), 
          StringDecoder.decodeString(""), 
          StringDecoder.decodeString(""), 
          StringDecoder.decodeString(""), 
          StringDecoder.decodeString(""), 
          StringDecoder.decodeString(""), 
          StringDecoder.decodeString(""), 
          StringDecoder.decodeString("") };
        return new MessageInfo(DEFAULT_INSTANCE, StringDecoder.decodeString(""), objects);
      case 3: 
        return new ConfigMessage2();
      case 4: 
        return new DefaultKeyedWrapper(0);
      case 5: 
        return DEFAULT_INSTANCE;
    }
  }
  
  public static ConfigMessage2 getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static void setTimestampMillis(ConfigMessage2 config, long timestampMillis)
  {
    config.timestampMillis = timestampMillis;
  }
  
  public static void setUrl(ConfigMessage2 config, String url)
  {
    // getClass() throws NullPointerException on a null argument before the assignment, so the
    // string setters written this way never store null.
    url.getClass();
    config.url = url;
  }
  
  public static void setKind(ConfigMessage2 config, int value)
  {
    // Stores the passed value minus 2, so 2 is stored as 0 and 5 as 3; no value is rejected.
    config.kind = (value - 2);
  }
  
  public static void setLabel(ConfigMessage2 config, String label)
  {
    label.getClass();
    config.label = label;
  }
  
  public static void setPath(ConfigMessage2 config, String path)
  {
    path.getClass();
    config.path = path;
  }
  
  public static void setMimeType(ConfigMessage2 config, String mimeType)
  {
    mimeType.getClass();
    config.mimeType = mimeType;
  }
  
  public static void setPriority(ConfigMessage2 config, int value)
  {
    // Value 1 is rejected with IllegalArgumentException; any other value is stored minus 2, so 3
    // becomes 1 and 0 becomes -2.
    if (value == 1) {
      throw new IllegalArgumentException(StringDecoder.decodeString(""));
    }
    config.priority = (value - 2);
  }
  
  public static void setEnabled(ConfigMessage2 config, boolean enabled)
  {
    config.enabled = enabled;
  }
  
  public static void setHost(ConfigMessage2 config, String host)
  {
    host.getClass();
    config.host = host;
  }
  
  /**
   * Takes no value and always sets state to 1.
   */
  public static void setState(ConfigMessage2 config)
  {
    config.state = 1;
  }
  
  public static void setLevel(ConfigMessage2 config, int level)
  {
    config.level = level;
  }
  
  public static void setToken(ConfigMessage2 config, String token)
  {
    token.getClass();
    config.token = token;
  }
  
  public static void setQuery(ConfigMessage2 config, String query)
  {
    config.query = query;
  }
  
  public static void setCount(ConfigMessage2 config, int count)
  {
    config.count = count;
  }
  
  public static void setTitle(ConfigMessage2 config, String title)
  {
    title.getClass();
    config.title = title;
  }
  
  public static void setDurationMillis(ConfigMessage2 config, long durationMillis)
  {
    config.durationMillis = durationMillis;
  }
  
  public static void setSubtitle(ConfigMessage2 config, String subtitle)
  {
    subtitle.getClass();
    config.subtitle = subtitle;
  }
  
  public static DefaultKeyedWrapper newBuilder()
  {
    // The builder is created from the default instance and cast, so a builder of another type
    // fails with ClassCastException.
    return (DefaultKeyedWrapper)DEFAULT_INSTANCE.createBuilder();
  }
  
  public static void setStatus(ConfigMessage2 config, int value)
  {
    // Same rule as setPriority: 1 throws, and other values are stored minus 2.
    if (value == 1) {
      throw new IllegalArgumentException(StringDecoder.decodeString(""));
    }
    config.status = (value - 2);
  }
  
  public static void setDescription(ConfigMessage2 config, String description)
  {
    description.getClass();
    config.description = description;
  }
  
  public static void setName(ConfigMessage2 config, String name)
  {
    name.getClass();
    config.name = name;
  }
  
  static
  {
    // Runs once at class load. The default instance is assigned before it is registered, so
    // getDefaultInstance and indicator 6 return it from then on.
    ConfigMessage2 instance = new ConfigMessage2();
    DEFAULT_INSTANCE = instance;
    BaseMessage.registerDefaultInstance(ConfigMessage2.class, instance);
  }
}
