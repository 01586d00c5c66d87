/*
 * Copies a clicked CheckBox's checked state into the owning AgreementCheckBox's initialChecked
 * field: true when checked, false otherwise.
 */
package app.loader;

import android.view.View;
import android.widget.CheckBox;

final class CheckBoxListener implements View.OnClickListener {
    private AgreementCheckBox owner;

    CheckBoxListener(final AgreementCheckBox owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        if (((CheckBox) v).isChecked()) {
            this.owner.initialChecked = true;
        } else
            this.owner.initialChecked = false;
    }
}
