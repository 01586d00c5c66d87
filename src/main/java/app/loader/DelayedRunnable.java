/*
 * Runnable that calls step on its carousel each time it runs.
 */
package app.loader;

final class DelayedRunnable implements Runnable {
    private CarouselView owner;

    DelayedRunnable(CarouselView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        this.owner.step();
    }
}
