/*
 * Shows one post-duty record as a pager page. newInstance packs a position and a PostDutyBean into
 * the arguments bundle. initViews binds the title and web content views. initData reads the bundle
 * back and fills those views, so it relies on initViews having run first.
 */
package com.zalvivan.doubleDefense.module.postduty;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.webview.WebViewMod;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.module.postduty.bean.PostDutyBean;

/**
 * @Description : 岗位职责详情页面
 */
public class PostDutyDetailsFragment extends AnQuanBaseFragment {
    /**
     * Page index within the pager, read back from the "position" argument.
     */
    private int mPosition;

    private MediumFontTextView mPostNameView;
    private PostDutyBean mPostDutyBean;
    private WebViewMod mResponsibilityView;
    private LinearLayout mAllLayout;

    public static PostDutyDetailsFragment newInstance(int position, PostDutyBean postDutyBean) {
        Bundle arguments = new Bundle();
        arguments.putInt("position", position);
        // The bean travels inside the arguments bundle, which is why PostDutyBean implements
        // Serializable.
        arguments.putSerializable("postDutyBean", postDutyBean);
        PostDutyDetailsFragment mainFragment = new PostDutyDetailsFragment();
        mainFragment.setArguments(arguments);
        return mainFragment;
    }

    @Override
    public void initViews(View view) {
        mPostNameView = (MediumFontTextView) view.findViewById(R.id.content_one);
        mResponsibilityView = (WebViewMod) view.findViewById(R.id.content_two);
        mAllLayout = (LinearLayout) view.findViewById(R.id.layout);
    }

    @Override
    public void initData() {
        // Arguments are absent when the fragment is built without newInstance; then the bean stays
        // null and both views keep their layout defaults.
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
            mPostDutyBean = (PostDutyBean) getArguments().getSerializable("postDutyBean");
        }
        if (mPostDutyBean != null) {
            //职务
            if (!DataUtils.isEmpty(mPostDutyBean.getPostName())) {
                // When the name check reports empty, the title view keeps whatever text the layout
                // gives it.
                mPostNameView.setText(mPostDutyBean.getPostName());
            }
            //岗位职责
            if (!DataUtils.isEmpty(mPostDutyBean.getResponsibility())) {
                // The responsibility text goes through webViewBreak and is then rendered by
                // showWebView. Neither helper is defined in this class, so both come from the base
                // fragment.
                showWebView(mResponsibilityView, webViewBreak(mPostDutyBean.getResponsibility()));
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_post_duty_details;
    }
}
