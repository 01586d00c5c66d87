package app.loader;

import android.content.Context;
import android.view.View;

final class SpanActionRunnable implements Runnable {

    private ActionClickSpan span;
    private View view;

    SpanActionRunnable(ActionClickSpan span, View view) {
        this.span = span;
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            try {
                span.owner.onBeforeAction();
                new JsonLinkAction(span.requestJson, span.responseJson).onClick(this.view);
            } catch (Exception ex) {
                Context context = this.view.getContext();
                try {
                    ReflectionLoader.loadClass("o.\u1484")
                            .getMethod("\u02ca", new Class[]{Context.class, Exception.class})
                            .invoke(null, new Object[]{context, ex});
                } catch (Throwable t) {
                    throw t.getCause();
                }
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
