package app.loader;

/** The token session (o.\u155d) under the name ArrayPayloadBuilder uses. */
final class SessionState {

    static Object getInstance() {
        try {
            return ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e.getCause() != null ? e.getCause() : e);
        }
    }
}
