package o;

/** The location cannot be had (o.\u027e): no permission or no location provider. */
public class \u0142 extends Exception {

    public \u0142(String message) {
        super(message);
    }
}
