/*
 * Shows one notice in detail. The identifier arrives in the fragment arguments. initViews binds
 * the widgets, reads that identifier and covers the root layout with a skeleton placeholder for
 * half a second. initData then requests the notice with the user's auth token, so it needs
 * initViews to have run first. The request runs on the io scheduler and its result comes back on
 * the main thread. There the title, department, publisher, time, web-view content and any
 * attachment list are filled in. A failure shows a toast, and the onNextError path logs the user
 * out.
 */
package com.zalvivan.doubleDefense.module.notice;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.ViewSkeletonScreen;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.webview.WebViewMod;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.notice.bean.NoticeBean;
import com.zalvivan.doubleDefense.module.notice.noticeutil.NoticeUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class NoticeDetailFragment extends AnQuanBaseFragment {
    private MediumFontTextView mTitle;
    private WebViewMod mContent;
    private TextView mDepartmentName;
    private TextView mCreateTime;
    private RecyclerView mNoticeDetailRecyclerView;
    private TextView mFileTv;
    private String noticeSn;
    private TextView mNameTv;
    private LinearLayout mRootView;
    private ViewSkeletonScreen skeletonScreen;

    /**
     * Stores the identifier under "noticeSn", the same key initViews reads back; a null identifier
     * is stored as null.
     */
    public static NoticeDetailFragment newInstance(String noticeSn) {
        Bundle args = new Bundle();
        args.putString("noticeSn", noticeSn);
        NoticeDetailFragment fragment = new NoticeDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        initTitle(rootView);
        setTitle(rootView, "公告详情");
        mTitle = (MediumFontTextView) rootView.findViewById(R.id.title);
        mContent = (WebViewMod) rootView.findViewById(R.id.content);
        mDepartmentName = (TextView) rootView.findViewById(R.id.departmentName);
        mCreateTime = (TextView) rootView.findViewById(R.id.createTime);
        mNoticeDetailRecyclerView = (RecyclerView) rootView.findViewById(R.id.notice_detail_RecyclerView);
        mFileTv = (TextView) rootView.findViewById(R.id.file_tv);
        mNameTv = (TextView) rootView.findViewById(R.id.username);
        mRootView = rootView.findViewById(R.id.rootView);
        if (getArguments() != null) {
            noticeSn = getArguments().getString("noticeSn");
        }
        showView();
    }

    /**
     * The placeholder is hidden by a timer rather than by the request, so it disappears after 500
     * ms whether or not the detail has arrived.
     */
    private void showView() {
        skeletonScreen = Skeleton.bind(mRootView)
                .load(R.layout.view_article_detail_skeleton)
                .shimmer(false)
                .angle(30)
                .duration(1000)
                .color(R.color.shimmer_color)
                .show();
        int DELAY = 500;
        // The Handler posts to the looper of the thread that calls showView.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                skeletonScreen.hide();
            }
        }, DELAY);
    }

    @Override
    public void initData() {
        getNoticeDetail();

    }

    private void getNoticeDetail() {
        HttpLayer
                .getInstance().getNoticeApi().getNoticeDetail(BaseApplication.getInstance().getAuthToken(),
                noticeSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<NoticeBean>() {

                    // observeOn delivers this on the main thread, so the views are set directly
                    // here.
                    @Override
                    public void onSucccess(NoticeBean noticeDetail, String retMsg) {
                        mTitle.setText(noticeDetail.getTitle());
                        mDepartmentName.setText("发布部门：" + noticeDetail.getDepartmentName());
                        mNameTv.setText("发布人：" + noticeDetail.getPublishUserName());
                        mCreateTime.setText(noticeDetail.getCreateTime());
                        showWebView(mContent, noticeDetail.getContent());
                        // With no attachments only the file label is hidden; otherwise NoticeUtil
                        // fills the recycler view with the attachment list, passing null as its
                        // second argument.
                        if (DataUtils.isEmpty(noticeDetail.getNoticeAttachment())) {
                            mFileTv.setVisibility(View.GONE);
                        } else {
                            NoticeUtil.initNoticeRecycleView(getActivity(), null, mNoticeDetailRecyclerView, noticeDetail.getNoticeAttachment());
                        }

                    }

                    // Only the server message is shown, and the widgets keep their layout
                    // defaults.
                    @Override
                    public void onFailed(int retCode, String retMsg) {
                        showToast(retMsg);
                    }

                    // This path ends the session through LoginTask.ExitLogin, and both arguments
                    // go unused.
                    @Override
                    public void onNextError(int unReadCount, String toastMsg) {
                        LoginTask.ExitLogin(getActivity());
                    }

                }));
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_notice_detail;
    }


}
