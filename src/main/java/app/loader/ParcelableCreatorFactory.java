package app.loader;

import android.os.Parcelable;

class ParcelableCreatorFactory {
    /**
     * Adapts a ParcelableCreator to the platform Parcelable.Creator interface. Each call returns a
     * new wrapper.
     */
    static <T> Parcelable.Creator<T> createParcelableCreator(ParcelableCreator<T> parcelableCreator) {
        return new ParcelableCreatorWrapper<>(parcelableCreator);
    }
}
