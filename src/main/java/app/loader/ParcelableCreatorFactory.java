/*
 * Adapts a ParcelableCreator to the platform Parcelable.Creator by wrapping it in
 * ParcelableCreatorWrapper.
 */
package app.loader;

import android.os.Parcelable;

public class ParcelableCreatorFactory {
    public static <T> Parcelable.Creator<T> createParcelableCreator(ParcelableCreator<T> parcelableCreator) {
        return new ParcelableCreatorWrapper<>(parcelableCreator);
    }
}
