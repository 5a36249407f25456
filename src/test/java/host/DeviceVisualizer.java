package host;

import android.media.audiofx.Visualizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowVisualizer;

/** Robolectric's Visualizer with the static capture limits that a device reports (robolectric.properties names it). */
@Implements(Visualizer.class)
public class DeviceVisualizer extends ShadowVisualizer {
    @Implementation
    protected static int[] getCaptureSizeRange() {
        // Smallest and largest capture sizes in samples, both powers of two.
        return new int[] {128, 1024};
    }

    @Implementation
    protected static int getMaxCaptureRate() {
        // In milliHertz, so 20000 allows 20 captures a second.
        return 20000;
    }
}
