/*
 * On each click, resets every button of the shared CompoundView to unpressed, unfocusable and
 * unselected. It then marks the button whose id equals the clicked view's id and stores its index
 * in group.selectedIndex. Each button is restyled through the same helper and position codes the
 * CompoundView constructor uses, so the two must stay in agreement.
 */
package app.loader;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import org.json.custom.JSONObject;

/**
 * On button click within the compound view iterates through all buttons to set 
 * their appearance
 */
final class OptionClickListener implements View.OnClickListener {
    
    /**
     * The CompoundView whose package fields buttons, buttonCount, selectedIndex and type codes are
     * read and written directly.
     */
    private CompoundView group;
    private Context context; 
    /**
     * The compound JSON, passed to the styling helper just as the constructor does.
     */
    private JSONObject jsonGrp;
    
    OptionClickListener(CompoundView compoundView, Context context, JSONObject jsonGrp) {
        group = compoundView;
        this.context = context; 
        this.jsonGrp = jsonGrp;
    }
    
    @Override
    public final void onClick(View v) {
        try {
            // Relies on group.buttons holding at least buttonCount entries.
            for (int i = 0; i < group.buttonCount; i++) {
                boolean isSelectedIndex = false;              
                ((Button) (group.buttons.get(i))).setPressed(false);
                ((Button) (group.buttons.get(i))).setFocusable(false);  
                ((Button) (group.buttons.get(i))).setSelected(false);
                // Button ids equal their indexes, so the match occurs at the clicked index. For
                // example, a click on button 2 of 4 leaves buttons 0, 1 and 3 cleared and sets
                // selectedIndex to 2.
                if (v.getId() == ((Button) (group.buttons.get(i))).getId()) {
                    ((Button) (group.buttons.get(i))).setPressed(true);
                    ((Button) (group.buttons.get(i))).setFocusable(true);
                    ((Button) (group.buttons.get(i))).setSelected(true);
                    isSelectedIndex = true;
                    group.selectedIndex = i;                
                }
                // Same position rule as the constructor. With four buttons, index 0 gets
                // firstType, indexes 1 and 2 get middleType, and index 3 gets lastType. A single
                // button gets 0.
                if (i == 0 && group.buttonCount == 1) {
                    try {
                        ReflectionLoader.loadClass("o.\ufee8")
                                .getMethod("\u02ca", Context.class, Button.class, JSONObject.class, int.class, boolean.class)
                                .invoke(null, context, (Button) group.buttons.get(i), jsonGrp, 0, isSelectedIndex);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                } else if (i == 0 && group.buttonCount > 1) {
                    try {
                        ReflectionLoader.loadClass("o.\ufee8")
                                .getMethod("\u02ca", Context.class, Button.class, JSONObject.class, int.class, boolean.class)
                                .invoke(null, context, (Button) group.buttons.get(i), jsonGrp, group.firstType, isSelectedIndex);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                } else if (i > 0 && i < group.buttonCount - 1){
                    try {
                        ReflectionLoader.loadClass("o.\ufee8")
                                .getMethod("\u02ca", Context.class, Button.class, JSONObject.class, int.class, boolean.class)
                                .invoke(null, context, (Button) group.buttons.get(i), jsonGrp, group.middleType, isSelectedIndex);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                } else if (i > 0 && i == group.buttonCount - 1) {
                    try {
                        ReflectionLoader.loadClass("o.\ufee8")
                                .getMethod("\u02ca", Context.class, Button.class, JSONObject.class, int.class, boolean.class)
                                .invoke(null, context, (Button) group.buttons.get(i), jsonGrp, group.lastType, isSelectedIndex);
                    } catch (Throwable e) {
                        throw e.getCause();
                    }
                }            
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Throws any Throwable without declaring it, so the checked exceptions from getCause pass
     * through onClick unchanged.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
