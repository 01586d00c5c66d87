package app.loader;

import android.os.Build;
import android.os.Bundle;

public final class ChoiceDialogData extends RemoteInputCompat.RemoteInputSpec {
   private String title;
   private CharSequence text;
   private CharSequence[] items;
   private boolean checked;
   private Bundle extras;

   /**
    * The result key is the title field, and each getter returns its field unchanged.
    */
   @Override
   public final String getResultKey() {
      return this.title;
   }

   @Override
   public final CharSequence getLabel() {
      return this.text;
   }

   @Override
   public final CharSequence[] getChoices() {
      return this.items;
   }

   @Override
   public final boolean isAllowFreeFormInput() {
      return this.checked;
   }

   @Override
   public final Bundle getExtras() {
      return this.extras;
   }

   static {
      // Picks an implementation by SDK level: 20 and up, 16 to 19, then below 16. The instance is
      // discarded, and the block runs once at class initialisation.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
         new ChoiceDialogData.Api20Impl();
      } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
         new ChoiceDialogData.JellybeanImpl();
      } else {
         new ChoiceDialogData.BaseImpl();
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
