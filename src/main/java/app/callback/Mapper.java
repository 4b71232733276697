/*
 * A callback that turns one input object into one output object.
 */
package app.callback;

public interface Mapper {
    Object transform(Object input);
}
