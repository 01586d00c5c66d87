package app.loader;

import android.os.Parcel;

/** Makes a saved state from a parcel with the class loader given (ParcelableCreatorFactory). */
public interface ParcelableCreator<T> {
    T createFromParcel(Parcel in, ClassLoader loader);

    T[] newArray(int size);
}
