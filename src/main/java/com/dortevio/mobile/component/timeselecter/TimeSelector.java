/*
 * Wraps one DataSelectDialog that the constructor builds. The title and the finish callback are
 * set once there, and show can then be called any number of times on that same dialog.
 */
package com.dortevio.mobile.component.timeselecter;

import android.content.Context;

import com.dortevio.mobile.common.R;
import com.dortevio.mobile.component.dataselecter.dialog.DataSelectDialog;
import com.dortevio.mobile.component.dataselecter.view.WheelView;

/**
 * 时间选择器：底部弹出的 DataSelectDialog，从当前时间开始选。
 * isShowTime 为 true 时回传 "yyyy-MM-dd HH:mm"，否则回传 "yyyy-MM-dd"；取消时不回调。
 */
public class TimeSelector {

    public interface ResultHandler {
        void handle(String time);
    }

    /**
     * Created once per selector, so setIsLoop and repeated show calls all act on this one dialog.
     */
    private final DataSelectDialog mDialog;

    /**
     * @param title 标题的字符串资源 id，0 表示不设标题
     */
    public TimeSelector(Context context, int title, ResultHandler resultHandler, boolean isShowTime) {
        mDialog = new DataSelectDialog(context, "", isShowTime);
        if (title != 0) {
            mDialog.setTitle(title);
        }
        // The dismiss callback is empty, so the handler runs only when a date is finished.
        mDialog.setOnDateSelectFinished(new DataSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String date) {
                // Called from inside the dialog callback, so resultHandler must not be null by the
                // time a date is chosen.
                resultHandler.handle(date);
            }

            @Override
            public void onSelectDismiss() {
            }
        });
    }

    /**
     * 日、时、分滚轮是否循环滚动
     */
    public void setIsLoop(boolean isLoop) {
        ((WheelView) mDialog.findViewById(R.id.day)).setCyclic(isLoop);
        ((WheelView) mDialog.findViewById(R.id.hour)).setCyclic(isLoop);
        ((WheelView) mDialog.findViewById(R.id.minute)).setCyclic(isLoop);
    }

    /**
     * Displays the dialog built in the constructor; any setIsLoop changes made before this call
     * apply.
     */
    public void show() {
        mDialog.show();
    }
}
