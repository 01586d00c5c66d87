package app.loader;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

final class ButtonIntentListener implements View.OnClickListener {

    private LogonActivity owner;
    private Button tagButton;

    ButtonIntentListener(LogonActivity activity, Button button) {
        this.owner = activity;
        this.tagButton = button;
    }

    @Override
    public final void onClick(View view) {
        // The button's tag must already hold an Intent; a tag of any other type fails this cast.
        owner.startActivity((Intent) this.tagButton.getTag());
    }
}
