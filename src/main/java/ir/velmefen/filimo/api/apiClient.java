/*
 * Builds a new Retrofit on each call and reads Constant.ADS_URL at that moment, so tests can
 * repoint it first; JSON bodies go through Gson.
 */
package ir.velmefen.filimo.api;

import ir.velmefen.filimo.Utils.Constant;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class apiClient {
    // The ads server's client.
    public static Retrofit getClient2() {
        return new Retrofit.Builder()
                .baseUrl(Constant.ADS_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
