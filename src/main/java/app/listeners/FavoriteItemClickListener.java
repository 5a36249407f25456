/*
 * Opens the category of a tapped favorite: it copies the favorite's category id and name into
 * AzkarDetail, finds that category's position in the full list, closes the favorites panel and
 * schedules a DelayedUpdate half a second later.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import app.tasks.DelayedUpdate;
import azkar.AzkarCategory;
import azkar.FavoriteAzkar;

import com.valnozo.lite.Azkar.AzkarDetail;

import java.util.Iterator;

public final class FavoriteItemClickListener implements AdapterView.OnItemClickListener {
    public final AzkarDetail azkarDetail;

    public FavoriteItemClickListener(AzkarDetail azkarDetail) {
        this.azkarDetail = azkarDetail;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        FavoriteAzkar fav = this.azkarDetail.favorites.get(position);
        this.azkarDetail.catId = fav.catId;
        this.azkarDetail.catIndex = 0;
        // Position of the favorite's category in the full category list
        Iterator<AzkarCategory> it = this.azkarDetail.azkarList.iterator();
        // Counts the elements before the match: for ids [4, 7, 9] and catId 9 the result is 2, and
        // with no match catIndex ends equal to the list size.
        while (it.hasNext() && it.next().id != this.azkarDetail.catId) {
            this.azkarDetail.catIndex++;
        }
        this.azkarDetail.catName = fav.catName;
        this.azkarDetail.toggleFavorites();
        new Handler().postDelayed(new DelayedUpdate(1, this.azkarDetail), 500);
    }
}
