/*
 * Orders carousel items by how far each angle lies from 0 degrees in either direction, so items
 * near the front sort first.
 */
package app.loader;

import java.util.Comparator;

final class AngleComparator implements Comparator {
    private CarouselView carousel;

    AngleComparator(CarouselView carousel) {
        this.carousel = carousel;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        int a1 = (int) ((CarouselItem) o1).angle;
        // Angles past 180 fold onto their mirror. For example, 350 becomes 10 and ties with an
        // item at 10.
        if (a1 > 180) {
            a1 = 360 - a1;
        }
        int a2 = (int) ((CarouselItem) o2).angle;
        if (a2 > 180) {
            a2 = 360 - a2;
        }
        return a1 - a2;
    }
}
