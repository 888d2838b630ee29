/*
 * Shows swipeable full-screen photos under a title bar with a close button, plus a counter and
 * description line. newInstance packs the start index, path list, title and two descriptions into
 * the fragment arguments, and initData unpacks them, attaches a BigPhotoPagerAdapter and moves to
 * the start page. initViews must run before initData, because initData writes into the views that
 * initViews looks up. Each page selection calls updatePhotoIndex, which rebuilds the counter text
 * from mPhotoSize and mDesc1 and fills the description from mDesc2.
 */
package com.zalvivan.doubleDefense.photo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.StatusBarUtils;
import com.dortevio.mobile.component.viewpager.MyViewPager;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.photo.adapter.BigPhotoPagerAdapter;

import java.util.ArrayList;

public class ShowBigPhotoFragment extends AnQuanBaseFragment {

    /**
     * Bundle keys shared by newInstance, initData, ShowBigPhotoActivity and HiddenPhotoAdapter;
     * changing a value here changes it for every sender and receiver at once.
     */
    public static final String PHOTO_INDEX = "photo_index";
    public static final String PHOTO_LIST = "photo_list";
    public static final String TITLE = "title";
    public static final String DESC1 = "desc1";
    public static final String DESC2 = "desc2";


    /**
     * Zero-based position of the page to open first.
     */
    private int mPhotoIndex;
    private ArrayList<String> mPhotoUrlList;

    private RelativeLayout mTitleLayout;
    /**
     * 标题
     */
    private TextView mTitleTV;
    /**
     * 关闭按钮
     */
    private ImageView mCloseIV;
    /**
     * 照片列表
     */
    private MyViewPager mViewPager;
    /**
     * 照片索引文字
     */
    private TextView mPhotoIndexTV;
    /**
     * 描述
     */
    private TextView mDescTV;
    /**
     * 总数量
     */
    private int mPhotoSize;

    /**
     * 标题
     */
    private String mTitle;
    /**
     * 描述1
     */
    private String mDesc1;
    /**
     * 描述2
     */
    private String mDesc2;


    /**
     * Null title or description values are stored as null and later skipped by the isEmpty checks,
     * leaving those views as the layout defines them.
     */
    public static ShowBigPhotoFragment newInstance(int photoIndex, ArrayList<String> photoStringList, String title, String desc1, String desc2) {
        Bundle args = new Bundle();
        args.putInt(PHOTO_INDEX, photoIndex);
        args.putSerializable(PHOTO_LIST, photoStringList);
        args.putString(TITLE, title);
        args.putString(DESC1, desc1);
        args.putString(DESC2, desc2);
        ShowBigPhotoFragment fragment = new ShowBigPhotoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        mTitleLayout = view.findViewById(R.id.layout_title);
        mTitleTV = view.findViewById(R.id.tv_title);
        mCloseIV = view.findViewById(R.id.iv_close);
        mViewPager = view.findViewById(R.id.viewpager);
        mPhotoIndexTV = view.findViewById(R.id.tv_photo_index);
        mDescTV = view.findViewById(R.id.tv_desc);
        mCloseIV.setOnClickListener((v) -> {
            finish();
        });
        // Only onPageSelected does any work, keeping the counter in step as the user swipes.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                updatePhotoIndex(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Pushes the title bar down by the status bar height so it sits below the status bar; the
        // cast requires the title layout's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleLayout.getLayoutParams();
        layoutParams.topMargin = StatusBarUtils.getStatusBarHeight(getActivity());
    }

    @Override
    public void initData() {
        // Without arguments the fields keep their defaults and the pager receives a null list.
        if (getArguments() != null) {
            mPhotoIndex = getArguments().getInt(PHOTO_INDEX, 0);
            mPhotoUrlList = (ArrayList<String>) getArguments().getSerializable(PHOTO_LIST);
            mTitle = getArguments().getString(TITLE);
            mDesc1 = getArguments().getString(DESC1);
            mDesc2 = getArguments().getString(DESC2);
        }
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTV.setText(mTitle);
        }
        // mPhotoSize is only set for a non-empty list, so it stays 0 otherwise and
        // updatePhotoIndex then adds no counter.
        if (!DataUtils.isEmpty(mPhotoUrlList)) {
            mPhotoSize = mPhotoUrlList.size();
            if (mPhotoIndex >= 0 && mPhotoIndex < mPhotoUrlList.size()) {
                mViewPager.setCurrentItem(mPhotoIndex);
            }
        }

        // The start page is set after the adapter is attached, once the pager knows how many pages
        // exist.
        mViewPager.setAdapter(new BigPhotoPagerAdapter(getActivity(), mPhotoUrlList));
        mViewPager.setCurrentItem(mPhotoIndex);
        // Fills the counter for the opening page directly instead of relying on a page-change
        // callback.
        updatePhotoIndex(mPhotoIndex);
    }

    /**
     * 更新ViewPager的当前索引和描述等内容
     *
     * @param position 当前索引
     */
    private void updatePhotoIndex(int position) {
        // Example: five photos, position 2 and desc1 "Kitchen" give "(3/5) Kitchen"; a single
        // photo with no desc1 gives an empty string.
        StringBuilder indexStr = new StringBuilder();
        if (mPhotoSize > 1) {
            indexStr.append("(").append(position + 1).append("/").append(mPhotoSize).append(")").append(" ");
            mPhotoIndexTV.setGravity(Gravity.CENTER);
        }
        // When desc1 is present the combined text is left-aligned, overriding the centering
        // applied for a counter shown alone.
        if (!TextUtils.isEmpty(mDesc1)) {
            indexStr.append(mDesc1);
            mPhotoIndexTV.setGravity(Gravity.LEFT);
        }
        mPhotoIndexTV.setText(indexStr.toString());
        // An empty desc2 leaves the description view's existing text, so the empty string sent by
        // HiddenPhotoAdapter changes nothing there.
        if (!TextUtils.isEmpty(mDesc2)) {
            mDescTV.setText(mDesc2);
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_task_show_big_photo;
    }
}
