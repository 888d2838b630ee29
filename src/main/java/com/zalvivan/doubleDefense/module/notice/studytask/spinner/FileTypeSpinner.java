/*
 * Popup list for choosing a file type. The constructor stores the caller's list, inflates a
 * layout, and fills a ListView from that list through FileTypeAdapter. Row clicks go straight to
 * the caller's listener. The window sizes itself to its content and takes focus.
 */
package com.zalvivan.doubleDefense.module.notice.studytask.spinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.notice.studytask.adapter.FileTypeAdapter;
import com.zalvivan.doubleDefense.module.notice.studytask.bean.FileType;

import java.util.List;

public class FileTypeSpinner extends PopupWindow {

    private ListView mListView;
    private LayoutInflater inflater;
    private List<FileType> mList;
    private FileTypeAdapter mDevelopMainAdapter;


    public FileTypeSpinner(Context context, List<FileType> list, AdapterView.OnItemClickListener listener) {
        super(context);
        inflater = LayoutInflater.from(context);
        // The list is held by reference and must be assigned before init, because init passes it
        // to the adapter.
        mList = list;
        init(context, listener);
    }

    private void init(Context context, AdapterView.OnItemClickListener listener) {
        View view = inflater.inflate(R.layout.spiner_window_layout, null);
        setContentView(view);// 设置View
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗体的宽
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);// 设置弹出窗体的高
        // A focusable popup with a background drawable is dismissed by an outside touch or the
        // back key.
        setFocusable(true);
        // The colour is fully transparent, so only the inflated layout is visible.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));// 设置弹出窗体的背景
        mListView = (ListView) view.findViewById(R.id.listview);
        mDevelopMainAdapter = new FileTypeAdapter(context, mList);
        mListView.setAdapter(mDevelopMainAdapter);
        mDevelopMainAdapter.notifyDataSetChanged();
        // The listener receives the clicked position, which indexes the list passed in. Nothing in
        // this class dismisses the popup after a pick, so the listener must call dismiss itself.
        mListView.setOnItemClickListener(listener);
    }
}
