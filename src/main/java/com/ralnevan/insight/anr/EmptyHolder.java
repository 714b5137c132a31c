/*
 * Declares an empty final class with no fields or methods.
 */
package com.ralnevan.insight.anr;

public final class EmptyHolder {
}
