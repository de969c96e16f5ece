/*
 * Builds an AndExoPlayerView in code as the whole content view and starts the intent's url extra
 * at once; the view releases its player when it is detached, which ends playback.
 */
package ir.velmefen.filimo.ui.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import ir.velmefen.filimo.adsplayer.videoplayer.AndExoPlayerView;

/**
 * The built-in player: plays the "url" extra.
 */
public class PlayerActivity extends AppCompatActivity {

    AndExoPlayerView andExoPlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        andExoPlayerView = new AndExoPlayerView(this, null);
        setContentView(andExoPlayerView);
        andExoPlayerView.setSource(getIntent().getStringExtra("url"));
    }
}
