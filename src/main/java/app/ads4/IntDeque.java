/*
 * Growable ring buffer of ints that supports only appending at the tail. The capacity stays a
 * power of two (16, then doubled), so mask = length - 1 wraps indices with a single AND.
 */
package app.ads4;

public final class IntDeque {
    public int[] elements;
    public int mask;
    public int size = 0;
    public int head = 0;
    public int tail = -1;

    public IntDeque() {
        int[] iArr = new int[16];
        elements = iArr;
        mask = iArr.length - 1;
    }

    public final void addLast(int element) {
        int i = size;
        int[] iArr = elements;
        // When full, copies from head to the end of the array and then from 0 to head into a
        // doubled array, so the elements end up in order from index 0 and tail becomes size - 1. A
        // doubled length that overflows to a negative value throws IllegalStateException.
        if (i == iArr.length) {
            int length = iArr.length + iArr.length;
            if (length >= 0) {
                int[] iArr2 = new int[length];
                int i2 = head;
                System.arraycopy(iArr, i2, iArr2, 0, iArr.length - i2);
                int[] iArr3 = elements;
                System.arraycopy(iArr3, 0, iArr2, iArr3.length - head, head);
                head = 0;
                tail = size - 1;
                elements = iArr2;
                mask = iArr2.length - 1;
                iArr = iArr2;
            } else {
                throw new IllegalStateException();
            }
        }
        // Wraps the index, for example a tail of 15 with mask 15 becomes 0.
        int length2 = (tail + 1) & mask;
        tail = length2;
        iArr[length2] = element;
        size++;
    }
}
