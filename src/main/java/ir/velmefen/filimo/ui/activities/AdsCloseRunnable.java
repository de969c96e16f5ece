/*
 * Makes the ad's close image visible; it runs on the UI thread, posted by AdsCloseTimerTask, and
 * reaches the activity through the chain of callback fields.
 */
package ir.velmefen.filimo.ui.activities;

import android.view.View;

class AdsCloseRunnable implements Runnable {
    final AdsCloseTimerTask timerTask;

    AdsCloseRunnable(AdsCloseTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        timerTask.playerCallback.callback.activity.img_close.setVisibility(View.VISIBLE);
    }
}
