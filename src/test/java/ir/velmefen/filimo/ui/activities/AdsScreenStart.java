/*
 * Runs AdsActivity once as a manual driver rather than an assertion test. Its extras come from
 * system properties with defaults, and the main looper is pumped until the activity finishes. It
 * prints the title, the button text, whether the close button ever appeared, the finish state and
 * the last toast. It then drains every started intent and prints it, and it launches any intent
 * aimed at PlayerActivity to report whether its player reaches the end.
 */
package ir.velmefen.filimo.ui.activities;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.media3.common.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): does the host's part, starting AdsActivity with the extras given as -D
 * properties and printing what the screen showed and started.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsScreenStart {
    /**
     * This is a field because the lambda passed to pump cannot assign a local; it latches true
     * once the close button shows, even if the button is hidden before finishing.
     */
    boolean closeShown;

    @Test
    public void start() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdsActivity.class)
                .putExtra("title", System.getProperty("title", "Video"))
                .putExtra("id", Integer.getInteger("id", 1))
                .putExtra("type", System.getProperty("type", "movie"))
                .putExtra("url", System.getProperty("url", "http://localhost:8765/ad.wav"))
                .putExtra("player", Integer.getInteger("player", 0));
        AdsActivity activity = Robolectric.buildActivity(AdsActivity.class, intent).setup().get();
        Loopback.pump(() -> {
            closeShown |= activity.img_close.getVisibility() == View.VISIBLE;
            return activity.isFinishing();
        });
        System.out.println("title: " + activity.getTitle() + "\nbtn_link: " + activity.btn_link.getText()
                + "\nimg_close shown: " + closeShown + "\nfinished: " + activity.isFinishing()
                + "\ntoast: " + ShadowToast.getTextOfLatestToast());
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            // Explicit intents name a component class, while intents aimed at another app carry
            // only a package, so the package is printed instead.
            String target = started.getComponent() != null ? started.getComponent().getClassName() : started.getPackage();
            System.out.println("started: " + target + " " + started.getAction() + " " + started.getData() + " "
                    + started.getType() + " " + started.getExtras());
            if (PlayerActivity.class.getName().equals(target)) {
                Player player = Robolectric.buildActivity(PlayerActivity.class, started).setup().get()
                        .andExoPlayerView.getPlayer();
                System.out.println("PlayerActivity played " + started.getStringExtra("url") + " to its end: "
                        + Loopback.pump(() -> player.getPlaybackState() == Player.STATE_ENDED));
            }
        }
    }
}
