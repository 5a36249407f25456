package app.compat2;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Trace;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import app.text.StringFormatter;

import net.zetetic.database.sqlcipher.SQLiteConnection;
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;

import org.xmlpull.v1.XmlPullParser;

import app.config.AppConfig;
import app.checks.Checks;
import app.support.AdtsExtractor;
import app.support.ByteReader;
import app.support.ComponentContainer;
import app.support.ComponentProvider;
import app.support.DefaultComponentProvider;
import app.support.ExtractorConstants;
import app.support.FontRequestState;
import app.support.FontRequestWorker;
import app.support.FontResult;
import app.support.SampleTable;
import app.support.SdkVersion;
import app.support.WavExtractor;

/**
 * SQLCipher hook that sets database cipher settings and supplies the component provider list, plus
 * unrelated static helpers.
 */
public class DatabaseHook implements SQLiteDatabaseHook, ComponentContainer {
    public static final DatabaseHook INSTANCE = new DatabaseHook();

    public DatabaseHook() {
    }

    public DatabaseHook(int ignored) {
    }

    /**
     * Adds a do-nothing animator at index 0 so the set lasts as long as its longest child, start
     * delay included. For example, children (delay 100, duration 300) and (delay 0, duration 250)
     * give 400. The caller's list is changed.
     */
    public static void playAnimatorsTogether(AnimatorSet outerAnimation, ArrayList<Animator> subAnimations) {
        int size = subAnimations.size();
        long totalDuration = 0;
        for (int i = 0; i < size; i++) {
            Animator animator = subAnimations.get(i);
            long startDelay = animator.getStartDelay();
            long duration = animator.getDuration();
            totalDuration = Math.max(totalDuration, duration + startDelay);
        }
        // Animating 0 to 0 has no visible effect; only the duration matters.
        ValueAnimator hideAnimator = ValueAnimator.ofInt(0, 0);
        hideAnimator.setDuration(totalDuration);
        subAnimations.add(0, hideAnimator);
        outerAnimation.playTogether(subAnimations);
    }

    /**
     * Matches the attribute name exactly and returns the first match, or null if there is none.
     */
    public static String getAttributeValueByName(XmlPullParser parser, String attributeName) {
        int count = parser.getAttributeCount();
        for (int i = 0; i < count; i++) {
            if (parser.getAttributeName(i).equals(attributeName)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * Blocks for up to 50 seconds. On timeout or interrupt the result is FontResult(null, 1, 1)
     * and FontRequestState.status is left unchanged.
     */
    public static FontResult fetchFontSync(Context context, int callingUid, String callingPkg, String requestKey, FontRequestState fontRequestState) {
        FontRequestWorker fontRequestWorker = new FontRequestWorker(context, callingUid, callingPkg, requestKey, fontRequestState);
        FontResult poll = null;
        try {
            poll = (FontResult) fontRequestWorker.results.poll(50000L, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            fontRequestWorker.logEvent(2009, fontRequestWorker.startTime, e);
        }
        // Logged on every path, including after an interrupt.
        fontRequestWorker.logEvent(3004, fontRequestWorker.startTime, null);
        if (poll != null) {
            int code = poll.code;
            if (code == 7) {
                FontRequestState.status = 3;
            } else {
                FontRequestState.status = 2;
            }
        }
        return poll == null ? new FontResult(null, 1, 1) : poll;
    }

    public static void beginTraceSection(String sectionName) {
        // Trace.beginSection exists only from API 18, so older devices skip tracing. Pair every
        // call with endTraceSection.
        if (SdkVersion.SDK_INT >= 18) {
            Trace.beginSection(sectionName);
        }
    }

    /**
     * All sizes are checked before anything is written, so a rejected call leaves every buffer's
     * position unchanged. On success, all three positions advance by length.
     */
    public static final void xorBuffers(ByteBuffer out, ByteBuffer a, ByteBuffer b, int length) {
        if (length < 0 || a.remaining() < length || b.remaining() < length || out.remaining() < length) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for (int i = 0; i < length; i++) {
            out.put((byte) (a.get() ^ b.get()));
        }
    }

    /**
     * Each entry takes 18 bytes: two 8-byte values and 2 skipped bytes. A 54-byte block therefore
     * holds 3 entries. A first value of -1 ends the table early, and both arrays are trimmed to
     * the entries read.
     */
    public static SampleTable readSampleTable(ByteReader byteReader) {
        byteReader.skipBytes(1);
        int entrySize = byteReader.readUnsignedInt24();
        // The end is measured from just after the 24-bit length.
        long position = (long) byteReader.position + entrySize;
        int sampleCount = entrySize / 18;
        long[] sizes = new long[sampleCount];
        long[] offsets = new long[sampleCount];
        for (int i = 0; i < sampleCount; i++) {
            long frames = byteReader.readLong();
            if (frames == -1) {
                sizes = Arrays.copyOf(sizes, i);
                offsets = Arrays.copyOf(offsets, i);
                break;
            }
            sizes[i] = frames;
            offsets[i] = byteReader.readLong();
            byteReader.skipBytes(2);
        }
        // Jumps to the end of the block however many entries were read, including leftover bytes
        // when the length is not a multiple of 18.
        byteReader.skipBytes((int) (position - byteReader.position));
        return new SampleTable(5, sizes, offsets);
    }

    public static void endTraceSection() {
        if (SdkVersion.SDK_INT >= 18) {
            Trace.endSection();
        }
    }

    /**
     * Only the first arrayLength elements are checked.
     */
    public static void checkNotNullElements(int arrayLength, Object[] array) {
        for (int i = 0; i < arrayLength; i++) {
            if (array[i] == null) {
                throw new NullPointerException(StringFormatter.concat("at index ", i));
            }
        }
    }

    /**
     * ORs the XOR of every byte pair, so the loop always runs over the full length whatever the
     * first differing index. A null array or a length mismatch returns false.
     */
    public static final boolean constantTimeEquals(byte[] a, byte[] b) {
        boolean equal = false;
        if (a != null && b != null && a.length == b.length) {
            int cmp = 0;
            for (int i = 0; i < a.length; i++) {
                cmp |= a[i] ^ b[i];
            }
            if (cmp == 0) {
                equal = true;
            }
        }
        return equal;
    }

    public static boolean isStartTagNamed(XmlPullParser parser, String name) {
        try {
            // Event type 2 is XmlPullParser.START_TAG.
            return parser.getEventType() == 2 && parser.getName().equals(name);
        } catch (Throwable th) {
            // sneakyThrow never returns. The throw only satisfies the compiler while the checked
            // exception escapes undeclared.
            throw sneakyThrow(th);
        }
    }

    /**
     * Checks each length against the remaining int range before adding it, so the total cannot
     * overflow. No arguments give an empty array.
     */
    public static byte[] concatByteArrays(byte[]... arr) throws GeneralSecurityException {
        try {
            int count = 0;
            for (byte[] array : arr) {
                if (count > Integer.MAX_VALUE - array.length) {
                    throw new GeneralSecurityException("exceeded size limit");
                }
                count += array.length;
            }
            byte[] out = new byte[count];
            int destPos = 0;
            for (byte[] copy : arr) {
                System.arraycopy(copy, 0, out, destPos, copy.length);
                destPos += copy.length;
            }
            return out;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Both arrays must have the same length.
     */
    public static final byte[] xorBytes(byte[] x, byte[] y) {
        if (x.length != y.length) {
            throw new IllegalArgumentException("The lengths of x and y should match.");
        }
        return xorBytesRange(x, 0, y, 0, x.length);
    }

    public static final byte[] xorBytesRange(byte[] x, int xOffset, byte[] y, int yOffset, int length) {
        // Written as subtraction so that offset plus length cannot overflow.
        if (x.length - length < xOffset || y.length - length < yOffset) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[i] = (byte) (x[i + xOffset] ^ y[i + yOffset]);
        }
        return out;
    }

    @Override
    public void postKey(SQLiteConnection connection) {
        Checks.checkNotNull(connection);
        String[] languages = AppConfig.supportedLanguages;
        connection.execute("PRAGMA cipher_compatibility=3;", new Object[0], null);
    }

    @Override
    public void preKey(SQLiteConnection connection) {
        Checks.checkNotNull(connection);
        connection.execute("PRAGMA kdf_iter=64000;", new Object[0], null);
        connection.execute("PRAGMA cipher_default_kdf_iter=64000;", new Object[0], null);
        connection.execute("PRAGMA cipher_page_size = 1024;", new Object[0], null);
    }

    /**
     * Maps 0 to 3 onto 1 to 4; every other value, negatives included, gives 0.
     */
    public static int remapIndex(int position) {
        if (position == 0) return 1;
        if (position == 1) return 2;
        if (position == 2) return 3;
        if (position == 3) return 4;
        return 0;
    }

    @Override
    public ComponentProvider[] createProviders() {
        int i = ExtractorConstants.FLAGS;
        return new ComponentProvider[]{new WavExtractor(), new AdtsExtractor(), new DefaultComponentProvider()};
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
