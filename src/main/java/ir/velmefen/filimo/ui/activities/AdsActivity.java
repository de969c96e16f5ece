/*
 * Shows an ad video before the requested video, then hands off to the chosen player. onCreate
 * reads the target video's id, url, type, title and player choice from the launching intent, hides
 * the ad player's controls and sends the ad request. The response callback either calls startVideo
 * at once or plays the ad. startVideo is reached again when the ad ends, fails or the close image
 * is tapped. startVideo launches the in-app player or an external app picked by the player code,
 * and always finishes this activity.
 */
package ir.velmefen.filimo.ui.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import ir.velmefen.filimo.R;
import ir.velmefen.filimo.Utils.Constant;
import ir.velmefen.filimo.Utils.Utils;
import ir.velmefen.filimo.adsplayer.videoplayer.AndExoPlayerView;
import ir.velmefen.filimo.api.apiClient;
import ir.velmefen.filimo.api.apiRest;
import ir.velmefen.filimo.entity.MsgModel;
import ir.velmefen.filimo.services.AudioService;
import retrofit2.Call;

public class AdsActivity extends AppCompatActivity {

    /**
     * Details of the real video, copied from intent extras in onCreate and passed on by
     * startVideo; id and player default to 0 when the extra is absent.
     */
    int id;
    String url;
    String type;
    String title;
    /**
     * Target of the ad link button, set by AdsResponseCallback before the button's listener is
     * attached.
     */
    String link;
    /**
     * Package-private so the helper callbacks in this package can reach these views directly.
     */
    ImageView img_close;
    Button btn_link;

    /**
     * Holds one of the Constant player codes and picks the branch taken in startVideo.
     */
    int player;
    boolean fullScreen;

    AndExoPlayerView andExoPlayerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ads);

        // Pauses background audio so it does not play over the ad; the shared static player is
        // only touched when the service reports that it is playing.
        if (AudioService.getIsPlayling())
            AudioService.mediaPlayer.pause();

        andExoPlayerView = findViewById(R.id.video_player);
        btn_link = findViewById(R.id.btn_link);
        img_close = findViewById(R.id.img_close);

        title = getIntent().getStringExtra("title");
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        player = getIntent().getIntExtra("player", 0);

        fullScreen = false;
        // The ad is shown with no playback controller and no full-screen toggle, so the link
        // button and the close image are the only controls left on screen.
        andExoPlayerView.setShowController(false);
        andExoPlayerView.setShowFullScreen(false);

        setTitle("تبلیغات،در پایان، ویدیو اصلی پخش میشود");
        // The request is asynchronous, so the screen stays as laid out until the response arrives.
        showAds();

    }

    private void showAds() {

        // Builds the API from the second client and enqueues the ad request; AdsResponseCallback
        // handles the result and holds this activity so it can update its views.
        apiRest api = apiClient.getClient2().create(apiRest.class);
        Call<List<MsgModel>> call = api.adsVideo();

        call.enqueue(new AdsResponseCallback(this));
    }


    // Opens the actual video in the selected player, then closes this screen.
    final void startVideo() {
        // The first chain covers the in-app player and two external players; the in-app case
        // passes id, url, type and a fixed kind of episode to PlayerActivity.
        if (player == Constant.DEFAULTPLAYER) {
            Intent intent = new Intent(getApplicationContext(), PlayerActivity.class);
            intent.putExtra("id", id);
            intent.putExtra("url", url);
            intent.putExtra("type", type);
            intent.putExtra("kind", "episode");
            startActivity(intent);
        } else if (player == Constant.KMPLAYER) {
            if (Utils.appInstalledOrNot(getApplicationContext(), "com.kmplayer")) {
                Uri vidUri = Uri.parse(url);
                Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
                vlcIntent.setPackage("com.kmplayer");
                vlcIntent.setDataAndTypeAndNormalize(vidUri, "video/*");
                vlcIntent.putExtra("title", title);
                vlcIntent.putExtra("from_start", false);
                startActivityForResult(vlcIntent, 42);
            } else {
                Toast.makeText(getApplicationContext(), "اپلیکیشن KMPlayer \u200cنصب نیست.", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.kmplayer"));
                startActivity(intent);
            }
        } else if (player == Constant.GOMPLAYER) {
            if (Utils.appInstalledOrNot(getApplicationContext(), "com.gretech.gomplayerko")) {
                Uri vidUri = Uri.parse(url);
                Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
                vlcIntent.setPackage("com.gretech.gomplayerko");
                vlcIntent.setDataAndTypeAndNormalize(vidUri, "video/*");
                vlcIntent.putExtra("title", title);
                vlcIntent.putExtra("from_start", false);
                startActivityForResult(vlcIntent, 42);
            } else {
                Toast.makeText(getApplicationContext(), "اپلیکیشن GOM Player \u200cنصب نیست.", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.gretech.gomplayerko"));
                startActivity(intent);
            }
        }


        // A separate if chain handles the remaining player codes; player holds a single value, so
        // only the branches whose constant equals it run.
        if (player == Constant.VLCPLAYER) {
            if (Utils.appInstalledOrNot(getApplicationContext(), "org.videolan.vlc")) {
                Uri vidUri = Uri.parse(url);
                Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
                vlcIntent.setPackage("org.videolan.vlc");
                vlcIntent.setDataAndTypeAndNormalize(vidUri, "video/*");
                vlcIntent.putExtra("title", title);
                vlcIntent.putExtra("from_start", false);
                startActivityForResult(vlcIntent, 42);
            } else {
                Toast.makeText(getApplicationContext(), "اپلیکیشن VLC \u200cنصب نیست.", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=org.videolan.vlc"));
                startActivity(intent);
            }
        } else if (player == Constant.BEBINPLAYER) {
            // This player needs a subscription; without one only a toast is shown, and the
            // activity still finishes below.
            if (Utils.checkSUBSCRIBED(getApplicationContext())) {

                try {
                    if (Utils.appInstalledOrNot(getApplicationContext(), "com.real1.bebin2tv")) {

                        Uri vidUri = Uri.parse(url);
                        Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
                        vlcIntent.setPackage("com.real1.bebin2tv");
                        vlcIntent.setDataAndTypeAndNormalize(vidUri, "video/*");
                        vlcIntent.putExtra("title", title);
                        vlcIntent.putExtra("from_start", false);
                        startActivityForResult(vlcIntent, 42);
                    } else {
                        Toast.makeText(getApplicationContext(), "ابتدا این اپلیکیشن را نصب کنید", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("http://downloads.example/BEBIN2TV.apk"));
                        startActivity(intent);
                    }
                } catch (ActivityNotFoundException anfe) {
                    // Falls back to the download link when the package check passed but no
                    // activity could handle the view intent.
                    Toast.makeText(getApplicationContext(),
                            "ابتدا این اپلیکیشن را نصب کنید",
                            Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("http://downloads.example/BEBIN2TV.apk"));
                    startActivity(intent);

                }
            } else
                Toast.makeText(getApplicationContext(), "باید اشتراک خرید کنید", Toast.LENGTH_LONG).show();

        } else if (player == Constant.MXPLAYER) {
            if (Utils.appInstalledOrNot(getApplicationContext(), "com.mxtech.videoplayer.pro")) {
                Uri vidUri = Uri.parse(url);
                Intent vlcIntent = new Intent(Intent.ACTION_VIEW);
                vlcIntent.setPackage("com.mxtech.videoplayer.pro");
                vlcIntent.setDataAndTypeAndNormalize(vidUri, "video/*");
                vlcIntent.putExtra("title", title);
                vlcIntent.putExtra("from_start", false);
                startActivityForResult(vlcIntent, 42);
            } else {
                Toast.makeText(getApplicationContext(), "اپلیکیشن MX Player \u200cنصب نیست.", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.pro"));
                startActivity(intent);
            }
        }

        // Runs for every player value, including an unmatched one or a failed subscription check,
        // so this screen is always closed once startVideo returns.
        finish();
    }

}
