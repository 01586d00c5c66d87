package app.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import org.json.custom.JSONObject;

public class InlineGridView extends GridView implements ViewStateInfo {
   public InlineGridView(Context context, AttributeSet attributeSet,
                         int i) {
      super(context, attributeSet, i);
   }

   public InlineGridView(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }

   public InlineGridView(Context context) {
      super(context);
   }

   @Override
   public final boolean isSeparator() {
      return false;
   }

   @Override
   public final boolean isUngrouped() {
      return true;
   }

   @Override
   public void setBackgroundColor(int i) {
      super.setBackgroundColor(i);
      this.backgroundColor = i;
   }

   public void setInlineId(int i) {
      this.inlineId = i;
   }

   @Override
   public final int getPosition() {
      // The position reported is the inline id set through setInlineId.
      return this.inlineId;
   }

   @Override
   public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
      // Focusability follows whether an item click listener is set. A null listener makes it
      // unfocusable.
      this.hasItemClickListener = onItemClickListener != null;
      super.setOnItemClickListener(onItemClickListener);
   }

   // Measures with an unbounded height so the grid shows all rows inside a scrolling parent.
   @Override
   public void onMeasure(int widthMeasureSpec,
                         int heightMeasureSpec) {
      // 536870911 (2^29 - 1) is the largest size a MeasureSpec holds, and Integer.MIN_VALUE is
      // AT_MOST mode.
      super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(536870911, Integer.MIN_VALUE));
      // Requires layout params to be set. Pinning the height to the measured value lets the parent
      // lay out every row.
      this.getLayoutParams().height = this.getMeasuredHeight();
   }

   @Override
   public final JSONObject getJsonData() {
      return null;
   }

   @Override
   public final boolean hasJsonData() {
      return false;
   }

   @Override
   public final boolean isStandalone() {
      return false;
   }

   @Override
   public final boolean hasClickListener() {
      return this.hasItemClickListener;
   }

   private int backgroundColor;
   private boolean hasItemClickListener;
   private int inlineId;
}
