/*
 * Text form field that reports its typed text as its value. getSerializableValue can instead
 * convert the text through one of two static helpers, chosen by a type entry in the JSON metadata
 * given to the second constructor. Field id, bound property, title and mandatory flag are plain
 * stored values, and validity is always reported true.
 */
package app.loader;

import android.content.Context;
import android.graphics.Color;
import android.widget.EditText;

import java.io.Serializable;

import org.json.custom.JSONObject;

/**
 * Text form field whose hint is drawn in light gray.
 */
public class EditTextView extends EditText implements FormField {
   public EditTextView(Context context, String string) {
      super(context);
      this.setHintTextColor(Color.LTGRAY);
      this.setHint(string);
   }

   public EditTextView(Context context, String string,
                       JSONObject jsonObject) {
      // Without this constructor jsonMeta stays null, so getSerializableValue returns the raw
      // text.
      this(context, string);
      this.jsonMeta = jsonObject;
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
   }

   @Override
   public final String getValue() {
      return this.getText()
         .toString();
   }

   /**
    * The metadata key and both compared values are rebuilt by decodeString on each call. A type
    * that matches neither value returns the text unchanged.
    */
   @Override
   public final Serializable getSerializableValue() throws Throwable {
      String text = this.getText()
         .toString();

      try {
         if (this.jsonMeta != null && this.jsonMeta.has(decodeString(encodedStrings[7], -encodedStrings[8], -encodedStrings[8]).intern())) {
            String optString = this.jsonMeta.optString(decodeString(encodedStrings[7], -encodedStrings[8], -encodedStrings[8]).intern());
            if (optString.equals(decodeString(encodedStrings[4] - 1, (encodedStrings[4] - 1) >>> 2, encodedStrings[7]).intern())) {
               try {
                  // The helper's own exception is unwrapped from the reflective wrapper and
                  // rethrown. If that cause is an Exception, the outer catch swallows it and the
                  // raw text is returned; an Error still propagates.
                  return (Serializable) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cf", String.class).invoke(null, text);
               } catch (Throwable exception) {
                  throw exception.getCause();
               }
            } else if (optString.equals(decodeString(keySeed & 0xB, encodedStrings[7], encodedStrings[7] + 1).intern())) {
               try {
                  return (Serializable) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ce", String.class).invoke(null, text);
               } catch (Throwable exception) {
                  throw exception.getCause();
               }
            }
         }
      } catch (Exception ignored) {
      }

      return text;
   }

   @Override
   public final void setValue(String string) {
      this.setText(string);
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
      // After clearing, getValue returns an empty string.
      this.setText("");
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
   private JSONObject jsonMeta;

   private static final byte[] encodedStrings = {
           39, 52, 46, 18, 8, -17, 12, 0, -4, 8, 10, 16, 12, 8, 17
   };

   /**
    * keySeed is only read masked with 0xB, as one decode key.
    */
   private static int keySeed = 125;

   // Rebuilds a string from the delta table: the first key gives the first character, the second the length, the third the table offset.
   private static String decodeString(int startKey, int lengthKey, int indexKey) {
      byte[] array = encodedStrings;
      // The offset is 11 minus twice the index key, and the loop bumps it before each read. The
      // first delta therefore comes from the offset plus one, and each next byte is the previous
      // one minus that entry plus one.
      int i = indexKey << 1;
      i = 11 - i;
      int length = lengthKey + 3;
      int current = 104 - startKey * 3;
      int position = 0;
      byte[] strBytes = new byte[length];

      while (true) {
         i++;
         strBytes[position++] = (byte) current;
         if (position == length) {
            return new String(strBytes, 0);
         }

         current = current - array[i] + 1;
      }
   }
}
