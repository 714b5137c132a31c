/*
 * Empty final subclass that adds nothing to what KeysetTemplates defines.
 */
package app.ads4;

public final class DefaultSettings4 extends KeysetTemplates {
}
