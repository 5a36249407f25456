/*
 * Base view for drawing live audio. It attaches an Android Visualizer to an audio session, stores
 * each captured waveform, and asks for a redraw. Subclasses supply init and the drawing code.
 */
package app.visualizer;

import android.content.Context;
import android.graphics.Paint;
import android.media.MediaPlayer;
import android.media.audiofx.Visualizer;
import android.util.AttributeSet;
import android.view.View;

public abstract class AudioVisualizer extends View {

	public byte[] waveform;
	public Paint paint = new Paint();
	public Visualizer visualizer;

	public AudioVisualizer(Context context, AttributeSet attrs) {
		super(context, attrs);
		// init runs during super construction of a subclass, before that subclass's own field
		// initializers.
		init();
	}

	public Visualizer getVisualizer() {
		return visualizer;
	}

	public void setColor(int color) {
		paint.setColor(color);
	}

	@Deprecated
	public void setPlayer(MediaPlayer player) {
		setPlayer(player.getAudioSessionId());
	}

	public void setPlayer(int audioSessionId) {

		// Create the Android specific visualizer, releasing the one made before
		if (visualizer != null) visualizer.release();
		visualizer = new Visualizer(audioSessionId);
		// The capture size can only be changed while the visualizer is disabled, so it is switched
		// off first and enabled again after setup.
		visualizer.setEnabled(false);
		// Get the maximum supported capture size of the device and use it
		visualizer.setCaptureSize(Visualizer.getCaptureSizeRange()[1]);
		visualizer.setDataCaptureListener(
				new Visualizer.OnDataCaptureListener() {
					public void onWaveFormDataCapture(Visualizer vs, byte[] bytes,
													  int samplingRate) {
						// Each capture replaces the previous array, and invalidate schedules a
						// redraw that reads it.
						waveform = bytes;
						invalidate();
					}

					public void onFftDataCapture(Visualizer vs, byte[] bytes,
												 int samplingRate) {
					}
				},
				Visualizer.getMaxCaptureRate() / 2, true, false);
		visualizer.setEnabled(true);

	}

	public abstract void init();

}
