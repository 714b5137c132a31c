/*
 * Singly linked cell holding one nullable value and a nullable link onward.
 */
package app.ads4;

import javax.annotation.CheckForNull;

public final class Node {
    @CheckForNull
    public Object value;

    @CheckForNull
    public Node next;
}
