/*
 * Holds remote-input settings behind the RemoteInputSpec accessors: a result key, a label, choice
 * texts, a free-form flag and extras. Each accessor returns its field directly.
 */
package app.loader;

import android.os.Build;
import android.os.Bundle;

public final class RemoteInputData extends RemoteInputCompat.RemoteInputSpec {
   private String resultKey;
   private CharSequence label;
   private CharSequence[] choices;
   private boolean allowFreeFormInput;
   private Bundle extras;

   /**
    * Each getter returns its field unchanged.
    */
   @Override
   public final String getResultKey() {
      return this.resultKey;
   }

   @Override
   public final CharSequence getLabel() {
      return this.label;
   }

   @Override
   public final CharSequence[] getChoices() {
      return this.choices;
   }

   @Override
   public final boolean isAllowFreeFormInput() {
      return this.allowFreeFormInput;
   }

   @Override
   public final Bundle getExtras() {
      return this.extras;
   }

   static {
      // On first initialization of the class, one of three empty nested classes is instantiated
      // and discarded, chosen by SDK level: 20 and up, 16 to 19, or below 16. An ItemHolder is
      // then created the same way.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
         new RemoteInputData.Api20Impl();
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
         new RemoteInputData.JellybeanImpl();
      } else {
         new RemoteInputData.BaseImpl();
      }

      new ItemHolder();
   }

   static final class Api20Impl {
   }

   static final class JellybeanImpl {
   }

   static final class BaseImpl {
   }
}
