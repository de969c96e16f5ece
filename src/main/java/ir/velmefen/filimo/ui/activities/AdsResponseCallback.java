/*
 * Turns the ad API response into what the screen shows. All entries are merged into one MsgModel.
 * Then either the real video starts at once, or the link button, close image and ad player are
 * wired to the activity.
 */
package ir.velmefen.filimo.ui.activities;

import ir.velmefen.filimo.entity.MsgModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AdsResponseCallback implements Callback<List<MsgModel>> {
    final AdsActivity activity;

    AdsResponseCallback(AdsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call< List< MsgModel > > call, Response< List< MsgModel > > response) {
        if ( response.isSuccessful() ) {
            MsgModel msgModel = new MsgModel();
            // Later entries override earlier ones field by field, but a null string or a zero en
            // never overwrites. For example, entries {msg a, en 1} and {link x, en 0} merge into
            // msg a, link x, en 1. An empty list leaves msgModel as constructed.
            for ( int index = 0; index < response.body().size(); index++ ) {
                if ( response.body().get(index).getMsg() != null )
                    msgModel.setMsg(response.body().get(index).getMsg() );

                if ( response.body().get(index).getLink() != null )
                    msgModel.setLink(response.body().get(index).getLink() );

                if ( response.body().get(index).getPic() != null )
                    msgModel.setPic(response.body().get(index).getPic() );

                if ( response.body().get(index).getEn() != 0 )
                    msgModel.setEn(response.body().get(index).getEn() );
            }

            // No active ad: go straight to the video
            if ( msgModel.getEn() == 0 ) {
                activity.startVideo();
            } else {
                activity.link = msgModel.getLink();
                activity.btn_link.setText(msgModel.getMsg());
                activity.btn_link.setOnClickListener(new AdsLinkClickListener(this));
                activity.img_close.setOnClickListener(new AdsPlayClickListener(this));
                activity.andExoPlayerView.setExoPlayerCallBack(new AdsPlayerCallback(this));
                // The pic value is used as the ad video's source; playback events then go to
                // AdsPlayerCallback.
                activity.andExoPlayerView.setSource(msgModel.getPic());
            }
        }
    }

    @Override
    public void onFailure(Call< List< MsgModel > > call, Throwable t) {
    }
}
