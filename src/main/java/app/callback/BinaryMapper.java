/*
 * A callback that merges two objects of any type into one result.
 */
package app.callback;

public interface BinaryMapper {
    Object combine(Object a, Object b);
}
