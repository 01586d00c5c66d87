/*
 * Builds the fragment's page as a ViewAnimator from the host activity and keeps a
 * LeftBannerNavigator across state saves. The navigator is stored in the bundle as a Serializable
 * and reattached to the fresh animator on restore. As a ViewWrapperProvider, the fragment hands
 * that navigator out for any view.
 */
package app.loader;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewAnimator;

import java.io.Serializable;

public class AnimatedFragment extends BaseViewFragment implements Serializable, ViewWrapperProvider {
   @Override
   public final ViewAnimator createPageView(ViewGroup viewGroup,
                                          Bundle bundle) {
      this.animator = PageNavigator.initContainer(this.getHostActivity());

      // A non-null bundle must hold the navigator under the decoded key, or the attach call below
      // dereferences null.
      if (bundle != null) {
         this.navigator = (LeftBannerNavigator) bundle.getSerializable(decodeKey().intern());
         this.navigator.attachAnimator(this.animator);
      }

      return this.animator;
   }

   @Override
   public final void onSaveInstanceState(Bundle bundle) {
      super.onSaveInstanceState(bundle);
      bundle.putSerializable(decodeKey()
              .intern(), this.navigator);
   }

   @Override
   public BaseFlowStep wrap(View view) {
      // Returns the navigator field whatever view is passed.
      return this.navigator;
   }

   public ViewAnimator animator;
   public LeftBannerNavigator navigator;

   private static final byte[] encodedStrings = {
           25, -85, 16, 12, 9, -4, 3, -5, -6, -6, -3, -10, 10
   };

   // Decodes the key under which the state is kept in the bundle.
   private static String decodeKey() {
      byte current = 99;
      int index = -1;
      byte[] array = encodedStrings;
      // Only table entries from position 4 on are read, and nine steps fill the ten bytes.
      int j = 0 + 4;
      byte[] strBytes = new byte[10];

      while (true) {
         strBytes[++index] = current;
         if (index == 9) {
            return new String(strBytes, 0);
         }

         current = (byte) (current + 3 + array[j++]);
      }
   }
}
