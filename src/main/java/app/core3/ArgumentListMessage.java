/*
 * Message holding one list field of items, with a shared default instance built at class load and
 * registered with GeneratedMessage by its class. Generic code such as GeneratedBuilder reaches it
 * through numbered dynamicMethod codes rather than through direct calls.
 */
package app.core3;

import app.sync2.DebugLog;

public final class ArgumentListMessage extends GeneratedMessage
    implements MessageFactory2
{

    private static final ArgumentListMessage DEFAULT_INSTANCE;
    private ProtoList items;

    public static ArgumentListMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public static ArgumentListMessage getInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public final int getItemCount()
    {
        return items.size();
    }

    public final ProtoList getItems()
    {
        return items;
    }

    /**
     * Code 1 reports the message as initialized, so GeneratedBuilder.build returns it without a
     * schema check. Code 3 returns a GenericCall over the default instance carrying
     * NamedValueMessage.class. Codes 4 and 6 give a new instance and the default instance. Codes
     * without a case, 2 included, return null.
     */
    @Override
    public final Object dynamicMethod(int i)
    {
        switch(i)
        {
        case 1:
            return (byte) 1;
        case 3:
            Object aobj[] = new Object[2];
            aobj[0] = DebugLog.decodeString("");
            aobj[1] = NamedValueMessage.class;
            return new GenericCall(DEFAULT_INSTANCE, "", aobj);
        case 4:
            return new ArgumentListMessage();
        case 5:
            return new DefaultEnvironment();
        case 6:
            return DEFAULT_INSTANCE;
        default:
            return null;
        }
    }

    static 
    {
        ArgumentListMessage argumentlistmessage = new ArgumentListMessage();
        DEFAULT_INSTANCE = argumentlistmessage;
        GeneratedMessage.registerDefaultInstance(ArgumentListMessage.class, argumentlistmessage);
    }

    {
        // Items starts as the shared EmptyList, so getItemCount gives 0 on a fresh or default
        // instance instead of failing.
        items = EmptyList.INSTANCE;
    }
}
