/*
 * Checks that PlayerActivity plays a served WAV to its end. The server sits in try-with-resources,
 * so it stops even when the assertion fails, and pump waits up to ten seconds for STATE_ENDED.
 */
package ir.velmefen.filimo.ui.activities;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.media3.common.Player;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {
    @Test
    public void playsUrlToItsEnd() throws Exception {
        try (Loopback server = new Loopback()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                    .putExtra("url", server.url("/ad.wav"));
            PlayerActivity activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
            // The player can be read right after setup because onCreate already created it through
            // setSource.
            Player player = activity.andExoPlayerView.getPlayer();
            assertTrue(Loopback.pump(() -> player.getPlaybackState() == Player.STATE_ENDED));
        }
    }
}
