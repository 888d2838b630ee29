/*
 * Shows a list of MeasuresContentBean entries in a drop-down popup window and forwards taps to a
 * listener the caller supplies. The constructor stores the list and an inflater, then init
 * inflates the shared spinner layout, sizes the window to its content, makes it focusable and
 * binds a MeasuresContentAdapter over the same list.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.tool;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.hiddenexamine.adapter.MeasuresContentAdapter;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.MeasuresContentBean;

import java.util.List;

public class MeasuresContentSpinner extends PopupWindow {
    private ListView mListView;
    private LayoutInflater inflater;
    private MeasuresContentAdapter mMeasuresContentAdapter ;

    private List<MeasuresContentBean> mList ;

    public MeasuresContentSpinner(Context context, List<MeasuresContentBean> list, AdapterView.OnItemClickListener clickListener) {
        super(context);
        this.mList=list;
        inflater = LayoutInflater.from(context);
        // init reads both mList and inflater, so they are assigned first.
        init(context,clickListener);
    }

    private void init(Context context, AdapterView.OnItemClickListener clickListener) {
        View view = inflater.inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A ColorDrawable of 0x00 is fully transparent, so only the inflated layout shows.
        ColorDrawable dw = new ColorDrawable(0x00);
        setBackgroundDrawable(dw);
        mListView = (ListView) view.findViewById(R.id.listview);
        mMeasuresContentAdapter = new MeasuresContentAdapter(context,mList);
        mListView.setAdapter(mMeasuresContentAdapter);
        mMeasuresContentAdapter.notifyDataSetChanged();
        // Nothing here dismisses the window on a tap; the caller's listener gets the position and
        // decides.
        mListView.setOnItemClickListener(clickListener);

    }
}
