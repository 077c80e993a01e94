/*
 * Declares the Retrofit endpoints for barrel agreements: listing them, making an agreement QR
 * code, loading one agreement's details, and asking for or agreeing to its cancellation. Each call
 * is a form-encoded POST whose route sits in the r query parameter, and each sends the shared ak
 * and sn fields first. Results arrive as RxJava Observables wrapped in BaseEntity; the two cancel
 * calls use a raw BaseEntity because they carry no typed payload. The implementation comes from
 * the Retrofit instance that DaggerAppComponent shares through barrelApisProvider.
 */
package com.evdelin.pysy.data.http.retrofit.api;

import com.evdelin.pysy.data.bean.BarrelListBean;
import com.evdelin.pysy.data.bean.BarrelListBeans;
import com.evdelin.pysy.data.bean.BarrelQrBean;
import com.evdelin.pysy.data.bean.BaseEntity;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Every field is sent as a String, amount and price included, so callers format numbers
 * themselves. The two cancel methods take the same six fields and differ only in route: barrel/out
 * asks for the cancellation and barrel/agreeout accepts it.
 */
public interface BarrelApis {

    /**
     * 获取列表
     * ak
     * sn
     * fId
     * keyword
     */
    @FormUrlEncoded
    @POST("index.php?r=barrel/listf")
    Observable<BaseEntity<BarrelListBeans>> getBarrelList(@Field("ak") String ak,@Field("sn") String sn,
                                                          @Field("fId") String fId,@Field("keyword") String keyword);

    /**
     * 生成协议二维码
     * ak
     * sn
     * sId
     * fId
     * brand
     * amount
     * price
     */
    @FormUrlEncoded
    @POST("index.php?r=barrel/get-qr-code")
    Observable<BaseEntity<BarrelQrBean>> createBarrelAgreement(@Field("ak") String ak, @Field("sn") String sn,
                                                               @Field("sId") String sId, @Field("fId") String fId,
                                                               @Field("brand") String brand, @Field("amount") String amount,
                                                               @Field("price") String price);

    /**
     * 协议详情
     * ak
     * sn
     * list_id
     */
    @FormUrlEncoded
    @POST("index.php?r=barrel/detail")
    Observable<BaseEntity<BarrelListBean>> getAgreementDetailInfo(@Field("ak") String ak,@Field("sn") String sn,
                                                                  @Field("list_id") String list_id);


    /**
     * 同意取消协议
     * ak
     * sn
     * cId
     * fiId
     * id
     * way
     */
    @FormUrlEncoded
    @POST("index.php?r=barrel/agreeout")
    Observable<BaseEntity> agreeCancelAgreement(@Field("ak") String ak,@Field("sn") String sn,@Field("cId") String cId,
                                                @Field("fiId") String fiId,
                                                @Field ("id") String id,@Field("way") String way);

    /**
     * 申请取消协议
     * ak
     * sn
     * cId
     * fiId
     * id
     * way
     */
    @FormUrlEncoded
    @POST("index.php?r=barrel/out")
    Observable<BaseEntity> requestCancelAgreement(@Field("ak") String ak,@Field("sn") String sn,@Field("cId") String cId,
                                                  @Field("fiId") String fiId,
                                                  @Field ("id") String id,@Field("way") String way);

}
