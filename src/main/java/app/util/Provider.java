/*
 * Supplies an object on demand through its single method.
 */
package app.util;

public interface Provider {
    Object provide();
}
