/*
 * Receives the three playback events that AndExoPlayerView forwards.
 */
package ir.velmefen.filimo.adsplayer.videoplayer.globalInterfaces;

public interface ExoPlayerCallBack {
    void onStart();

    void onComplete();

    void onError();
}
