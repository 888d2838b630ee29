/*
 * Hosts the full-screen photo viewer as a single-fragment activity. getIntentExtras copies the
 * start index, the photo path list, the title and two description strings out of the launching
 * intent. createFragment passes those stored values unchanged to ShowBigPhotoFragment.newInstance.
 * Both ends use ShowBigPhotoFragment's key constants, so launchers such as HiddenPhotoAdapter must
 * build their bundle with the same keys.
 */
package com.zalvivan.doubleDefense.photo;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

import java.util.ArrayList;

public class ShowBigPhotoActivity extends SingleFragmentActivity {

    private int mPhotoIndex;
    private ArrayList<String> mPhotoUrlList;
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

    @Override
    public void getIntentExtras() {
        // With no intent or no extras every field keeps its default (index 0, null list and
        // strings), and the fragment then gets a null list, which its adapter counts as zero
        // pages.
        if (getIntent() != null && getIntent().getExtras() != null) {
            mPhotoIndex = getIntent().getExtras().getInt(ShowBigPhotoFragment.PHOTO_INDEX, 0);
            // The list travels as a Serializable ArrayList, which is the form both newInstance and
            // HiddenPhotoAdapter put into their bundles.
            mPhotoUrlList = (ArrayList<String>) getIntent().getExtras().getSerializable(ShowBigPhotoFragment.PHOTO_LIST);
            mTitle = getIntent().getExtras().getString(ShowBigPhotoFragment.TITLE);
            mDesc1 = getIntent().getExtras().getString(ShowBigPhotoFragment.DESC1);
            mDesc2 = getIntent().getExtras().getString(ShowBigPhotoFragment.DESC2);
        }
    }

    @Override
    public BaseFragment createFragment() {
        return ShowBigPhotoFragment.newInstance(mPhotoIndex, mPhotoUrlList, mTitle, mDesc1, mDesc2);
    }

    @Override
    public int getStatusBarColor() {
        return R.color.aq_color_black;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }
}
