/*
 * Shows one post flow card as a pager page. newInstance packs a position and a PostCardBean into
 * the arguments, initViews finds the views, and initData reads the arguments back to fill those
 * views. initData uses the views that initViews found, so initViews has to run first.
 */
package com.zalvivan.doubleDefense.module.notice.postflowcard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.webview.WebViewMod;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.module.notice.postflowcard.bean.PostCardBean;

public class PostCardDetailsFragment extends AnQuanBaseFragment {
    private MediumFontTextView mTitleName;
    private LinearLayout mAllLayout;

    private WebViewMod mWebOne;
    private WebViewMod mWebTwo;

    private PostCardBean mPostCardBean;

    private int mPosition;

    private ImageView mTitleImage;

    /**
     * These keys must match the ones read back in initData.
     */
    public static PostCardDetailsFragment newInstance(int position, PostCardBean postCardBean) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putSerializable("postCardBean", postCardBean);
        PostCardDetailsFragment fragment = new PostCardDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View contentView) {
        mTitleImage = contentView.findViewById(R.id.title_image);
        mTitleName = contentView.findViewById(R.id.title_name);
        mWebOne = contentView.findViewById(R.id.content_one);
        mWebTwo = contentView.findViewById(R.id.content_two);
        mAllLayout = contentView.findViewById(R.id.layout);
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            mPosition = getArguments().getInt("position");
            // The value stored under this key must be a PostCardBean, or the cast throws
            // ClassCastException.
            mPostCardBean = (PostCardBean) getArguments().getSerializable("postCardBean");
        }

        // Odd positions get the orange icon and even ones the blue, so neighbouring pages differ:
        // 0 is blue, 1 orange, 2 blue. Without arguments mPosition stays 0, so the icon is blue.
        if (mPosition % 2 != 0) {
            mTitleImage.setImageResource(R.drawable.ic_task_app_post_orange);
        } else {
            mTitleImage.setImageResource(R.drawable.ic_task_app_post_blue);
        }

        // Each part is filled only when its text is non-empty; otherwise its view keeps what the
        // layout gives it.
        if (mPostCardBean != null) {
            if (!DataUtils.isEmpty(mPostCardBean.getPostFlowCardName())) {
                mTitleName.setText(mPostCardBean.getPostFlowCardName());
            }
            if (!DataUtils.isEmpty(mPostCardBean.getOperationProcedure())) {
                showWebView(mWebOne, webViewBreak(mPostCardBean.getOperationProcedure()));
            }
            if (!DataUtils.isEmpty(mPostCardBean.getMattersNeedAttention())) {
                showWebView(mWebTwo, webViewBreak(mPostCardBean.getMattersNeedAttention()));
            }
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_post_card_details;
    }
}
