/*
 * Declares the Retrofit endpoints for site messages: one call that runs an action on a single
 * message, and one that pages through the client's messages. Both are form-encoded POSTs that send
 * the shared ak and sn fields and return RxJava Observables of BaseEntity.
 */
package com.evdelin.pysy.data.http.retrofit.api;

import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.SiteMessage;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The implementation is built from the Retrofit instance shared through
 * provideSiteMessageApiProvider.
 */
public interface SiteMessageApi {
    /**
     * This value is passed as the action argument of action() and becomes the r query parameter,
     * which selects the route.
     */
    String DETAIL = "sitemessage/detail";
    String READ = "sitemessage/read";

    /**
     * This annotation is kept in source only and declares no members, so it marks the action
     * parameter but enforces nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface Action{
    }

    // ak	公共字段
    // sn	公共字段，接口签名
    // id 站内信id
    @FormUrlEncoded
    @POST("index.php")
    Observable<BaseEntity> action(@Field("ak") String ak, @Field("sn") String sn, @Query("r") @Action String action, @Field("id") String messageId);

    // ak	公共字段
    // sn	公共字段，接口签名
    // page	页码
    // page_size	每页数量
    // platform
    @FormUrlEncoded
    @POST("index.php?r=sitemessage/clientlist")
    Observable<BaseEntity<SiteMessage>> getClientList(@Field("ak") String ak,
                                                      @Field("sn") String sn,
                                                      @Field("page") int page,
                                                      @Field("page_size") int pageSize,
                                                      @Field("platform") int platform);
}
