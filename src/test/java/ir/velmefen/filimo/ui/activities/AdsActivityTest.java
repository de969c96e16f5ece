/*
 * Robolectric tests that drive AdsActivity against a Loopback HTTP server. Each test sets the
 * server's ads answer, starts the activity with a chosen player extra, and pumps the main looper
 * until it finishes or shows its close button. It then checks the next started intent and the
 * latest toast. setUp points Constant.ADS_URL at the fresh server before any activity starts, and
 * tearDown stops the server and clears the static AudioService player so that no state leaks
 * between tests.
 */
package ir.velmefen.filimo.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import ir.velmefen.filimo.Utils.Constant;
import ir.velmefen.filimo.Utils.Utils;
import ir.velmefen.filimo.services.AudioService;

@RunWith(RobolectricTestRunner.class)
public class AdsActivityTest {
    Loopback server;
    String video;

    @Before
    public void setUp() throws Exception {
        server = new Loopback();
        // This has to run before start, because the Retrofit client reads ADS_URL when it is
        // built; the server binds port 0, so the port differs on each run.
        Constant.ADS_URL = server.url("/");
        video = server.url("/ad.wav");
    }

    @After
    public void tearDown() {
        server.close();
        // AudioService.mediaPlayer is static, so a player set by one test would otherwise be seen
        // by the next.
        AudioService.mediaPlayer = null;
    }

    AdsActivity start(int player) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdsActivity.class)
                .putExtra("title", "Title").putExtra("id", 7).putExtra("type", "serie")
                .putExtra("url", video).putExtra("player", player);
        AdsActivity activity = Robolectric.buildActivity(AdsActivity.class, intent).setup().get();
        // Either outcome ends the wait: finishing or the close button showing; when neither
        // happens, as with a failed fetch, the call waits out the full ten-second pump limit.
        Loopback.pump(() -> activity.isFinishing() || activity.img_close.getVisibility() == View.VISIBLE);
        return activity;
    }

    static Intent next(AdsActivity activity) {
        // Takes the oldest started intent not yet read, or null when none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Registers the package with the shadow package manager, so Utils.appInstalledOrNot reports it
     * as installed for the rest of the test.
     */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void noAdStartsBuiltInPlayerAfterPausingAudio() throws Exception {
        // Registers a 60-second clip under this data source name, so the shadow MediaPlayer can
        // prepare and start it without a real file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("music"), new ShadowMediaPlayer.MediaInfo(60_000, 0));
        AudioService.mediaPlayer = new MediaPlayer();
        AudioService.mediaPlayer.setDataSource("music");
        AudioService.mediaPlayer.prepare();
        AudioService.mediaPlayer.start();
        // A single entry with no pic and en 0 is expected to pause the background audio and lead
        // straight to PlayerActivity.
        server.ads = "[{\"en\":0}]";

        AdsActivity activity = start(Constant.DEFAULTPLAYER);
        assertFalse(AudioService.mediaPlayer.isPlaying());
        assertTrue(activity.isFinishing());
        Intent intent = next(activity);
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(7, intent.getIntExtra("id", 0));
        assertEquals(video, intent.getStringExtra("url"));
        assertEquals("serie", intent.getStringExtra("type"));
        // kind is expected as episode even though the test passes no such extra, only type serie.
        assertEquals("episode", intent.getStringExtra("kind"));

        // An empty list is also expected to skip the ad and finish.
        server.ads = "[]";
        assertTrue(start(Constant.DEFAULTPLAYER).isFinishing());
    }

    @Test
    public void externalPlayersOpenWhenInstalledElseTheirStorePage() throws Exception {
        // The three arrays are parallel: index i pairs a player constant with its package and with
        // the name shown in the toast.
        int[] players = {Constant.KMPLAYER, Constant.GOMPLAYER, Constant.VLCPLAYER, Constant.MXPLAYER};
        String[] packages = {"com.kmplayer", "com.gretech.gomplayerko", "org.videolan.vlc", "com.mxtech.videoplayer.pro"};
        String[] names = {"KMPlayer", "GOM Player", "VLC", "MX Player"};
        for (int i = 0; i < players.length; i++) {
            // First round, with the package missing: the expected result is the store page for
            // that package, the expected toast, and a finished activity.
            AdsActivity activity = start(players[i]);
            assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=" + packages[i]), next(activity).getData());
            assertEquals("اپلیکیشن " + names[i] + " \u200cنصب نیست.", ShadowToast.getTextOfLatestToast());
            assertTrue(activity.isFinishing());

            install(packages[i]);
            Intent view = next(start(players[i]));
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(packages[i], view.getPackage());
            assertEquals(Uri.parse(video), view.getData());
            assertEquals("video/*", view.getType());
            assertEquals("Title", view.getStringExtra("title"));
        }
    }

    @Test
    public void bebinNeedsSubscription() throws Exception {
        // Without the subscription flag, no activity is started; only the toast appears.
        AdsActivity activity = start(Constant.BEBINPLAYER);
        assertEquals("باید اشتراک خرید کنید", ShadowToast.getTextOfLatestToast());
        assertNull(next(activity));
        assertTrue(activity.isFinishing());

        // commit writes synchronously, so the next start already reads SUBSCRIBED as true; the
        // expected target then moves from a download link to the installed package.
        RuntimeEnvironment.getApplication().getSharedPreferences(Utils.PREFS, Context.MODE_PRIVATE)
                .edit().putBoolean(Utils.SUBSCRIBED, true).commit();
        assertEquals(Uri.parse("http://downloads.example/BEBIN2TV.apk"), next(start(Constant.BEBINPLAYER)).getData());
        install("com.real1.bebin2tv");
        assertEquals("com.real1.bebin2tv", next(start(Constant.BEBINPLAYER)).getPackage());
    }

    @Test
    public void unsuccessfulAnswerOrFailureDoesNothing() throws Exception {
        // A 500 answer, and after close a refused connection, both leave the activity open with
        // nothing started.
        server.adsStatus = 500;
        AdsActivity activity = start(Constant.DEFAULTPLAYER);
        assertFalse(activity.isFinishing());
        assertNull(next(activity));

        server.close();
        assertFalse(start(Constant.DEFAULTPLAYER).isFinishing());
    }

    // Two entries merge: the later msg wins, and its en of 0 leaves the ad on.
    @Test
    public void adPlaysWithLinkAndCloseAndItsEndStartsVideo() throws Exception {
        // The first entry's pic is the served WAV, so an ad really plays, and its link is what the
        // button opens.
        server.ads = "[{\"msg\":\"A\",\"link\":\"https://a.example/\",\"pic\":\"" + video + "\",\"en\":1},{\"msg\":\"B\"}]";
        AdsActivity activity = start(Constant.DEFAULTPLAYER);
        assertEquals("B", activity.btn_link.getText().toString());
        assertEquals(View.VISIBLE, activity.img_close.getVisibility());
        assertFalse(activity.isFinishing());
        // The click is expected to open the link in a VIEW intent while the ad keeps running.
        activity.btn_link.performClick();
        Intent link = next(activity);
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://a.example/"), link.getData());

        // Waits for the ad to play to its end, which is expected to finish the activity and start
        // PlayerActivity.
        assertTrue(Loopback.pump(activity::isFinishing));
        assertEquals(PlayerActivity.class.getName(), next(activity).getComponent().getClassName());
    }

    @Test
    public void failingAdOrCloseClickStartsVideo() throws Exception {
        // No server context matches this path, so it returns 404, the ad fails, and the activity
        // is expected to go straight on to PlayerActivity.
        server.ads = "[{\"pic\":\"" + server.url("/missing.mp4") + "\",\"en\":1}]";
        AdsActivity activity = start(Constant.DEFAULTPLAYER);
        assertTrue(activity.isFinishing());
        assertEquals(PlayerActivity.class.getName(), next(activity).getComponent().getClassName());

        server.ads = "[{\"pic\":\"" + video + "\",\"en\":1}]";
        activity = start(Constant.DEFAULTPLAYER);
        assertFalse(activity.isFinishing());
        // Clicking close before the ad ends skips the ad and starts PlayerActivity.
        activity.img_close.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(PlayerActivity.class.getName(), next(activity).getComponent().getClassName());
    }
}
