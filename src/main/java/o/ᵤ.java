package o;

/** Where the files that the web side saves are kept, and the key they are kept with. */
public class \u1d64 {

    /** The key of the saved files. */
    public static String \u02cf = "files";
    /** The folder of the saved files in the app's storage. */
    public static String \u141d = "saved";
}
