/*
 * Shows one study task. The StudyTask from the arguments chooses between an editable filling mode
 * (state 0) and a read-only completed view, and it supplies the serial numbers that the requests
 * send. initData fetches the managed file details, which setValue writes into the header, outline
 * web view and attachment list, and it fetches the user's own submission list. In filling mode the
 * user can pick files through the upload base class, submit text and uploaded paths through
 * postStudy, which reloads the personal list, or confirm completion in a dialog, which submits and
 * closes the screen. Network calls run on the io scheduler and return on the main thread. Every
 * callback first checks mIsFinish so that no view is touched after onDestroy.
 */
package com.zalvivan.doubleDefense.module.notice.studytask;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.component.webview.NoScrollWebView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.examine.event.ExmineRefreshEvent;
import com.zalvivan.doubleDefense.module.notice.noticeutil.NoticeUtil;
import com.zalvivan.doubleDefense.module.notice.studytask.adapter.FileAllAdapter;
import com.zalvivan.doubleDefense.module.notice.studytask.adapter.FileMyAdapter;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.StudyDetailsMange;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.StudyTask;
import com.zalvivan.doubleDefense.module.notice.studytask.dialog.CompleteDialog;
import com.zalvivan.doubleDefense.upload.ui.BaseUploadFileFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class StudyTaskDetailsFragment extends BaseUploadFileFragment {

    private TextView mCompleteBt;
    private TextView mStateTv;
    private TextView mFileType;
    private TextView mFileName;
    private TextView mFileYear;
    private TextView mFileTv;
    private EditText mContentEt;
    private NoScrollWebView mFileContent;
    private RecyclerView mMangeRecycleView;
    private RecyclerView mPersonRecycleView;
    private FileMyAdapter mFileAdapter;
    private FileAllAdapter mAdapter;
    private RecyclerView mAllRecycleView;
    /**
     * Read from the fragment arguments in initViews. Its state picks the screen mode, and initData
     * copies its two serial numbers.
     */
    private StudyTask mStudyTask;
    private NestedScrollView mNestedScrollView;
    private RelativeLayout mSubmitLayout;
    /**
     * Copied from mStudyTask in initData. getmangeDetails sends only the management serial,
     * getPersonDetails sends only the study serial, and postStudy and completeStudy send both.
     */
    private String mArchivesManagementSn, mArchivesStudySn;
    private Button mSubmit;
    private int mState;
    private LinearLayout mContentLayout;
    private LinearLayout mUploadBt, mBack;
    /**
     * False from onCreate until onDestroy sets it true. Each network callback returns at once when
     * it is true, because a response can arrive after the fragment's views are gone.
     */
    private boolean mIsFinish;
    private TextView mUserNameTv, mStarTime, mEndTime, mFillingRequirements;


    /**
     * Stores the task under the key "studyTask", the same key initViews reads back, so renaming it
     * means changing both places.
     */
    public static StudyTaskDetailsFragment newInstance(StudyTask studyTask) {
        Bundle args = new Bundle();
        args.putSerializable("studyTask", studyTask);
        StudyTaskDetailsFragment fragment = new StudyTaskDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        mCompleteBt = (TextView) view.findViewById(R.id.complete_button);
        mStateTv = (TextView) view.findViewById(R.id.file_state);
        mFileType = (TextView) view.findViewById(R.id.file_type);
        mFileName = (TextView) view.findViewById(R.id.file_name);
        mFileYear = (TextView) view.findViewById(R.id.file_year);
        mFileContent = (NoScrollWebView) view.findViewById(R.id.file_content);
        mMangeRecycleView = (RecyclerView) view.findViewById(R.id.manage_recycleView);
        mContentEt = (EditText) view.findViewById(R.id.content_et);
        mUploadBt = (LinearLayout) view.findViewById(R.id.upload_button);
        mPersonRecycleView = (RecyclerView) view.findViewById(R.id.my_study_recycleView);
        mSubmit = (Button) view.findViewById(R.id.button_submit);
        mAllRecycleView = (RecyclerView) view.findViewById(R.id.all_study_recycleView);
        mNestedScrollView = (NestedScrollView) view.findViewById(R.id.NestedScrollView);
        mSubmitLayout = (RelativeLayout) view.findViewById(R.id.submit_layout);
        mContentLayout = (LinearLayout) view.findViewById(R.id.content_layout);
        mFileTv = (TextView) view.findViewById(R.id.file_tv);
        mBack = (LinearLayout) view.findViewById(R.id.back_btn);
        mUserNameTv = (TextView) view.findViewById(R.id.user_name);
        mStarTime = (TextView) view.findViewById(R.id.start_time);
        mEndTime = (TextView) view.findViewById(R.id.end_time);
        mFillingRequirements = (TextView) view.findViewById(R.id.Filling_requirements);
        if (getArguments() != null) {
            mStudyTask = (StudyTask) getArguments().getSerializable("studyTask");
        }
        // getState() is called with no null check, so the fragment relies on being built by
        // newInstance with a non-null task. Only state 0 gives the filling mode. Any other value,
        // such as 1 or 2, takes the completed branch, which hides the submit area, the completion
        // button and the content area and disables the editor.
        if (mStudyTask.getState() == 0) {
            setTitle(view, "学习填报");
            mSubmitLayout.setVisibility(View.VISIBLE);
            mSubmit.setVisibility(View.VISIBLE);
            mPersonRecycleView.setVisibility(View.VISIBLE);
            mCompleteBt.setVisibility(View.VISIBLE);
            mStateTv.setText("待填报");
            mStateTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_fb7126));
            mContentEt.setEnabled(true);
            mContentLayout.setVisibility(View.VISIBLE);
        } else {
            setTitle(view, "学习详情");
            mSubmitLayout.setVisibility(View.GONE);
            mSubmit.setVisibility(View.GONE);
            // The personal list is visible in both modes, so a completed task still shows the
            // user's submission list.
            mPersonRecycleView.setVisibility(View.VISIBLE);
            mCompleteBt.setVisibility(View.GONE);
            mStateTv.setText("已完成");
            mContentLayout.setVisibility(View.GONE);
            mStateTv.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_00ba70));
            mContentEt.setEnabled(false);
        }
        // Each RecyclerView gets its own LinearLayoutManager, because one manager can be attached
        // to only one RecyclerView. setMyLinearLayout runs after initRecycleView, so the personal
        // list's focus request is the last one made.
        setLinearLayout();
        initRecycleView();
        setMyLinearLayout();
    }

    @Override
    public void initData() {
        // Relies on initViews having already read mStudyTask. The serials must be copied before
        // the two requests below; otherwise those requests would send null.
        if (mStudyTask != null) {
            mState = mStudyTask.getState();
            mArchivesManagementSn = mStudyTask.getArchivesManagementSn();
            mArchivesStudySn = mStudyTask.getArchivesStudySn();
        }
        // Both requests start at once and finish independently. Neither waits for the other, and
        // each fills its own part of the screen.
        getStudyManger();
        getPersonDetails();

        mCompleteBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不是快速点击
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                showDialog();
            }
        });
        mUploadBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不是快速点击
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // mPermission comes from BaseUploadFileFragment. The file picker opens only when
                // every requested permission is granted; any denial, permanent or not, shows the
                // settings prompt instead.
                PermissionUtils.permission(mPermission)
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                showSelectFile();
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever,
                                                 List<String> permissionsDenied) {
                                showSettingDialog("当前功能缺少读写手机存储权限，请到应用信息->权限管理开启相应权限!");
                            }
                        })
                        .request();

            }
        });
        mSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 不是快速点击
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Attachments are optional but the text is not. An empty editor stops here with a
                // toast, and no request is sent.
                if (TextUtil.isEmpty(mContentEt.getText().toString())) {
                    showToast("填报内容不能为空!");
                    return;
                }
                postStudy();
            }
        });
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Confirming calls completeStudy. Cancelling does nothing further in this listener.
     */
    private void showDialog() {
        CompleteDialog completeDialog = new CompleteDialog();
        completeDialog.setDialogListener(new CompleteDialog.DialogListener() {
            @Override
            public void onPostiveButtonClick(Dialog dialog) {
                completeStudy();
            }

            @Override
            public void onNegativeButtonClick(Dialog dialog) {

            }
        });
        // A new CompleteDialog is built on every accepted tap and shown through getFragmentManager
        // with the tag "dialog".
        completeDialog.show(getFragmentManager(), "dialog");
    }

    private void initRecycleView() {
        mAllRecycleView.setFocusable(true);
        mAllRecycleView.setFocusableInTouchMode(true);
        mAllRecycleView.requestFocus();
    }

    private void setLinearLayout() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mAllRecycleView.setLayoutManager(mLayoutManager);
    }

    private void setMyLinearLayout() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mPersonRecycleView.setLayoutManager(mLayoutManager);
        mPersonRecycleView.setFocusable(true);
        mPersonRecycleView.setFocusableInTouchMode(true);
        mPersonRecycleView.requestFocus();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsFinish = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsFinish = true;
    }

    /**
     * 完成学习
     */
    @SuppressWarnings("ConstantConditions")
    private void completeStudy() {
        // Sends only the two serial numbers, with no text and no attachments.
        StudyDetailsMange studyDetailsMange = new StudyDetailsMange();
        studyDetailsMange.setArchivesManagementSn(mArchivesManagementSn);
        studyDetailsMange.setArchivesStudySn(mArchivesStudySn);
        // As in every request here, the auth token from BaseApplication goes first, and
        // HttpLayer.createRequestBody turns the bean into the body.
        HttpLayer.getInstance().getNoticeApi()
                .submitStudy(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(studyDetailsMange))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        // The guard keeps finish() and the event from running for a fragment that
                        // is already destroyed, for example when the user left before the reply
                        // came.
                        if (mIsFinish) {
                            return;
                        }
                        // On success the screen closes first, and then ExmineRefreshEvent(true) is
                        // posted through EventBusUtils for any subscriber.
                        finish();
                        EventBusUtils.post(new ExmineRefreshEvent(true));
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        // Failures show nothing in completeStudy, postStudy and getPersonDetails,
                        // unlike getStudyManger, which toasts the message. The screen simply stays
                        // as it was.
                        if (mIsFinish) {
                            return;
                        }
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        // Every request in this fragment handles onNextError the same way, by
                        // passing the host activity to LoginTask.ExitLogin.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    @SuppressWarnings("ConstantConditions")
    private void postStudy() {
        StudyDetailsMange studyDetailsMange = new StudyDetailsMange();
        studyDetailsMange.setContent(mContentEt.getText().toString());
        studyDetailsMange.setArchivesManagementSn(mArchivesManagementSn);
        studyDetailsMange.setArchivesStudySn(mArchivesStudySn);
        // Attachments are whatever getUploadSuccessPhotoCosPaths() in BaseUploadFileFragment
        // returns at the moment of submit.
        studyDetailsMange.setArchivesStudyRecordAttachment(getUploadSuccessPhotoCosPaths());
        HttpLayer.getInstance().getNoticeApi()
                .postStudy(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(studyDetailsMange))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String data, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        showToast(message);
                        // After a successful post, the inherited clear() runs and the editor is
                        // emptied. The personal list is then fetched again so that the new entry
                        // appears, and the server message is toasted as received.
                        clear();
                        mContentEt.setText("");
                        getPersonDetails();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish) {
                            return;
                        }
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    //获取管理的文件详情
    @SuppressWarnings("ConstantConditions")
    private void getStudyManger() {
        // Queries by mArchivesManagementSn. The response fills the header through setValue, and a
        // failure toasts the server message.
        HttpLayer.getInstance().getNoticeApi()
                .getmangeDetails(BaseApplication.getInstance().getAuthToken(), mArchivesManagementSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<StudyDetailsMange>() {
                    @Override
                    public void onSucccess(StudyDetailsMange data, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        setValue(data);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        showToast(message);
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    //获取所有人的学习列表
    @SuppressWarnings("ConstantConditions")
    private void getAllDetails() {
        HttpLayer.getInstance().getNoticeApi()
                .getAllDetails(BaseApplication.getInstance().getAuthToken(), mArchivesManagementSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<StudyDetailsMange>>() {
                    @Override
                    public void onSucccess(List<StudyDetailsMange> data, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        mAdapter = new FileAllAdapter(getActivity(), data);
                        mAllRecycleView.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish) {
                            return;
                        }
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }


    //获取个人填报列表详情
    @SuppressWarnings("ConstantConditions")
    private void getPersonDetails() {
        // Queries by mArchivesStudySn. A null list returns early and keeps the current adapter;
        // otherwise a new FileMyAdapter replaces the one on mPersonRecycleView.
        HttpLayer.getInstance().getNoticeApi()
                .getPersonDetails(BaseApplication.getInstance().getAuthToken(), mArchivesStudySn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<StudyDetailsMange>>() {
                    @Override
                    public void onSucccess(List<StudyDetailsMange> data, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        if (data == null) {
                            return;
                        }
                        mFileAdapter = new FileMyAdapter(getActivity(), data);
                        mPersonRecycleView.setAdapter(mFileAdapter);
                        mFileAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (mIsFinish) {
                            return;
                        }
                    }

                    @Override
                    public void onNextError(int code, String message) {
                        if (mIsFinish) {
                            return;
                        }
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    /**
     * A null body changes nothing. Text fields are overwritten only with non-empty values, so an
     * empty server field leaves whatever the view already shows, while the year is always written
     * through String.valueOf.
     */
    private void setValue(StudyDetailsMange mStushyDetailsMangeBean) {
        if (mStushyDetailsMangeBean == null) {
            return;
        }
        if (!TextUtil.isEmpty(mStushyDetailsMangeBean.getFileTypeName())) {
            mFileType.setText(mStushyDetailsMangeBean.getFileTypeName());
        }
        if (!TextUtil.isEmpty(mStushyDetailsMangeBean.getFileName())) {
            mFileName.setText(mStushyDetailsMangeBean.getFileName());
        }
        mFileYear.setText(String.valueOf(mStushyDetailsMangeBean.getYear()));
        if (!TextUtil.isEmpty(mStushyDetailsMangeBean.getOutline())) {
            // Passed to showWebView with mFileContent only when non-empty, so an empty outline
            // leaves the web view untouched.
            showWebView(mFileContent, mStushyDetailsMangeBean.getOutline());
        }
        // A null or empty attachment list hides the attachment label. Otherwise NoticeUtil builds
        // the attachment list and receives the scroll view along with the RecyclerView; for
        // example, two attachments make the label visible and give NoticeUtil both items.
        if (mStushyDetailsMangeBean.getNoticeAttachment() != null && mStushyDetailsMangeBean.getNoticeAttachment().size() > 0) {
            mFileTv.setVisibility(View.VISIBLE);
            NoticeUtil.initNoticeRecycleView(getActivity(), mNestedScrollView, mMangeRecycleView, mStushyDetailsMangeBean.getNoticeAttachment());
        } else {
            mFileTv.setVisibility(View.GONE);
        }
        // Without a user response, the name, both times and the requirement keep their current
        // text. The requirement is tested with DataUtils.isEmpty, while the other three use
        // TextUtil.isEmpty.
        if (mStushyDetailsMangeBean.getUserResponse() != null) {
            if (!TextUtil.isEmpty(mStushyDetailsMangeBean.getUserResponse().getUserName())) {
                mUserNameTv.setText(mStushyDetailsMangeBean.getUserResponse().getUserName());
            }
            if (!TextUtil.isEmpty(mStushyDetailsMangeBean.getUserResponse().getStartTime())) {
                mStarTime.setText(mStushyDetailsMangeBean.getUserResponse().getStartTime());
            }
            if (!TextUtil.isEmpty(mStushyDetailsMangeBean.getUserResponse().getEndTime())) {
                mEndTime.setText(mStushyDetailsMangeBean.getUserResponse().getEndTime());
            }
            if (!DataUtils.isEmpty(mStushyDetailsMangeBean.getUserResponse().getRequirement())) {
                mFillingRequirements.setText(mStushyDetailsMangeBean.getUserResponse().getRequirement());
            }
        }
    }

    @Override
    public int getLayoutResId() {
        // Layout that holds every view looked up in initViews.
        return R.layout.fragment_study_task_details;
    }
}
