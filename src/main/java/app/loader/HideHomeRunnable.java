package app.loader;

import android.view.View;

import com.rendato.product.primemobile.ui.view.HomeScreen;

final class HideHomeRunnable implements Runnable {

    private SplashFinisher owner;

    HideHomeRunnable(SplashFinisher owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Reads splashView when it runs, not when it was created. INVISIBLE keeps the view's
        // layout space.
        HomeScreen.splashView.setVisibility(View.INVISIBLE);
    }
}
