package o;

/**
 * Holds the key with which o.\ufbe9 encrypts the values the app keeps outside the PIN: the stored
 * PIN counters, the device tag file and the link extras of the in-app browser.
 */
public final class \u1d58 {

    public static String \u02ca = "oobmib.storage.v1";
}
