/*
 * Plays a monitoring camera's video stream and lets the user switch between portrait and
 * fullscreen landscape. onCreate reads the "monitoringSn" extra and asks the server for that
 * camera's stream address; on success the address is handed to the VideoView. The loading and
 * error layouts are swapped when the first frame renders, when the player reports an error, or
 * when the request fails. A screen button and the back button change orientation, screen_flag
 * records the current mode, and onConfigurationChanged applies the matching window flags.
 */
package com.zalvivan.doubleDefense.module.map;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;

import crossoverone.statuslib.StatusUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import me.jessyan.autosize.internal.CustomAdapt;

public class VideoDetailActivity extends AppCompatActivity implements CustomAdapt {
    private VideoView videoView;
    private LinearLayout loadingLayout;
    private LinearLayout loadingErr;
    private ImageView mScreenImage;
    private LinearLayout mBackView;
    public static final int UPDATA_VIDEO_NUM = 1;
    /**
     * True means portrait, so the next press of the screen button goes to landscape; it is kept in
     * step on every orientation change.
     */
    private boolean screen_flag = true;
    private String monitoringSn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);
        SystemStatus();
        // The request starts before the views are looked up. This works because its callbacks are
        // delivered on the main thread, which runs them only after onCreate has returned and the
        // fields are set.
        InitUI();
        videoView = findViewById(R.id.main_video);
        loadingLayout = findViewById(R.id.loading_layout);
        mScreenImage = findViewById(R.id.main_screen_image);
        mBackView = findViewById(R.id.back_layout);
        loadingErr = findViewById(R.id.loading_err);
        setListener();
    }

    public void InitUI() {
        // Without extras no request is made, and the loading layout stays visible.
        if (getIntent().getExtras() != null) {
            monitoringSn = getIntent().getExtras().getString("monitoringSn");
            getVideoDetail(monitoringSn);
        }
    }

    public void SystemStatus() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#000000"), Color.WHITE);
        StatusUtil.setSystemStatus(this, true, false);
    }

    public void setListener() {
        mBackView.setOnClickListener(v -> {
            // In landscape, back first returns to portrait and restores the zoom-in icon; only in
            // portrait does it close the activity.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //切换竖屏
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mScreenImage.setBackground(getResources().getDrawable(R.drawable.uvv_star_zoom_in));
                screen_flag = true;
            } else {
                finish();
            }
        });
        // The MediaPlayer is only reachable once the stream is prepared, so the info listener is
        // attached here.
        videoView.setOnPreparedListener(mediaPlayer -> {
            // 给视频添加状态监视
            mediaPlayer.setOnInfoListener((mp, what, extra) -> {
                // MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START ：首帧开始渲染，隐藏加载提示
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    loadingLayout.setVisibility(View.GONE);
                    loadingErr.setVisibility(View.GONE);
                    // Returning true marks the render-start event as handled; all other info
                    // events are passed on.
                    return true;
                }
                return false;
            });
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                loadingErr.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.GONE);
                // Returning false lets VideoView go on with its own default error handling after
                // the error layout is shown.
                return false;
            }
        });
        mScreenImage.setOnClickListener(v -> {
            if (screen_flag) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                mScreenImage.setBackground(getResources().getDrawable(R.drawable.uvv_player_scale_btn));
                screen_flag = false;
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mScreenImage.setBackground(getResources().getDrawable(R.drawable.uvv_star_zoom_in));
                screen_flag = true;
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // start() also runs here after the activity returns from onPause, resuming the stream that
        // onPause stopped.
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both orientations size the video to fill its parent, and only the window flags differ:
        // landscape hides the status bar, and portrait forces it back. screen_flag is reset here
        // as well, so the button stays correct when the system rotates the screen.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            setVideoScreenSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            screen_flag = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            setVideoScreenSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            screen_flag = true;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
    }

    /**
     * The width and height are written into the VideoView's existing layout params and applied
     * again so the view re-lays out.
     */
    private void setVideoScreenSize(int VideoWidth, int VideoHeight) {
        ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
        layoutParams.width = VideoWidth;
        layoutParams.height = VideoHeight;
        videoView.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams params = videoView.getLayoutParams();
        params.width = VideoWidth;
        params.height = VideoHeight;
        videoView.setLayoutParams(params);
    }

    private void getVideoDetail(String monitoringSn) {
        HttpLayer.getInstance().getMainHomeApi().getMonitoringUrl(BaseApplication.getInstance().getBaseSaving().getAuthToken(), monitoringSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<String>() {
                    @Override
                    public void onSucccess(String response, String msg) {
                        // The response body is the stream address, so parsing it gives the URI to
                        // play.
                        videoView.setVideoURI(Uri.parse(response));
                        videoView.start();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        loadingErr.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(VideoDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        Toast.makeText(VideoDetailActivity.this, msg, Toast.LENGTH_LONG).show();
                        // After showing the message, this path calls LoginTask.ExitLogin, so this
                        // kind of error leaves the screen through that exit.
                        LoginTask.ExitLogin(VideoDetailActivity.this);
                    }
                }));
    }

    @Override
    public float getSizeInDp() {
        // With isBaseOnWidth true, AutoSize scales this screen so that its width counts as 360dp.
        return 360;
    }

    @Override
    public boolean isBaseOnWidth() {
        return true;
    }
}
