package host;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The README's start command: runs the app in Robolectric as a device would, applies the steps given on the
 * command line in order (tap:ID, type:ID=TEXT, key:ID, item:ID:POSITION, seek:ID=VALUE, wait:MS, back) and prints the
 * screen after each, with the intents the app sent outside since the step before.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * JUnitCore builds Start itself and passes it no arguments, so the steps reach the test
     * through a system property. Any failure exits with 1.
     */
    public static void main(String[] args) {
        // Steps are joined by newlines, so an argument that contains a newline becomes two steps.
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
        // An empty property splits into one empty step, which is skipped below.
        for (String step : System.getProperty("host.steps", "").split("\n")) {
            if (step.isEmpty()) continue;
            System.out.println("> " + step);
            if (step.equals("back")) {
                device.back();
            } else if (step.startsWith("tap:")) {
                device.tap(step.substring(4));
            } else if (step.startsWith("type:")) {
                // The limit of 2 keeps any later '=' in the text, so type:q=a=b types "a=b". A
                // step without '=' has no parts[1].
                String[] parts = step.substring(5).split("=", 2);
                device.type(parts[0], parts[1]);
            } else if (step.startsWith("item:")) {
                // With no limit, any colons after the position are split off and ignored:
                // item:list:3:9 picks 3.
                String[] parts = step.substring(5).split(":");
                device.item(parts[0], Integer.parseInt(parts[1]));
            } else if (step.startsWith("key:")) {
                device.key(step.substring(4));
            } else if (step.startsWith("seek:")) {
                String[] parts = step.substring(5).split("=", 2);
                device.seek(parts[0], Integer.parseInt(parts[1]));
            } else if (step.startsWith("wait:")) {
                device.idle(Long.parseLong(step.substring(5)));
            } else {
                throw new IllegalArgumentException("unknown step " + step);
            }
            while (sent < device.outside.size()) System.out.println("(sent outside) " + describe(device.outside.get(sent++)));
            // The launch screen is 00. Steps number their screens from 01.
            show(device, ++shown);
            if (device.current() == null) break; // the last activity closed: the app is gone
        }
    }

    /**
     * These are instance fields, and JUnit makes a new Start for each test, so both counts start
     * at 0.
     */
    private int shown;
    private int sent;

    /** An intent for another app: action, data and the extras a user would see; a chooser's with the intent inside it. */
    private static String describe(Intent intent) {
        // An intent with no action prints as "null".
        StringBuilder out = new StringBuilder(String.valueOf(intent.getAction()));
        if (intent.getData() != null) out.append(" data=").append(intent.getDataString());
        if (intent.hasExtra(Intent.EXTRA_EMAIL)) out.append(" email=").append(Arrays.toString(intent.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        if (intent.hasExtra(Intent.EXTRA_SUBJECT)) out.append(" subject=").append(intent.getCharSequenceExtra(Intent.EXTRA_SUBJECT));
        if (intent.hasExtra(Intent.EXTRA_TEXT)) out.append(" text=").append(intent.getCharSequenceExtra(Intent.EXTRA_TEXT));
        // A chooser holds the shared intent in EXTRA_INTENT. The recursion prints it as "chooser >
        // inner".
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return inner == null ? out.toString() : out.append(" > ").append(describe(inner)).toString();
    }

    /** Prints the screen and draws it to target/screens/NN.png. */
    private static void show(Device device, int number) {
        System.out.println(device.screen());
        if (device.current() == null) return;
        View decor = device.current().getWindow().getDecorView();
        // A decor view that has not been laid out measures 0, and createBitmap rejects zero sizes,
        // so the bitmap is at least 1x1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Locale.ROOT keeps the digits ASCII. %02d names files 00.png to 99.png, then 100.png.
        File file = new File("target/screens", String.format(Locale.ROOT, "%02d.png", number));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            System.out.println("(picture: " + file + ")");
        } catch (IOException e) {
            // A failed write is printed, not thrown, so the remaining steps still run.
            System.out.println("(no picture: " + e + ")");
        }
    }
}
