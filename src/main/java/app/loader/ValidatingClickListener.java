/*
 * On a click, checks the fields of the page on top of the navigator's stack in list order and
 * stops at the first mandatory field that is empty or invalid, giving it focus. When no field
 * fails, it wraps the view and the page in a SubmitRunnable and passes it, with the view's context
 * and a boolean read from a static field, to a static method of a reflectively loaded class. host
 * and config are package-visible because SubmitRunnable reads them. Any Exception goes to the same
 * reflective Context and Exception method that the other listeners use.
 */
package app.loader;

import android.content.Context;
import android.view.View;

import org.json.custom.JSONObject;

final class ValidatingClickListener implements View.OnClickListener {

    final PageNavigator host;
    final JSONObject config;
    private Context context;

    ValidatingClickListener(PageNavigator navigator, Context ctx, final JSONObject config) {
        host = navigator;
        context = ctx;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        try {
            try {
                // Check mandatory fields
                Page state = host.pageStack.peek();
                // With a null or empty fields value, all checks are skipped and the page is
                // submitted at once.
                if (state.fields != null && state.fields.length() > 0) {
                    for (int i = 0; i < state.fieldList.size(); i++) {
                        FormField field = (FormField) state.fieldList.get(i);
                        if (field.isMandatory()) {
                            // A value counts as missing when it is null or an empty String; any
                            // other non-null value passes this check.
                            if (field.getSerializableValue() == null
                                    || (field.getSerializableValue() instanceof String && ((String) field.getSerializableValue()).length() == 0)) {
                                String message = LocalizedStrings.fillPlaceholders(LocalizedStrings.localize("isMandatory"), field.getTitle());
                                try {
                                    ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", Context.class, String.class).invoke(null, context, message);
                                } catch (Throwable ex) {
                                    throw ex.getCause();
                                }
                                ((View) field).requestFocus();
                                return;
                            } else if (!field.isValid()) {
                                ((View) field).requestFocus();
                                return;
                            }
                        }
                    }
                }
                Context viewContext = view.getContext();
                SubmitRunnable submit = new SubmitRunnable(ValidatingClickListener.this, view, state);
                // The boolean is read again from the static field on each click, so a change to it
                // applies to later clicks.
                boolean flag = ReflectionLoader.loadClass("o.\u1484").getField("\u02bd").getBoolean(null);
                try {
                    ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Runnable.class, boolean.class).invoke(null, viewContext, submit, flag);
                } catch (Throwable ex) {
                    throw ex.getCause();
                }
            } catch (Exception e) {
                try {
                    ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Exception.class).invoke(null, context, e);
                } catch (Throwable ex) {
                    throw ex.getCause();
                }
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
