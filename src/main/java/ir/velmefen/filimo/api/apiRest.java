/*
 * Retrofit endpoint: GET ads.json under the base URL, read as a MsgModel list.
 */
package ir.velmefen.filimo.api;

import java.util.List;

import ir.velmefen.filimo.entity.MsgModel;
import retrofit2.Call;
import retrofit2.http.GET;

public interface apiRest {
    @GET("ads.json")
    Call<List<MsgModel>> adsVideo();
}
