package app.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * One picture of a CarouselView and its place on the carousel's circle (degrees, 0 in front).
 */
final class CarouselItem extends ImageView {
    final int index;
    float angle;

    CarouselItem(Context context, int index) {
        super(context);
        this.index = index;
    }
}
