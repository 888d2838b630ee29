/*
 * Declares the Retrofit endpoints for patrol inspection work: listing a user's inspection tasks
 * and their equipment, reading inspection items, filling one item in and confirming the
 * inspection. Every method sends the caller's token in the Authorization header and returns a
 * Flowable carrying the server's BaseHttpResult wrapper, so no request goes out until something
 * subscribes. List and submit calls take a prebuilt JSON RequestBody, while lookups and the
 * confirmation pass a HashMap whose entries become query parameters.
 */
package com.zalvivan.doubleDefense.http.api;

import com.zalvivan.doubleDefense.http.resp.BaseHttpResult;
import com.zalvivan.doubleDefense.http.resp.BaseListResp;
import com.zalvivan.doubleDefense.module.patrolInspection.bean.PatrolInspectionBean;
import com.zalvivan.doubleDefense.module.patrolInspection.bean.PatrolInspectionDetailBean;
import com.zalvivan.doubleDefense.module.patrolInspection.bean.PatrolPolingDetailBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;

public interface PatrolApi {

    /**
     * Paths have no leading slash, so Retrofit resolves them against the configured base URL. They
     * must stay compile-time constants because the annotations read them.
     */
    String PATROL_DETAIL = "polling/pollingList/deail";//获取巡视巡检详情列表
    String MY_PATROL_APP_LIST = "polling/mypollingList/page";//获取我的巡检列表
    String MY_PATROL_APP_DETAIL_LIST = "polling/mypollingList/mypollingequippage";//获取我的巡检设备列表

    String PATROL_DETAIL_ONE = "polling/mypollingList/itemsn";//获取巡检单项
    /**
     * Filling in an item is a POST with a body, while the confirmation below is a PUT whose data
     * rides in the query string. Retrofit rejects a QueryMap entry whose key or value is null, so
     * every entry needs both.
     */
    String PATROL_ADD_DETAIL = "polling/mypollingList/fillin";//填写巡检单项
    String PATROL_CONFIRM = "polling/mypollingList/confirm";//巡检确认

    /**
     * 获取巡视巡检详情列表
     * @return
     */
    @GET(PATROL_DETAIL)
    Flowable<BaseHttpResult<List<PatrolPolingDetailBean>>>getPatrolDetail(@Header("Authorization") String authorization, @QueryMap HashMap<String, Object> map);
    /**
     * 获取我的巡检列表
     * @return
     */
    @POST(MY_PATROL_APP_LIST)
    Flowable<BaseHttpResult<BaseListResp<PatrolInspectionBean>>>getPatrolList(@Header("Authorization") String authorization, @Body RequestBody requestBody);
    /**
     * 获取我的巡检设备列表
     * @return
     */
    @POST(MY_PATROL_APP_DETAIL_LIST)
    Flowable<BaseHttpResult<BaseListResp<PatrolInspectionDetailBean>>>getPatrolDetailList(@Header("Authorization") String authorization, @Body RequestBody requestBody);

    /**
     * 获取巡检单项
     * @return
     */
    @GET(PATROL_DETAIL_ONE)
    Flowable<BaseHttpResult<PatrolPolingDetailBean>>getPatrolDetailOne(@Header("Authorization") String authorization, @QueryMap HashMap<String, Object> map);

    /**
     * 填写巡检单项
     * @return
     */
    @POST(PATROL_ADD_DETAIL)
    Flowable<BaseHttpResult<String>>setPatrolOne(@Header("Authorization") String authorization, @Body RequestBody requestBody);

    /**
     * 巡检确认
     * @return
     */
    @PUT(PATROL_CONFIRM)
    Flowable<BaseHttpResult<String>>setPatrolConfirm(@Header("Authorization") String authorization, @QueryMap HashMap<String, Object> map);




}
