/*
 * Lets the user search for a person by typed text and returns the pick over the event bus, using
 * the MVP pattern. Key text goes to SearchUserPresenter.queryUsers, and the presenter answers
 * through updateSearchResult, which fills the list or shows the no-result view. initData runs an
 * empty query on load. Tapping a row posts a SearchUserResultEvent holding that UserInfo and
 * finishes the host activity.
 */
package com.zalvivan.doubleDefense.persontools.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.persontools.adapter.SearchUserListAdapter;
import com.zalvivan.doubleDefense.persontools.event.SearchUserResultEvent;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;
import com.zalvivan.doubleDefense.persontools.presenter.SearchUserPresenter;
import com.zalvivan.doubleDefense.persontools.view.ISearchStaffView;

import java.util.List;

public class SearchUserFragment extends AnQuanMVPFragment<SearchUserPresenter> implements ISearchStaffView {
    private ListView mSearchResultListView;
    private EditText mNamePinyinEditText;
    private SearchUserListAdapter mResultAdapter;
    private LinearLayout mNoSearchResultView;

    public static SearchUserFragment newInstance() {
        Bundle args = new Bundle();
        SearchUserFragment fragment = new SearchUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        setTitle(view, "确认人");
        mNamePinyinEditText = (EditText) view.findViewById(R.id.et_name_pinyin);
        mSearchResultListView = (ListView) view.findViewById(R.id.lv_search_result);
        mNoSearchResultView = (LinearLayout) view.findViewById(R.id.layout_no_search_result);
        mResultAdapter = new SearchUserListAdapter(getActivity());
        mSearchResultListView.setAdapter(mResultAdapter);
    }

    @Override
    public void setListener() {
        // The click position indexes the adapter's list, so that list must match the rows shown.
        mSearchResultListView.setOnItemClickListener((parent, view, position, id) -> {
            SearchUserResultEvent event = new SearchUserResultEvent(mResultAdapter.getList().get(position));
            EventBusUtils.post(event);
            getActivity().finish();
        });
        mNamePinyinEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Queries on every text change rather than after it. An empty or all-space key
                // first clears and hides the list, then re-queries with "" so updateSearchResult
                // can show the unfiltered result again.
                String key = s.toString().trim();
                if (key.length() < 1) {
                    mResultAdapter.clear();
                    mResultAdapter.notifyDataSetChanged();
                    mSearchResultListView.setVisibility(View.GONE);
                    getPresenter().queryUsers("");
                    return;
                }
                if (TextUtils.isEmpty(key)) {
                    return;
                }
                // A non-empty key such as "li" is sent trimmed to the presenter.
                getPresenter().queryUsers(key);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_aq_search_staff;
    }

    @Override
    public void initData() {
        // The first query uses an empty key, the same key used when the box is cleared.
        getPresenter().queryUsers("");
    }

    @Override
    public SearchUserPresenter createPresenter() {
        return new SearchUserPresenter(this);
    }

    /**
     * Presenter callback. A null or empty result clears the adapter, hides the list and shows the
     * no-result view. Otherwise the list gets the results and the no-result view is hidden, so the
     * two views are never shown together after a callback.
     */
    @Override
    public void updateSearchResult(List<UserInfo> results) {
        if (DataUtils.isEmpty(results)) {
            mResultAdapter.clear();
            mSearchResultListView.setVisibility(View.GONE);
            mNoSearchResultView.setVisibility(View.VISIBLE);
        } else {
            mResultAdapter.setList(results);
            mSearchResultListView.setVisibility(View.VISIBLE);
            mNoSearchResultView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getStatusBarColor() {
        return Color.TRANSPARENT;
    }

    @Override
    public boolean statusBarIsLightMode() {
        // Light mode is on here, while the host activity returns false for the same setting.
        return true;
    }
}
