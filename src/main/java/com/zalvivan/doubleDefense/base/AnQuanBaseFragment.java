/*
 * Provides a base for fragments that inflate their layout only once, wire back buttons, and share
 * helpers for list paging, the keyboard, WebViews and dialogs. onCreateView caches the inflated
 * root and runs initViews, initTitle, initTitleName and initData in that order, but only on the
 * first inflation. The pull listener from setOnPullLoadMoreListener resets or advances mPageNum
 * and then calls refreshOrLoadMore. The subclass passes its results to
 * updatePullToRefreshRecyclerView, which uses mPageNum and mTotalSize to replace or append rows
 * and to turn load-more on or off.
 */
package com.zalvivan.doubleDefense.base;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.StatusBarUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.dataselecter.dialog.DataSelectDialog;
import com.dortevio.mobile.component.dataselecter.ui.DoubleDatePicker;
import com.dortevio.mobile.component.dialog.ExitConfirmDialogFragment;
import com.dortevio.mobile.component.dialog.SuccessDialog;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.module.implementTask.AlerWebViewClient;
import com.zalvivan.doubleDefense.module.implementTask.NewsWebViewClient;
import com.zalvivan.doubleDefense.module.splash.ui.SplashActivity;

import java.util.List;

public abstract class AnQuanBaseFragment extends BaseFragment {
    /**
     * Page the list is on; 1 means the first page, so a refresh resets it and each load-more
     * raises it by one.
     */
    public int mPageNum = 1;
    /**
     * Total item count kept from first-page results; the adapter size is compared against it to
     * decide whether load-more stays enabled.
     */
    public int mTotalSize;
    /**
     * Cached root, so a recreated view returns the same hierarchy without inflating or
     * initialising again.
     */
    private View mRootView;

    /**
     * Dialog most recently built by showDialog; its button listeners read this field when clicked,
     * so they dismiss whichever dialog is stored at that moment.
     */
    private Dialog dialog;
    private static final String SUCCESS_DIALOG_TAG = "SuccessDialog";
    private static final String SINGLE_OPTION_DIALOG_TAG = "SingleOptionDialog";
    /**
     * Bundle given to onCreate, kept so subclasses can read restored state later; it is null on a
     * fresh start.
     */
    private Bundle savedInstanceState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
    }

    public Bundle getSavedInstanceState() {
        return savedInstanceState;
    }

    /**
     * Always reports a logged-in state unless a subclass overrides it.
     */
    public boolean isLogin() {
        return true;
    }

    public abstract int getLayoutResId();

    public abstract void initViews(View rootView);

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and every init callback run only while the cache is empty, so initData is not
        // repeated when the view is recreated.
        if (mRootView == null) {
            mRootView = inflater.inflate(getLayoutResId(), container, false);
            initViews(mRootView);
            initTitle(mRootView);
            initTitleName(mRootView);
            initData();
            // Marks the fragment as live; onDestroy sets the flag back to true and isFinshed
            // reports it.
            isFinsh = false;
        }
        return mRootView;
    }

    /**
     * Called by the pull listener after mPageNum has been set; the default does nothing, so a
     * subclass must override it to load data.
     */
    public void refreshOrLoadMore() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isFinsh = true;
    }

    public boolean isFinsh = false;

    public boolean isFinshed() {
        return isFinsh;
    }

    /**
     * Attaches finish to a back_layout view when the layout has one; layouts without it are left
     * as they are.
     */
    public void initTitleName(View rootView) {
        LinearLayout backbtn = (LinearLayout) rootView.findViewById(R.id.back_layout);
        if (backbtn != null) {
            backbtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Requires a title_MediumFontTextView in rootView; without it the lookup gives null and
     * setText throws.
     */
    public void setTitleName(View rootView, String pageTitle) {
        MediumFontTextView view = (MediumFontTextView) rootView.findViewById(R.id.title_MediumFontTextView);
        view.setText(pageTitle);
    }

    /**
     * Permissions subclasses can request together: camera, plus reading and writing external
     * storage.
     */
    public String[] mPermission = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * 判断键盘是否显示（显示时先隐藏再重新弹出）
     *
     * @param mContext
     * @param editText
     */
    public static boolean isSHowKeyboard(Context mContext, View editText) {
        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // hideSoftInputFromWindow returns true only if it actually hid the keyboard, so true means
        // the keyboard was up and has been shown again, and false means nothing was hidden or
        // shown.
        if (imm.hideSoftInputFromWindow(editText.getWindowToken(), 0)) {
            imm.showSoftInput(editText, 0);
            return true;
        }
        return false;
    }

    public void finish(View v) {
        finish();
    }

    /**
     * When true, the back_btn handler set up by initTitle jumps to SplashActivity instead of
     * finishing; it is read at click time, so it can be changed after initTitle has run.
     */
    public boolean pushBack = false;

    public boolean isPushBack() {
        return pushBack;
    }

    public void setPushBack(boolean pushBack) {
        this.pushBack = pushBack;
    }

    /**
     * Looks up back_btn, which is a different id from the back_layout handled by initTitleName; a
     * layout may carry either one, both, or neither.
     */
    public void initTitle(View rootView) {
        LinearLayout backbtn = (LinearLayout) rootView.findViewById(R.id.back_btn);
        if (backbtn != null) {
            backbtn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (pushBack) {
                        jumpActivity(SplashActivity.class, true);
                    } else
                        finish();
                }
            });
        }


    }

    /**
     * Writes to the title_name view, not the title_MediumFontTextView used by setTitleName.
     */
    public void setTitle(View view, String pageTitle) {
        MediumFontTextView titleView = (MediumFontTextView) view
                .findViewById(R.id.title_name);
        titleView.setText(pageTitle);
    }


    /**
     * // 设置上拉刷新监听
     */
    public void setOnPullLoadMoreListener(PullToRefreshRecyclerView mListView) {
        mListView.setOnPullLoadMoreListener(new PullToRefreshRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 tells updatePullToRefreshRecyclerView to replace the list
                // rather than append to it.
                mPageNum = 1;
                refreshOrLoadMore();
            }

            @Override
            public void onLoadMore() {
                // The page is advanced before the fetch, so the subclass's request already uses
                // the new page number.
                mPageNum++;
                refreshOrLoadMore();
            }
        });
    }

    /**
     * Applies one page of results: page 1 replaces the adapter contents, or clears them and shows
     * the empty view, while later pages append. Example: with mTotalSize 25 and 10 rows per page,
     * sizes go 10, 20, 30; load-more stays on after pages 1 and 2 and turns off after page 3
     * because 30 >= 25.
     */
    public <T> void updatePullToRefreshRecyclerView(PullToRefreshRecyclerView mListView, BaseRecyclerAdapter adapter, List<T> datas, int totalSize, int emptyViewRes, String emptyText) {
        if (mPageNum == 1) {
            // The total is stored only when it is positive or the page is empty. With a total of 0
            // and some data, the earlier total is kept; with an empty first page and a total of 0,
            // it becomes 0.
            if (totalSize > 0 || DataUtils.isEmpty(datas)) {
                mTotalSize = totalSize;
            }
            if (DataUtils.isEmpty(datas)) {
                setEmptyView(mListView, emptyViewRes, emptyText);
                adapter.clear();
            } else {
                mListView.hideEmptyView();
                adapter.setList(datas);
            }
        } else {
            // Later pages are appended as given, and their totalSize is ignored.
            adapter.addAll(datas);
        }
        adapter.notifyDataSetChanged();
        // With mTotalSize at 0, any list size passes this check, so load-more is disabled.
        if (adapter.getListSize() >= mTotalSize) {
            mListView.setPushRefreshEnable(false);
        } else {
            mListView.setPushRefreshEnable(true);
        }
        // Ends the pull or load animation whatever branch was taken.
        mListView.setPullLoadMoreCompleted();
    }

    /**
     * // 不传总个数时更新列表
     *
     * @param mListView
     * @param adapter
     * @param datas
     * @param emptyViewRes
     */
    public <T> void updatePullToRefreshRecyclerView(PullToRefreshRecyclerView mListView, BaseRecyclerAdapter adapter, List<T> datas, int emptyViewRes) {
        updatePullToRefreshRecyclerView(mListView, adapter, datas, 0, emptyViewRes, "");
    }


    private <T> void setEmptyView(PullToRefreshRecyclerView mListView, int emptyViewRes, String
            emptyText) {
        // Hides first so an old empty view disappears even when no resource or text is given; it
        // is shown again only when both are set.
        mListView.hideEmptyView();
        if (emptyViewRes != 0 && !TextUtils.isEmpty(emptyText)) {
            mListView.showEmptyView();
            mListView.setEmptyView(emptyViewRes, emptyText);
        }
    }

    public void showTimeDialog(boolean isLongTime, final TextView textView) {
        // Seeds the picker with the current date and writes the chosen string straight into
        // textView; dismissing the picker leaves the text unchanged.
        DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), TimeUtils.getCurrentDateFormat(), isLongTime, new DataSelectDialog.OnDateSelectFinished() {
            @Override
            public void onSelectFinished(String date) {
                textView.setText(date);
            }

            @Override
            public void onSelectDismiss() {

            }
        });
    }

    /**
     * Callback for showDialog's buttons, run after the dialog has been dismissed.
     */
    public interface onDialogClick {
        void onClick();
    }

    protected void showSuccessDialog(String content, String cancelBtnTxt,
                                     String potiveBtnTxt, SuccessDialog.DialogListener dialogListener) {
        // A new SuccessDialog is built on every call and shown under a fixed tag.
        SuccessDialog successDialog = new SuccessDialog();
        successDialog.setContent(content);
        successDialog.setNegativeButtonText(cancelBtnTxt);
        successDialog.setPotiveButtonText(potiveBtnTxt);
        successDialog.setDialogListener(dialogListener);
        successDialog.show(getFragmentManager(), SUCCESS_DIALOG_TAG);
    }

    /**
     * 键盘显示与隐藏
     *
     * @param mContext
     */
    public void toggleInput(Context mContext) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(mContext.INPUT_METHOD_SERVICE);
        // With HIDE_NOT_ALWAYS, a keyboard that was shown with the forced flag stays up instead of
        // being toggled off.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 键盘隐藏
     */
    public void hideInput(Context mContext, View et) {
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(mContext.INPUT_METHOD_SERVICE);
        // Uses the view's window token, so et must be attached to a window for the hide to take
        // effect.
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }


    /**
     * 填充文本框
     *
     * @param resId
     * @param resultTxt
     * @param v
     */
    public void setTextView(int resId, String resultTxt, View v) {
        // Any failure, such as a missing id or a view that is not a TextView, is caught and
        // printed, and the view keeps its old text.
        try {
            if (DataUtils.stringNotNull(resultTxt)) {
                // Removes the letters null wherever they occur, so "Room null" becomes "Room ".
                String result = resultTxt.replaceAll("null", "");
                ((TextView) v.findViewById(resId)).setText(result);
            } else {
                ((TextView) v.findViewById(resId)).setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initRootViewLayout(final Context context, final View v) {
        // Returns at once on API 19 and below. From API 21 to 22 the posted task reapplies the
        // params unchanged, and only from API 23 does it set the top margin.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            return;
        }
        // Posted so the work runs after v is attached; the cast inside requires v's parent to be a
        // LinearLayout.
        v.post(new Runnable() {
            @Override
            public void run() {
                int statusHeight = StatusBarUtils.getStatusBarHeight(context);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) v.getLayoutParams();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    params.topMargin = statusHeight;
                }
                v.setLayoutParams(params);
            }
        });
    }

    public void showWebView(WebView v, String url) {
        try {
            // Wraps the HTML fragment in a full UTF-8 page; if building the script then fails, the
            // page still loads with this wrapper alone.
            url = "<!Doctype html><html xmlns=http://www.w3.org/1999/xhtml><head><meta http-equiv=Content-Type content=\"text/html;charset=utf-8\"><title>Android WebView</title></head><body>" + url + "</body></html>";
            String js = "<script>" +
                    "var screenWidth=" + (ToolUtil.getScreentWidth(getActivity()) - 20) + ";" +
                    "var imgs = document.getElementsByTagName(\"img\");" +
                    "for(var i=0;i<imgs.length;i++){imgs[i].style.width='100%';imgs[i].style.height='auto';}" +
                    "</script>";
            url = url + js;
        } catch (Exception e) {
        }


        WebSettings settings = v.getSettings();
        settings.setJavaScriptEnabled(true); // 支持js
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        settings.setSupportZoom(false); // 不支持缩放
        settings.setBuiltInZoomControls(true); // 设置内置的缩放控件
        settings.setDefaultTextEncodingName("utf-8");// 设置默认编码
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);// 不使用缓存
        settings.setAllowContentAccess(true);// 是否可访问Content Provider的资源，默认值 true
        settings.setAllowFileAccess(true);// 是否可访问本地文件，默认值 true
        settings.setBlockNetworkImage(false);// 是否显示网络图像 默认值 false
        settings.setLoadsImagesAutomatically(true); // 设置是否支持自动加载图片
        // Loads the page from a string with an explicit base URL, MIME type and encoding.
        v.loadDataWithBaseURL("about:Tabs", url, "text/html", "utf-8", null);
        v.setWebViewClient(new NewsWebViewClient());
        v.setWebChromeClient(new AlerWebViewClient(getActivity()));

    }

    /**
     * Adds word-break:break-all to plain <p> tags so long unbroken text wraps; tags that carry
     * attributes are not matched. Example: "<p>ab</p>" gains the style, while "<p></p>", which is
     * exactly 7 characters, is returned as is.
     */
    public static String webViewBreak(String value) {
        if (value.length() > 7 && value.contains("<p>") && value.contains("</p>"))
            return value.replaceAll("<p>", "<p style=\"word-break:break-all\">");
        else
            return value;
    }


    /**
     * Sets both button labels only when both strings are non-empty, otherwise the layout's own
     * labels stay. The left button runs clickListener and the right runs cancelClickListener, each
     * after dismissing the dialog.
     */
    public void showDialog(String title, String btnStr1, String btnStr2, String content, final onDialogClick clickListener, final onDialogClick cancelClickListener) {

        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.public_dialog_protrol, null);
        TextView txtContent = (TextView) dialogView.findViewById(R.id.txtContent);
        ((TextView) dialogView.findViewById(R.id.txtTitle)).setText(title);
        txtContent.setTextColor(getResources().getColor(R.color.color_B7B7B7));
        txtContent.setText(content);
        if (DataUtils.stringNotNull(btnStr1) && DataUtils.stringNotNull(btnStr2)) {
            ((Button) dialogView.findViewById(R.id.btnLeft)).setText(btnStr1);
            ((Button) dialogView.findViewById(R.id.btnRight)).setText(btnStr2);
        }
        dialogView.findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (clickListener != null) {
                    clickListener.onClick();
                }
            }
        });
        dialogView.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (cancelClickListener != null) {
                    cancelClickListener.onClick();
                }
            }
        });
        AlertDialog.Builder dialogBuilder;
        // Uses the Holo light theme when the platform has it, and the default builder otherwise.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            dialogBuilder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT);
        } else {
            dialogBuilder = new AlertDialog.Builder(getActivity());
        }
        dialogBuilder.setInverseBackgroundForced(true);
        dialogBuilder.setView(dialogView);
        dialog = dialogBuilder.show();
        dialog.setCanceledOnTouchOutside(false);
        // Neither the back key nor an outside touch closes the dialog, so one of the two buttons
        // has to.
        dialog.setCancelable(false);
        try {
            // 对话框外层背景设为透明
            View view = (View) dialog.getWindow().getDecorView().findViewById(
                    R.id.contentDialog).getParent().getParent();
            view.setBackgroundColor(getResources().getColor(R.color.transparent));
        } catch (Exception e) {
        }
    }

    /**
     * 提示对话框 告知权限缺少
     */
    public void showSettingDialog(String content) {
        final ExitConfirmDialogFragment dialogFragment = new ExitConfirmDialogFragment();
        dialogFragment.setCancelable(false);
        // Falls back to a built-in permissions message when content is empty.
        dialogFragment.setMessage(DataUtils.isEmpty(content) ? "当前功能缺少相机、读写手机存储权限，请到应用信息->权限管理开启相应权限!" : content);
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
            return;
        }
        dialogFragment.setPositiveClickListener(new ExitConfirmDialogFragment.PositiveClickListener() {
            @Override
            public void onClick() {
                dialogFragment.dismiss();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // A package-scheme URI built from the app's package name opens this app's own
                // details page in system settings, where permissions can be granted.
                Uri uri = Uri.fromParts("package", BaseApplication.getInstance().getAppPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        dialogFragment.setNegativeClickListener(new ExitConfirmDialogFragment.NegativeClickListener() {
            @Override
            public void onClick() {
                dialogFragment.dismiss();
            }
        });
        dialogFragment.show(getFragmentManager(), "dialog");
    }


}
