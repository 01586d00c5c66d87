package app.loader;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bankmandiri.oobmib.R;

import org.json.custom.JSONObject;

/**
 * The logon screen (ActivityAction): the user ID and password go to the server's logon service,
 * whose answer holds the new session and names the view to open (JsonViewLauncher). A button opens
 * the server setting.
 */
public class LogonActivity extends CodeLayoutActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EditText user = new EditText(this);
        user.setSingleLine();
        user.setHint(R.string.user_id);
        EditText password = new EditText(this);
        password.setSingleLine();
        password.setHint(R.string.password);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        Button logon = new Button(this);
        logon.setText(R.string.logon);
        logon.setOnClickListener(new CredentialsClickListener(this, user, password));
        Button server = new Button(this);
        server.setText(R.string.server);
        server.setTag(new Intent(this, ServerConfigActivity.class));
        server.setOnClickListener(new ButtonIntentListener(this, server));

        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(user);
        column.addView(password);
        column.addView(logon);
        column.addView(server);
        RelativeLayout layout = new RelativeLayout(this);
        layout.addView(column, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        setContentLayout(layout);
    }

    /** Logs on in the background; the answer opens its view, an error shows in an alert. */
    static void submitCredentials(final LogonActivity activity, String user, String password) {
        final JSONObject credentials = new JSONObject().put("user", user).put("password", password);
        Runnable logon = () -> {
            try {
                JsonCallback open = answer -> new JsonViewLauncher(activity, answer.getString("session")).accept(answer);
                ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, String.class, JSONObject.class, JsonCallback.class)
                        .invoke(null, activity, "action=Logon", credentials, open);
            } catch (ReflectiveOperationException e) {
                throw rethrow(e.getCause());
            }
        };
        try {
            ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", Context.class, Runnable.class, boolean.class).invoke(null, activity, logon, true);
        } catch (ReflectiveOperationException e) {
            throw rethrow(e.getCause());
        }
    }

    /** Lets the reflective call's own exception reach the error reporter unwrapped and undeclared. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
