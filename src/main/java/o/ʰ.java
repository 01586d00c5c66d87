package o;

/**
 * Conditions: parses a condition expression once; the result is evaluated against data many times.
 */
public class \u02b0 {

    /** The parsed condition, or null for no expression (no condition). */
    public static \u02b0$if \u02ca(String expression) throws Throwable {
        return expression == null ? null : new \u02b0$if(expression);
    }
}
