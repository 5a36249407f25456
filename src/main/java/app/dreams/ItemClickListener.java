/*
 * Handles a pick in the pages list of DreamTafsir by toggling the pages panel, setting currentPage
 * and reloading the page data.
 */
package app.dreams;

import android.view.View;
import android.widget.AdapterView;

import com.valnozo.lite.dreams.DreamTafsir;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public ItemClickListener(DreamTafsir dreamTafsir) {
        this.activity = dreamTafsir;
    }
    public final DreamTafsir activity;
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        DreamTafsir dreamTafsir = this.activity;

        dreamTafsir.togglePagesPanel();
        // Adapter positions start at zero and currentPage starts at one, so position 0 selects
        // page 1.
        dreamTafsir.currentPage = position + 1;
        dreamTafsir.refreshPageData();
    }
}
