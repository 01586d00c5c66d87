package app.loader;

public final class ValueHolder {

    private ValueSupplier supplier;

    /**
     * Delegates to the supplier on every call; nothing is cached here.
     */
    public final Object get() {
        return supplier.get();
    }

    interface ValueSupplier {
        Object get();
    }
}
