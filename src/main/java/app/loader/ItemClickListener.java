package app.loader;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener
        implements AdapterView.OnItemClickListener {
    private InfoRowBuilder owner;

    ItemClickListener(InfoRowBuilder builder){
        owner = builder;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapter, View view, int position, long id){
        // InfoRowBuilder only adds ClampedRow cells to its grid, so this cast holds for its items.
        JsonLinkAction listener = ((InfoRowBuilder.ClampedRow) view).listener;
        // items without a link have no listener
        if (listener != null) {
            listener.onClick(view);
        }
    }
}
