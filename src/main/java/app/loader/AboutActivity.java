package app.loader;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.bankmandiri.oobmib.R;

public class AboutActivity extends BaseActivity {
   // Byte table the text of the second row is decoded from in onCreate.
   private static final byte[] ENCODED_BYTES = new byte[]{53, -68, 99, 30, -3, 4, -4, 3};

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      try {
         super.onCreate(savedInstanceState);
         // Builds a five-byte string. The first byte is the starting value, and each later byte
         // adds the next table entry, read from index 4 upward, so only indexes 4 to 7 of the
         // table are used.
         byte[] table = ENCODED_BYTES;
         int index = 3;
         int value = 49;
         int position = 0;
         byte[] decoded = new byte[5];

         while (true) {
            ++index;
            decoded[position] = (byte)value;
            if (++position == decoded.length) {
               // The String(byte[], int hibyte) constructor makes one char per byte with a high
               // byte of 0. intern returns the canonical instance of that text.
               String decodedText = (new String(decoded, 0)).intern();
               TokenListLayout list = new TokenListLayout(this);
               list.setId(2);
               RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
               // The list sits under the sibling with id 1.
               listParams.addRule(RelativeLayout.BELOW, 1);
               list.setLayoutParams(listParams);
               // Zero widths with weights 0.45 and 0.55 split each row between a label column and
               // a value column. The same two parameter objects are shared by the version row and
               // the serial row.
               TableRow.LayoutParams labelParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.45F);
               TableRow.LayoutParams valueParams = new TableRow.LayoutParams(0, TableRow.LayoutParams.WRAP_CONTENT, 0.55F);
               labelParams.gravity = Gravity.CENTER_VERTICAL;
               TextView versionLabel = new TextView(this);
               versionLabel.setText(R.string.app_version);
               versionLabel.setPadding(0, 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);
               versionLabel.setIncludeFontPadding(false);
               versionLabel.setLayoutParams(labelParams);

               try {
                  ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, Integer.TYPE).invoke(null, new Object[]{this, versionLabel, 4});
               } catch (Throwable e) {
                  throw e.getCause();
               }

               TextView versionValue = new TextView(this);
               versionValue.setText(decodedText);
               versionValue.setPadding(0, 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);
               versionValue.setIncludeFontPadding(false);
               versionValue.setLayoutParams(valueParams);

               try {
                  ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, Integer.TYPE).invoke(null, new Object[]{this, versionValue, 4});
               } catch (Throwable e) {
                  throw e.getCause();
               }

               list.addView(TokenItemView.createRow(this, versionLabel, versionValue, false));
               TextView serialLabel = new TextView(this);
               serialLabel.setText(R.string.app_serial_no);
               serialLabel.setPadding(0, 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0);
               serialLabel.setIncludeFontPadding(false);
               serialLabel.setLayoutParams(labelParams);

               try {
                  ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, Integer.TYPE).invoke(null, new Object[]{this, serialLabel, 4});
               } catch (Throwable e) {
                  throw e.getCause();
               }

               TextView serialValue = new TextView(this);
               Object manager;

               try {
                  // Obtains a singleton through its static getInstance. getSerialNo is then
                  // invoked on that instance, and its result is cast to CharSequence for setText.
                  manager = ReflectionLoader.loadClass("o.\u155d").getMethod("getInstance").invoke(null);
               } catch (Throwable e) {
                  throw e.getCause();
               }

               CharSequence serialNo;

               try {
                  serialNo = (CharSequence)ReflectionLoader.loadClass("o.\u155d").getMethod("getSerialNo").invoke(manager);
               } catch (Throwable e) {
                  throw e.getCause();
               }

               serialValue.setText(serialNo);
               serialValue.setPadding(0, 0, 0, 0);
               serialValue.setIncludeFontPadding(false);
               serialValue.setLayoutParams(valueParams);

               try {
                  ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, Integer.TYPE).invoke(null, new Object[]{this, serialValue, 4});
               } catch (Throwable e) {
                  throw e.getCause();
               }

               list.addView(TokenItemView.createRow(this, serialLabel, serialValue, false));
               TokenItemView copyrightRow = TokenItemView.createTextRow(this, this.getString(R.string.app_copyright), TextStyle.PLAIN_STYLE);
               // The cast assumes the first child of the row built by createTextRow is a TextView.
               // Any other view type fails with ClassCastException, which the outer catch
               // rethrows.
               TextView copyrightText = (TextView)copyrightRow.getChildAt(0);
               copyrightText.setIncludeFontPadding(false);

               try {
                  ReflectionLoader.loadClass("o.\ufee8").getMethod("\u02ca", Context.class, TextView.class, Integer.TYPE).invoke(null, new Object[]{this, copyrightText, 0});
               } catch (Throwable e) {
                  throw e.getCause();
               }

               // The same static field gives both the top padding and the bottom padding, leaving
               // the left and right sides at 0.
               copyrightRow.setPadding(0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null), 0, ReflectionLoader.loadClass("o.\ufb32").getField("\u02cb").getInt(null));
               list.addView(copyrightRow);
               RelativeLayout root = new RelativeLayout(this);
               boolean useFixedPadding;

               try {
                  // A static boolean method picks the root padding. When it returns true, the root
                  // uses 40 pixels on every side; otherwise it uses one static field value on all
                  // four sides.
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
               return;
            }

            value += table[index];
         }
      } catch (Throwable undeclared) {
         // Sends any checked or unchecked failure from the reflective calls out of onCreate
         // unchanged.
         throw rethrow(undeclared);
      }
   }

   @Override
   public boolean onCreateOptionsMenu(Menu menu) {
      // Adds no items, but returns true so the menu is still shown.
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

         // The time is passed as a primitive long, matching the Long.TYPE parameter looked up for
         // setLastActivityTime.
         long now = System.currentTimeMillis();

         try {
            ReflectionLoader.loadClass("o.\u155d").getMethod("setLastActivityTime", Long.TYPE).invoke(manager, new Object[]{now});
            return true;
         } catch (Throwable e) {
            throw e.getCause();
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // Rethrows any throwable without having to declare it.
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast to T is erased at run time, so the throwable is thrown unchanged even when it is
      // a checked exception. Callers write throw rethrow(...) so the compiler sees a throw, and no
      // RuntimeException is ever returned.
      throw (T) thrown;
   }
}
