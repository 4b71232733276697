/*
 * Pairs a name with a map of properties and compares descriptors by value; the nested Builder
 * gathers annotations keyed by their annotation type and freezes them into a read-only copy, while
 * of() makes a descriptor with no properties.
 */
package app.descriptor;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String str, Map map) {
        this.name = str;
        this.properties = map;
    }

    public static Builder builder(String str) {
        return new Builder(str);
    }

    public static FieldDescriptor of(String str) {
        return new FieldDescriptor(str, Collections.emptyMap());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FieldDescriptor)) {
            return false;
        }
        FieldDescriptor fieldDescriptor = (FieldDescriptor) obj;
        return this.name.equals(fieldDescriptor.name) && this.properties.equals(fieldDescriptor.properties);
    }

    @Override
    public final int hashCode() {
        // For example, a name hash of 2 and a properties hash of 5 give 2 * 31 + 5 = 67.
        return this.properties.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }

    /** Collects a field's annotations, keyed by annotation type, into a FieldDescriptor. */
    public static final class Builder {
        private final String name;
        private final Map<Class<?>, Annotation> properties = new HashMap<>();

        Builder(String name) {
            this.name = name;
        }

        public Builder withProperty(Annotation property) {
            // A second annotation of the same type replaces the first, so each type holds at most
            // one entry.
            properties.put(property.annotationType(), property);
            return this;
        }

        public FieldDescriptor build() {
            // The copy keeps later withProperty calls out of descriptors already built, and an
            // empty builder yields an empty map like of(), so both compare equal for the same
            // name.
            return new FieldDescriptor(name, properties.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(properties)));
        }
    }
}
