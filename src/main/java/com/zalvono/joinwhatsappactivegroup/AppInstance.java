/*
 * Gives every screen one shared Retrofit client that decodes JSON replies with Gson; callers
 * create ApiCalls from it.
 */
package com.zalvono.joinwhatsappactivegroup;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppInstance {
    private static Retrofit retrofit;

    /**
     * One Retrofit on Constant.BASE_URL, made again only when that address changes.
     */
    public static Retrofit getRetrofit() {
        // Comparing against the current BASE_URL means tests can point Constant.BASE_URL at a new
        // server between calls, and the next request goes there.
        if (retrofit == null || !retrofit.baseUrl().toString().equals(Constant.BASE_URL)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constant.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
