/*
 * On a click, takes the page on top of the navigator's page stack and, when that page has a
 * non-empty fields value, passes each entry of its field list together with the page's extra JSON
 * to FormViewFactory.applyFieldState. Any Exception is handed, with the stored context, to a
 * static method of a reflectively loaded class, and a failure of that reflective call rethrows its
 * cause unchecked.
 */
package app.loader;

import android.content.Context;
import android.view.View;

final class ApplyFieldClickListener implements View.OnClickListener {

    private Context context;
    private PageNavigator host;

    ApplyFieldClickListener(PageNavigator host, Context ctx) {
        this.host = host;
        context = ctx;
    }

    @Override
    public final void onClick(View view) {
        try {
            try {
                Page state = host.pageStack.peek();
                // Only fields is tested for null or zero length; the loop itself walks fieldList.
                if (state.fields != null && state.fields.length() > 0) {
                    for (int i = 0; i < state.fieldList.size(); i++) {
                        FormField field = (FormField) state.fieldList.get(i);
                        FormViewFactory.applyFieldState(field, state.extraJson);
                    }
                }
            } catch (Exception e) {
                try {
                    ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class).invoke(null, context, e);
                } catch (Throwable ex) {
                    // Method.invoke wraps an exception thrown by the target in an
                    // InvocationTargetException, so getCause rethrows the original one.
                    throw ex.getCause();
                }
            }
        } catch (Throwable undeclared) {
            // Lets checked throwables escape onClick, which cannot declare them.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
