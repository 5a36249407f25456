/*
 * Opens the tapped category: it copies its position, id and name from azkarList into AzkarDetail,
 * closes the categories panel and schedules a DelayedRefresh half a second later.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import app.tasks.DelayedRefresh;

import com.valnozo.lite.Azkar.AzkarDetail;

public final class ZekrItemClickListener implements AdapterView.OnItemClickListener {
    public final AzkarDetail azkarDetail;

    public ZekrItemClickListener(AzkarDetail azkarDetail) {
        this.azkarDetail = azkarDetail;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list position is used directly as the azkarList index, so the list must show
        // categories in azkarList order.
        this.azkarDetail.catIndex = position;
        this.azkarDetail.catId = this.azkarDetail.azkarList.get(position).id;
        this.azkarDetail.catName = this.azkarDetail.azkarList.get(position).name;
        this.azkarDetail.toggleCategories();
        new Handler().postDelayed(new DelayedRefresh(1, this.azkarDetail), 500);
    }
}
