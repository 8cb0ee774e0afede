/*
 * Declares the three calls the app makes to the groups server, which Retrofit turns into HTTP
 * requests: the paged list and the per-category list both decode into GetGroupPojo, and the
 * form-encoded upload decodes into AddGroupPojo.
 */
package com.zalvono.joinwhatsappactivegroup;

import com.zalvono.joinwhatsappactivegroup.model.AddGroupPojo;
import com.zalvono.joinwhatsappactivegroup.model.GetGroupPojo;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The groups API, relative to Constant.BASE_URL.
 */
public interface ApiCalls {

    /**
     * One page of groups, newest first. limit is empty for the first page, then the total_count of
     * the previous reply.
     */
    @GET("get_groups")
    Call<GetGroupPojo> get_groups(@Query("limit") String limit);

    /**
     * Returns every group of one category in a single reply, with no paging; the category goes out
     * as its display name, such as SPORTS.
     */
    @GET("get_category_groups")
    Call<GetGroupPojo> get_category_groups(@Query("category") String category);

    /**
     * Sends name, link and category as form fields in the POST body; Retrofit requires
     * FormUrlEncoded whenever Field parameters are used.
     */
    @FormUrlEncoded
    @POST("add_group")
    Call<AddGroupPojo> add_group(@Field("name") String name, @Field("link") String link, @Field("category") String category);
}
