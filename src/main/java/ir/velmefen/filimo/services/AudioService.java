package ir.velmefen.filimo.services;

import android.media.MediaPlayer;

/**
 * The app's background audio: whatever plays it keeps its player here.
 */
public class AudioService {
    public static MediaPlayer mediaPlayer;

    public static boolean getIsPlayling() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }
}
