/*
 * Contract pairing a test on a long with a long value it reports.
 */
package app.ads4;

public interface LongCheck {
    boolean check(long value);

    long value();
}
