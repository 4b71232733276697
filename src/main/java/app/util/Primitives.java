/*
 * Builds a read-only table that maps each of the nine primitive class objects, void included, to
 * its wrapper class.
 */
package app.util;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class Primitives {
    public static final Map PRIMITIVE_TO_WRAPPER;

    static {
        // An initial capacity of 16 with the default load factor holds the nine entries without
        // resizing.
        HashMap primitiveToWrapper = new HashMap(16);
        Map wrapperToPrimitive = new HashMap(16);
        Class primitive = boolean.class;
        Class wrapper = Boolean.class;
        primitiveToWrapper.put(primitive, wrapper);
        wrapperToPrimitive.put(wrapper, primitive);
        primitive = byte.class;
        wrapper = Byte.class;
        primitiveToWrapper.put(primitive, wrapper);
        wrapperToPrimitive.put(wrapper, primitive);
        primitive = char.class;
        wrapper = Character.class;
        primitiveToWrapper.put(primitive, wrapper);
        wrapperToPrimitive.put(wrapper, primitive);
        primitive = double.class;
        wrapper = Double.class;
        primitiveToWrapper.put(primitive, wrapper);
        wrapperToPrimitive.put(wrapper, primitive);
        primitive = float.class;
        wrapper = Float.class;
        primitiveToWrapper.put(primitive, wrapper);
        wrapperToPrimitive.put(wrapper, primitive);
        primitive = int.class;
        wrapper = Integer.class;
        primitiveToWrapper.put(primitive, wrapper);
        wrapperToPrimitive.put(wrapper, primitive);
        primitive = long.class;
        wrapper = Long.class;
        primitiveToWrapper.put(primitive, wrapper);
        wrapperToPrimitive.put(wrapper, primitive);
        primitive = short.class;
        wrapper = Short.class;
        primitiveToWrapper.put(primitive, wrapper);
        wrapperToPrimitive.put(wrapper, primitive);
        primitive = void.class;
        wrapper = Void.class;
        primitiveToWrapper.put(primitive, wrapper);
        wrapperToPrimitive.put(wrapper, primitive);
        // The unmodifiable wrapper makes put or remove through PRIMITIVE_TO_WRAPPER throw
        // UnsupportedOperationException, while lookups such as int.class return Integer.class.
        PRIMITIVE_TO_WRAPPER = Collections.unmodifiableMap(primitiveToWrapper);
        Collections.unmodifiableMap(wrapperToPrimitive);
    }
}
