/*
 * Shows a list of review levels in a drop-down pop window and forwards row taps to the caller's
 * listener. The position the listener receives indexes the same list that was passed in.
 */
package com.zalvivan.doubleDefense.module.review.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.review.adapter.ReviewLevelAdapter;
import com.zalvivan.doubleDefense.module.review.bean.ReviewLevel;

import java.util.List;

public class SpinnerReviewPopWindow extends PopupWindow {
    private ReviewLevelAdapter mLevelAdapter;
    private LayoutInflater inflater;
    private ListView mListView;
    private List<ReviewLevel> mList;

    public SpinnerReviewPopWindow(Context context, List<ReviewLevel> list, AdapterView.OnItemClickListener itemClickListener) {
        super(context);
        inflater = LayoutInflater.from(context);
        mList = list;
        // mList must be set before init, since init builds the adapter from it.
        init(context, itemClickListener, true);
    }

    private void init(Context context, AdapterView.OnItemClickListener itemClickListener, boolean focusable) {
        View view = inflater.inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        // Wrap-content width is only a default; the caller can override it before showing the
        // window.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The constructor always passes true, so the pop window takes focus while it is open.
        setFocusable(focusable);
        // An ARGB value of zero is fully transparent, so only the inflated layout is visible.
        ColorDrawable dw = new ColorDrawable(0x00);
        setBackgroundDrawable(dw);

        mListView = view.findViewById(R.id.listview);

        mLevelAdapter = new ReviewLevelAdapter(context, mList);
        mListView.setAdapter(mLevelAdapter);
        mLevelAdapter.notifyDataSetChanged();

        mListView.setOnItemClickListener(itemClickListener);
    }
}
