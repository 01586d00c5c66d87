package app.loader;

import android.view.View;

/**
 * Holds the carousel's item click listener.
 */
final class ClickListenerHolder {
    /** Runs the link of the tapped carousel item, if the renderer gave it one. */
    static final class CarouselClickListener {
        private CarouselRenderer renderer;

        CarouselClickListener(CarouselRenderer renderer) {
            this.renderer = renderer;
        }

        final void onItemClick(int position, View view) {
            if (position < renderer.clickTargets.size())
                ((JsonLinkAction) renderer.clickTargets.get(position)).onClick(view);
        }
    }
}
