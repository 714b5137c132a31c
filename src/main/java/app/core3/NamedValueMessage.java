/*
 * Message with a name, a count and a list of values. It uses the same default-instance and
 * dynamicMethod scheme as ArgumentListMessage, except that code 5 gives a NamedValueBuilder.
 */
package app.core3;

import app.sync2.DebugLog;

public final class NamedValueMessage extends GeneratedMessage
    implements MessageFactory2
{

    private static final NamedValueMessage DEFAULT_INSTANCE;
    private int count;
    private String name;
    private ProtoList values;

    public static NamedValueMessage getDefaultInstance()
    {
        return DEFAULT_INSTANCE;
    }

    public final String getName()
    {
        return name;
    }

    public final ProtoList getValuesList()
    {
        return values;
    }

    /**
     * Code 1 reports the message as initialized on every call. Code 3 returns a GenericCall over
     * the default instance carrying ActionEntry.class. Codes 4 and 6 give a new instance and the
     * default instance, and codes without a case return null.
     */
    @Override
    public final Object dynamicMethod(int i)
    {
        switch(i)
        {
        case 1:
            return (byte) 1;
        case 3:
            Object aobj[] = new Object[4];
            aobj[0] = DebugLog.decodeString("");
            aobj[1] = DebugLog.decodeString("");
            aobj[2] = DebugLog.decodeString("");
            aobj[3] = ActionEntry.class;
            String s = DebugLog.decodeString("");
            return new GenericCall(DEFAULT_INSTANCE, s, aobj);
        case 4:
            return new NamedValueMessage();
        case 5:
            return new NamedValueBuilder();
        case 6:
            return DEFAULT_INSTANCE;
        default:
            return null;
        }
    }

    static 
    {
        NamedValueMessage namedvaluemessage = new NamedValueMessage();
        DEFAULT_INSTANCE = namedvaluemessage;
        GeneratedMessage.registerDefaultInstance(NamedValueMessage.class, namedvaluemessage);
    }

    {
        // These non-null starting values mean getName and getValuesList do not return null on a
        // fresh or default instance.
        name = "";
        values = EmptyList.INSTANCE;
    }
}
