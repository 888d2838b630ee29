/*
 * Shows a dialog with a title and a text field for entering content. The close icon and the cancel
 * button just dismiss it, while the OK button first checks that the field is not empty, then
 * dismisses the dialog and hands the typed text to the registered OnItemClickListener. initViews
 * looks up the views that setListener and initData use, so it has to run before them. The title
 * given to setTitle is copied onto the title view only in initData.
 */
package com.zalvivan.doubleDefense.module.implementTask.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.common.utils.ToastUtils;
import com.dortevio.mobile.component.dialog.BaseDialog;
import com.dortevio.mobile.component.edittext.RegularFontEditText;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.zalvivan.doubleDefense.R;

public class TaskContentDialog extends BaseDialog {
    private ImageView mCancelImage;
    private RegularFontEditText mReviewContent;
    private Button mCancelBt;
    private Button mAddBt;
    /**
     * Optional; when none is set, OK still dismisses the dialog but the typed text goes nowhere.
     */
    private OnItemClickListener mOnItemClickListener;

    /**
     * Held until initData applies it; a null or empty value leaves the layout's own title in
     * place.
     */
    private String mTitle;
    private String mContent;

    private MediumFontTextView mTitleTv;

    @Override
    public void initViews(View view) {
        mCancelImage = view.findViewById(R.id.cancel_image);
        mReviewContent = view.findViewById(R.id.review_content_et);
        mCancelBt = view.findViewById(R.id.btn_cancel);
        mAddBt = view.findViewById(R.id.btn_ok);

        mTitleTv = view.findViewById(R.id.tv_title);
    }

    @Override
    public boolean enableWindowAnim() {
        return true;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.dialog_task_content;
    }

    @Override
    public void setListener() {
        mCancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        mCancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        mAddBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the check treats the input as empty, the dialog stays open with a toast
                // asking for content and the listener is not called.
                if (TextUtil.isEmpty(mReviewContent.getText().toString())) {
                    ToastUtils.showToast(getActivity(), "请填写内容!");
                    return;
                }

                getDialog().dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mReviewContent.getText().toString());
                }
            }
        });
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    @Override
    public void initData() {
        if (!DataUtils.isEmpty(mTitle)) {
            mTitleTv.setText(mTitle);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String reviewContent);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }
}
