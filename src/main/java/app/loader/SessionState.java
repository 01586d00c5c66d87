package app.loader;

/** Looks up the token session (o.\u155d) by name. */
final class SessionState {

    static Object getInstance() {
        try {
            return ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }
}
