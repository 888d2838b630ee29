/*
 * Lists post duties as swipeable pages. initData starts a request for the current user's and
 * unit's duty list on an IO thread, and the result is delivered on the main thread. On success the
 * list is stored in mPostCardList, and initFragment builds one PostDutyDetailsFragment per entry
 * into the ViewPager. On failure the content layout is hidden and the empty layout is shown. On a
 * response error a toast appears and the user is logged out. Every callback writes to views bound
 * in initViews, so those views must exist before the response arrives.
 */
package com.zalvivan.doubleDefense.module.postduty;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.component.viewpager.FragmentsPagerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.postduty.bean.PostDutyBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class PostDutyFragment extends AnQuanBaseFragment {
    private RelativeLayout mRelativeLayout;
    private LinearLayout mEmptyLayout;
    private List<Fragment> mFragmentList;
    private ViewPager mViewPager;
    private List<PostDutyBean> mPostCardList;

    public static PostDutyFragment newInstance() {
        Bundle arguments = new Bundle();
        PostDutyFragment mainFragment = new PostDutyFragment();
        mainFragment.setArguments(arguments);
        return mainFragment;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "岗位职责");
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mRelativeLayout = (RelativeLayout) view.findViewById(R.id.layout);
        mEmptyLayout = (LinearLayout) view.findViewById(R.id.layout_empty_view);
    }

    private void initFragment() {
        // Keeps up to three pages on each side of the current one alive, so nearby duty pages are
        // not rebuilt while swiping.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mFragmentList = new ArrayList<>();
        // With a null list no adapter is set and no pages appear. An empty list sets an adapter
        // with zero pages.
        if (mPostCardList != null) {
            for (int i = 0; i < mPostCardList.size(); i++) {
                // Each page gets its index and its own bean; for example, three beans yield pages
                // 0, 1 and 2.
                mFragmentList.add(PostDutyDetailsFragment.newInstance(i, mPostCardList.get(i)));
            }
            // The child fragment manager ties the pages' lifecycle to this fragment rather than to
            // the activity.
            mViewPager.setAdapter(new FragmentsPagerAdapter(getChildFragmentManager(), mFragmentList));
            // Gap between adjacent pages, in pixels.
            mViewPager.setPageMargin(28);
        }
    }

    private void  getPostCard() {
        // The token, the user serial and the unit serial all come from the application singleton.
        // getUserInfo().getUser() must be non-null, or building the request throws here.
        HttpLayer.getInstance().getNoticeApi().getPostDutyList(BaseApplication.getInstance().getAuthToken(), BaseApplication.getInstance().getUserInfo().getUser().getUserSn(), BaseApplication.getInstance().getUnitSN()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<PostDutyBean>>() {
            @Override
            public void onSucccess(List<PostDutyBean > data, String msg) {
                // The response can arrive after the fragment is detached; this check prevents
                // child fragments from being built then.
                if (!isAdded()) {
                    return;
                }
                mPostCardList = data;
                initFragment();
            }

            @Override
            public void onFailed(int code, String err) {
                // Skips the view changes when isFinshed reports the host is done, since the bound
                // views may no longer be usable.
                if (isFinshed()) return;
                mRelativeLayout.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNextError(int code, String msg) {
                if (isFinshed()) return;
                showToast(msg);
                // This callback ends the session through LoginTask.ExitLogin after showing the
                // message.
                LoginTask.ExitLogin(getActivity());
            }
        }));
    }

    @Override
    public void initData() {
        // Each initData call issues a new request, and each success replaces the stored list and
        // the pager adapter.
        getPostCard();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.post_duty_fragment;
    }
}
