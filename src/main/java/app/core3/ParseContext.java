/*
 * Per-parse state around an InstanceCache. The getClass() call makes a null cache throw
 * NullPointerException.
 */
package app.core3;

public final class ParseContext {

    public final InstanceCache stream;
    public int tag;
    public Object value;
    public long longValue;

    public ParseContext(InstanceCache instancecache)
    {
        instancecache.getClass();
        stream = instancecache;
    }
}
