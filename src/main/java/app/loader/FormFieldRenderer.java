/*
 * Renders one form entry from JSON into a table row, skipping the entry when
 * ComponentFactory.checkCondition is true. It resolves the field's type through a static helper,
 * then picks a FormViewFactory builder and a container style number by comparing that type with
 * strings rebuilt by decodeString. It builds a label TextView whose text comes from a label key, a
 * style object or the field id. Finally it registers the field with the Page on top of the
 * context's pending steps and adds either a label-and-field row or a full-width field row to the
 * layout.
 */
package app.loader;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import org.json.custom.JSONObject;

public final class FormFieldRenderer implements JsonViewHandler {
   @Override
   public final void handle(TokenListLayout tokenListLayout, String condition, JSONObject data, JSONObject frame, JSONObject root) throws Throwable {
      // A true result means the entry is hidden, and nothing is added or registered.
      if (ComponentFactory.checkCondition(data, root)) {
         return;
      }

      // The field id read here is passed, together with root, to the helper that yields the type
      // string.
      String fieldId = data.getString(decodeString(encodedStrings[18], encodedStrings[97], 101).intern());
      FormField field = null;

      String type;
      try {
         // The helper receives the root object and the field id. Any exception it throws is
         // unwrapped from the reflective wrapper and rethrown as-is.
         type = (String) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, root, fieldId);
      } catch (Throwable exception) {
         throw exception.getCause();
      }

      // containerStyle stays 0 for the text and edit-text branches and is later passed to the
      // label styling helper. Each other matched type sets its own number from 1 to 10; 7 and 8
      // are not set here.
      int containerStyle = 0;
      int labelTypeLength = encodedStrings[7];
      byte labelTypeStart = encodedStrings[6];
      // The branches are tried in order, and the first equal decoded string wins. A null type
      // equals none of them.
      if (decodeString(labelTypeLength, labelTypeStart, labelTypeStart | 49).equals(type)) {
         containerStyle = 4;
         field = FormViewFactory.createLabel(tokenListLayout.getContext(), data, root);
      } else {
         int textTypeLength = -encodedStrings[37];
         byte textTypeStart = encodedStrings[13];
         if (decodeString(textTypeLength, textTypeStart, textTypeStart | 52).equals(type)) {
            field = FormViewFactory.createTextField(tokenListLayout.getContext(), data, root);
         } else {
            int passwordTypeLength = encodedStrings[11];
            byte passwordTypeStart = encodedStrings[33];
            // Two different decoded strings both lead to the password builder.
            if (decodeString(passwordTypeLength, passwordTypeStart, 68).equals(type) || decodeString(encodedStrings[7], encodedStrings[11], 97).equals(type)) {
               containerStyle = 1;
               field = FormViewFactory.createPasswordField(tokenListLayout.getContext(), data, root);
            } else {
               int spinnerTypeLength = encodedStrings[33];
               byte spinnerTypeStart = encodedStrings[0];
               if (decodeString(spinnerTypeLength, spinnerTypeStart, spinnerTypeStart | 24).equals(type)) {
                  containerStyle = 2;
                  field = FormViewFactory.createSpinner(tokenListLayout.getContext(), data, root);
               } else if (decodeString(encodedStrings[6], encodedStrings[16], 92).equals(type)) {
                  containerStyle = 3;
                  field = FormViewFactory.createSwitch(tokenListLayout.getContext(), data, root);
               } else {
                  int editTypeLength = encodedStrings[33];
                  byte editTypeStart = encodedStrings[0];
                  if (decodeString(editTypeLength, editTypeStart, editTypeStart | 105).equals(type)) {
                     field = FormViewFactory.createEditText(tokenListLayout.getContext(), data, root);
                  } else {
                     int dateTypeLength = -encodedStrings[37];
                     byte dateTypeStart = encodedStrings[13];
                     // Three decoded strings all lead to the date picker in the else branch. The
                     // date picker is the only builder that is also given the type string.
                     if (!decodeString(dateTypeLength, dateTypeStart, dateTypeStart).equals(type) && !decodeString(-encodedStrings[37], encodedStrings[91], 35).equals(type) && !decodeString(encodedStrings[33], encodedStrings[91], 45).equals(type)) {
                        byte shortTextTypeLength = encodedStrings[7];
                        byte shortTextTypeStart = encodedStrings[13];
                        if (decodeString(shortTextTypeLength, shortTextTypeStart, shortTextTypeStart | 38).equals(type)) {
                           containerStyle = 6;
                           field = FormViewFactory.createShortTextField(tokenListLayout.getContext(), data, root);
                        } else {
                           byte customTypeLength = encodedStrings[4];
                           byte customTypeStart = encodedStrings[13];
                           if (decodeString(customTypeLength, customTypeStart, customTypeStart | 55).equals(type)) {
                              containerStyle = 9;
                              field = FormViewFactory.createCustomView(tokenListLayout.getContext(), data, root);
                           } else {
                              byte compoundTypeKey = encodedStrings[0];
                              if (decodeString(compoundTypeKey, compoundTypeKey, encodedStrings[11]).equals(type)) {
                                 containerStyle = 10;
                                 field = FormViewFactory.createCompoundView(tokenListLayout.getContext(), data, root);
                              }
                           }
                        }
                     } else {
                        containerStyle = 5;
                        field = FormViewFactory.createDatePicker(tokenListLayout.getContext(), data, root, type);
                     }
                  }
               }
            }
         }
      }

      // An unrecognized type leaves field null, and the method returns without adding a row or
      // registering anything.
      if (field != null) {
         TextStyle textStyle;
         try {
            // The text style for the context is fetched first. Its size and colors serve as
            // defaults when the label's style object carries the style key.
            textStyle = (TextStyle) ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02bf", Context.class).invoke(null, tokenListLayout.getContext());
         } catch (Throwable exception) {
            throw exception.getCause();
         }
         TextView label = new TextView(tokenListLayout.getContext());
         byte labelKeyLength = encodedStrings[33];
         byte labelKeyStart = encodedStrings[13];

         String transLabel;
         // Label text comes from the first source present. First is this key's value, passed
         // through the helper and LocalizedStrings. Next is a style object whose text is resolved
         // by another helper. Last, below, is the localized field id.
         if ((transLabel = data.optString(decodeString(labelKeyLength, labelKeyStart, labelKeyStart | 61).intern(), null)) != null) {
            try {
               transLabel = (String) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02ca", JSONObject.class, String.class).invoke(null, root, transLabel);
            } catch (Throwable exception) {
               throw exception.getCause();
            }
            transLabel = LocalizedStrings.localize(transLabel);
            try {
               // Styles the label with the helper, passing the container style chosen above.
               ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, int.class).invoke(null, tokenListLayout.getContext(), label, containerStyle);
            } catch (Throwable exception) {
               throw exception.getCause();
            }
         } else {
            byte styleKeyLength = encodedStrings[13];
            byte styleKeyStart = encodedStrings[97];
            if (data.has(decodeString(styleKeyLength, styleKeyStart, styleKeyStart | 65).intern())) {
               JSONObject json = data.getJSONObject(decodeString(encodedStrings[13], encodedStrings[97], encodedStrings[97] | 65).intern());
               try {
                  ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, int.class).invoke(null, tokenListLayout.getContext(), label, containerStyle);
               } catch (Throwable exception) {
                  throw exception.getCause();
               }
               try {
                  // If this returns null, the field id fallback below sets the text and styles the
                  // label a second time.
                  transLabel = (String) ReflectionLoader.loadClass("o.\u0268").getMethod("\u02ca", JSONObject.class, JSONObject.class).invoke(null, json, root);
               } catch (Throwable exception) {
                  throw exception.getCause();
               }
               if (json.has(decodeString(-encodedStrings[37], encodedStrings[97], stringSeed << 1).intern())) {
                  TextStyle baseStyle;
                  try {
                     // The helper gets the base text size (truncated from float to int), color and
                     // background color as defaults for the style object. For example, a resolved
                     // size of 16 gives a label at 14 sp.
                     baseStyle = (TextStyle) ReflectionLoader.loadClass("o.\u1484").getMethod("\u02cb", JSONObject.class, String.class, int.class, int.class, int.class).invoke(null, json, null, (int) textStyle.textSize, textStyle.color, textStyle.backgroundColor);
                  } catch (Throwable exception) {
                     throw exception.getCause();
                  }
                  // The label is set two sp smaller than the resolved size.
                  label.setTextSize(TypedValue.COMPLEX_UNIT_SP, baseStyle.textSize - 2.0F);
                  label.setTextColor(baseStyle.color);
                  label.setTypeface(baseStyle.typeface);
               }
               if (json.has(decodeString(encodedStrings[16], encodedStrings[13], encodedStrings[91]).intern())) {
                  // Gravity is compared with three decoded strings: the first gives left, the
                  // second right, the third center, and all three keep the label vertically
                  // centered.
                  String gravity = json.getString(decodeString(encodedStrings[16], encodedStrings[13], encodedStrings[91]).intern());
                  if (decodeString(-encodedStrings[37], encodedStrings[6], encodedStrings[14]).equals(gravity)) {
                     // Any other value leaves the label's default gravity.
                     label.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                  } else {
                     int rightAlignLength = encodedStrings[7];
                     byte rightAlignIndex = encodedStrings[25];
                     if (decodeString(rightAlignLength, encodedStrings[8], rightAlignIndex).equals(gravity)) {
                        label.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
                     } else if (decodeString(encodedStrings[6], encodedStrings[99], (byte) 37 << 1).equals(gravity)) {
                        label.setGravity(Gravity.CENTER);
                     }
                  }
               }
            }
         }

         // Reached when neither label source gave text; the localized field id then becomes the
         // title.
         if (transLabel == null) {
            transLabel = LocalizedStrings.localize(field.getFieldId());
            try {
               ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, int.class).invoke(null, tokenListLayout.getContext(), label, containerStyle);
            } catch (Throwable exception) {
               throw exception.getCause();
            }
         }

         field.setTitle(transLabel);
         byte customTypeLength = encodedStrings[4];
         byte customTypeStart = encodedStrings[13];
         // Custom and compound types skip the label row. They still get the title but show no
         // visible label, and they take the full width below.
         if (!decodeString(customTypeLength, customTypeStart, customTypeStart | 55).equals(type)) {
            byte compoundTypeKey = encodedStrings[0];
            if (!decodeString(compoundTypeKey, compoundTypeKey, encodedStrings[11]).equals(type)) {
               label.setText(transLabel);
               // Label and field each get zero width and weight 0.5, so the row splits its width
               // evenly between them.
               TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.5F);
               layoutParams.gravity = Gravity.CENTER_VERTICAL;
               label.setLayoutParams(layoutParams);
               // Right padding comes from a static int field reached by name; top, left and bottom
               // padding stay zero.
               label.setPadding(0, 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);
               label.setIncludeFontPadding(false);

               // The context must implement ViewWrapperProvider, and the form stack must hold a
               // Page on top. The field is registered with that innermost form.
               Page page = ((ViewWrapperProvider) tokenListLayout.getContext()).wrap(tokenListLayout).getPendingSteps().peek();

               page.addField(field);
               layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.5F);
               ((View) field).setLayoutParams(layoutParams);
               tokenListLayout.addView(TokenItemView.createRow(tokenListLayout.getContext(), label, (View) field, false));

               return;
            }
         }

         // Custom and compound fields are registered the same way, with the same casts of the
         // context and the top pending step.
         Page page = ((ViewWrapperProvider) tokenListLayout.getContext()).wrap(tokenListLayout).getPendingSteps().peek();

         page.addField(field);
         // Zero width with weight 1.0 lets the field fill the whole row.
         TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 1.0F);
         ((View) field).setLayoutParams(layoutParams);
         tokenListLayout.addView(TokenItemView.createViewRow(tokenListLayout.getContext(), (View) field));
      }
   }

   /**
    * stringSeed is only read shifted left by one, as one decode offset.
    */
   private static int stringSeed = 58;

   /**
    * Delta table shared by every decodeString call; different index keys read different stretches
    * of it.
    */
   private static final byte[] encodedStrings = {
           4, -18, -12, -89, 11, -4, 8, 9, 2, -1, -12, 7, -3, 0, 42, -51, 1, 0, 5, 1, 15, -19,
           4, 51, -43, 3, 2, -7, 1, 8, -9, -6, 7, 6, -8, -1, 3, -10, -1, 3, -19, 15, 5, 4,
           6, -9, 7, -1, -14, 3, -19, 15, -15, 11, -4, 8, 15, -19, 4, 6, 11, 11, -1, -3, -7,
           11, -11, 8, 7, 26, -26, -20, -7, 8, 8, -13, 9, 6, -2, -9, -6, 15, -13, -9, -3, 5,
           12, -19, 0, 15, 1, 16, -21, -11, 8, 7, -4, 14, -11, 17, -5, -2, 1, 9, -20, -3,
           4, -7, 8, 16, -37, 9, 11, 15, -18, 0, -4, 8, -3, 14, -9, 1, -6};

   // Rebuilds a string from the delta table: the first key gives the length, the second the first character, the third the table offset.
   private static String decodeString(int lengthKey, int startKey, int indexKey) {
      byte[] array = encodedStrings;
      // Reading starts four entries after the index key, and each step subtracts the next entry
      // from the current byte. For example, a length key of 4 gives 14 - 4 = 10 characters, which
      // read 9 entries.
      int index = indexKey + 4;
      int current = 116 - startKey;
      int length = 14 - lengthKey;
      int i = 0;
      byte[] strBytes = new byte[length];
      while (true) {
         strBytes[i++] = (byte) current;
         if (i == length) {
            // Results are interned, so the further intern calls at the call sites return this same
            // instance.
            return new String(strBytes, 0).intern();
         }
         current -= array[index];
         index++;
      }
   }
}
