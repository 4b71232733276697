/*
 * Abstract base for CharSequence implementations that adds no members.
 */
package app.util;

public abstract class BaseCharSequence implements CharSequence {
}
