/*
 * Builder seeded from ParamsMessage's default instance; the int constructor ignores its argument
 * and behaves exactly like the no-argument one.
 */
package app.ads4;

public final class RequestBuilder4 extends ProtoBuilderBase implements Marker {
    public RequestBuilder4() {
        super(ParamsMessage.getDefaultInstance());
    }

    public RequestBuilder4(int i) {
        super(ParamsMessage.getDefaultInstance());
    }
}
