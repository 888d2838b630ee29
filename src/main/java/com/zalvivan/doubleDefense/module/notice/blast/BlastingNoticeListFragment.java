/*
 * Shows a paged list of blasting notices and opens a detail screen for the tapped notice. initData
 * builds the adapter and requests the page held in the inherited mPageNum, and refreshOrLoadMore
 * requests it again; each response goes to updatePullToRefreshRecyclerView with the list, the
 * total and the empty-state image and text. A failed request reaches the same call with no data,
 * while a response handled by onNextError shows its message and logs the user out.
 */
package com.zalvivan.doubleDefense.module.notice.blast;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.notice.blast.bean.BlastingNotice;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

/**
 * 爆破通知列表，点击进入详情
 */
public class BlastingNoticeListFragment extends AnQuanBaseFragment {

    private PullToRefreshRecyclerView mListView;
    private BlastingNoticeAdapter adapter;

    /**
     * Arguments start as an empty Bundle; no values are passed in.
     */
    public static BlastingNoticeListFragment newInstance() {
        Bundle bundle = new Bundle();
        BlastingNoticeListFragment fragment = new BlastingNoticeListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "爆破通知");
        mListView = view.findViewById(R.id.taskListView);
    }

    @Override
    public void initData() {
        adapter = new BlastingNoticeAdapter(getActivity());
        mListView.setLinearLayout();
        mListView.setAdapter(adapter);
        setOnPullLoadMoreListener(mListView);
        getList(mPageNum);
    }

    @Override
    public void refreshOrLoadMore() {
        getList(mPageNum);
    }

    /**
     * 说明：爆破通知列表
     */
    private void getList(int pageNum) {
        HashMap<String, Object> map = new HashMap<>();
        // Pages are fixed at 20 entries; the page index comes from the caller.
        map.put("current", pageNum);
        map.put("size", 20);
        // The request runs on the IO scheduler and the callbacks are observed on the main thread,
        // which they need because they update views and show toasts.
        HttpLayer.getInstance().getNoticeApi().getBlastingNoticeList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<BlastingNotice>>() {
                    @Override
                    public void onSucccess(int total, List<BlastingNotice> list, String msg) {
                        // Passes the server total together with this page's items.
                        updatePullToRefreshRecyclerView(mListView, adapter, list, total, R.drawable.empty, getString(R.string.empty_noData));
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Passes null items and total 0 with the same empty-state image and text
                        // as the success path.
                        updatePullToRefreshRecyclerView(mListView, adapter, null, 0, R.drawable.empty, getString(R.string.empty_noData));
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showToast(msg);
                        LoginTask.ExitLogin(getActivity());
                    }
                }));
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_blasting_notice_list;
    }

    class BlastingNoticeAdapter extends BaseRecyclerAdapter<BlastingNotice, BlastingNoticeAdapter.ItemViewHolder> {

        BlastingNoticeAdapter(Context context) {
            super(context);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but false keeps the row's layout params while leaving
            // attachment to the RecyclerView.
            return new ItemViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_blasting_notice, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            // Final so the click listener below can capture this row's notice.
            final BlastingNotice notice = mList.get(position);
            holder.mExplainView.setText(notice.getShootingExplain());
            // The null check keeps the label from showing the word "null" when no time is set; the
            // explain text is set as is.
            holder.mTimeView.setText("爆破时间：" + (notice.getShootingTime() == null ? "" : notice.getShootingTime()));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation proceeds only when ClickUtil.isFastClick() returns true;
                    // otherwise the tap is dropped.
                    if (!ClickUtil.isFastClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // Hands over the notice object itself, serialized into the Bundle, instead of
                    // an identifier.
                    bundle.putSerializable("blastingNotice", notice);
                    jumpActivity(BlastingNoticeDetailsActivity.class, bundle, false);
                }
            });
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            private TextView mExplainView;
            private TextView mTimeView;

            ItemViewHolder(View itemView) {
                super(itemView);
                mExplainView = itemView.findViewById(R.id.blasting_explain);
                mTimeView = itemView.findViewById(R.id.blasting_time);
            }
        }
    }
}
