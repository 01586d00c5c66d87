/*
 * Spinner form field backed by SpinnerItem entries. getValue and getSerializableValue read the
 * selected item's value and data, and setValue selects the first entry with an equal value. The
 * constructor replaces the background with a drawable from a static method reached by name, and
 * the title also becomes the spinner's prompt.
 */
package app.loader;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.Spinner;

import java.io.Serializable;

public final class SpinnerField extends Spinner implements FormField {
   public SpinnerField(Context context) throws Throwable {
      super(context);
      Drawable field;
      try {
         field = (Drawable) ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02cf").invoke(null);
      } catch (Throwable exception) {
         // The method's own exception is unwrapped and rethrown, so the constructor can fail with
         // it.
         throw exception.getCause();
      }

      this.setBackgroundDrawable(field);
   }

   @Override
   public final String getBoundProperty() {
      return this.boundProperty;
   }

   @Override
   public final void setBoundProperty(String string) {
      this.boundProperty = string;
   }

   @Override
   public final String getFieldId() {
      return this.fieldId;
   }

   @Override
   public final void setFieldId(String string) {
      this.fieldId = string;
   }

   @Override
   public final String getTitle() {
      return this.title;
   }

   @Override
   public final void setTitle(String string) {
      this.title = string;
      this.setPrompt(string);
   }

   @Override
   public final String getValue() {
      // Requires a selected item, and the cast expects the adapter to hold SpinnerItem entries.
      return ((SpinnerItem) this.getSelectedItem()).value;
   }

   @Override
   public final Serializable getSerializableValue() {
      return ((SpinnerItem) this.getSelectedItem()).data;
   }

   @Override
   public final void setValue(String string) {
      // A value matching no entry leaves the selection unchanged; when values repeat, the first
      // match wins.
      for (int i = 0; i < this.getAdapter().getCount(); i++) {
         if (((SpinnerItem) this.getItemAtPosition(i)).value.equals(string)) {
            this.setSelection(i);
            return;
         }
      }
   }

   @Override
   public final boolean isMandatory() {
      return this.mandatory;
   }

   @Override
   public final void setMandatory(boolean flag) {
      this.mandatory = flag;
   }

   @Override
   public final void clear() {
   }

   @Override
   public final boolean isValid() {
      return true;
   }

   public final void setValid(boolean flag) {
   }

   private String fieldId;
   private String boundProperty;
   private String title;
   private boolean mandatory;
}
