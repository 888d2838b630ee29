/*
 * Shows one archive file's details for the StudyTask passed in its arguments. initData takes the
 * management sn and the study flag from the task. getStudyManger then loads the header (type,
 * name, year, outline web content, attachments and the study person's info) into the views through
 * setValue. Only when the flag is 1 does getAllDetails fill a second list through FileAllAdapter.
 * Both requests run on the io scheduler and call back on the main thread, where mIsFinish, set in
 * onDestroy, keeps late callbacks away from the views.
 */
package com.zalvivan.doubleDefense.module.notice.archives;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.webview.WebViewMod;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.notice.noticeutil.NoticeUtil;
import com.zalvivan.doubleDefense.module.notice.studytask.adapter.FileAllAdapter;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.StudyDetailsMange;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.StudyTask;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 档案文件详情
 */
public class ArchivesFileDetailsFragment extends AnQuanBaseFragment {

    private WebViewMod mFileContent;
    private RecyclerView mMangeRecycleView;
    private RecyclerView mAllRecycleView;
    private NestedScrollView mNestedScrollView;
    private TextView mFileYear;
    private TextView mFileName;
    /**
     * Management sn taken from the StudyTask; both requests send it, so the detail list is looked
     * up by the same key as the header.
     */
    private String mArchivesManagementSn;
    private String mArchivesStudySn;
    /**
     * True only when the task's isStudy is exactly 1; any other value, or a missing task, skips
     * the detail list request.
     */
    private boolean mIsStudy;
    private TextView mFileType;
    private StudyTask mStudyTask;
    private LinearLayout mRootView;
    private LinearLayout mUserLayout;
    private TextView mFileTv;
    private TextView mUserNameTv;
    private TextView mStarTime;
    private TextView mEndTime;
    private TextView mFillingRequirements;
    private ViewSkeletonScreen skeletonScreen;
    private FileAllAdapter mAdapter;
    private LinearLayout mFilelayout;

    //是否销毁
    private boolean mIsFinish;

    /**
     * Puts the task under "studyTask", the key initData reads back; the task may be null when the
     * activity received none.
     */
    public static ArchivesFileDetailsFragment newInstance(StudyTask studyTask) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("studyTask", studyTask);
        ArchivesFileDetailsFragment fragment = new ArchivesFileDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initViews(View view) {
        setTitle(view, "文件详情");
        mFileType = view.findViewById(R.id.file_type);
        mFileName = view.findViewById(R.id.file_name);
        mFileYear = view.findViewById(R.id.file_year);
        mFileContent = view.findViewById(R.id.file_content);
        mMangeRecycleView = view.findViewById(R.id.manage_recycleView);
        mAllRecycleView = view.findViewById(R.id.all_study_recycleView);
        mNestedScrollView = view.findViewById(R.id.NestedScrollView);
        mFileTv = view.findViewById(R.id.file_tv);
        mUserNameTv = view.findViewById(R.id.user_name);
        mStarTime = view.findViewById(R.id.start_time);
        mEndTime = view.findViewById(R.id.end_time);
        mUserLayout = view.findViewById(R.id.mUserLayout);
        mFillingRequirements = view.findViewById(R.id.Filling_requirements);
        mFilelayout = view.findViewById(R.id.file_layout);
        mRootView = view.findViewById(R.id.root_view);

        // showView runs last, after every view has been found, because it binds the skeleton onto
        // mRootView.
        setLinearLayout();
        initRecycleView();
        showView();

    }

    private void showView() {
        // A static skeleton, since shimmer is off, covers mRootView using the article detail
        // skeleton layout.
        skeletonScreen = Skeleton.bind(mRootView)
                .load(R.layout.view_article_detail_skeleton)
                .shimmer(false)
                .angle(30)
                .duration(1000)
                .color(R.color.shimmer_color)
                .show();
        // The skeleton is hidden after a fixed 600 ms, whether or not the header request has
        // answered by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                skeletonScreen.hide();
            }
        }, 600);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsFinish = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every network callback checks this flag first, so a response arriving after destroy
        // returns without touching views or showing toasts.
        mIsFinish = true;
    }

    private void initRecycleView() {
        // Turns off nested scrolling for the detail list so it does not scroll on its own inside
        // the page.
        mAllRecycleView.setNestedScrollingEnabled(false);
    }

    private void setLinearLayout() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //LinearLayoutManager setOrientation 设置布局方向， LinearLayoutManager.HORIZONTAL 横向，LinearLayoutManager.VERTICAL 纵向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Only the detail list gets a manager here; the attachment list in mMangeRecycleView is
        // set up by NoticeUtil in setValue.
        mAllRecycleView.setLayoutManager(linearLayoutManager);
    }


    @Override
    public void initData() {
        // A null task leaves the sn null and mIsStudy false, so only the header request is sent,
        // and with a null sn.
        if (getArguments() != null) {
            mStudyTask = (StudyTask) getArguments().getSerializable("studyTask");
        }
        if (mStudyTask != null) {
            mArchivesManagementSn = mStudyTask.getArchivesManagementSn();
            mArchivesStudySn = mStudyTask.getArchivesStudySn();
            mIsStudy = mStudyTask.getIsStudy() == 1;
        }
        // The header request always runs; the two requests are independent and may answer in
        // either order.
        getStudyManger();
        if (mIsStudy) {
            getAllDetails();
        }

    }

    /**
     * Loads the file header by management sn. Success fills the page through setValue, and failure
     * shows the message and leaves the page as it is.
     */
    private void getStudyManger() {
        HttpLayer.getInstance().getNoticeApi()
                .getmangeDetails(BaseApplication.getInstance().getAuthToken(), mArchivesManagementSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<StudyDetailsMange>() {
                    @Override
                    public void onSucccess(StudyDetailsMange studyDetailsMange, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        setValue(studyDetailsMange);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        showToast(msg);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        // onNextError passes the host activity to LoginTask.ExitLogin instead of
                        // showing the message.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Loads the detail list with the same management sn and binds it to a new FileAllAdapter on
     * each success.
     */
    private void getAllDetails() {
        HttpLayer.getInstance().getNoticeApi()
                .getAllDetails(BaseApplication.getInstance().getAuthToken(), mArchivesManagementSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<StudyDetailsMange>>() {
                    @Override
                    public void onSucccess(List<StudyDetailsMange> studyDetailsMangeList, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        // A new adapter is built from the returned list each time, replacing any
                        // earlier one.
                        mAdapter = new FileAllAdapter(getActivity(), studyDetailsMangeList);
                        mAllRecycleView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }

                    // Failure is silent here and the list stays as it was, unlike the header
                    // request, which shows a toast.
                    @Override
                    public void onFailed(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * Fills the header views from the response; a null response changes nothing. Text fields are
     * set only when their value is non-empty, so otherwise they keep the layout's text, while the
     * year is always written.
     */
    private void setValue(StudyDetailsMange studyDetailsMange) {
        if (studyDetailsMange == null) {
            return;
        }
        // The person block follows the response's own isStudy flag, not mIsStudy from the task: 1
        // shows it and any other value hides it.
        if (studyDetailsMange.getIsStudy() == 1) {
            mUserLayout.setVisibility(View.VISIBLE);
        } else {
            mUserLayout.setVisibility(View.GONE);
        }
        if (!TextUtil.isEmpty(studyDetailsMange.getFileTypeName())) {
            mFileType.setText(studyDetailsMange.getFileTypeName());
        }

        if (!TextUtil.isEmpty(studyDetailsMange.getFileName())) {
            mFileName.setText(studyDetailsMange.getFileName());
        }
        mFileYear.setText(String.valueOf(studyDetailsMange.getYear()));

        if (!TextUtil.isEmpty(studyDetailsMange.getOutline())) {
            // The outline is rendered in the WebViewMod through the base class's showWebView and
            // skipped when empty.
            showWebView(mFileContent, studyDetailsMange.getOutline());
        }

        //添加资料附件
        if (!DataUtils.isEmpty(studyDetailsMange.getNoticeAttachment())) {
            // The attachment block is made visible only when attachments exist; with none it keeps
            // the visibility set in the layout.
            mFilelayout.setVisibility(View.VISIBLE);
            NoticeUtil.initNoticeRecycleView(getActivity(), mNestedScrollView,
                    mMangeRecycleView, studyDetailsMange.getNoticeAttachment());
        }

        //处理控制学习人员的信息

        if (studyDetailsMange.getUserResponse() != null) {
            // Each person field is written only when the user response exists and that field is
            // non-empty.
            if (!TextUtil.isEmpty(studyDetailsMange.getUserResponse().getUserName())) {
                mUserNameTv.setText(studyDetailsMange.getUserResponse().getUserName());
            }
            if (!TextUtil.isEmpty(studyDetailsMange.getUserResponse().getStartTime())) {
                mStarTime.setText(studyDetailsMange.getUserResponse().getStartTime());
            }
            if (!TextUtil.isEmpty(studyDetailsMange.getUserResponse().getEndTime())) {
                mEndTime.setText(studyDetailsMange.getUserResponse().getEndTime());
            }
            if (!DataUtils.isEmpty(studyDetailsMange.getUserResponse().getRequirement())) {
                mFillingRequirements.setText(studyDetailsMange.getUserResponse().getRequirement());
            }
        }


    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_archives_file_details;
    }
}
