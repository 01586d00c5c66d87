/*
 * Orders ViewPager.ItemInfo entries by ascending position, returning the difference of the two
 * positions. For example, positions 2 and 5 compare as -3.
 */
package app.loader;

import android.support.v4.view.ViewPager;

import java.util.Comparator;

public final class ViewPagerItemComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      ViewPager.ItemInfo lhs = (ViewPager.ItemInfo)first;
      ViewPager.ItemInfo rhs = (ViewPager.ItemInfo)second;
      return lhs.position - rhs.position;
   }
}
