/*
 * Collects a review level and review text in a dialog and hands them to the caller through
 * OnItemClickListener. Tapping the level field fetches the level list from the server and, if it
 * is not empty, opens a SpinnerReviewPopWindow under the field. Picking a row writes the level
 * name into the field and keeps its level code in mLevel. The confirm button refuses to close
 * while the field is empty; otherwise it dismisses the dialog and reports mLevel with the current
 * text.
 */
package com.zalvivan.doubleDefense.module.review.dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.common.utils.ToastUtils;
import com.dortevio.mobile.component.dialog.BaseDialog;
import com.dortevio.mobile.component.edittext.RegularFontEditText;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.review.adapter.ReviewLevelAdapter;
import com.zalvivan.doubleDefense.module.review.bean.ReviewLevel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class IncreaseReviewDialog extends BaseDialog {
    private ImageView mCancelImage;
    private Button mCancelBt, mAddBt;
    private TextView mLevelSpinner;
    private LinearLayout mSpinnerLayout;
    /**
     * mLevel holds the level code of the last picked row, and it is what the confirm button
     * reports; the field itself shows only the name.
     */
    private String mLevel, mContent;
    private RegularFontEditText mReviewContent;
    /**
     * Same list the pop window's adapter shows, so a row position from the pop window indexes it
     * directly.
     */
    private List<ReviewLevel> mReviewLevel;
    private ReviewLevelAdapter mLevelAdapter;
    private SpinnerReviewPopWindow mSpinnerWindow;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.dialog_increase_review;
    }

    @Override
    public boolean enableWindowAnim() {
        return true;
    }

    @Override
    public void initViews(View view) {
        mCancelImage = view.findViewById(R.id.cancel_image);
        mLevelSpinner = view.findViewById(R.id.review_level_spinner);
        mReviewContent = view.findViewById(R.id.review_content_et);
        mCancelBt = view.findViewById(R.id.btn_cancel);
        mAddBt = view.findViewById(R.id.btn_ok);
        mSpinnerLayout = view.findViewById(R.id.spinner_layout);
    }

    @Override
    public void setListener() {
        mCancelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        mCancelBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDialog().dismiss();
            }
        });
        mAddBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the displayed name, not mLevel; both are set only together in
                // itemClickListener, so a non-empty field means mLevel has been set.
                if (TextUtil.isEmpty(mLevelSpinner.getText().toString())) {
                    ToastUtils.showToast(getActivity(), "等级不能为空!");
                    return;
                }
                // The dialog is dismissed before the listener runs, and the review text is passed
                // as typed, so an empty text is allowed.
                getDialog().dismiss();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mLevel, mReviewContent.getText().toString());
                }
            }
        });
        mLevelSpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tap starts a new request and, on success, builds a new pop window, so the
                // choices follow the server's current levels.
                getMyReviewLevelList();
            }
        });
    }

    @Override
    public void initData() {

    }

    private void getMyReviewLevelList() {
        HttpLayer.getInstance().getMyReviewApi().getMyReviewLevelList(BaseApplication.getInstance().getAuthToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<ReviewLevel>>() {
                    @Override
                    public void onSucccess(List<ReviewLevel> list, String msg) {
                        // When DataUtils.isEmpty reports the list empty, only a toast is shown and
                        // no pop window opens.
                        if (DataUtils.isEmpty(list)) {
                            ToastUtils.showToast(getActivity(), "暂无数据");
                        } else {
                            setValue(list);
                        }
                    }

                    @Override
                    public void onFailed(int i, String msg) {
                        ToastUtils.showToast(getActivity(), msg);
                    }

                    @Override
                    public void onNextError(int i, String msg) {
                        ToastUtils.showToast(getActivity(), msg);
                        // Unlike onFailed, this path also passes the activity to
                        // LoginTask.ExitLogin after showing the message.
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    private void setValue(List<ReviewLevel> mReviewLevel) {
        this.mReviewLevel = mReviewLevel;
        mSpinnerWindow = new SpinnerReviewPopWindow(getActivity(), this.mReviewLevel, itemClickListener);
        // Matches the pop window width to the field's container so the drop-down lines up under
        // it; the container is already laid out by then, since the user has tapped the field
        // inside it.
        mSpinnerWindow.setWidth(mSpinnerLayout.getWidth());
        mSpinnerWindow.showAsDropDown(mSpinnerLayout);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            mSpinnerWindow.dismiss();
            // Example: picking position 2 copies the third level's name into the field and stores
            // its level code both as the view tag and in mLevel.
            mLevelSpinner.setText(mReviewLevel.get(position).getName());
            mLevelSpinner.setTag(mReviewLevel.get(position).getLevel());
            mLevel = mReviewLevel.get(position).getLevel();
        }
    };

    public interface OnItemClickListener {
        void onItemClick(String level, String content);
    }
}
