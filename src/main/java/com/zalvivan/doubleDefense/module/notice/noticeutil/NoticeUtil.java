/*
 * Static helpers that give a RecyclerView a vertical LinearLayoutManager and fill it with notice
 * attachments, hiding the list when there are none.
 */
package com.zalvivan.doubleDefense.module.notice.noticeutil;

import android.content.Context;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.zalvivan.doubleDefense.module.notice.adapter.NoticeDetailAttachmentAdapter;
import com.zalvivan.doubleDefense.module.notice.bean.NoticeDetailAttBean;

import java.util.List;

public class NoticeUtil {
    /**
     * 初始化RecycleView
     * @param activity 上下文引用
     * @param xRecyclerView 控件引用
     */
    public static void initRecycleView(Context activity, RecyclerView xRecyclerView) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        xRecyclerView.setLayoutManager(mLayoutManager);
    }

    /**
     * Returns false after hiding the list when mAttList is empty. Otherwise it installs a new
     * NoticeDetailAttachmentAdapter holding the list, shows the list and returns true.
     */
    public static boolean initNoticeRecycleView(Context activity, NestedScrollView nestedScrollView, RecyclerView xRecyclerView,
                                                List<NoticeDetailAttBean> mAttList) {
        if (DataUtils.isEmpty(mAttList)) {
            xRecyclerView.setVisibility(View.GONE);
            return false;
        }
        // The layout manager is set before the adapter, because a RecyclerView without one lays
        // out no rows.
        initRecycleView(activity, xRecyclerView);
        NoticeDetailAttachmentAdapter adapter = new NoticeDetailAttachmentAdapter(activity);
        adapter.setData(mAttList);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
        // Nested scrolling is turned off only when the list sits inside a NestedScrollView. The
        // outer view then scrolls the whole page, and the list does not scroll on its own before
        // it takes focus.
        if (nestedScrollView != null) {
            xRecyclerView.setNestedScrollingEnabled(false);
            xRecyclerView.setFocusable(true);
            xRecyclerView.setFocusableInTouchMode(true);
            xRecyclerView.requestFocus();
        }
        return true;
    }
}
