/*
 * Timer task scheduled when ad playback starts. Timer runs it on its own background thread, so it
 * hands the view change to AdsCloseRunnable on the activity's thread.
 */
package ir.velmefen.filimo.ui.activities;

import java.util.TimerTask;

class AdsCloseTimerTask extends TimerTask {
    final AdsPlayerCallback playerCallback;

    AdsCloseTimerTask(AdsPlayerCallback playerCallback) {
        this.playerCallback = playerCallback;
    }

    @Override
    public void run() {
        // View changes must happen on the UI thread
        playerCallback.callback.activity.runOnUiThread(new AdsCloseRunnable(this));
    }
}
