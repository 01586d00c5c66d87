package app.loader;

/** Holds the loader under the name that HomeScreen uses. */
public final class ClassRegistry {

    /** Another name of {@link ReflectionLoader}. */
    public static final class Lookup {

        public static Class<?> find(String name) {
            return ReflectionLoader.loadClass(name);
        }
    }
}
