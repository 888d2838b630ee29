/*
 * A Dialog that takes its theme and layout in the constructor and does not close when the user
 * touches outside it.
 */
package com.zalvivan.doubleDefense.base;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    private int res;

    public BaseDialog(Context context, int style, int res) {
        super(context, style);
        setContentView(res);
        this.res = res;
        setCanceledOnTouchOutside(false);
    }
}
