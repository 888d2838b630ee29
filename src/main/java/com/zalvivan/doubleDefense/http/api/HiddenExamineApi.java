/*
 * Declares the Retrofit endpoints for hidden-trouble work: reporting and report queries, looking
 * up report targets and directors, reassignment, assignment review, and rectification tasks with
 * their records, opinions and supervision. It also covers dispatch counts and lists, declarations,
 * warning and checklist lists, and lookups for types, grading and measures. Each method takes the
 * Authorization header from its caller and returns a Flowable of a BaseHttpResult that performs
 * the call on subscription. List endpoints POST a caller-built RequestBody, while detail reads
 * pass query parameters such as hiddenTroubleSn or taskSn. Several constants hold the same path,
 * so the HTTP method and declared response type decide which handler and bean apply.
 */
package com.zalvivan.doubleDefense.http.api;

import com.zalvivan.doubleDefense.http.resp.BaseHttpResult;
import com.zalvivan.doubleDefense.http.resp.BaseListResp;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenExamine;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenTypeBean;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.JudgmentBasisBean;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.MeasuresBean;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.MeasuresContentBean;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.MyHiddenReportBean;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.SuperiorInstectionBean;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.WarnHiddenBean;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.MyRectificationBean;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.MyRectificationDetailBean;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationBage;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationDetails;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationImplementListBean;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationIssue;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationRecordBean;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationSuperviseBean;
import com.zalvivan.doubleDefense.module.rectificationtask.bean.RectificationTaskNumberBean;
import com.zalvivan.doubleDefense.persontools.model.UserReportBean;
import com.zalvivan.doubleDefense.persontools.model.UserSingelBean;

import io.reactivex.Flowable;

import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HiddenExamineApi {

    //查询报表
    String GET_MY_REPORT_LIST = "defense/hiddentrouble/appear";

    /**
     * Retrofit sends a RequestBody as given, with no converter applied, so the caller sets its
     * content type and encoding.
     */
    @POST(GET_MY_REPORT_LIST)
    Flowable<BaseHttpResult<BaseListResp<MyHiddenReportBean>>> getMyHiddenReportList(@Header("Authorization") String Authorization, @Body RequestBody body);

    //查询报表详情
    String GET_MY_REPORT_DETAILS = "defense/hiddentrouble/particulars";

    /**
     * Returns MyRectificationDetailBean, the same type that getHiddenWarnDetails and getDetail
     * return.
     */
    @GET(GET_MY_REPORT_DETAILS)
    Flowable<BaseHttpResult<MyRectificationDetailBean>> getHiddenReportDetails(@Header("Authorization") String Authorization, @Query("hiddenTroubleSn") String hiddenTroubleSn);

    //提报
    String GET_HIDDEN_EXAMINE_REPORT = "defense/hiddentrouble/step";

    @POST(GET_HIDDEN_EXAMINE_REPORT)
    Flowable<BaseHttpResult<String>> postReport(@Header("Authorization") String Authorization, @Body RequestBody body);

    //查询提报对象
    String GET_HIDDEN_EXAMINE_REPORT_USER = "basics/departments/hidden";

    /**
     * The request carries only the Authorization header, so the returned targets can vary only
     * with that token and server state.
     */
    @GET(GET_HIDDEN_EXAMINE_REPORT_USER)
    Flowable<BaseHttpResult<List<UserReportBean>>> getUserReport(@Header("Authorization") String Authorization);

    //查询主管
    String GET_HIDDEN_EXAMINE_USER_DIRECTOR = "basics/users/director";

    /**
     * getDirectorUser and getDirectorList both query by departmentSn, but they hit different paths
     * and return different element types: UserSingelBean here and UserReportBean below.
     */
    @GET(GET_HIDDEN_EXAMINE_USER_DIRECTOR)
    Flowable<BaseHttpResult<List<UserSingelBean>>> getDirectorUser(@Header("Authorization") String Authorization, @Query("departmentSn") String id);


    String ADD_HIDDEN_DIRECTOR_LIST = "basics/users/chargeUsers";

    @GET(ADD_HIDDEN_DIRECTOR_LIST)
    Flowable<BaseHttpResult<List<UserReportBean>>> getDirectorList(@Header("Authorization") String Authorization, @Query("departmentSn") String id);


    //指派
    String GET_HIDDEN_RECTIFICATION_REASSIGNMENT = "defense/hiddentrouble/reassignment";

    @POST(GET_HIDDEN_RECTIFICATION_REASSIGNMENT)
    Flowable<BaseHttpResult<String>> postReassignment(@Header("Authorization") String Authorization, @Body RequestBody body);




    //查询隐患指派列表
    String GET_HIDDEN_EXAMINE_LIST = "defense/screeningtask/audit";

    @POST(GET_HIDDEN_EXAMINE_LIST)
    Flowable<BaseHttpResult<BaseListResp<HiddenExamine>>> getHiddenExamineList(@Header("Authorization") String Authorization, @Body RequestBody body);


    //查询隐患指派详情
    String GET_HIDDEN_EXAMINE_DETAILS = "defense/hiddentrouble/audit";

    /**
     * GET_HIDDEN_EXAMINE_DETAILS and GET_HIDDEN_EXAMINE hold the same path. This GET reads one
     * assignment by hiddenTroubleTaskSn, and postExamine below POSTs to that path, so editing one
     * constant alone makes the two diverge.
     */
    @GET(GET_HIDDEN_EXAMINE_DETAILS)
    Flowable<BaseHttpResult<HiddenExamine>> getHiddenExamineDetails(@Header("Authorization") String Authorization, @Query("hiddenTroubleTaskSn") String hiddenTroubleTaskSn);


    //提交指派
    String GET_HIDDEN_EXAMINE = "defense/hiddentrouble/audit";

    /**
     * Shares its path with getHiddenExamineDetails, and only the POST method tells the submission
     * apart from that read.
     */
    @POST(GET_HIDDEN_EXAMINE)
    Flowable<BaseHttpResult<String>> postExamine(@Header("Authorization") String Authorization, @Body RequestBody body);


    //查询整改整改任务列表
    String GET_HIDDEN_RECTIFICATION_LIST = "defense/hiddentroublerectificationrecordrule/list";

    @POST(GET_HIDDEN_RECTIFICATION_LIST)
    Flowable<BaseHttpResult<BaseListResp<MyRectificationBean>>> postRectificationList(@Header("Authorization") String Authorization, @Body RequestBody body);


    //查询整改管理任务详情
    String GET_WARN_DETAILS = "defense/hiddentroublerectificationrecordrule/hiddenDetail";

    @GET(GET_WARN_DETAILS)
    Flowable<BaseHttpResult<MyRectificationDetailBean>> getHiddenWarnDetails(@Header("Authorization") String Authorization, @Query("hiddenTroubleSn") String id, @Query("taskSn") String taskSn);

    //我的整改任务详情
    String GET_HIDDEN_RECTIFICATION_DETAIL = "defense/hiddentroublerectificationrecordrule/hidden";

    /**
     * The same path is held by GET_HIDDEN_RECTIFICATION_DETAILS and GET_RECTIFICATION_TASK_REPORT.
     * The three methods read one endpoint into MyRectificationDetailBean, HiddenExamine and
     * RectificationDetails, so a change to that response touches all three beans. Map values are
     * converted with toString, and a null key or value makes Retrofit throw.
     */
    @GET(GET_HIDDEN_RECTIFICATION_DETAIL)
    Flowable<BaseHttpResult<MyRectificationDetailBean>> getDetail(@Header("Authorization") String Authorization, @QueryMap HashMap<String, Object> param);

    //隐患整改任务详情
    String GET_HIDDEN_RECTIFICATION_DETAILS = "defense/hiddentroublerectificationrecordrule/hidden";

    /**
     * Uses the same query pair as getHiddenWarnDetails but reads the shared hidden path into
     * HiddenExamine.
     */
    @GET(GET_HIDDEN_RECTIFICATION_DETAILS)
    Flowable<BaseHttpResult<HiddenExamine>> getReportDetails(@Header("Authorization") String Authorization, @Query("hiddenTroubleSn") String id, @Query("taskSn") String taskSn);


    //查询整改跟踪整改任务查看详情
    String GET_HIDDEN_RECTIFICATION_IMPLEMENT_LIST = "defense/hiddentroublerectificationrecordrule/implement";

    @GET(GET_HIDDEN_RECTIFICATION_IMPLEMENT_LIST)
    Flowable<BaseHttpResult<List<RectificationImplementListBean>>> getRectificationTaskImplementList(@Header("Authorization") String Authorization, @Query("hiddenTroubleSn") String hiddenTroubleSn);

    //获取整改任务详情
    String GET_RECTIFICATION_TASK_REPORT = "defense/hiddentroublerectificationrecordrule/hidden";

    /**
     * Sends only hiddenTroubleSn to the shared hidden path, whereas getReportDetails also adds
     * taskSn.
     */
    @GET(GET_RECTIFICATION_TASK_REPORT)
    Flowable<BaseHttpResult<RectificationDetails>> getRectificationTaskDetails(@Header("Authorization") String Authorization, @Query("hiddenTroubleSn") String id);


    //查询整改详情
    String GET_RECTIFICATION_TASK_DETAILS = "defense/hiddenTroubleRectificationIssue/detail";

    @GET(GET_RECTIFICATION_TASK_DETAILS)
    Flowable<BaseHttpResult<HiddenExamine>> getRectificationDetails(@Header("Authorization") String Authorization, @Query("hiddenTroubleSn") String hiddenTroubleSn);


    //整改跟踪查询隐患意见
    String GET_HIDDEN_RECTFICATION_OPINIONS = "defense/hiddenTroubleRectificationIssue/opinions";

    @POST(GET_HIDDEN_RECTFICATION_OPINIONS)
    Flowable<BaseHttpResult<List<RectificationIssue>>> getRectificationIssueList(@Header("Authorization") String Authorization, @Query("hiddenTroubleSn") String hiddenTroubleSn);

    //查询整改跟踪领导督办记录
    String GET_HIDDEN_RECTIFICATION_SUPERVISE_LIST = "defense/hiddentroublesuperviserecordrule/all";

    @GET(GET_HIDDEN_RECTIFICATION_SUPERVISE_LIST)
    Flowable<BaseHttpResult<List<RectificationSuperviseBean>>> getRectificationSuperviseList(@Header("Authorization") String Authorization, @Query("hiddenTroubleSn") String id);

    //查询整改任务记录列表
    String GET_HIDDEN_RECTIFICATION_RECORD_LIST = "defense/hiddentroublerectificationrecordrule/select";

    /**
     * Each value is converted with toString, so an Integer 1 is sent as "1". Retrofit throws on a
     * null key or value.
     */
    @GET(GET_HIDDEN_RECTIFICATION_RECORD_LIST)
    Flowable<BaseHttpResult<List<RectificationRecordBean>>> getRectificationRecordList(@Header("Authorization") String Authorization, @QueryMap HashMap<String, Object> param);

    //查询报表数量
    String GET_BAGE = "defense/hiddentroublerectificationrecordrule/top";

    /**
     * Takes only the header. getHiddenTaskNumber reads the matching top path under
     * hiddenTroubleRectificationIssue instead.
     */
    @GET(GET_BAGE)
    Flowable<BaseHttpResult<RectificationBage>> getBage(@Header("Authorization") String Authorization);

    //再次派发
    String GET_HIDDEN_RECTIFICATION_NEXT_ADD = "defense/hiddenTroubleRectificationIssue/again";

    /**
     * rectificationNextAdd, postChange and rectificationAdd all POST a caller-built body under
     * hiddenTroubleRectificationIssue, and each returns only a String payload.
     */
    @POST(GET_HIDDEN_RECTIFICATION_NEXT_ADD)
    Flowable<BaseHttpResult<String>> rectificationNextAdd(@Header("Authorization") String Authorization, @Body RequestBody body);

    //变更整改流程
    String GET_HIDDEN_RECTIFICATION_CHANGE = "defense/hiddenTroubleRectificationIssue/change";

    @POST(GET_HIDDEN_RECTIFICATION_CHANGE)
    Flowable<BaseHttpResult<String>> postChange(@Header("Authorization") String Authorization, @Body RequestBody body);


    //添加整改流程
    String GET_HIDDEN_RECTIFICATION_ADD = "defense/hiddenTroubleRectificationIssue/add";

    @POST(GET_HIDDEN_RECTIFICATION_ADD)
    Flowable<BaseHttpResult<String>> rectificationAdd(@Header("Authorization") String Authorization, @Body RequestBody body);

    //查询任务派发数量
    String GET_TASK_NUMBER = "defense/hiddenTroubleRectificationIssue/top";

    @GET(GET_TASK_NUMBER)
    Flowable<BaseHttpResult<RectificationTaskNumberBean>> getHiddenTaskNumber(@Header("Authorization") String Authorization);


    //查询任务派发列表
    String GET_HIDDEN_RECTIFICATION_TASK_LAUE_LIST = "defense/hiddenTroubleRectificationIssue/list";

    /**
     * Reuses the HiddenExamine bean, like the assignment list and several detail reads, so fields
     * in HiddenExamine must fit every one of those responses.
     */
    @POST(GET_HIDDEN_RECTIFICATION_TASK_LAUE_LIST)
    Flowable<BaseHttpResult<BaseListResp<HiddenExamine>>> getHiddenRectificationTaskList(@Header("Authorization") String Authorization, @Body RequestBody body);


    //查询我要申报列表
    String HIDDEN_DANGER_LIST = "defense/statistics/app/hidden";

    /**
     * getHiddenDangerList and getSuperiorSpectionList deserialize into SuperiorInstectionBean
     * although they use different paths.
     */
    @POST(HIDDEN_DANGER_LIST)
    Flowable<BaseHttpResult<BaseListResp<SuperiorInstectionBean>>> getHiddenDangerList(@Header("Authorization") String Authorization, @Body RequestBody body);


    //提交我要申报隐患
    String ADD_DYNAMIC_CHECK_REPORT = "defense/hiddentrouble/report";

    /**
     * Sends a single declaration to hiddentrouble/report, while batches go through
     * HiddenTroubleReportApi.batchAdd.
     */
    @POST(ADD_DYNAMIC_CHECK_REPORT)
    Flowable<BaseHttpResult<String>> addDynamicCheck(@Header("Authorization") String Authorization, @Body RequestBody body);


    //查询检查表列表
    String SUPERIOR_INSTECTION_LIST = "defense/list/book";

    @POST(SUPERIOR_INSTECTION_LIST)
    Flowable<BaseHttpResult<BaseListResp<SuperiorInstectionBean>>> getSuperiorSpectionList(@Header("Authorization") String Authorization, @Body RequestBody body);


    //查询预警列表
    String WARN_LIST = "defense/list/warning";

    @POST(WARN_LIST)
    Flowable<BaseHttpResult<BaseListResp<WarnHiddenBean>>> getwarnHiddenList(@Header("Authorization") String Authorization, @Body RequestBody body);

    //获取类型
    String GET_HIDDEN_TYPE = "defense/hiddentroubletype/list";

    /**
     * The type, grading and measure-title lookups are POSTs with a caller body that return the
     * BaseListResp wrapper, the same shape as the task lists.
     */
    @POST(GET_HIDDEN_TYPE)
    Flowable<BaseHttpResult<BaseListResp<HiddenTypeBean>>> getHiddenTypeList(@Header("Authorization") String Authorization, @Body RequestBody body);

    //获取评定依据
    String GET_HIDDEN_EXAMINE_GRADING = "defense/hiddentroublegrading/list";

    @POST(GET_HIDDEN_EXAMINE_GRADING)
    Flowable<BaseHttpResult<BaseListResp<JudgmentBasisBean>>> getHiddenExamineGradingList(@Header("Authorization") String Authorization, @Body RequestBody body);


    //获取处理措施标题
    String GET_HIDDEN_EXAMINE_MEASURES = "defense/measures/list";

    @POST(GET_HIDDEN_EXAMINE_MEASURES)
    Flowable<BaseHttpResult<BaseListResp<MeasuresBean>>> getHiddenExamineMeasuresList(@Header("Authorization") String Authorization, @Body RequestBody body);


    //获取处理措施
    String GET_HIDDEN_EXAMINE_MEASURES_CONTENT = "defense/measures/getlist";

    /**
     * The value passed as id is sent under the query key fileName, not id.
     */
    @GET(GET_HIDDEN_EXAMINE_MEASURES_CONTENT)
    Flowable<BaseHttpResult<List<MeasuresContentBean>>> getHiddenExamineMeasuresContentList(@Header("Authorization") String Authorization, @Query("fileName") String id);

    //提交隐患整改信息
    String ADD_RECTIFICATION = "defense/hiddentroublerectificationrecordrule/add";

    @POST(ADD_RECTIFICATION)
    Flowable<BaseHttpResult<String>> addMyRectification(@Header("Authorization") String Authorization, @Body RequestBody body);


    //提交隐患复查记录
    String ADD_REPORT = "defense/hiddentroublerectificationrecordrule/report";

    /**
     * A PUT with no body, whose only argument is hiddenTroubleSn in the query string. A null id is
     * dropped from the URL by Retrofit.
     */
    @PUT(ADD_REPORT)
    Flowable<BaseHttpResult<String>> addReport(@Header("Authorization") String Authorization, @Query("hiddenTroubleSn") String id);




}
