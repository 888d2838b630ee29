/*
 * Declares the Retrofit endpoints for job tickets of five work kinds (hot work, finite space,
 * hoisting, temporary electricity and height work), plus approval submission, appointing an
 * approver, pending counts and ticket templates. Each kind follows one pattern: a base path serves
 * both a GET of one ticket by its id query parameter and a POST of the filled form. The /page,
 * /mine, /recheck and /checked paths under it are posted a filter body and return a BaseListResp
 * page. The annotations name the String constants, so editing a constant moves every method that
 * uses it. Every call sends the token as the Authorization header and returns a Flowable of
 * BaseHttpResult.
 */
package com.zalvivan.doubleDefense.http.api;

import com.zalvivan.doubleDefense.http.resp.BaseHttpResult;
import com.zalvivan.doubleDefense.http.resp.BaseListResp;
import com.zalvivan.doubleDefense.module.JobTicket.bean.HighWorkJobBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.HotWorkBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.HotWorkByIdBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.HotWorkDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketMsgBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.JobTicketTemplate;
import com.zalvivan.doubleDefense.module.JobTicket.bean.LiftingOperationDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.LimitSpaceDetailBen;
import com.zalvivan.doubleDefense.module.JobTicket.bean.TemporaryElectricityDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.WorkAtHeightDetailBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The constants are compile-time values, which is what lets the annotations below use them as
 * paths; they have no leading slash, so Retrofit resolves them relative to the configured base
 * URL.
 */
public interface JobTicketApi {

    /**
     * 热工子项
     */
    String HOT_WORK_LIST = "defense/hotWork/page";

    /**
     * Base path of hot work: postHotwork posts a form to it, and getHotworkDetail and getHotwork
     * both GET it with the same id query, differing only in whether the reply is parsed as
     * HotWorkDetailBean or HotWorkByIdBean.
     */
    String HOT_WORK_DETAIL = "defense/hotWork";

    /**
     * Read by getMineHotworkList; like the other list paths it is POSTed a caller-built filter
     * body and answers with a BaseListResp page of HotWorkBean.
     */
    String MINE_HOT_WORK_LIST = "defense/hotWork/mine";

    /**
     * Read by getReViewHotworkList, same request and reply shape as the other hot-work lists.
     */
    String REVIEW_HOT_WORK_LIST = "defense/hotWork/recheck";

    /**
     * Read by getApproveHotWorkList.
     */
    String APPROVE_HOT_WORK_LIST = "defense/hotWork/checked";


    /**
     * 有限空间作业
     */

    String LIMITED_SPACEOPERATION_WORK_LIST = "defense/finiteSpaceWork/page";

    /**
     * Finite-space lists follow the hot-work pattern; this one serves
     * getMineLimitedSpaceOperationList, and all of them return pages of LimitSpaceDetailBen, the
     * same bean the single-ticket GET returns.
     */
    String MINE_LIMITED_SPACEOPERATION_WORK_LIST = "defense/finiteSpaceWork/mine";

    String REVIEW_LIMITED_SPACEOPERATION_WORK_LIST = "defense/finiteSpaceWork/recheck";

    /**
     * Read by getApproveLimitedSpaceOperationList.
     */
    String APPROVE_LIMITED_SPACEOPERATION_WORK_LIST = "defense/finiteSpaceWork/checked";

    /**
     * Shared by postLimitSpace, which posts the form, and getLimitSpaceDetail, which GETs one
     * ticket by the id query.
     */
    String LIMIT_SPACE_DETAIL = "defense/finiteSpaceWork";

    /**
     * 吊装作业
     */

    String HOISTING_WORK_LIST = "defense/hoistingWork/page";

    /**
     * Hoisting lists return pages of LiftingOperationDetailBean, the same type
     * getLiftingOperationDetail returns for one ticket.
     */
    String MINE_HOISTING_WORK_LIST = "defense/hoistingWork/mine";

    String REVIEW_HOISTING_WORK_LIST = "defense/hoistingWork/recheck";

    String APPROVE_HOISTING_WORK_LIST = "defense/hoistingWork/checked";

    /**
     * Serves both getLiftingOperationDetail (GET by id) and postLiftingOperation (form POST).
     */
    String HOISTING_WORK_DETAIL = "defense/hoistingWork";

    /**
     * 提交审批
     */
    String SUBMIT_REVIEW_APPROVAL_RECORD = "defense/approvalRecord";

    /**
     * 指派审批
     */
    String SUBMIT_REVIEW_APPROVAL_RECORD_APPOINT = "defense/approvalRecord/appoint";

    /**
     * 临时使用有限电作业列表
     */
    String TEAMP_WORK_LIST = "defense/electricityWork/page";

    /**
     * These lists and the detail GET all use TemporaryElectricityDetailBean.
     */
    String MINE_TEAMP_WORK_LIST = "defense/electricityWork/mine";

    String REVIEW_TEAMP_WORK_LIST = "defense/electricityWork/recheck";

    String APPROVE_TEAMP_WORK_LIST = "defense/electricityWork/checked";

    /**
     * Serves getTemporaryElectricityDetail (GET by id) and postTemporaryElectricity (form POST).
     */
    String TEAMP_WORK_DETAIL = "defense/electricityWork";

    /**
     * 高处作业列表
     */
    String WORK_AT_HEIGTH_LIST = "defense/heightWork/page";

    /**
     * Height-work lists return pages of WorkAtHeightDetailBean.
     */
    String MINE_WORK_AT_HEIGTH_LIST = "defense/heightWork/mine";

    String REVIEW_WORK_AT_HEIGTH_LIST = "defense/heightWork/recheck";

    String APPROVE_WORK_AT_HEIGTH_LIST = "defense/heightWork/checked";

    /**
     * Three methods share this path: getHighWork and getWorkAtHeightDetail send the identical GET
     * with an id query and differ only in parsing the reply as HighWorkJobBean or
     * WorkAtHeightDetailBean, while postHighWork posts the form.
     */
    String HEIGHT_WORK_DETAIL = "defense/heightWork";

    /**
     * 初步分析
     */
    String ADD_PRELIMINARY_HOT_WORK = "defense/riskAnalysisRecord";

    /**
     * 作业模板
     */
    String JOB_TICKET_TEMPLATE = "defense/workApplication/all";
    /**
     * Holds the same path string as HOT_WORK_DETAIL.
     */
    String JOB_TICKET_TEMPLATE_POST = "defense/hotWork";
    /**
     * Read by getJobTicketTemplateByidList, which returns one JobTicketTemplate for the given id,
     * not a list.
     */
    String JOB_TICKET_TEMPLATE_GET_BY_ID = "defense/workApplication/getById";

    /**
     * 作业票推送消息
     */
    String JOB_TICKET_WAITR_PRE_MSG = "defense/approvalRecord/firstInstanceCount";
    /**
     * Count endpoints: each is read by one GET that sends only the token and parses the reply as
     * JobTicketMsgBean.
     */
    String JOB_TICKET_WAITR_REVIEW_MSG = "defense/approvalRecord/pendingReviewCount";
    /**
     * Read by getJobTicketWaitSubmitMsg.
     */
    String JOB_TICKET_WAITR_SUBMIT_MSG = "defense/approvalRecord/submitCount";

    /**
     * Read by getJobTicketRejectMsg.
     */
    String JOB_TICKET_REHJECT_MSG = "defense/approvalRecord/rejectCount";
    /**
     * Read by getJobTicketSubmitReviewMsg.
     */
    String JOB_TICKET_REVIEW_SUBMIT_MSG = "defense/approvalRecord/submissionForReviewCount";
    /**
     * 提交审批
     */

    @POST(SUBMIT_REVIEW_APPROVAL_RECORD)
    Flowable<BaseHttpResult<String>> submitJobTicketForApproval(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 审批统计数量
     */
    @GET(JOB_TICKET_WAITR_PRE_MSG)
    Flowable<BaseHttpResult<JobTicketMsgBean>> getJobTicketWaitPreMsg(@Header("Authorization") String token);

    /**
     * Same request shape as getJobTicketWaitPreMsg; only the count path differs.
     */
    @GET(JOB_TICKET_WAITR_REVIEW_MSG)
    Flowable<BaseHttpResult<JobTicketMsgBean>> getJobTicketWaitReviewMsg(@Header("Authorization") String token);

    @GET(JOB_TICKET_WAITR_SUBMIT_MSG)
    Flowable<BaseHttpResult<JobTicketMsgBean>> getJobTicketWaitSubmitMsg(@Header("Authorization") String token);

    @GET(JOB_TICKET_REVIEW_SUBMIT_MSG)
    Flowable<BaseHttpResult<JobTicketMsgBean>> getJobTicketSubmitReviewMsg(@Header("Authorization") String token);

    @GET(JOB_TICKET_REHJECT_MSG)
    Flowable<BaseHttpResult<JobTicketMsgBean>> getJobTicketRejectMsg(@Header("Authorization") String token);

    /**
     * 指派审批
     */
    @POST(SUBMIT_REVIEW_APPROVAL_RECORD_APPOINT)
    Flowable<BaseHttpResult<String>> pendingReview(@Header("Authorization") String token, @Body RequestBody body);


    /**
     * 本人提交作业票模板
     */
    @GET(JOB_TICKET_TEMPLATE)
    Flowable<BaseHttpResult<List<JobTicketTemplate>>> getJobTicketTemplateList(@Header("Authorization") String token, @Query("workType") int workType, @Query("state") String state);

    /**
     * 作业票模板详情
     */
    @GET(JOB_TICKET_TEMPLATE_GET_BY_ID)
    Flowable<BaseHttpResult<JobTicketTemplate>> getJobTicketTemplateByidList(@Header("Authorization") String token, @Query("id") String id);


    /**
     * 热工作业
     */
    @POST(HOT_WORK_LIST)
    Flowable<BaseHttpResult<BaseListResp<HotWorkBean>>> getHotworkList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 本人热工作业
     */
    @POST(MINE_HOT_WORK_LIST)
    Flowable<BaseHttpResult<BaseListResp<HotWorkBean>>> getMineHotworkList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 复核热工作业
     */
    @POST(REVIEW_HOT_WORK_LIST)
    Flowable<BaseHttpResult<BaseListResp<HotWorkBean>>> getReViewHotworkList(@Header("Authorization") String token, @Body RequestBody body);


    /**
     * 批准热工作业
     */
    @POST(APPROVE_HOT_WORK_LIST)
    Flowable<BaseHttpResult<BaseListResp<HotWorkBean>>> getApproveHotWorkList(@Header("Authorization") String token, @Body RequestBody body);


    /**
     * Saves a hot-work ticket by posting the whole form body to the base path; the reply is a
     * plain String inside BaseHttpResult.
     */
    @POST(HOT_WORK_DETAIL)
    Flowable<BaseHttpResult<String>> postHotwork(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 有限空间作业
     */
    @POST(MINE_LIMITED_SPACEOPERATION_WORK_LIST)
    Flowable<BaseHttpResult<BaseListResp<LimitSpaceDetailBen>>> getMineLimitedSpaceOperationList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Review list of finite-space tickets, posted a filter body.
     */
    @POST(REVIEW_LIMITED_SPACEOPERATION_WORK_LIST)
    Flowable<BaseHttpResult<BaseListResp<LimitSpaceDetailBen>>> getReviewLimitedSpaceOperationList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Approve list of finite-space tickets.
     */
    @POST(APPROVE_LIMITED_SPACEOPERATION_WORK_LIST)
    Flowable<BaseHttpResult<BaseListResp<LimitSpaceDetailBen>>> getApproveLimitedSpaceOperationList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Full paged list, the only finite-space list on the /page path.
     */
    @POST(LIMITED_SPACEOPERATION_WORK_LIST)
    Flowable<BaseHttpResult<BaseListResp<LimitSpaceDetailBen>>> getLimitedSpaceOperationList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Posts a finite-space form to the same path getLimitSpaceDetail reads with GET.
     */
    @POST(LIMIT_SPACE_DETAIL)
    Flowable<BaseHttpResult<String>> postLimitSpace(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Fetches one finite-space ticket by the id query parameter.
     */
    @GET(LIMIT_SPACE_DETAIL)
    Flowable<BaseHttpResult<LimitSpaceDetailBen>> getLimitSpaceDetail(@Header("Authorization") String token, @Query("id") String id);


    /**
     * Same request as getHotwork; the reply is parsed into HotWorkDetailBean.
     */
    @GET(HOT_WORK_DETAIL)
    Flowable<BaseHttpResult<HotWorkDetailBean>> getHotworkDetail(@Header("Authorization") String token, @Query("id") String id);

    /**
     * Same request as getHotworkDetail; the reply is parsed into HotWorkByIdBean instead.
     */
    @GET(HOT_WORK_DETAIL)
    Flowable<BaseHttpResult<HotWorkByIdBean>> getHotwork(@Header("Authorization") String token, @Query("id") String id);

    /**
     * Posts a preliminary-analysis body to the risk-analysis-record path, not to a hot-work path,
     * and gets a String back.
     */
    @POST(ADD_PRELIMINARY_HOT_WORK)
    Flowable<BaseHttpResult<String>> addHotworkPreliminary(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 吊装作业
     */
    @POST(MINE_HOISTING_WORK_LIST)
    Flowable<BaseHttpResult<BaseListResp<LiftingOperationDetailBean>>> getMineGetHoistingOperationList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Review list of hoisting tickets.
     */
    @POST(REVIEW_HOISTING_WORK_LIST)
    Flowable<BaseHttpResult<BaseListResp<LiftingOperationDetailBean>>> getReviewGetHoistingOperationList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Approve list of hoisting tickets.
     */
    @POST(APPROVE_HOISTING_WORK_LIST)
    Flowable<BaseHttpResult<BaseListResp<LiftingOperationDetailBean>>> getApproveGetHoistingOperationList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Full paged hoisting list on the /page path.
     */
    @POST(HOISTING_WORK_LIST)
    Flowable<BaseHttpResult<BaseListResp<LiftingOperationDetailBean>>> getGetHoistingOperationList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * One hoisting ticket by id.
     */
    @GET(HOISTING_WORK_DETAIL)
    Flowable<BaseHttpResult<LiftingOperationDetailBean>> getLiftingOperationDetail(@Header("Authorization") String token, @Query("id") String id);

    /**
     * Posts the hoisting form to the base path; the reply is a String.
     */
    @POST(HOISTING_WORK_DETAIL)
    Flowable<BaseHttpResult<String>> postLiftingOperation(@Header("Authorization") String token, @Body RequestBody body);


    /**
     * 临时使用有限电作业列表
     */

    @POST(MINE_TEAMP_WORK_LIST)
    Flowable<BaseHttpResult<BaseListResp<TemporaryElectricityDetailBean>>> getMineTemporaryElectricalWorkList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Review list of temporary-electricity tickets.
     */
    @POST(REVIEW_TEAMP_WORK_LIST)
    Flowable<BaseHttpResult<BaseListResp<TemporaryElectricityDetailBean>>> getReviewTemporaryElectricalWorkList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Approve list of temporary-electricity tickets.
     */
    @POST(APPROVE_TEAMP_WORK_LIST)
    Flowable<BaseHttpResult<BaseListResp<TemporaryElectricityDetailBean>>> getApproveTemporaryElectricalWorkList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Full paged list on the /page path.
     */
    @POST(TEAMP_WORK_LIST)
    Flowable<BaseHttpResult<BaseListResp<TemporaryElectricityDetailBean>>> getTemporaryElectricalWorkList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * One ticket by the id query parameter.
     */
    @GET(TEAMP_WORK_DETAIL)
    Flowable<BaseHttpResult<TemporaryElectricityDetailBean>> getTemporaryElectricityDetail(@Header("Authorization") String token, @Query("id") String id);

    /**
     * Posts the form to the same base path the detail GET uses.
     */
    @POST(TEAMP_WORK_DETAIL)
    Flowable<BaseHttpResult<String>> postTemporaryElectricity(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 高处作业
     */

    @POST(WORK_AT_HEIGTH_LIST)
    Flowable<BaseHttpResult<BaseListResp<WorkAtHeightDetailBean>>> getWorkAtHeightList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Own height-work list, posted a filter body.
     */
    @POST(MINE_WORK_AT_HEIGTH_LIST)
    Flowable<BaseHttpResult<BaseListResp<WorkAtHeightDetailBean>>> getMineWorkAtHeightList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Review list of height-work tickets.
     */
    @POST(REVIEW_WORK_AT_HEIGTH_LIST)
    Flowable<BaseHttpResult<BaseListResp<WorkAtHeightDetailBean>>> getReviewWorkAtHeightList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Approve list of height-work tickets.
     */
    @POST(APPROVE_WORK_AT_HEIGTH_LIST)
    Flowable<BaseHttpResult<BaseListResp<WorkAtHeightDetailBean>>> getApproveWorkAtHeightList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Same GET as getWorkAtHeightDetail, parsed into HighWorkJobBean.
     */
    @GET(HEIGHT_WORK_DETAIL)
    Flowable<BaseHttpResult<HighWorkJobBean>> getHighWork(@Header("Authorization") String token, @Query("id") String id);

    /**
     * Posts the height-work form to the base path; the reply is a String.
     */
    @POST(HEIGHT_WORK_DETAIL)
    Flowable<BaseHttpResult<String>> postHighWork(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * Same GET as getHighWork, parsed into WorkAtHeightDetailBean.
     */
    @GET(HEIGHT_WORK_DETAIL)
    Flowable<BaseHttpResult<WorkAtHeightDetailBean>> getWorkAtHeightDetail(@Header("Authorization") String token, @Query("id") String id);
}
