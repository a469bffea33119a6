/*
 * Describes one encoded field as a name plus annotations keyed by their annotation type;
 * FieldEncoderContext takes it to identify each field. Instances come from of, which has no
 * annotations, or from a builder that collects annotations and then freezes a copy of them.
 * Equality and hashing cover both the name and the annotation map.
 */
package encoding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FieldDescriptor {
    private final String name;
    private final Map<Class<?>, Object> properties;

    /**
     * A mutable collector. One builder can produce several descriptors, and later additions do not
     * alter descriptors already built.
     */
    public static final class Builder {
        private Map<Class<?>, Object> properties = null;
        private final String name;

        Builder(String name) {
            this.name = name;
        }

        /**
         * Copies the collected map into an unmodifiable one, so later builder changes never reach
         * the descriptor. With no properties, the empty map is used instead.
         */
        public FieldDescriptor build() {
            return new FieldDescriptor(
                    name,
                    properties == null ? Collections.emptyMap() : Collections.unmodifiableMap(
                            new HashMap<Class<?>, Object>(properties)
                    )
            );
        }

        /**
         * 将给定的注解作为属性添加到字段中。同一注解类型的属性会被后添加的替换。
         */
        public <T extends Annotation> Builder addProperty(T annotation) {
            // The map is created on first use, so a builder that never receives a property
            // allocates nothing.
            if (properties == null) {
                properties = new HashMap<>();
            }
            properties.put(annotation.annotationType(), annotation);
            return this;
        }
    }

    public static Builder builder(String name) {
        return new Builder(name);
    }

    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
    }

    public String getName() {
        return name;
    }

    @SuppressWarnings("unchecked")
    public <T extends Annotation> T getProperty(Class<T> annotationType) {
        // Returns null when no annotation of that type was added. The cast holds because each
        // value was stored under its own annotationType.
        return (T) properties.get(annotationType);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }

        FieldDescriptor that = (FieldDescriptor) o;

        return name.equals(that.name) && properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        // Example: name "a" hashes to 97 and an empty map hashes to 0, giving 97 * 31 + 0 = 3007.
        return name.hashCode() * 31 + properties.hashCode();
    }

    @Override
    public String toString() {
        return "FieldDescriptor{"
                + "name="
                + name
                + ", properties="
                + properties.values()
                + "}";
    }

    private FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }
}
