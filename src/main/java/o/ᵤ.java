package o;

/** Where the web side's saved files go: the app file with the last data, and the store of the names. */
public class \u1d64 {

    /** The preferences store of the saved values: its name, and the key they are encrypted with. */
    public static String \u02cf = \u1d58.\u02ca;
    /** The app file that holds the data saved last. */
    public static String \u141d = "saved";
}
