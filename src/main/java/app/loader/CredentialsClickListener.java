package app.loader;

import android.view.View;
import android.widget.EditText;

final class CredentialsClickListener
        implements View.OnClickListener {

    private LogonActivity owner;
    private EditText userField;
    private EditText passwordField;

    CredentialsClickListener(LogonActivity activity, EditText user, EditText password){
        owner = activity;
        userField = user;
        passwordField = password;
    }

    @Override
    public final void onClick(View view){
        // Both fields are read at click time, so the current contents are submitted.
        String userText = userField.getText().toString();
        String passwordText = passwordField.getText().toString();
        LogonActivity.submitCredentials(owner, userText, passwordText);
    }
}
