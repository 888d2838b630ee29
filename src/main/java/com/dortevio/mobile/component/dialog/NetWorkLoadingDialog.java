/*
 * A plain Dialog showing the loading layout whose message callers can change through setMessage.
 * setMessage hands the view update to a Handler, so the text view is written on that Handler's
 * thread.
 */
package com.dortevio.mobile.component.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dortevio.mobile.common.R;

public class NetWorkLoadingDialog extends Dialog {
    private String message;
    private boolean canCancel;
    private TextView textView;
    public NetWorkLoadingDialog(@NonNull Context context) {
        super(context, R.style.customdialog);
        this.message=message;
        this.canCancel=canCancel;
    }
    /**
     * The no-argument Handler constructor binds to the Looper of the thread constructing the
     * dialog, and throws if that thread has none. So setMessage may be called from any thread, and
     * the view is updated on the constructing thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Before onCreate, textView is null and the update is skipped; onCreate then applies
            // the stored message.
            if (msg.what==0 && textView!=null){
                textView.setText(message);
            }
        }
    };
    public void setMessage(String s){
        this.message=s;
        handler.sendEmptyMessage(0);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_common_loading_dialog);
        textView=findViewById(R.id.tv_loading_message);
        setCanceledOnTouchOutside(canCancel);
        textView.setText(message);

    }
}
