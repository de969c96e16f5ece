/*
 * Handles taps on the close image by leaving the rest of the ad and starting the real video
 * through startVideo.
 */
package ir.velmefen.filimo.ui.activities;

import android.view.View;

class AdsPlayClickListener implements View.OnClickListener {
    final AdsResponseCallback callback;

    AdsPlayClickListener(AdsResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.startVideo();
    }
}
