/*
 * Declares the Retrofit calls for notices, post duties, the electronic archive and its study
 * records, post flow cards, duty summaries and blasting notices. Paged lists post a caller-built
 * body and return items in BaseListResp. Single records are looked up by a serial-number query
 * parameter, and writes return only string data. Every call sends the token as the Authorization
 * header and yields a cold Flowable that issues its request on subscription.
 */
package com.zalvivan.doubleDefense.http.api;

import com.zalvivan.doubleDefense.http.resp.BaseHttpResult;
import com.zalvivan.doubleDefense.http.resp.BaseListResp;
import com.zalvivan.doubleDefense.module.notice.archives.bean.FileTypeTab;
import com.zalvivan.doubleDefense.module.notice.bean.NoticeBean;
import com.zalvivan.doubleDefense.module.notice.bean.OnePostOnePeriodBean;
import com.zalvivan.doubleDefense.module.notice.blast.bean.BlastingNotice;
import com.zalvivan.doubleDefense.module.notice.postflowcard.bean.PostCardBean;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.FileType;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.StudyDetailsMange;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.StudyTask;
import com.zalvivan.doubleDefense.module.postduty.bean.PostDutyBean;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface NoticeApi {

    /**
     * 公告列表*/
    String NOTICE_LIST = "defense/notice/page";
    @POST(NOTICE_LIST)
    Flowable<BaseHttpResult<BaseListResp<NoticeBean>>>getNoticeList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 公告详情*/
    String NOTICE_LIST_DETAIL = "defense/notice/read";
    /**
     * noticeSn selects the notice. The detail decodes into the same NoticeBean used for the list
     * items.
     */
    @GET(NOTICE_LIST_DETAIL)
    Flowable<BaseHttpResult<NoticeBean>>getNoticeDetail(@Header("Authorization") String token, @Query("noticeSn") String noticeSn);

    /**
     * 岗位责任*/
    String POST_DUTY = "basics/posts/responsibility";
    /**
     * userSn and unitSn are both query parameters. Retrofit omits whichever is null, so a call can
     * narrow by only one of them.
     */
    @GET(POST_DUTY)
    Flowable<BaseHttpResult<List<PostDutyBean>>>getPostDutyList(@Header("Authorization") String token, @Query("userSn") String userSn, @Query("unitSn") String unitSn);

    /**
     * 电子档案 治理台账*/
    String ARCHIVES_MANGE = "defense/archivesManagementDepartment/appPage";
    /**
     * Decodes into the same StudyTask item type as getTaskList below, so a change to that bean
     * affects both lists.
     */
    @POST(ARCHIVES_MANGE)
    Flowable<BaseHttpResult<BaseListResp<StudyTask>>>getArchivesFileList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 电子档案  任务列表*/
    String STUDY_TASK_LIST = "defense/archivesStudy/list";
    @POST(STUDY_TASK_LIST)
    Flowable<BaseHttpResult<BaseListResp<StudyTask>>>getTaskList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 电子档案 查看档案*/
    String STUDY_FILE_MANGE = "defense/archivesManagement/detail";
    /**
     * This call and getAllDetails take the same archivesManagementSn key. This one returns a
     * single StudyDetailsMange, and the other returns a list.
     */
    @GET(STUDY_FILE_MANGE)
    Flowable<BaseHttpResult<StudyDetailsMange>>getmangeDetails(@Header("Authorization") String token, @Query("archivesManagementSn")String archivesManagementSn);

    /**
     * 电子档案 逐一学习*/
    String STUDY_ALL_FILE = "defense/archivesStudy/all";
    @GET(STUDY_ALL_FILE)
    Flowable<BaseHttpResult<List<StudyDetailsMange>>>getAllDetails(@Header("Authorization") String token, @Query("archivesManagementSn") String archivesManagementSn);

    /**
     * 电子档案 我的学习*/
    String STUDY_MY_FILE = "defense/archivesStudy/record";
    /**
     * Keyed by archivesStudySn rather than by the archivesManagementSn used in the two calls
     * above.
     */
    @GET(STUDY_MY_FILE)
    Flowable<BaseHttpResult<List<StudyDetailsMange>>>getPersonDetails(@Header("Authorization") String token, @Query("archivesStudySn") String archivesStudySn);

    /**
     * 电子档案  附件列表接口*/
    String STUDY_FILE_TYPE_LIST = "defense/filetype/list";
    @POST(STUDY_FILE_TYPE_LIST)
    Flowable<BaseHttpResult<BaseListResp<FileType>>>getFileTypeList(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 电子档案  保存学习记录接口*/
    String POST_STUDY_ALL_FILE = "defense/archivesStudy/add";
    /**
     * Saving and submitting a study record are separate POSTs to different paths, each with its
     * own caller-built body.
     */
    @POST(POST_STUDY_ALL_FILE)
    Flowable<BaseHttpResult<String>>postStudy(@Header("Authorization") String token, @Body RequestBody body);

    /**
     * 电子档案 提交学习记录接口*/
    String POST_STUDY_ALL_FILE_SUBMIT = "defense/archivesStudy/submit";
    @POST(POST_STUDY_ALL_FILE_SUBMIT)
    Flowable<BaseHttpResult<String>>submitStudy(@Header("Authorization") String token, @Body RequestBody body);


    /**
     * 我的岗位流程卡*/
    String POST_CARD = "defense/postflowcard/my";
    /**
     * Takes no argument besides the token, and the list decodes into PostCardBean.
     */
    @GET(POST_CARD)
    Flowable<BaseHttpResult<List<PostCardBean>>>getPostCard(@Header("Authorization") String token);

    /**值班总结*/
    String DUTYSUMMARY_LIST = "defense/dutySummary/list";
    /**
     * The list pages OnePostOnePeriodBean items from a caller-built body. The add call below
     * returns only string data.
     */
    @POST(DUTYSUMMARY_LIST)
    Flowable<BaseHttpResult<BaseListResp<OnePostOnePeriodBean>>>getdutySummaryList(@Header("Authorization") String token, @Body RequestBody body);

    /**添加值班总结记录*/
    String DUTYSUMMARY_ADD_RECODER = "defense/dutySummary/add";
    @POST(DUTYSUMMARY_ADD_RECODER)
    Flowable<BaseHttpResult<String>>addtdutySummaryRecoder(@Header("Authorization") String token,@Body RequestBody body);

    /**爆破通知列表*/
    String SHOOTING_LIST = "defense/shooting/page";
    @POST(SHOOTING_LIST)
    Flowable<BaseHttpResult<BaseListResp<BlastingNotice>>>getBlastingNoticeList(@Header("Authorization") String token, @Body RequestBody body);

    /**新增爆破通知*/
    String SHOOTING_ADD = "defense/shooting/add";
    @POST(SHOOTING_ADD)
    Flowable<BaseHttpResult<String>>addBlastingNotice(@Header("Authorization") String token,@Body RequestBody body);

    /**爆破通知详情*/
    String SHOOTING_DETAILS = "defense/shooting/read";
    /**
     * shootingSn selects the notice, which decodes into the same BlastingNotice bean as the list
     * items.
     */
    @GET(SHOOTING_DETAILS)
    Flowable<BaseHttpResult<BlastingNotice>>getBlastingNoticeDetails(@Header("Authorization") String token, @Query("shootingSn") String shootingSn);

    /**发布爆破通知*/
    String SHOOTING_PUBLISH = "defense/shooting/publish";
    /**
     * A PUT that carries shootingSn and state as query strings, with an empty body. Retrofit drops
     * either parameter when it is null.
     */
    @PUT(SHOOTING_PUBLISH)
    Flowable<BaseHttpResult<String>>PublishBlastingNotice(@Header("Authorization") String token, @Query("shootingSn") String shootingSn,@Query("state") String state );

    /**
     * 电子档案  附件类型标签*/
    String FILE_TYPE_LIST = "defense/filetype/list";
    /**
     * Uses the same path value as getFileTypeList but decodes the items into FileTypeTab, so the
     * response has to map onto both bean types.
     */
    @POST(FILE_TYPE_LIST)
    Flowable<BaseHttpResult<BaseListResp<FileTypeTab>>>getFileTypeTab(@Header("Authorization") String token, @Body RequestBody body);

}
