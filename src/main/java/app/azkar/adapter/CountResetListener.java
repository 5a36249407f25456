/*
 * Handles a tap on a zekr's reset icon. The icon is dimmed to half opacity and a DelayedViewTask
 * is posted for 100 ms later. The item's stored count is then set to zero and every row is
 * redrawn.
 */
package app.azkar.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.ui.listeners.DelayedViewTask;

import azkar.Azkar;

public final class CountResetListener implements View.OnClickListener {
    public CountResetListener(ZekrDetailAdapter.ZekrDetailHolder holder, ZekrDetailAdapter adapter, Azkar model) {
        this.viewHolder = holder;
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        ImageView imageView = viewHolder.resetIcon;
        imageView.setAlpha(0.5f);
        DelayedViewTask.postDelayedTask(imageView, 1, new Handler(), 100L);
        Context context = adapter.context;
        int catId = model.catId;
        int id = model.id;
        SharedPreferences sharedPreferences = context.getSharedPreferences("prayerTimes", 0);
        // Mode 0 is private. The key follows "count_<catId>_<id>", so catId 2 and id 7 give
        // "count_2_7".
        sharedPreferences.edit().putInt("count_" + catId + "_" + id, 0).apply();
        adapter.notifyDataSetChanged();
    }

    public final ZekrDetailAdapter.ZekrDetailHolder viewHolder;
    public final ZekrDetailAdapter adapter;
    public final Azkar model;
}
