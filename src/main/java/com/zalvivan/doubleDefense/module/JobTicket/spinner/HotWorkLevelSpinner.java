/*
 * A popup window that serves as a dropdown list of HiddenLevel items for picking a hot-work level.
 * The constructor keeps the list and an inflater, then init inflates the popup layout, sizes the
 * window to its content, binds a HotWorkLevelAdapter over the same list and passes the caller's
 * item-click listener straight to the ListView. All reaction to a choice therefore lives in that
 * listener; nothing in this class dismisses the window.
 */
package com.zalvivan.doubleDefense.module.JobTicket.spinner;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.HotWorkLevelAdapter;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.HiddenLevel;

import java.util.List;

/**
 * 概述：选择动火作业等级下拉框
 */

@SuppressLint("WrongConstant")
public class HotWorkLevelSpinner extends PopupWindow {

    private LayoutInflater inflater;
    private ListView mListView;
    private List<HiddenLevel> mList;   //数据列表
    private HotWorkLevelAdapter mHotWorkLevelAdapter;

    /**
     * 初始化
     *
     */

    public HotWorkLevelSpinner(final Context context, List<HiddenLevel> list, AdapterView.OnItemClickListener listener) {
        super(context);
        mList = list;
        // The inflater has to be set before init runs, because init uses it to build the content
        // view.
        inflater = LayoutInflater.from(context);
        init(context, listener);
    }

    /**
     * 概述：初始化布局
     */
    private void init(Context context, AdapterView.OnItemClickListener listener) {

        View spiner = inflater.inflate(R.layout.spiner_window_layout, null);
        setContentView(spiner);

        this.setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // Focusable, so the popup takes key and touch focus while shown; the transparent drawable
        // gives the window a background without covering the inflated layout.
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mListView = spiner.findViewById(R.id.listview);
        // The adapter is built over the list reference passed to the constructor, so it shows
        // whatever that list holds.
        mHotWorkLevelAdapter = new HotWorkLevelAdapter(context, mList);
        mListView.setAdapter(mHotWorkLevelAdapter);
        mHotWorkLevelAdapter.notifyDataSetChanged();
        //设置监听
        mListView.setOnItemClickListener(listener);
    }


}
