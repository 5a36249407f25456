/*
 * Robolectric tests that drive the audio screen through a simulated Device: launch, tap the audio
 * entry, then check what the shared AudioPlayer holds and what the screen shows. setUp writes
 * small fake mp3 files for several reciter folders into a temp directory and serves them through
 * RecitationServer. It also makes every track report ten minutes and resets the app-wide player
 * state. Streamed tracks are matched by their server URL and downloaded ones by their path under
 * recitationsApp on external storage. Download tests can switch to a slow local HttpServer that
 * holds back most of each response until the release latch is counted down.
 */
package com.valnozo.lite.Audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.media.audiofx.Visualizer;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.theme.UiUtils;
import app.ui.listeners.AudioPlayer;
import com.chibde.visualizer.BarVisualizer;
import com.sun.net.httpserver.HttpServer;
import com.valnozo.lite.R;
import database.ReciterDatabaseHelper;
import host.Device;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVisualizer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class AudioHomeTest {
    /**
     * A fresh simulated app for each test instance.
     */
    private final Device device = new Device();
    /**
     * Counted down by a test to let the slow server send the rest of every held response.
     */
    private final CountDownLatch release = new CountDownLatch(1);
    /**
     * Null unless slowServer ran, so tearDown stops it only then.
     */
    private HttpServer slow;

    @Before
    public void setUp() throws Exception {
        // Each name is folder/number, so basit gets six surahs, husary two and yassin one. Every
        // file holds 4000 zero bytes, the size the download tests later check.
        File root = Files.createTempDirectory("recitations").toFile();
        for (String f : "basit/001 basit/018 basit/036 basit/112 basit/113 basit/114 husary/001 husary/067 yassin/001".split(" ")) {
            File file = new File(root, f + ".mp3");
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), new byte[4000]);
        }
        // The returned base address is what the app streams from and what track builds its URLs
        // on.
        UiUtils.audioServer = server.RecitationServer.start(root, 0);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(600_000, 10)); // every track lasts 10 min
        // The player is app-wide: a new device starts with it idle.
        AudioPlayer.INSTANCE.getPlayer().reset();
        AudioPlayer.secondPlayer.reset();
        AudioPlayer.INSTANCE.getListeners().clear();
        AudioPlayer.INSTANCE.setReciter(null);
        AudioPlayer.playing = AudioPlayer.paused = AudioPlayer.repeat = AudioPlayer.shuffle = false;
        DownloadService.isRunning = false;
        // Both permissions are granted up front, so most tests reach playback without a permission
        // request.
        shadowOf(device.app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        device.app.getSharedPreferences("prayerTimes", 0).edit().putBoolean("FirstLaunch3", false).commit();
    }

    @After
    public void tearDown() {
        // Stops the servers so the next test starts its own.
        server.RecitationServer.stop();
        if (slow != null) slow.stop(0);
    }

    /**
     * Tests that seed preferences do so before calling this.
     */
    private void open() {
        device.launch();
        device.tap("audio");
    }

    /** Text of a view on the player itself (list rows reuse its ids). */
    private String shown(String id) {
        // The id is taken from the first match on the screen, then looked up again under main, so
        // a list row with the same id is never read.
        return ((TextView) device.find("main").findViewById(device.find(id).getId())).getText().toString();
    }

    private int icon(String id) {
        // The drawable resource the icon was created from, to compare with R.drawable ids.
        return shadowOf(((ImageView) device.find(id)).getDrawable()).getCreatedFromResId();
    }

    private String track(String folder, int n) {
        // For example, track("basit", 18) is the server base followed by
        // /assets/audio/basit/018.mp3.
        return UiUtils.audioServer + "/assets/audio/" + folder + "/" + String.format("%03d", n) + ".mp3";
    }

    private File local(String folder, int n) {
        // For example, local("basit", 1) is recitationsApp/basit/001.mp3 under external storage.
        return new File(Environment.getExternalStorageDirectory(), "recitationsApp/" + folder + "/" + String.format("%03d", n) + ".mp3");
    }

    private DataSource playing() {
        // The shadow's data source, compared with expected URLs or file paths.
        return shadowOf(AudioPlayer.INSTANCE.getPlayer()).getDataSource();
    }

    /** Whether the player holds that surah, streamed or from its downloaded file. */
    private boolean plays(String folder, int n) {
        return playing().equals(DataSource.toDataSource(track(folder, n)))
                || playing().equals(DataSource.toDataSource(local(folder, n).getAbsolutePath()));
    }

    private boolean isPlaying() {
        return AudioPlayer.INSTANCE.getPlayer().isPlaying();
    }

    /** Row pos of a list as its adapter binds it; its buttons act on the list. */
    private View row(String list, int pos) {
        ListView view = (ListView) device.find(list);
        // Binds with a null convertView, so the row reflects the adapter's current state even when
        // it is off screen.
        return view.getAdapter().getView(pos, null, view);
    }

    private void tapRow(String list, int pos, int id) {
        // Settles after the click so the posted work has run before any assertion.
        row(list, pos).findViewById(id).performClick();
        device.settle();
    }

    private int shows(String list, int pos, int id) {
        return row(list, pos).findViewById(id).getVisibility();
    }

    private int count(String list) {
        return ((ListView) device.find(list)).getAdapter().getCount();
    }

    private void trackEnds() {
        // 601 s is just past the 600 s every track reports, so the completion fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(601));
        device.settle();
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 300 times at 20 ms, about 6 s, settling each time, then fails if the
        // condition still does not hold.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            device.settle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Serves every track slowly: a tenth, a second tenth 2.5 s later, the rest once released. */
    private void slowServer() throws Exception {
        // Port 0 picks a free port on the loopback address.
        slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", ex -> {
            // Announces 100,000 bytes but sends 10,000 at once, 10,000 more after 2.5 s, and the
            // last 80,000 only after release or 60 s. A write that fails because the app dropped
            // the connection ends the handler quietly.
            ex.sendResponseHeaders(200, 100_000);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(new byte[10_000]);
                out.flush();
                Thread.sleep(2500);
                out.write(new byte[10_000]);
                out.flush();
                release.await(60, TimeUnit.SECONDS);
                out.write(new byte[80_000]);
            } catch (Exception cancelled) {
                // the app dropped the connection
            }
            ex.close();
        });
        // A cached pool lets several held downloads wait at once without blocking each other.
        slow.setExecutor(Executors.newCachedThreadPool());
        slow.start();
        // The app now fetches every track from this server.
        UiUtils.audioServer = "http://127.0.0.1:" + slow.getAddress().getPort();
    }

    @Test
    public void opensOnTheLastReciterAndSurahAndStreamsIt() {
        // The stored reciter and surah are restored and streamed on open, and the total reads
        // 00:10:00 from the ten-minute media info.
        device.app.getSharedPreferences("prayerTimes", 0).edit()
                .putString("last_played_reciter", "husary").putInt("husary_last_played_surah", 67).commit();
        open();
        assertEquals("Mahmoud Khalil Al-Husary", shown("reciterName"));
        assertEquals("Al-Mulk (30)", shown("surahName"));
        assertEquals("00:10:00", device.text("totalDuration"));
        assertEquals(DataSource.toDataSource(track("husary", 67)), playing());
        assertTrue(isPlaying());
        assertEquals(R.drawable.pause, icon("playImg"));
    }

    @Test
    public void playPauseSeekAndStop() {
        open();
        // One tap pauses and shows the play icon, and the next tap resumes.
        device.tap("play");
        assertTrue(AudioPlayer.paused && !isPlaying());
        assertEquals(R.drawable.play, icon("playImg"));
        device.tap("play");
        assertTrue(isPlaying());
        SeekBar seek = (SeekBar) device.find("seekbar");
        assertEquals(600, seek.getMax());
        // x is the centre of the track between the paddings. DOWN at x - 40, then MOVE and UP at
        // x, drag the thumb to the middle: 300 of 600 s, allowing up to 305,000 ms below.
        float x = seek.getPaddingLeft() + (seek.getWidth() - seek.getPaddingLeft() - seek.getPaddingRight()) / 2f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            seek.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, action == MotionEvent.ACTION_DOWN ? x - 40 : x, 5, 0));
        }
        device.settle();
        int at = AudioPlayer.INSTANCE.getPlayer().getCurrentPosition();
        assertTrue("at " + at, at >= 299_000 && at < 305_000);
        assertTrue(device.text("timePassed").startsWith("00:05:0"));
        // Stop clears both flags and resets the elapsed time, so the next play starts within the
        // first 5 s.
        device.tap("stop");
        assertFalse(AudioPlayer.playing || AudioPlayer.paused);
        assertEquals("00:00:00", device.text("timePassed"));
        device.tap("play");
        assertTrue(isPlaying() && AudioPlayer.INSTANCE.getPlayer().getCurrentPosition() < 5000);
    }

    @Test
    public void trackEndAdvancesRepeatsOrShuffles() {
        open();
        // Opening plays the first surah; when it ends, the player moves to the next surah in the
        // list, 18.
        trackEnds();
        assertEquals(DataSource.toDataSource(track("basit", 18)), playing());
        assertEquals("Al-Kahf (110)", shown("surahName"));
        // Repeat keeps 18 at the next end. Then repeat goes off and shuffle on, so the following
        // end must pick another surah and keep playing.
        device.tap("repeat");
        trackEnds();
        assertTrue(plays("basit", 18));
        device.tap("repeat").tap("shuffle");
        assertTrue(AudioPlayer.shuffle && !AudioPlayer.repeat);
        trackEnds();
        assertFalse(plays("basit", 18));
        assertTrue(isPlaying());
        // After a shuffled change, the screen's currentSurah must match the player's surah.
        assertEquals(AudioPlayer.INSTANCE.getSurah(), ((AudioHome) device.current()).currentSurah);
    }

    @Test
    public void shuffleWithOneSurahPlaysItAgain() {
        open();
        device.tap("shuffle");
        // Leaves the reciter only surah 1, so a shuffle has nothing else to choose.
        AudioPlayer.INSTANCE.getReciter().setSurahs("1");
        trackEnds();
        assertTrue(plays("basit", 1) && isPlaying());
    }

    @Test
    public void browseRecitersAndSwitch() {
        open();
        device.tap("allReciters");
        // Four reciters are listed. Picking row 3 closes the list and starts the first surah from
        // the yassin folder.
        assertEquals(4, count("allRecitersListView"));
        assertEquals("Yassin Al-Jazaery (3 surahs)", ((TextView) row("allRecitersListView", 3).findViewById(R.id.reciterName)).getText().toString());
        device.item("allRecitersListView", 3);
        assertEquals(View.GONE, device.find("allRecitersList").getVisibility());
        assertEquals("Yassin Al-Jazaery", shown("reciterName"));
        assertEquals("Al-Fatiha (7)", shown("surahName"));
        assertEquals(DataSource.toDataSource(track("yassin", 1)), playing());
    }

    @Test
    public void browseSurahsAndPlayOne() {
        open();
        device.tap("allSurahs");
        // Six rows, one per basit file written in setUp; row 2 is surah 36.
        assertEquals(6, count("allSurahsListView"));
        assertEquals("Ya-Sin", ((TextView) row("allSurahsListView", 2).findViewById(R.id.surahName)).getText().toString());
        device.item("allSurahsListView", 2);
        assertEquals("Ya-Sin (83)", shown("surahName"));
        assertEquals(DataSource.toDataSource(track("basit", 36)), playing());
    }

    @Test
    public void favouriteSurahsAndRecitersPlayFromTheirLists() {
        open();
        // Hearts the playing surah (1) from the player and surah 114 (row 5) from the list, so the
        // favorites list has two rows and row 1 plays 114.
        device.tap("heartSurah");
        assertEquals(R.drawable.heart_fill, icon("heartSurah"));
        device.tap("allSurahs");
        tapRow("allSurahsListView", 5, R.id.heart);
        device.tap("favoriteSurahs");
        assertEquals(2, count("favoriteSurahsListView"));
        device.item("favoriteSurahsListView", 1);
        assertEquals("An-Nas (6)", shown("surahName"));
        assertEquals(DataSource.toDataSource(track("basit", 114)), playing());

        // The same is done for reciters: the current one plus row 2 of the full list. Row 1 of the
        // favorites then streams from the minshawi folder.
        device.tap("heartReciter");
        assertEquals(R.drawable.heart_fill, icon("heartReciter"));
        device.tap("allReciters");
        tapRow("allRecitersListView", 2, R.id.heart);
        device.tap("favoriteReciters");
        assertEquals(2, count("favoriteRecitersListView"));
        device.item("favoriteRecitersListView", 1);
        assertEquals("Mohamed Siddiq Al-Minshawi", shown("reciterName"));
        assertEquals(DataSource.toDataSource(track("minshawi", 1)), playing());
    }

    @Test
    public void downloadOneShowsProgressAndANotification() throws Exception {
        open();
        waitFor(() -> device.services.isEmpty()); // the surah being played is downloaded first
        // The slow server comes in only after the first download ends, so it serves just the surah
        // tapped next.
        slowServer();
        device.tap("allSurahs");
        // Row 1 is surah 18.
        tapRow("allSurahsListView", 1, R.id.download);
        // The foreground notification is up as soon as the download starts.
        assertEquals("Download Service", shadowOf(shadowOf(device.services.get(0)).getLastForegroundNotification()).getContentTitle());
        // The panel shows after the first 10,000 of 100,000 bytes. The percentage must then be 10%
        // to 99%, and the time left must end with the seconds-left string.
        waitFor(() -> shows("allSurahsListView", 1, R.id.downloadPanel) == View.VISIBLE);
        View progress = row("allSurahsListView", 1);
        assertTrue(((TextView) progress.findViewById(R.id.percentage)).getText().toString().matches("[1-9]\\d%"));
        assertTrue(((TextView) progress.findViewById(R.id.timeLeft)).getText().toString().endsWith(device.app.getString(R.string.sec_left)));
        assertEquals(View.VISIBLE, device.find("cancelAll").getVisibility());
        // Releasing sends the last 80,000 bytes, so the file must reach 100,000 and the row must
        // switch to its remove button.
        release.countDown();
        waitFor(() -> local("basit", 18).length() == 100_000 && shows("allSurahsListView", 1, R.id.removeDownload) == View.VISIBLE);
    }

    @Test
    public void downloadAllThenDeleteOneAndAll() throws Exception {
        open();
        // downloadAll first asks with a size in GB, and its cancel button reads yes, so tapping it
        // confirms.
        device.tap("allSurahs").tap("downloadAll");
        assertTrue(device.text("title").endsWith(" GB"));
        assertEquals(device.app.getString(R.string.yes), device.text("cancel"));
        device.tap("cancel");
        waitFor(() -> device.find("deleteAll").getVisibility() == View.VISIBLE);
        // Every basit surah arrives with the 4000 bytes written in setUp.
        for (int n : new int[] {1, 18, 36, 112, 113, 114}) assertEquals(4000, local("basit", n).length());
        // Removing one surah asks too, and the same button confirms, leaving row 0 downloadable
        // again.
        tapRow("allSurahsListView", 0, R.id.removeDownload);
        device.tap("cancel");
        assertFalse(local("basit", 1).exists());
        assertEquals(View.VISIBLE, shows("allSurahsListView", 0, R.id.download));
        device.tap("deleteAll").tap("cancel");
        // Deleting all empties the basit folder and brings back the downloadAll button.
        assertEquals(0, local("basit", 1).getParentFile().list().length);
        assertEquals(View.VISIBLE, device.find("downloadAll").getVisibility());
    }

    @Test
    public void cancelOneAndCancelAll() throws Exception {
        // The slow server is in place before opening, so no download can finish until release.
        slowServer();
        open();
        device.tap("allSurahs");
        // A cancelled single download puts the download button back.
        tapRow("allSurahsListView", 1, R.id.download);
        assertEquals(View.VISIBLE, shows("allSurahsListView", 1, R.id.cancelDownload));
        tapRow("allSurahsListView", 1, R.id.cancelDownload);
        assertEquals(View.VISIBLE, shows("allSurahsListView", 1, R.id.download));
        // Then a confirmed downloadAll is cancelled as a whole.
        device.tap("downloadAll").tap("cancel");
        waitFor(() -> device.find("cancelAll").getVisibility() == View.VISIBLE);
        device.tap("cancelAll").tap("cancel");
        waitFor(() -> device.services.isEmpty()); // nothing left to download: the service ends
        waitFor(() -> device.find("downloadAll").getVisibility() == View.VISIBLE);
        for (int pos = 0; pos < 6; pos++) {
            int row = pos; // a progress broadcast sent before the cancel may still be on its way
            waitFor(() -> shows("allSurahsListView", row, R.id.download) == View.VISIBLE);
        }
        // Held responses released after the cancel must not leave surah 18 on disk.
        release.countDown();
        device.settle();
        assertFalse(local("basit", 18).exists());
    }

    @Test
    public void downloadedSurahPlaysOffline() throws Exception {
        open();
        waitFor(() -> local("basit", 1).length() == 4000); // playing a surah also downloads it
        device.tap("stop");
        // With no active network, play must use the downloaded file. Choosing surah 18 (row 1),
        // which was never downloaded, then shows the no-internet toast and stops playback.
        shadowOf(device.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        device.tap("play");
        assertEquals(DataSource.toDataSource(local("basit", 1).getAbsolutePath()), playing());
        assertTrue(isPlaying());
        device.tap("allSurahs").item("allSurahsListView", 1);
        assertEquals(device.app.getString(R.string.no_internet), ShadowToast.getTextOfLatestToast());
        assertFalse(isPlaying());
    }

    @Test
    public void visualizerFollowsThePlayerOnceRecordingIsAllowed() {
        // Both permissions start denied here.
        shadowOf(device.app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        open(); // the app asks for storage, then for recording: both are allowed
        assertTrue(isPlaying());
        BarVisualizer bars = (BarVisualizer) device.find("visualizer");
        // The visualizer is enabled once recording is allowed.
        assertTrue(bars.getVisualizer().getEnabled());
        ShadowVisualizer capture = Shadow.extract(bars.getVisualizer());
        // A source that fills every waveform byte with (byte) 200, which wraps to -56, shows
        // whether captured data reaches bars.waveform.
        capture.setSource(new ShadowVisualizer.VisualizerSource() {
            @Override
            public int getWaveForm(byte[] waveform) {
                Arrays.fill(waveform, (byte) 200);
                return Visualizer.SUCCESS;
            }
        });
        capture.triggerDataCapture();
        assertEquals((byte) 200, bars.waveform[0]);
    }

    @Test
    public void aRefusedRecordingIsNotAskedForAgain() {
        open();
        shadowOf(device.app).denyPermissions(Manifest.permission.RECORD_AUDIO);
        // A denied RECORD_AUDIO result under request code 1 must not lead to a new request.
        device.current().onRequestPermissionsResult(1, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(device.current()).getLastRequestedPermission());
    }

    @Test
    public void aNewSessionReleasesTheFormerVisualizer() {
        open();
        BarVisualizer bars = (BarVisualizer) device.find("visualizer");
        Visualizer former = bars.getVisualizer();
        // Attaching to the session again replaces the Visualizer and releases the former one, so
        // reading it throws IllegalStateException.
        bars.setPlayer(AudioPlayer.INSTANCE.getPlayer().getAudioSessionId());
        assertThrows(IllegalStateException.class, former::getEnabled);
    }

    @Test
    public void noFallbackReciterForTheLanguageClosesTheScreen() {
        device.launch();
        // The database is copied first, so the deletion below is still there when the screen
        // opens.
        ReciterDatabaseHelper.DatabaseCopier.INSTANCE.copyDatabase(device.app);
        SQLiteDatabase db = SQLiteDatabase.openDatabase(device.app.getDatabasePath("reciters.db").getPath(), null, 0);
        // Without the English basit reciter, opening the audio screen shows an error toast and
        // leaves AudioHome.
        db.execSQL("DELETE FROM reciters WHERE lang = 'en' AND folder = 'basit'");
        db.close();
        device.tap("audio");
        assertEquals("Unable to load. Please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(device.current() instanceof AudioHome);
    }
}
