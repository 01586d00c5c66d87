package app.loader;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.bankmandiri.oobmib.R;

import org.json.custom.JSONObject;

/**
 * The link of a row: a tap runs it through the page flow that shows the row (bind in the
 * background). While a transaction is held, the user confirms first, and the transaction's pages
 * are dropped.
 */
public final class JsonLinkAction implements View.OnClickListener {
    final JSONObject data;
    final JSONObject params;

    public JsonLinkAction(JSONObject data, JSONObject params) {
        this.data = data;
        this.params = params;
    }

    @Override
    public final void onClick(View view) {
        BaseFlowStep navigator = ((ViewWrapperProvider) view.getContext()).wrap(view);
        if (navigator.isReady()) {
            new AlertDialog.Builder(view.getContext()).setMessage(LocalizedStrings.localize("abortAnotherTrx"))
                    .setPositiveButton(R.string.yes, new ConfirmClickListener(this, navigator, view))
                    .setNeutralButton(R.string.no, null).show();
            return;
        }
        runLink(view, navigator);
    }

    final void runLink(View view, BaseFlowStep navigator) {
        try {
            Class core = ReflectionLoader.loadClass("o.\u1484");
            core.getMethod("\u02ca", Context.class, Runnable.class, boolean.class)
                    .invoke(null, view.getContext(), new BindRunnable(this, navigator, view), core.getField("\u02bd").getBoolean(null));
        } catch (Exception e) {
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }
}
