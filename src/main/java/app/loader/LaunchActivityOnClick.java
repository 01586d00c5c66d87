package app.loader;

import android.content.Intent;
import android.view.View;

import com.rendato.product.mobile.MobileTokenActivity;

/**
 * The OK of TokenSignatureActivity: opens the PIN screen of the token just activated and closes
 * the signature screen.
 */
final class LaunchActivityOnClick implements View.OnClickListener {
    private TokenSignatureActivity activity;

    LaunchActivityOnClick(TokenSignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, MobileTokenActivity.class));
        this.activity.finish();
    }
}
