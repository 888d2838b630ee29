/*
 * Declares the Retrofit endpoints for risk lists, hidden danger and unsafe behaviour checks, home
 * map statistics and employee points. Every call carries the Authorization header and returns a
 * Flowable of BaseHttpResult that sends its request on subscription. Paged ledgers post a JSON
 * RequestBody and come back as BaseListResp, while department lookups and single-record details
 * use query parameters. Some paths are shared across HTTP verbs or bean types, so the method
 * annotation, not the path constant alone, selects the operation.
 */
package com.zalvivan.doubleDefense.http.api;

import com.zalvivan.doubleDefense.http.resp.BaseHttpResult;
import com.zalvivan.doubleDefense.http.resp.BaseListResp;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.DepartmentThreeBean;
import com.zalvivan.doubleDefense.module.integral.bean.Integral;
import com.zalvivan.doubleDefense.module.risklist.bean.RiskDepartment;
import com.zalvivan.doubleDefense.module.risklist.bean.RiskList;
import com.zalvivan.doubleDefense.module.violations.bean.ThreeViolationsBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface RiskApi {
    /**
     * The top, post and home map risk ledgers all decode into RiskList, so that one bean type
     * serves all three replies.
     */
    String GET_RISK_LIST = "defense/risklist/top";//风险清单台账
    String GET_POST_RISK_LIST = "defense/risklist/post";//风险清单台账
    String POST_MAP_RISK_LIST = "defense/statistics/app/risk";//首页地图风险清单台账
    /**
     * One path serves two methods: getRiskDepartment decodes it into RiskDepartment and
     * getDepartment into DepartmentThreeBean. Both pass unitSn as a query parameter, which
     * Retrofit leaves out when it is null.
     */
    String GET_RISK_LIST_DEPARTMENT = "basics/departments/presentdepartment";//获取当前用户部门
    String GET_UNSAFE_LIST = "defense/unsafe/list";//隐患检查台账
    /**
     * GET_UNSAFE_DETAILS and GET_ADD_UNSAFE_LIST hold the same path, and the verb decides the
     * action: GET reads one record by unsafeBehaviorSn, PUT sends an edited record in the body and
     * POST adds a new one.
     */
    String GET_UNSAFE_DETAILS = "defense/unsafe";//隐患检查详情
    /**
     * The home map variant returns the same ThreeViolationsBean rows as the regular unsafe ledger.
     */
    String GET_UNSAFE_MAP_LIST = "defense/statistics/app/unsafe";//首页地图隐患检查台账
    String GET_ADD_UNSAFE_LIST = "defense/unsafe";//提交临时隐患台账
    /**
     * Points ledger; it posts a paging body and decodes each row into Integral.
     */
    String GET_INTEGRAL_LIST = "defense/hiddentroubleintegral/list";//员工积分台账


    /**
     * 获取当前用户部门 风险台账
     *
     * @param authorization
     * @param unitSn
     * @return
     */
    @GET(GET_RISK_LIST_DEPARTMENT)
    Flowable<BaseHttpResult<List<RiskDepartment>>> getRiskDepartment(@Header("Authorization") String authorization, @Query("unitSn") String unitSn);

    /**
     * 获取当前用户部门 隐患检查
     *
     * @param authorization
     * @param unitSn
     * @return
     */
    @GET(GET_RISK_LIST_DEPARTMENT)
    Flowable<BaseHttpResult<List<DepartmentThreeBean>>> getDepartment(@Header("Authorization") String authorization, @Query("unitSn") String unitSn);

    /**
     * 风险清单台账
     *
     * @param authorization
     * @param body
     * @return
     */
    @POST(GET_RISK_LIST)
    Flowable<BaseHttpResult<BaseListResp<RiskList>>> getRiskList(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * 风险清单台账点击列表
     *
     * @param authorization
     * @param body
     * @return
     */
    @POST(GET_POST_RISK_LIST)
    Flowable<BaseHttpResult<BaseListResp<RiskList>>> getPostRiskList(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * 首页地图风险台帐
     *
     * @param authorization
     * @param body
     * @return
     */
    @POST(POST_MAP_RISK_LIST)
    Flowable<BaseHttpResult<BaseListResp<RiskList>>> getMapRiskList(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * 隐患检查台账
     *
     * @param authorization
     * @param body
     * @return
     */
    @POST(GET_UNSAFE_LIST)
    Flowable<BaseHttpResult<BaseListResp<ThreeViolationsBean>>> getUnsafeList(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * 隐患检查台账详情
     *
     * @param authorization
     * @param unsafeBehaviorSn
     * @return
     */
    @GET(GET_UNSAFE_DETAILS)
    Flowable<BaseHttpResult<ThreeViolationsBean>> getUnsafeDetails(@Header("Authorization") String authorization, @Query("unsafeBehaviorSn") String unsafeBehaviorSn);

    /**
     * 修改不安全行为
     *
     * @param authorization
     * @param body
     * @return
     */
    @PUT(GET_UNSAFE_DETAILS)
    Flowable<BaseHttpResult<String>> PutUnsafe(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * 提交不安全行为
     *
     * @param authorization
     * @param body
     * @return
     */
    @POST(GET_ADD_UNSAFE_LIST)
    Flowable<BaseHttpResult<String>> PostUnsafe(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * 首页地图不安全行为
     *
     * @param authorization
     * @param body
     * @return
     */
    @POST(GET_UNSAFE_MAP_LIST)
    Flowable<BaseHttpResult<BaseListResp<ThreeViolationsBean>>> getUnsafeMapList(@Header("Authorization") String authorization, @Body RequestBody body);

    /**
     * 积分相关
     *
     * @param authorization
     * @param body
     * @return
     */
    @POST(GET_INTEGRAL_LIST)
    Flowable<BaseHttpResult<BaseListResp<Integral>>> getIntegralList(@Header("Authorization") String authorization, @Body RequestBody body);

}
