/*
 * Click handler for one entry of the token list, holding that entry's index. It first checks the
 * session and then passes the index to setSelectedToken on a reflectively obtained singleton.
 * Finally it starts TokenActivity for a result. An expired session instead goes to the host's
 * handleResult with the time-out message, and nothing is selected.
 */
package app.loader;

import android.content.Intent;
import android.view.View;

import com.bankmandiri.oobmib.R;

final class TokenItemClickListener implements View.OnClickListener {
    private TokenListActivity host;
    private int tokenIndex;

    TokenItemClickListener(TokenListActivity host, int tokenIndex) {
        this.host = host;
        this.tokenIndex = tokenIndex;
    }

    @Override
    public final void onClick(View v) {
        try {
            if (TokenListActivity.isSessionExpired()) {
                // This early return skips both the selection and the launch.
                this.host.handleResult(R.string.msg_err_time_out);
                return;
            }
            Object singleton;
            try {
                // Method.invoke wraps the target's exception, and getCause rethrows the target's
                // own exception.
                singleton = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance", new Class[0]).invoke(null, new Object[0]);
            } catch (Throwable th) {
                throw th.getCause();
            }
            try {
                // The selection must be stored before TokenActivity starts.
                ReflectionLoader.loadClass("o.\u155d").getMethod("setSelectedToken", new Class[]{Integer.TYPE}).invoke(singleton, new Object[]{Integer.valueOf(this.tokenIndex)});
            } catch (Throwable th) {
                throw th.getCause();
            }
            TokenListActivity tokenListActivity = this.host;
            // Request code 1025 identifies this launch when its result returns to the host.
            tokenListActivity.startActivityForResult(new Intent(tokenListActivity, TokenActivity.class), 1025);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets the throwable escape without being declared. The return type only
        // allows "throw rethrow(th)".
        throw (T) thrown;
    }
}
