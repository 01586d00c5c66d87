package app.loader;

import android.content.Context;
import android.text.style.ClickableSpan;
import android.view.View;

import org.json.custom.JSONObject;

/**
 * Link span carrying the request and response JSON for an AgreementCheckBox. A tap hands the work
 * to a SpanActionRunnable.
 */
final class ActionClickSpan extends ClickableSpan {
    final AgreementCheckBox owner;

    final JSONObject requestJson;

    final JSONObject responseJson;

    ActionClickSpan(AgreementCheckBox checkbox, JSONObject requestJson, JSONObject responseJson) {
        this.owner = checkbox;
        this.requestJson = requestJson;
        this.responseJson = responseJson;
    }

    @Override
    public final void onClick(View widget) {
        try {
            Context context = widget.getContext();
            SpanActionRunnable action = new SpanActionRunnable(this, widget);
            try {
                // Passes the action, the view's context and false to a static helper found by
                // reflection. Its exceptions surface unwrapped.
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", new Class[]{Context.class, Runnable.class, Boolean.TYPE}).invoke(null, new Object[]{context, action, Boolean.FALSE});
            } catch (Throwable t) {
                throw t.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
