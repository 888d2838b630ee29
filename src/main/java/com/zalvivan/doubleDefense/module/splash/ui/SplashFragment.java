/*
 * Runs the splash screen: initData fills the logo and texts, then either asks for consent or, once
 * consent is stored, initializes SDKs and push and routes after a delay. Consent takes two steps,
 * the protocol dialog and then the voice dictation dialog, and both voice buttons end in init,
 * which stores the answers and routes. Routing, in handler and in init, opens MainActivity and
 * posts LoginEvent(true) when the saved login user and password are both non-empty, otherwise
 * LoginActivity. The preferences "isAgree" and "isVoiceAgree" carry the answers between launches.
 */
package com.zalvivan.doubleDefense.module.splash.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.common.utils.SharedPreferencesUtils;
import com.dortevio.mobile.component.dialog.ExitConfirmDialogFragment;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.base.PushUtil;
import com.zalvivan.doubleDefense.module.login.ui.LoginActivity;
import com.zalvivan.doubleDefense.module.mainhome.ui.MainActivity;
import com.zalvivan.doubleDefense.module.splash.presenter.SplashPresenter;
import com.zalvivan.doubleDefense.module.splash.view.ISplashView;
import com.zalvivan.doubleDefense.module.worktask.event.LoginEvent;

public class SplashFragment extends AnQuanMVPFragment<SplashPresenter> implements ISplashView {

    private RelativeLayout mBackgroundView;
    private ImageView mAppLogoImage;
    private TextView mAppSplashTv;
    private TextView mAppSplashBottomTv;

    @Override
    public void initViews(View contentView) {
        mAppLogoImage = contentView.findViewById(R.id.logo_image);
        mAppSplashTv = contentView.findViewById(R.id.app_splash_tv);
        mAppSplashBottomTv = contentView.findViewById(R.id.app_splash_bottom_tv);
        mBackgroundView = contentView.findViewById(R.id.background);
    }

    @Override
    public void initData() {
        mAppLogoImage.setImageResource(R.drawable.ic_app_login_center);
        mAppSplashTv.setText("双重预防系统");
        mAppSplashBottomTv.setText("示例企业");
        mBackgroundView.setBackgroundResource(R.drawable.ic_shape_splash_background);

        // The dialog shows when "isAgree" is empty or "false" in any letter case; the second
        // getString call runs only when the first value is non-empty.
        if(DataUtils.isEmpty(SharedPreferencesUtils.getString(getActivity(),"isAgree"))||SharedPreferencesUtils.getString(getActivity(),"isAgree").equalsIgnoreCase("false")){
            showDialogProtocol("拒绝", "同意", new onDialogClick() {
                @Override
                public void onClick() {
                    // Saving "false" makes the next launch take the dialog branch again; the
                    // activity then closes without routing.
                    SharedPreferencesUtils.save(getActivity(),"isAgree","false");
                    finish();
                }
            }, new onDialogClick() {
                @Override
                public void onClick() {
                    // Agreeing saves nothing yet; "isAgree" becomes "true" only in init, after the
                    // voice dialog is answered.
                    showVoicehDialog();
                }
            });

        }else {
            // On later launches initSdks gets the stored voice dialog answer (true if none was
            // stored). Routing waits 1500 ms so the splash stays visible.
            BaseApplication.instance.initSdks(!"false".equalsIgnoreCase(SharedPreferencesUtils.getString(getActivity(),"isVoiceAgree")));
            PushUtil.registerPush(getActivity());//注册推送
            handler.sendMessageDelayed(handler.obtainMessage(), 1500);
        }
    }

    /**
     * Handles the one delayed message sent by initData; routing needs both stored credentials
     * non-empty, so a saved user with an empty password goes to LoginActivity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (!BaseApplication.getInstance().getLoginUser().equals("")&&!BaseApplication.getInstance().getPassword().equals("")) {
                jumpActivity(MainActivity.class, true);
                EventBusUtils.post(new LoginEvent(true));
            } else {
                jumpActivity(LoginActivity.class, true);
            }

        }
    };
    //初始化服务及推送，记录已同意协议后跳转
    private void init(boolean voiceAgreed){
        BaseApplication.instance.initSdks(voiceAgreed);
        PushUtil.registerPush(getActivity());//注册推送
        // "isAgree" is saved as "true" whether the voice permission was granted or refused. The
        // voice answer is kept in "isVoiceAgree".
        SharedPreferencesUtils.save(getActivity(),"isAgree","true");
        SharedPreferencesUtils.save(getActivity(),"isVoiceAgree",String.valueOf(voiceAgreed));

        // Same routing as handler, but it runs at once with no delay.
        if (!BaseApplication.getInstance().getLoginUser().equals("")&&!BaseApplication.getInstance().getPassword().equals("")) {
            jumpActivity(MainActivity.class, true);
            EventBusUtils.post(new LoginEvent(true));
        } else {
            jumpActivity(LoginActivity.class, true);
        }
    }
    public void showVoicehDialog() {
        final ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();

        // Not cancelable, so back press or an outside touch cannot close it; the dialog ends only
        // through a button, and each button calls init.
        dialogFragment.setCancelable(false);
        dialogFragment.setMessage("使用科大讯飞语音听写服务，为实现SDK产品的相应功能所必须，我们将收集您设备的各类信息" + "（含:设备号（IMEI号）、设备码（IMSI码）、IP地址、Android ID（安卓唯一设备ID以提供能力授权服务）、中国移动UAID（仅限安卓设备）、OAID（仅限安卓设备））是否授权?");
        dialogFragment.setOkMessage("授权");
        dialogFragment.setCancelMessage("拒绝");

        if(dialogFragment.isAdded()){
            dialogFragment.dismiss();
        }else {
            dialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
                @Override
                public void onClick() {
                    dialogFragment.dismiss();
                    init(true);
                }
            });
            dialogFragment.setNegativeClickListener(new ExitConfirmDialogFragment.NegativeClickListener() {
                @Override
                public void onClick() {
                    dialogFragment.dismiss();
                    init(false);
                }
            });
            dialogFragment.show(getFragmentManager(), "dialog");
        }
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragmnet_aq_splash;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    /**
     * The ISplashView countdown and jump callbacks are empty here; routing is done by handler and
     * init instead.
     */
    @Override
    public void showCountDownView() {

    }

    @Override
    public void updateCountDownView(String time) {

    }

    @Override
    public void jumpMainPage() {

    }

    @Override
    public void setListener() {
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    /**
     * Removing the pending delayed message stops routing from running after the fragment is
     * destroyed, for example when the user leaves within the 1500 ms.
     */
    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
