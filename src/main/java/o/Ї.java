package o;

import com.rendato.product.primemobile.common.utils.NotificationMessage;

/**
 * The pushed message that opened the app: HomeScreen keeps it in the static slot until NativeClass's
 * showPendingDialog shows it, and onNewIntent hands its id and params to the page.
 */
public class \u0407 extends NotificationMessage {

    /** The pending message, or null. */
    public static \u0407 \u02ca;

    public String \u02ca() {
        return getId();
    }

    public Object \u02cb() {
        return getParams();
    }
}
