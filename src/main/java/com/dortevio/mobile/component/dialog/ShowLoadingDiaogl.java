/*
 * Shows a centered loading dialog with a frame animation and an optional caption, sizing its
 * window from the screen metrics. onCreate builds the layout, sizes the window and loads the
 * animation drawable. onStart and onStop then start and stop that animation, so it runs only while
 * the dialog is visible.
 */
package com.dortevio.mobile.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dortevio.mobile.common.R;

public class ShowLoadingDiaogl extends Dialog {
    private AnimationDrawable animationDrawable;
    private String text;
    Context context;
    /**
     * Without text, the caption keeps the layout's own text.
     */
    public ShowLoadingDiaogl(@NonNull Context context) {
        super(context, R.style.CustomDialog);
        this.context=context;
    }
    /**
     * The context is kept so onCreate can reach the WindowManager for display metrics.
     */
    public ShowLoadingDiaogl(Context context,String text) {
        super(context, R.style.CustomDialog);
        this.text=text;
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress_alert_layout);
        setCanceledOnTouchOutside(false);
        if (text!=null){
            TextView textView=findViewById(R.id.progress_text);
            textView.setText(text);

        }
        Window window=getWindow();
        WindowManager.LayoutParams attributes=window.getAttributes();
        window.setGravity(Gravity.CENTER);
        DisplayMetrics displayMetrics=new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        WindowManager.LayoutParams lp = attributes;
        // The window size is a fraction of the display. For 1080x1920 pixels, height = 1920 / 7 =
        // 274 (integer division) and width = (int)(1080 / 4.5) = 240.
        lp.height= displayMetrics.heightPixels / 7;
        lp.width=(int)(displayMetrics.widthPixels/4.5);
        window.setAttributes(lp);
        window.setBackgroundDrawableResource(R.drawable.shape_net_dialog);

        ImageView imageView=findViewById(R.id.progress_image);
        Resources resources=getContext().getResources();
        // The cast requires frame_anim_dialog to be an animation-list drawable; any other type
        // throws ClassCastException.
        animationDrawable= (AnimationDrawable) resources.getDrawable(R.drawable.frame_anim_dialog);
        imageView.setImageDrawable(animationDrawable);
    }

    @Override
    protected void onStart() {
        // animationDrawable is assigned in onCreate, which Dialog runs before onStart on the first
        // show.
        animationDrawable.start();
        super.onStart();
    }

    @Override
    protected void onStop() {
        animationDrawable.stop();
        super.onStop();
    }
}
