/*
 * Builds the archive file screen: a tab strip and ViewPager with one ArchivesFileListFragment per
 * file type, plus a voice/text search bar. initData calls getTabList, and its success hands the
 * types to setTabTitles. That method fills mTitles and mFragments in the same order, which
 * MyPagerAdapter reads by position. Typed or spoken search text is stored and posted as an
 * ArchivesSerachEvent for the list fragments. A failed type request swaps the tabs and pager for
 * the empty view, and onDestroy sets mIsFinish so late callbacks return early, then releases the
 * speech recognizer.
 */
package com.zalvivan.doubleDefense.module.notice.archives;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.slidtablayout.SlidingTabLayout;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.notice.archives.bean.FileTypeTab;
import com.zalvivan.doubleDefense.module.notice.archives.event.ArchivesSerachEvent;
import com.zalvivan.doubleDefense.vocie.view.TaskVoiceView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 档案文件
 */
public class ArchivesFileFragment extends AnQuanBaseFragment {
    private SlidingTabLayout mTabHost;
    private ViewPager mViewPager;
    private TaskVoiceView mTaskVoiceView;
    /**
     * Holds the latest search text; it starts empty and is replaced by each typed or voice search.
     */
    private String mSearchContent = "";

    private MyPagerAdapter mAdapter;
    /**
     * Titles and list fragments are parallel: index i in mTitles labels the page at index i in
     * mFragments.
     */
    private String[] mTitles;
    private ArrayList<Fragment> mFragments;
    private LinearLayout mEmptyView;


    //销毁
    private boolean mIsFinish;

    public static ArchivesFileFragment newInstance() {
        Bundle bundle = new Bundle();
        ArchivesFileFragment fragment = new ArchivesFileFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public ArchivesFileFragment() {
        super();
        // The fragment list is created once here and only appended to by setTabTitles.
        mFragments = new ArrayList<>();
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "档案文件");
        mTaskVoiceView = view.findViewById(R.id.TaskVoiceView);
        mTabHost = view.findViewById(R.id.tabHost);
        mViewPager = view.findViewById(R.id.list);
        mEmptyView = view.findViewById(R.id.layout_empty_view);
        setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsFinish = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        mIsFinish = true;
        // Stops any running recognition, then releases the recognizer owned by the voice view.
        mTaskVoiceView.getSpeechRecognizer().cancel();
        mTaskVoiceView.getSpeechRecognizer().destroy();
    }

    @Override
    public void initData() {
        getTabList();
    }

    private void setListener() {
        // Typed and voice searches take the same path: store the text and post it as an event, and
        // each list page that handles it reloads from its first page.
        mTaskVoiceView.setSearchContentListener(new TaskVoiceView.SearchContentListener() {
            @Override
            public void setContent(String serach) {
                mSearchContent = serach;
                EventBusUtils.post(new ArchivesSerachEvent(mSearchContent));
            }
        });

        mTaskVoiceView.setSearchVoiceContentListener(new TaskVoiceView.SearchVoiceContentListener() {
            @Override
            public void setVoiceContent(String content) {
                mSearchContent = content;
                EventBusUtils.post(new ArchivesSerachEvent(mSearchContent));
            }
        });
    }

    private void getTabList() {
        // Tab types are requested with fixed paging and filter values, turned into the request
        // body by HttpLayer.createRequestBody.
        Map<String, Object> params = new HashMap<>(16);
        params.put("current", 1);
        params.put("size", -1);
        params.put("status", "2");
        params.put("isInherent", "0");
        HttpLayer.getInstance().getNoticeApi()
                .getFileTypeTab(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<FileTypeTab>>() {
                    @Override
                    public void onSucccess(int count, List<FileTypeTab> dataList, String msg) {

                        if (mIsFinish) {
                            return;
                        }
                        // An empty type list returns without building pages, so the tabs and pager
                        // stay empty and the empty view keeps its layout visibility.
                        if (DataUtils.isEmpty(dataList)) {
                            return;
                        }

                        setTabTitles(dataList);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (mIsFinish) {
                            return;
                        }
                        // On failure the tab strip and pager are hidden and the empty view is
                        // shown in their place.
                        mTabHost.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                        mViewPager.setVisibility(View.GONE);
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
     * Creates one title and one list fragment per type, the fragment keyed by that type's
     * fileTypeSn; for example, three types give titles and pages at positions 0 to 2.
     */
    private void setTabTitles(List<FileTypeTab> list) {
        mTitles = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            mTitles[i] = list.get(i).getFileTypeName();
            mFragments.add(ArchivesFileListFragment.newInstance(list.get(i).getFileTypeSn()));
        }
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(mAdapter);
        // The offscreen limit equals the page count, so each type page stays alive once created
        // instead of being destroyed when swiped away.
        mViewPager.setOffscreenPageLimit(list.size());
        // The tab strip receives the pager, titles and fragment list together, so all three must
        // already be filled.
        mTabHost.setViewPager(mViewPager, mTitles, getActivity(), mFragments);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Serves pages from mFragments and titles from mTitles by position, so both must hold the same
     * number of entries.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_archives_file;
    }
}
