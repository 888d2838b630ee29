/*
 * Lists notices of one read state, with paging, search and pull-to-refresh. The title argument
 * chooses the state: "未读" maps to "0" and anything else to "1". Every load goes through
 * getNoticeList. It posts the search text, the state, the inherited page counter mPageNum and a
 * page size of 20, then hands the result to updatePullToRefreshRecyclerView. The list restarts at
 * page 1 on keyboard search, on clearing the search, on becoming visible to the user, and on
 * resuming after a notice detail was opened from this list.
 */
package com.zalvivan.doubleDefense.module.notice;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.notice.adapter.NoticeListAdapter;
import com.zalvivan.doubleDefense.module.notice.bean.NoticeBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NoticeFragment extends AnQuanBaseFragment {
    private PullToRefreshRecyclerView mNoticeRecyclerView;
    private NoticeListAdapter mNoticeListAdapter;
    /**
     * Stays "0" when the fragment has no arguments.
     */
    private String state = "0";
    private EditText mEdittextSearch;
    private ImageView mIvSearchCancel;
    /**
     * Becomes true only when a notice detail is opened from this list and is reset to false only
     * in onCreate. Once true, every later onResume reloads page 1.
     */
    private boolean mIsfirst;

    public static NoticeFragment newInstance(String string) {
        Bundle args = new Bundle();
        args.putString("title", string);
        NoticeFragment fragment = new NoticeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View rootView) {
        initTitle(rootView);
        if (getArguments() != null) {
            // Expects the "title" argument written by newInstance; the match ignores case, so any
            // other title selects state "1".
            if (getArguments().getString("title").equalsIgnoreCase("未读")) {
                state = "0";
            } else {
                state = "1";
            }
        }
        mEdittextSearch = (EditText) rootView.findViewById(R.id.edittext_search);
        mIvSearchCancel = (ImageView) rootView.findViewById(R.id.iv_search_cancel);
        mNoticeRecyclerView = (PullToRefreshRecyclerView) rootView.findViewById(R.id.notice_RecyclerView);
        initRecycleView();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mIsfirst = false;
    }

    @Override
    public void initData() {
        // The first page is requested before the search listeners are attached.
        getNoticeList();
        mEdittextSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action re-queries with the current text from page 1.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) { // 修改回车键功能
                    mPageNum = 1;
                    getNoticeList();
                    return true;
                }
                return false;
            }
        });
        mEdittextSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only toggles the cancel icon, and no request is sent until the search
                // action or the cancel icon triggers one.
                if (s.toString().trim().length() > 0) {
                    mIvSearchCancel.setVisibility(View.VISIBLE);
                } else {
                    mIvSearchCancel.setVisibility(View.GONE);
                }
            }
        });
        mIvSearchCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is cleared before the reload, so the request sends an empty title
                // filter for page 1.
                mEdittextSearch.setText("");
                mPageNum = 1;
                getNoticeList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsfirst) {
            mPageNum = 1;
            getNoticeList();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible it reloads page 1; if this runs before initViews, the
        // null check in getNoticeList sends an empty title.
        if (isVisibleToUser) {
            mPageNum = 1;
            Log.d("TAG-----------", "ppppp");
            getNoticeList();
        }

    }

    @Override
    public void refreshOrLoadMore() {
        // Loads the page mPageNum (1 on refresh, the next one on load-more).
        getNoticeList();
    }

    private void initRecycleView() {
        mNoticeRecyclerView.setLinearLayout();
        setOnPullLoadMoreListener(mNoticeRecyclerView);
        mNoticeListAdapter = new NoticeListAdapter(getActivity());
        mNoticeListAdapter.setOnItemClickListener(new NoticeListAdapter.OnItemClickListener() {
            @Override
            public void onItemDetailsClick(int position, NoticeBean item) {
                // When ClickUtil.isFastClick returns false the tap is dropped and no detail is
                // opened.
                if (!ClickUtil.isFastClick()) {
                    return;
                }
                // Arms the page-1 reload in onResume for when the user comes back from the detail
                // screen.
                mIsfirst = true;
                Bundle bundle = new Bundle();
                // The detail activity reads the identifier back under this same "noticeSn" key.
                bundle.putString("noticeSn", item.getNoticeSn());
                jumpActivity(NoticeDetailActivity.class, bundle, false);
            }
        });
        mNoticeRecyclerView.setAdapter(mNoticeListAdapter);
        mNoticeRecyclerView.setFocusable(true);
        mNoticeRecyclerView.setFocusableInTouchMode(true);
        mNoticeRecyclerView.requestFocus();
    }

    private void getNoticeList() {
        // current is the page counter and size is fixed at 20, so a load-more after page 1 asks
        // for current 2 with size 20. The map capacity of 16 is only an initial size.
        Map<String, Object> params = new HashMap<>(16);
        // The search field is null until initViews runs, and then the title filter is an empty
        // string.
        params.put("title", mEdittextSearch == null ? "" : mEdittextSearch.getText().toString());
        params.put("state", state);
        params.put("current", mPageNum);
        params.put("size", 20);

        HttpLayer
                .getInstance().getNoticeApi().getNoticeList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<NoticeBean>>() {

                    @Override
                    public void onSucccess(int totalCount, List<NoticeBean> list, String retMsg) {
                        // The base helper gets the page, the server total and the empty-state
                        // drawable and message for the list.
                        updatePullToRefreshRecyclerView(mNoticeRecyclerView, mNoticeListAdapter, list,
                                totalCount, R.drawable.empty, getString(R.string.empty_noAnnouncement));

                    }

                    @Override
                    public void onFailed(int retNum, String retMsg) {
                        // A failure passes a null list and a total of 0 with the same empty-state
                        // drawable and message, the same arguments as an empty result.
                        updatePullToRefreshRecyclerView(mNoticeRecyclerView, mNoticeListAdapter, null,
                                0, R.drawable.empty, getString(R.string.empty_noAnnouncement));

                    }

                    // Nothing is done on this path, so the list keeps its current content.
                    @Override
                    public void onNextError(int retNum, String retMsg) {
                    }

                }));
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_notice;
    }
}
