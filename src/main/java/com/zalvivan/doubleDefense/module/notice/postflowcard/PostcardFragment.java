/*
 * Fetches the post flow cards and shows them as swipeable pages. initData shows a loading dialog
 * and starts the request, which runs on the io scheduler and reports on the main thread. Either
 * outcome posts a message to handler one second later. handler then hides the dialog and either
 * builds one PostCardDetailsFragment per card or swaps the pager for the empty layout. onDestroy
 * ends the request and drops any pending message.
 */
package com.zalvivan.doubleDefense.module.notice.postflowcard;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.component.viewpager.BounceBackViewPager;
import com.dortevio.mobile.component.viewpager.FragmentsPagerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.BaseHttpResult;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.notice.postflowcard.bean.PostCardBean;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.processors.PublishProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PostcardFragment extends AnQuanBaseFragment {
    private BounceBackViewPager mViewPager;

    private RelativeLayout mRelativeLayout;
    private LinearLayout mEmptyLayout;

    /**
     * Starts at 1, so the first onPageScrolled call at page 0 with offset 0 fails the first-page
     * test, which needs both the current and the previous offset to be 0.
     */
    private int lastPositionOffsetPixels = 1;
    private List<Fragment> mFragmentList;

    private List<PostCardBean> mPostCardList;

    private final PublishProcessor<Boolean> mDestroySignal = PublishProcessor.create();

    public static PostcardFragment newInstance() {
        Bundle bundle = new Bundle();
        PostcardFragment fragment = new PostcardFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View contentView) {
        setTitle(contentView, "作业流程");
        mViewPager = contentView.findViewById(R.id.viewpager);
        mRelativeLayout = contentView.findViewById(R.id.layout);
        mEmptyLayout = contentView.findViewById(R.id.layout_empty_view);
    }

    @Override
    public void initData() {
        showLoadingDailog();
        getPostCard();
    }

    //初始化Fragment
    private void initFragment() {
        // Keeps up to three pages on each side alive, so their web views are not rebuilt when
        // swiping across nearby cards.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mFragmentList = new ArrayList<>();
        // A successful response with a null list leaves the pager without an adapter, and the
        // empty layout stays hidden.
        if (mPostCardList != null) {
            for (int i = 0; i < mPostCardList.size(); i++) {
                // The index i becomes the page position, which PostCardDetailsFragment uses to
                // alternate the icon colour.
                mFragmentList.add(PostCardDetailsFragment.newInstance(i, mPostCardList.get(i)));
            }
            mViewPager.setAdapter(new FragmentsPagerAdapter(getChildFragmentManager(), mFragmentList));
            // ViewPager takes this margin in pixels, so the visible gap varies with screen
            // density.
            mViewPager.setPageMargin(28);
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    if (position == 0 && positionOffsetPixels == 0 && lastPositionOffsetPixels == 0) {
                        //this is situation of touching the boundary
                    } else if (position == mPostCardList.size() - 1 && positionOffsetPixels == 0 && lastPositionOffsetPixels != 0) {
                        //this is situation of touching the boundary
                    }
                    lastPositionOffsetPixels = positionOffsetPixels;
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
    }

    //初始化作业流程
    private void getPostCard() {
        Flowable<BaseHttpResult<List<PostCardBean>>> mObservable = HttpLayer.getInstance().getNoticeApi().getPostCard(BaseApplication.getInstance().getAuthToken());
        // takeUntil ends the subscription once onDestroy emits, so the callbacks below never run
        // on a destroyed fragment.
        mObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(mDestroySignal)
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<PostCardBean>>() {

                    @Override
                    public void onSucccess(List<PostCardBean> postCardBeanList, String msg) {
                        // Posting before the assignment is fine: this callback runs on the main
                        // thread, and the message is handled there a second later.
                        handler.sendEmptyMessageDelayed(SUCCESS, 1000);
                        mPostCardList = postCardBeanList;
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        handler.sendEmptyMessageDelayed(FAILED, 1000);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    private static final int SUCCESS = 1000;
    private static final int FAILED = 1001;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs on that thread.
     */
    public Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUCCESS:
                    hideLoadingDialog();
                    initFragment();
                    break;
                case FAILED:
                    hideLoadingDialog();
                    mRelativeLayout.setVisibility(View.GONE);
                    mEmptyLayout.setVisibility(View.VISIBLE);
                    break;
            }

            super.handleMessage(msg);
        }
    };

    @Override
    public int getLayoutResId() {
        return R.layout.post_card_fragment;
    }

    @Override
    public void onDestroy() {
        // The signal goes first to end the request, then every pending message is removed, so
        // initFragment and the empty-view switch cannot run after destruction.
        mDestroySignal.onNext(Boolean.TRUE);
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }



}
