/*
 * Message holding options, a header, an enabled flag and a name, with presence tracked in
 * bitField_ and one shared default instance registered with MessageBase at class load.
 * dynamicMethod answers numbered requests for new instances, field info and the default, and the
 * getters for message fields fall back to their types' defaults when unset.
 */
package app.core3;

import app.sync2.DebugLog;
public final class ClientConfig extends MessageBase implements MessageFactory2 {
  private static final ClientConfig defaultInstance;
  private int bitField_;
  private ClientOptions options_;
  private SettingsSnapshot header_;
  private boolean enabled_;
  private String name_ = "";
  
  /**
   * Codes map as follows: 4 makes a new empty message, 3 builds a GenericCall over the default
   * instance from a descriptor string and five more strings, 6 returns the default, 5 a new
   * DefaultScope and 1 the byte 1. Any other code yields null.
   */
  @Override
  public final Object dynamicMethod(int method) {
    switch (method) {
        case 4: 
            return new ClientConfig();
        case 3: 
            Object[] arrayOfObject = new Object[5];
            arrayOfObject[0] = DebugLog.decodeString("");
            arrayOfObject[1] = DebugLog.decodeString("");
            
            arrayOfObject[2] = DebugLog.decodeString("");
            arrayOfObject[3] = DebugLog.decodeString("");
            
            arrayOfObject[4] = DebugLog.decodeString("");
            ClientConfig instance = defaultInstance;
            String info = DebugLog.decodeString("");
            
            return new GenericCall(instance, info, arrayOfObject);
        case 6: 
            return defaultInstance;
        case 5: 
            return new DefaultScope(0);
        case 1: 
            return Byte.valueOf((byte)1);
        }
    return null;
  }
  
  public static ClientConfig getDefaultInstance()
  {
    return defaultInstance;
  }
  
  public static ClientConfig getDefault()
  {
    return defaultInstance;
  }
  
  public static void setName(ClientConfig message, String value)
  {
    // Bit 0x8 records that a name was set; the other presence bits are 0x1 for options, 0x2 for
    // timeout and 0x4 for header.
    message.bitField_ |= 0x8;
    message.name_ = value;
  }
  
  public final boolean isEnabled()
  {
    return this.enabled_;
  }
  
  public final String getName()
  {
    return this.name_;
  }
  
  public final boolean hasOptions()
  {
    return (this.bitField_ & 0x1) != 0;
  }
  
  /**
   * Never returns null, because an unset options field reads as ClientOptions' default.
   */
  public final ClientOptions getOptions()
  {
    if (this.options_ == null) {
        ClientOptions defaultOptions = ClientOptions.getDefaultOptions();
        return defaultOptions;
    }
    
    return this.options_;
  }
  
  public final boolean hasHeader()
  {
    return (this.bitField_ & 0x4) != 0;
  }
  
  public final boolean hasTimeout()
  {
    return (this.bitField_ & 0x2) != 0;
  }
  
  public final boolean hasName()
  {
    return (this.bitField_ & 0x8) != 0;
  }
  
  public final SettingsSnapshot getHeader()
  {
    if (this.header_ == null) {
        SettingsSnapshot defaultHeader = app.core3.SettingsSnapshot.getInstance();
        return defaultHeader;
    }
    return this.header_;
  }
  
  static
  {
    defaultInstance = new ClientConfig();
    MessageBase.registerDefaultInstance(ClientConfig.class, defaultInstance);
  }
}
