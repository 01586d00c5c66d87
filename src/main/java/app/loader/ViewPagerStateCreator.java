/*
 * Creator that rebuilds ViewPager saved state from a parcel with the given class loader and
 * allocates typed arrays of that state.
 */
package app.loader;

import android.os.Parcel;
import android.support.v4.view.ViewPager;

public final class ViewPagerStateCreator implements ParcelableCreator {
   @Override
   public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
      return new ViewPager.SavedState(parcel, classLoader);
   }

   @Override
   public final Object[] newArray(int i) {
      return new ViewPager.SavedState[i];
   }
}
