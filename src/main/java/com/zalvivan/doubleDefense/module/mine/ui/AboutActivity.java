/*
 * Shows the About screen, with a back button, links to the user agreement and the privacy policy,
 * and a QR code image. onCreate sets the layout and looks up the views, then calls BindView to
 * attach listeners, so BindView depends on those lookups having run first. A long press on the QR
 * code writes its background bitmap as a JPEG on external storage. It then inserts the image into
 * the system gallery and broadcasts a media scan for the file. The activity builds its own content
 * view and returns no fragment.
 */
package com.zalvivan.doubleDefense.module.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.splash.ui.ProtrolActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class AboutActivity extends SingleFragmentActivity {

    private MediumFontTextView title;
    private LinearLayout backBtn;
    private TextView serviceAgreement, privacyPolicy;//协议
    /**
     * The long-press handler reads the image from this view's background, not its source image.
     * The background must therefore be a BitmapDrawable.
     */
    private ImageView mPublicCodeView;  // 二维码
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        title = (MediumFontTextView) findViewById(R.id.title_name);
        backBtn = (LinearLayout) findViewById(R.id.back_btn);
        serviceAgreement = (TextView) findViewById(R.id.serviceAgreement);
        privacyPolicy = (TextView) findViewById(R.id.privacyPolicy);
        mPublicCodeView = (ImageView) findViewById(R.id.publicCode);

        title.setText("关于我们");
        BindView();
    }
    public void BindView() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.finish();
            }
        });
        //长按保存二维码图片
        mPublicCodeView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The cast throws if the background is any other drawable type.
                Bitmap bitmap = ((BitmapDrawable) mPublicCodeView.getBackground()).getBitmap();
                saveImageToGallery(AboutActivity.this, bitmap);
                // Returning false leaves the long press unconsumed, so the view's normal touch
                // handling continues.
                return false;
            }
        });

        //用户协议
        serviceAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The type string selects which document ProtrolActivity shows: "1" here for the
                // user agreement, "2" below for the privacy policy.
                bundle.putString("type", "1");
                jumpActivity(ProtrolActivity.class, bundle, false);
            }
        });

        privacyPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                jumpActivity(ProtrolActivity.class, bundle, false);
            }
        });

    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }

    @Override
    public BaseFragment createFragment() {
        // No fragment is supplied, because onCreate sets this activity's own layout.
        return null;
    }
    /**
     * Runs on the calling thread. When triggered by the long press, compression and file writing
     * happen on the UI thread.
     */
    private void saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "lfl_");
        // mkdir creates only the last directory level and its result is not checked. A failure
        // surfaces as an exception when the stream is opened below.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // The millisecond timestamp gives each save its own name. For example, saves at 1000 ms
        // and 2000 ms produce two separate files.
        String fileName = "lfl_" + System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality setting.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            // If writing fails, the method returns before the gallery insert, the broadcast and
            // the toast.
            return;
        }
        // 其次把文件插入到系统图库
        try {
            String path = file.getAbsolutePath();
            // insertImage adds the file to the MediaStore as a new entry titled with the file
            // name. A FileNotFoundException is printed and execution carries on to the broadcast.
            MediaStore.Images.Media.insertImage(context.getContentResolver(),
                    path, fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //最后通知图库更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
              // The toast appears whenever the file write succeeded, even if the MediaStore insert
              // threw.
              Toast.makeText(this, "保存成功,使用微信扫一扫查看", Toast.LENGTH_LONG).show();
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }
}
