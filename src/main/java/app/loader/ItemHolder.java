package app.loader;

/**
 * The object ChoiceDialogData makes once when it loads; it holds nothing.
 */
final class ItemHolder {
}
