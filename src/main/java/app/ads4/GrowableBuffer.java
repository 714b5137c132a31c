/*
 * Holds a ByteBuffer for writes that grows on demand, allocated on the heap or directly according
 * to a mode fixed at construction.
 */
package app.ads4;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.checkerframework.checker.nullness.qual.EnsuresNonNull;

public class GrowableBuffer extends BindTargetContinuation {
    /**
     * 1 allocates heap buffers and 2 allocates direct buffers. Any other mode makes every
     * allocation throw BufferCapacityException.
     */
    public final int allocationMode;
    public ByteBuffer writeBuffer;
    public ByteBuffer readBuffer;
    public boolean flushed;
    public long position;
    public final BufferInfo bufferPool = new BufferInfo();

    static {
        ModuleRegistry.register(StringDecoder.DebugLog.decodeString(""));
    }

    public GrowableBuffer(int allocationMode) {
        this.allocationMode = allocationMode;
    }

    public final ByteBuffer allocateBuffer(int capacity) {
        switch (this.allocationMode) {
            case 1:
                return ByteBuffer.allocate(capacity);
            case 2:
                return ByteBuffer.allocateDirect(capacity);
            default:
                int currentCapacity = this.writeBuffer == null ? 0 : this.writeBuffer.capacity();
                // The exception reports the current write capacity, or 0 before the first
                // allocation, together with the requested size.
                throw new BufferCapacityException(currentCapacity, capacity);
        }
    }

    @EnsuresNonNull("data")
    public final void ensureCapacity(int requiredCapacity) {
        if (this.writeBuffer == null) {
            this.writeBuffer = allocateBuffer(requiredCapacity);
            return;
        }
        int currentCapacity = this.writeBuffer.capacity();
        int currentPosition = this.writeBuffer.position();
        int newCapacity = currentPosition + requiredCapacity;
        if (currentCapacity >= newCapacity) {
            return;
        }
        ByteBuffer oldBuffer = this.writeBuffer;
        ByteBuffer newBuffer = allocateBuffer(newCapacity);
        newBuffer.order(oldBuffer.order());
        if (currentPosition > 0) {
            ((Buffer) oldBuffer).flip();
            newBuffer.put(oldBuffer);
        }
        this.writeBuffer = newBuffer;
    }

    /**
     * Clears positions and limits but not the bytes, and returns both buffers to an unflushed,
     * empty state for reuse.
     */
    public void reset() {
        this.length = 0;
        if (this.writeBuffer != null) {
            ((Buffer) this.writeBuffer).clear();
        }
        if (this.readBuffer != null) {
            ((Buffer) this.readBuffer).clear();
        }
        this.flushed = false;
    }
}
