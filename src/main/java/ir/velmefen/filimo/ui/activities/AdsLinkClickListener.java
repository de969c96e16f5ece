/*
 * Opens the ad's link in an ACTION_VIEW intent when the link button is tapped. It reads
 * activity.link at click time, so it uses the value AdsResponseCallback stored.
 */
package ir.velmefen.filimo.ui.activities;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AdsLinkClickListener implements View.OnClickListener {
    final AdsResponseCallback callback;

    AdsLinkClickListener(AdsResponseCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        String url = callback.activity.link;
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        callback.activity.startActivity(intent);
    }
}
