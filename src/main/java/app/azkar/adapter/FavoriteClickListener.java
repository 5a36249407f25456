/*
 * Toggles a category's favorite state when its heart is tapped, dimming the heart and posting a
 * DelayedViewTask for 100 ms later. The branch is chosen by the model's heart flag, but the flag
 * that changes is the one on the adapter item at the stored position. Favorites are kept as one
 * comma-separated string of ids, and the adapter is redrawn after either branch.
 */
package app.azkar.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.ui.listeners.DelayedViewTask;

import app.settings.AppPreferences;


import azkar.AzkarCategory;

public final class FavoriteClickListener implements View.OnClickListener {
    public FavoriteClickListener(AzkarCatsAdapter.AzkarCatsHolder viewHolder, AzkarCategory model, AzkarCatsAdapter adapter, int position) {
        this.viewHolder = viewHolder;
        this.model = model;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ImageView imageView = viewHolder.heartView;
        imageView.setAlpha(0.5f);
        DelayedViewTask.postDelayedTask(imageView, 1, new Handler(), 100L);
        if (!model.heart) {
            // Adding appends a comma and the id to whatever string is already stored.
            String favorites = AppPreferences.getZekrFavorites(adapter.context) + "," + model.id;
            AppPreferences.setZekrFavorites(adapter.context, favorites);
            adapter.items.get(position).heart = true;
            adapter.notifyDataSetChanged();
        } else {
            adapter.items.get(position).heart = false;
            // Rebuild the favorites list from the items that are still marked
            String result = "";
            for (AzkarCategory item : adapter.items) {
                if (item.heart) {
                    // Each marked id is followed by a comma, so marked ids 3 and 5 give "3,5,". If
                    // nothing is marked, the string stays empty.
                    result = new StringBuilder().append(result).append(item.id).append(',').toString();
                }
            }
            Context context = adapter.context;
            SharedPreferences sharedPreferences = context.getSharedPreferences("prayerTimes", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("zekr_favorites", result).apply();
            adapter.notifyDataSetChanged();
        }
    }

    public final AzkarCatsAdapter.AzkarCatsHolder viewHolder;
    public final AzkarCatsAdapter adapter;
    public final AzkarCategory model;
    public final int position;
}
