/*
 * Holds the FutureResult it was built with in a final field.
 */
package app.ads4;

public final class ContainerStub extends FileDescriptorStub {
    public final FutureResult target;

    public ContainerStub(FutureResult futureResult) {
        this.target = futureResult;
    }
}
