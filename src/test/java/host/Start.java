package host;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The README's start command: runs the app in Robolectric as a device would, applies the steps given on the
 * command line in order (tap:ID, type:ID=TEXT, item:ID:POSITION, back) and prints the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    public static void main(String[] args) {
        System.setProperty("host.steps", String.join("\n", args));
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 10)); // any recitation plays 10 min
        Device device = new Device();
        device.launch();
        show(device, 0);
        for (String step : System.getProperty("host.steps", "").split("\n")) {
            if (step.isEmpty()) continue;
            System.out.println("> " + step);
            if (step.equals("back")) {
                device.back();
            } else if (step.startsWith("tap:")) {
                device.tap(step.substring(4));
            } else if (step.startsWith("type:")) {
                String[] parts = step.substring(5).split("=", 2);
                device.type(parts[0], parts[1]);
            } else if (step.startsWith("item:")) {
                String[] parts = step.substring(5).split(":");
                device.item(parts[0], Integer.parseInt(parts[1]));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            show(device, ++shown);
        }
    }

    private int shown;

    /** Prints the screen and draws it to target/screens/NN.png. */
    private static void show(Device device, int number) {
        System.out.println(device.screen());
        View decor = device.current().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", String.format(java.util.Locale.ROOT, "%02d.png", number));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("(picture: " + file + ")");
        } catch (IOException e) {
            System.out.println("(no picture: " + e + ")");
        }
    }
}
