/*
 * Declares the Retrofit endpoints for missions: the client's mission list, one mission's details,
 * taking a task, the finish ranking, the reward list and claiming a reward. Each is a form-encoded
 * POST to index.php with its route in the r query parameter, and each begins with the shared ak
 * and sn fields. Responses arrive as RxJava Observables of BaseEntity.
 */
package com.evdelin.pysy.data.http.retrofit.api;

import com.evdelin.pysy.data.bean.BaseEntity;
import com.evdelin.pysy.data.bean.Mission;
import com.evdelin.pysy.data.bean.MissionDetail;
import com.evdelin.pysy.data.bean.RankList;
import com.evdelin.pysy.data.bean.Reward;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * DaggerAppComponent gets this from the Retrofit instance it shares, through
 * provideMissionApiProvider.
 */
public interface MissionApis {
    /**
     * Only the two shared fields are sent, so the list is not paged here.
     */
    @FormUrlEncoded
    @POST("index.php?r=mission/get-client-list")
    Observable<BaseEntity<List<Mission>>> getClientList(@Field("ak") String publicAk, @Field("sn") String publicSn);

    /**
     * The id field names the mission to load; receiveTask sends the same field.
     */
    @FormUrlEncoded
    @POST("index.php?r=mission/detail")
    Observable<BaseEntity<MissionDetail>> getDetail(@Field("ak") String publicAk, @Field("sn") String publicSn, @Field("id") String id);

    /***领取任务**/
    @FormUrlEncoded
    @POST("index.php?r=mission/receive-task")
    Observable<BaseEntity> receiveTask(@Field("ak") String publicAk, @Field("sn") String publicSn, @Field("id") String id);

    /**
     * The map's entries are sent as extra form fields beside ak and sn, so its keys must not
     * repeat those two names.
     */
    @FormUrlEncoded
    @POST("index.php?r=mission/task-finish-list")
    Observable<BaseEntity<RankList>> taskFinishList(@Field("ak") String publicAk,
                                                    @Field("sn") String publicSn,
                                                    @FieldMap Map<String,String> map);


    /***********用户端奖励列表*******/
    @FormUrlEncoded
    @POST("index.php?r=mission/client-reward-list")
    Observable<BaseEntity<Reward>> clientRewardList(@Field("ak") String publicAk, @Field("sn") String publicSn);

    /***领取奖励**/
    @FormUrlEncoded
    @POST("index.php?r=mission/award")
    Observable<BaseEntity> receiveAward(@Field("ak") String ak,@Field("sn") String sn,@Field("awardId") String awardId);

}
