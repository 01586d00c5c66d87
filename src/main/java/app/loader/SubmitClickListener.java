package app.loader;

import android.view.View;

final class SubmitClickListener implements View.OnClickListener {
    
    private MainTabActivity.TabContentActivity screen;
    
    SubmitClickListener(MainTabActivity.TabContentActivity screen) {
        this.screen = screen;
    }

    @Override
    public final void onClick(View button) {
        // onAction reads action, so it must be set before the call.
        screen.handler.action = 6;
        screen.handler.onAction(button);
    }
}
