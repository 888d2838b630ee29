/*
 * Drop-down popup that lists the names of business systems or task types and forwards taps to the
 * caller's listener. The constructor inflates the layout, sizes the window to wrap its content,
 * and sets focusability and a transparent background. It then maps each list element to a display
 * string and fills a ListView with those strings.
 */
package com.zalvivan.doubleDefense.module.taskaddition.spinner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskDevelopMain;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskDevelopType;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务系统 / 任务类型 下拉框，点击由调用方处理并关闭
 */
public class SpinnerPopWindow extends PopupWindow {

    /**
     * Defaults to a focusable popup.
     */
    public SpinnerPopWindow(Context context, List<?> list, AdapterView.OnItemClickListener itemClickListener) {
        this(context, list, itemClickListener, true);
    }

    public SpinnerPopWindow(Context context, List<?> list, AdapterView.OnItemClickListener itemClickListener, boolean focusable) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.spiner_window_layout, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(focusable);
        // A non-null background is set so PopupWindow has one to work with; transparent keeps the
        // inflated layout's own look.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Elements of any other type are skipped, so adapter positions match list positions only
        // when every element is one of the two types. For example, list [main A, other X, main B]
        // gives names [A, B]. A tap on B then reports position 1, while list.get(1) is X.
        List<String> names = new ArrayList<>();
        // A null list yields an empty drop-down rather than an error.
        if (list != null) {
            for (Object item : list) {
                if (item instanceof TaskDevelopMain) {
                    names.add(((TaskDevelopMain) item).getPermissionName());
                } else if (item instanceof TaskDevelopType) {
                    names.add(((TaskDevelopType) item).getTypeName());
                }
            }
        }
        ListView listView = view.findViewById(R.id.listview);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        // The listener receives the position in names, which the caller maps back to its own list.
        listView.setOnItemClickListener(itemClickListener);
    }
}
