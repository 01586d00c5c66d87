package app.loader;

/**
 * The host of a dialog that DialogCancelListener cancels; its owner notes whether the dialog is
 * shown.
 */
final class DialogHost {
    Owner owner;

    static final class Owner {
        boolean dialogShown;
    }
}
