/*
 * Wraps a media3 PlayerView so that a caller only passes a URL. setSource builds an ExoPlayer when
 * none is attached, registers the view as its listener, then loads, prepares and plays the item.
 * Player events are forwarded to an optional ExoPlayerCallBack: playback starting, reaching
 * STATE_ENDED, or failing. The player is released and detached when the view leaves its window, so
 * a later setSource builds a fresh one.
 */
package ir.velmefen.filimo.adsplayer.videoplayer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.media3.common.MediaItem;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import ir.velmefen.filimo.adsplayer.videoplayer.globalInterfaces.ExoPlayerCallBack;

/**
 * Plays a URL with its own ExoPlayer, released when the view leaves its window.
 */
public class AndExoPlayerView extends PlayerView implements Player.Listener {
    ExoPlayerCallBack exoPlayerCallBack;

    public AndExoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowController(boolean showController) {
        setUseController(showController);
    }

    // PlayerView shows its full-screen button while a listener is set.
    public void setShowFullScreen(boolean showFullScreen) {
        setFullscreenButtonClickListener(showFullScreen ? isFullScreen -> { } : null);
    }

    public void setExoPlayerCallBack(ExoPlayerCallBack exoPlayerCallBack) {
        this.exoPlayerCallBack = exoPlayerCallBack;
    }

    public void setSource(String url) {
        // A player is built only while none is attached, that is on first use or after a detach;
        // otherwise the existing player is reused and its media item replaced, so the listener is
        // added once per player.
        if (getPlayer() == null) {
            setPlayer(new ExoPlayer.Builder(getContext()).build());
            getPlayer().addListener(this);
        }
        getPlayer().setMediaItem(MediaItem.fromUri(url));
        getPlayer().prepare();
        getPlayer().play();
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        // This fires on each change into playing, so a pause followed by a resume calls onStart
        // again.
        if (isPlaying && exoPlayerCallBack != null)
            exoPlayerCallBack.onStart();
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (playbackState == Player.STATE_ENDED && exoPlayerCallBack != null)
            exoPlayerCallBack.onComplete();
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (exoPlayerCallBack != null)
            exoPlayerCallBack.onError();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (getPlayer() != null) {
            getPlayer().release();
            setPlayer(null);
        }
    }
}
