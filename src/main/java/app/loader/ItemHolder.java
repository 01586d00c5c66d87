package app.loader;

/**
 * The object RemoteInputData makes once when it loads; it holds nothing.
 */
final class ItemHolder {
}
