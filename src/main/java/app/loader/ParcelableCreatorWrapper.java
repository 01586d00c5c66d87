package app.loader;

import android.os.Parcel;
import android.os.Parcelable;

/** The platform's creator over a ParcelableCreator. */
final class ParcelableCreatorWrapper<T> implements Parcelable.ClassLoaderCreator<T> {
    private final ParcelableCreator<T> creator;

    ParcelableCreatorWrapper(ParcelableCreator<T> creator) {
        this.creator = creator;
    }

    @Override
    public T createFromParcel(Parcel in) {
        return creator.createFromParcel(in, null);
    }

    @Override
    public T createFromParcel(Parcel in, ClassLoader loader) {
        return creator.createFromParcel(in, loader);
    }

    @Override
    public T[] newArray(int size) {
        return creator.newArray(size);
    }
}
