/*
 * Handles a tap on a zekr's counter. The counter container is dimmed to half opacity and a
 * DispatchRunnable is posted for 100 ms later. The stored count is then read, raised by one,
 * written back under "count_<catId>_<id>", and every row is redrawn.
 */
package app.azkar.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import app.quran.ui.DispatchRunnable;

import app.settings.AppPreferences;

import azkar.Azkar;

public final class CountIncrementListener implements View.OnClickListener {
    public CountIncrementListener(ZekrDetailAdapter.ZekrDetailHolder holder, ZekrDetailAdapter adapter, Azkar model) {
        this.viewHolder = holder;
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public final void onClick(View view) {
        View countView = viewHolder.countContainer;
        countView.setAlpha(0.5f);
        new Handler().postDelayed(new DispatchRunnable(countView, 1), 100L);
        int count = AppPreferences.getCount(adapter.context, model.catId, model.id) + 1;
        // Caps the count at the target. For example, with a target of 33 and a stored 33, the new
        // 34 is clamped back to 33.
        if (count > model.count) {
            count = model.count;
        }
        Context context = adapter.context;
        int catId = model.catId;
        int id = model.id;
        AppPreferences.getPrefs(context).edit().putInt("count_" + catId + "_" + id, count).apply();
        adapter.notifyDataSetChanged();
    }

    public final ZekrDetailAdapter.ZekrDetailHolder viewHolder;
    public final ZekrDetailAdapter adapter;
    public final Azkar model;
}
