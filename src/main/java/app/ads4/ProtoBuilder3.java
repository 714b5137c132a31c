/*
 * Builder seeded from KeyMessage's default instance; the int constructor ignores its argument and
 * acts like the no-argument one.
 */
package app.ads4;

public final class ProtoBuilder3 extends ProtoBuilderBase implements Marker {
    public ProtoBuilder3() {
        super(KeyMessage.getDefaultInstance());
    }

    public ProtoBuilder3(int i) {
        super(KeyMessage.getDefaultInstance());
    }
}
