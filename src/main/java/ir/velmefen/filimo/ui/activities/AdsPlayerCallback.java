/*
 * Reacts to ad player events. On start it schedules a timer task that reveals the close image; on
 * completion or error it moves on to the real video through startVideo.
 */
package ir.velmefen.filimo.ui.activities;

import ir.velmefen.filimo.adsplayer.videoplayer.globalInterfaces.ExoPlayerCallBack;

import java.util.Timer;

class AdsPlayerCallback implements ExoPlayerCallBack {
    final AdsResponseCallback callback;

    AdsPlayerCallback(AdsResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onStart() {
        // A zero delay runs the task as soon as the timer's thread picks it up.
        new Timer().schedule(new AdsCloseTimerTask(this), 0L);
    }

    @Override
    public void onComplete() {
        callback.activity.startVideo();
    }

    @Override
    public void onError() {
        callback.activity.startVideo();
    }
}
