/*
 * Drives device activation from a screen that shows an instruction row and a row offering an
 * activation file. Results from other activities then decide the next step. Request 1021 stores a
 * file path taken from the returned extras on a reflectively obtained singleton, then starts
 * ActivationScanActivity for request 1022. Request 1028 stores Base64-decoded QR bytes and starts
 * that same scan screen with an extra. A RESULT_OK for 1022 closes this screen. Extra keys are
 * built at run time by decodeString. Every menu selection records the last activity time.
 */
package app.loader;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import com.bankmandiri.oobmib.R;

import org.bouncycastle.util.encoders.Base64;

public class ActivationActivity extends BaseActivity {
   private static final byte[] ENCODED_BYTES = new byte[]{14, -104, 66, 49, -15, -1, 14, 18, -12, -12, 15, 3, -8, 9, 6, -8, -10, 47, -48, 47, -44, 2, 45, -45, -7, 13, 46, -47, -4, -3, 8, 1, 2, 46, -52, 54, 3, -49, 53, -56, 55, -49, 6, 0, 46, -46, -2, 3, 49, 4, -49, 2};

   // Builds a string from ENCODED_BYTES: each char is the previous one plus the next table entry minus one.
   private static String decodeString(int value, int length, int offset) {
      // The arguments are shifted before use. For example, a length of 0 yields four bytes, and an
      // offset of 0 first reads table index 5. A length of -4 gives an empty array, which fails on
      // the first write, and a length below -4 throws NegativeArraySizeException.
      value = value * 3 + 56;
      length += 4;
      offset += 4;
      byte[] table = ENCODED_BYTES;
      int position = 0;
      byte[] decoded = new byte[length];

      while (true) {
         // The cast keeps only the low eight bits of the running value.
         decoded[position++] = (byte)value;
         if (position == decoded.length) {
            return new String(decoded, 0);
         }

         value = value + table[++offset] - 1;
      }
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      try {
         // Only RESULT_OK results act. Any other result code or request code is ignored.
         switch(requestCode) {
         case 1021:
            // Missing extras skip the whole case, and nothing is stored.
            if (RESULT_OK == resultCode && data != null && data.getExtras() != null) {
               Object manager;

               try {
                  manager = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance").invoke(null);
               } catch (Throwable e) {
                  throw e.getCause();
               }

               Bundle extras = data.getExtras();
               // Table entry 43 serves both as the starting value and, ORed with 0x20, as the
               // length; the negated entry 8 is the offset.
               byte seed = ENCODED_BYTES[43];
               String filePath = extras.getString(decodeString(seed, seed | 0x20, -ENCODED_BYTES[8]).intern());

               try {
                  // Bundle.getString returns null when the key is absent, so the stored path can
                  // be null.
                  ReflectionLoader.loadClass("o.\u155d").getMethod("setActivationFilePath", String.class).invoke(manager, new Object[]{filePath});
               } catch (Throwable e) {
                  throw e.getCause();
               }

               Intent scanIntent = new Intent(this, ActivationScanActivity.class);
               this.startActivityForResult(scanIntent, 1022);
               // This activity finishes right after launching the scan screen for request 1022.
               this.finish();
               return;
            }
            break;
         case 1022:
            // Any result other than RESULT_OK leaves this screen open.
            if (RESULT_OK == resultCode) {
               this.finish();
               return;
            }
            break;
         case 1028:
            if (RESULT_OK == resultCode && data != null && data.getExtras() != null) {
               try {
                  // A missing extra or bad Base64 input ends in the catch below, which prints it
                  // and tells the user without opening the scan screen.
                  byte[] qrCode = Base64.decode(data.getExtras().getString(decodeString(ENCODED_BYTES[13], -ENCODED_BYTES[24], ENCODED_BYTES[5]).intern()));
                  Object manager;

                  try {
                     manager = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance").invoke(null);
                  } catch (Throwable e) {
                     throw e.getCause();
                  }

                  try {
                     ReflectionLoader.loadClass("o.\u155d").getMethod("setActivationScanQRCode", byte[].class).invoke(manager, new Object[]{qrCode});
                  } catch (Throwable e) {
                     throw e.getCause();
                  }

                  Intent scanIntent = new Intent(this, ActivationScanActivity.class);
                  scanIntent.putExtra(decodeString(20, ENCODED_BYTES[43], ENCODED_BYTES[13]).intern(), decodeString(ENCODED_BYTES[13], -ENCODED_BYTES[24], ENCODED_BYTES[5]).intern());
                  this.startActivityForResult(scanIntent, 1022);
                  return;
               } catch (Exception e) {
                  e.printStackTrace();
                  showAlertDialog(R.string.msg_err_activation_data, null, new String[0]);
                  return;
               }
            }
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   @Override
   public void onBackPressed() {
      super.onBackPressed();
      this.finish();
      // Called after finish, this applies the reverse slide animation to the exit transition.
      this.overridePendingTransition(R.anim.prev_view_in, R.anim.prev_view_out);
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      try {
         super.onCreate(savedInstanceState);
         TokenListLayout list = new TokenListLayout(this);
         // The list takes id 14 and sits below the sibling with id 13.
         list.setId(14);
         RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         listParams.addRule(RelativeLayout.BELOW, 13);
         list.setLayoutParams(listParams);
         list.setPadding(0, 0, 0, 0);
         // The message row is built as a caret row, but its caret is turned off.
         TokenItemView messageRow = TokenItemView.createCaretRow(this, null, null, this.getString(R.string.configuration_msg), null, true);
         messageRow.setDrawCaret(false);
         list.addView(messageRow);
         // The message row has just been added, so this check always holds here and a separator
         // always follows it.
         if (list.getChildCount() > 0) {
            list.addView(TokenItemView.createSeparatorRow(list.getContext()));
         }

         list.addView(TokenItemView.createCenteredRow(this, this.getString(R.string.useActivationFile)));
         RelativeLayout root = new RelativeLayout(this);

         boolean useFixedPadding;
         try {
            useFixedPadding = (Boolean)ReflectionLoader.loadClass("o.\ufb32").getMethod("\u02ca").invoke(null);
         } catch (Throwable e) {
            throw e.getCause();
         }

         if (useFixedPadding) {
            root.setPadding(40, 40, 40, 40);
         } else {
            root.setPadding(ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null), ReflectionLoader.loadClass("o.\ufb32").getField("\u02ca").getInt(null));
         }

         root.addView(list);
         this.setContentLayout(root);
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      this.getMenuInflater().inflate(R.menu.main_menu, menu);
      return true;
   }

   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
      try {
         Object manager;

         try {
            manager = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance").invoke((Object)null);
         } catch (Throwable e) {
            throw e.getCause();
         }

         long now = System.currentTimeMillis();

         try {
            // The time is recorded before the item is checked, so even items this method does not
            // handle refresh it.
            ReflectionLoader.loadClass("o.\u155d").getMethod("setLastActivityTime", Long.TYPE).invoke(manager, new Object[]{now});
         } catch (Throwable e) {
            throw e.getCause();
         }

         if (item.getItemId() == R.id.menuItemAbout) {
            Intent aboutIntent = new Intent(this, AboutActivity.class);
            this.startActivity(aboutIntent);
            return true;
         } else {
            // Returning false leaves any other item to normal menu processing.
            return false;
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Rethrows any throwable without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
