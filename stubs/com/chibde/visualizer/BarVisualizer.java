// Stand-in for chibde's BarVisualizer: draws the latest waveform capture of app.visualizer.AudioVisualizer as bars.
package com.chibde.visualizer;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import app.visualizer.AudioVisualizer;

public class BarVisualizer extends AudioVisualizer {
    private float density;

    public BarVisualizer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init() {
        density = 50;
    }

    public void setDensity(float density) {
        this.density = Math.max(10, Math.min(256, density));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (waveform == null) return;
        int bars = (int) density;
        float barWidth = getWidth() / density;
        float height = getHeight();
        paint.setStrokeWidth(barWidth * 0.8f);
        for (int i = 0; i < bars; i++) {
            float level = Math.abs((waveform[i * waveform.length / bars] & 0xFF) - 128) / 128f;
            float x = i * barWidth + barWidth / 2;
            canvas.drawLine(x, height, x, height - level * height, paint);
        }
    }
}
