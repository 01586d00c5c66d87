package app.loader;

import android.view.MotionEvent;
import android.view.View;

final class TouchDismissListener implements View.OnTouchListener {

    private PopupController owner;

    TouchDismissListener(PopupController controller) {
        this.owner = controller;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Outside touches dismiss the popup and are consumed; all
        // other events pass through.
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            owner.popup.dismiss();
            return true;
        } else {
            return false;
        }
    }
}
