/*
 * Base fragment for MVP screens that adds paged pull-to-refresh lists, several modal dialogs, an
 * HTML web view, a date picker and an app update check. For lists, the pull listener sets mPageNum
 * and calls refreshOrLoadMore, which subclasses override to fetch that page. The subclass then
 * passes the results to updatePullToRefreshRecyclerView, which reads mPageNum to decide whether to
 * replace or append. The three showDialog methods share the dialog field, so the most recently
 * shown dialog is the one their buttons dismiss.
 */
package com.zalvivan.doubleDefense.base;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.dortevio.mobile.common.ui.BaseMVPFragment;
import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.component.dataselecter.dialog.DataSelectDialog;
import com.dortevio.mobile.component.dataselecter.ui.DoubleDatePicker;
import com.dortevio.mobile.component.dialog.SuccessDialog;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.recyclerview.BaseRecyclerAdapter;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.http.url.TaskUrl;
import com.zalvivan.doubleDefense.module.implementTask.AlerWebViewClient;
import com.zalvivan.doubleDefense.module.implementTask.NewsWebViewClient;
import com.zalvivan.doubleDefense.module.splash.ui.ProtrolActivity;

import java.util.List;

/**
 * anquan MVP基类
 */

public abstract class AnQuanMVPFragment<P extends BasePresenter> extends BaseMVPFragment<P> {
    /**
     * Tag used when adding the success dialog to the fragment manager; showSuccessDialog is the
     * only method that uses any of these tags.
     */
    private static final String SUCCESS_DIALOG_TAG = "SuccessDialog";
    private static final String CHECK_ITEM_DIALOG_TAG = "CheckItemDialog";
    private static final String SINGLE_OPTION_DIALOG_TAG = "SingleOptionDialog";

    /**
     * One-based page index; refresh resets it to 1 and each load-more adds one before the data
     * request is made.
     */
    public int mPageNum = 1;
    /**
     * Total item count reported by the first page; it is compared with the adapter size to decide
     * whether more pages can be loaded.
     */
    public int mTotalSize;
    /**
     * Last dialog shown by any showDialog method; each call overwrites it.
     */
    Dialog dialog = null;

    public void setOnPullLoadMoreListener(PullToRefreshRecyclerView ptrRecyclerView) {
        if (ptrRecyclerView != null) {
            ptrRecyclerView.setOnPullLoadMoreListener(new PullToRefreshRecyclerView.PullLoadMoreListener() {
                @Override
                public void onRefresh() {
                    // The page must be set before refreshOrLoadMore runs, because the subclass and
                    // the update method both read mPageNum.
                    mPageNum = 1;
                    refreshOrLoadMore();
                }

                @Override
                public void onLoadMore() {
                    mPageNum++;
                    refreshOrLoadMore();
                }
            });
        }
    }

    /**
     * Hook for subclasses to request the page in mPageNum; it does nothing by default, so pulling
     * has no effect unless it is overridden.
     */
    public void refreshOrLoadMore() {
    }

    /**
     * Passes 0 and an empty string, so no empty-state image or text is ever shown through this
     * overload.
     */
    public <T> void updatePullToRefreshRecyclerView(PullToRefreshRecyclerView recyclerView, BaseRecyclerAdapter adapter, List<T> datas, int totalSize) {
        updatePullToRefreshRecyclerView(recyclerView, adapter, datas, totalSize, 0, "");
    }

    /**
     * 更新PullToRefreshRecyclerView
     *
     * @param mRecyclerView ptrRecyclerView
     * @param adapter       RecyclerViewAdapter
     * @param datas         集合数据
     * @param totalItems    总数
     * @param icRes         数据为空时展示的图片
     * @param content       数据为空时展示的内容
     */
    public <T> void updatePullToRefreshRecyclerView(PullToRefreshRecyclerView mRecyclerView, BaseRecyclerAdapter adapter, List<T> datas, int totalItems, int icRes, String content) {
        mRecyclerView.setFocusable(true);
        mRecyclerView.setFocusableInTouchMode(true);
        mRecyclerView.requestFocus();

        // Page 1 replaces the list and may reset the total, while later pages only append. A first
        // page with items but a total of 0 keeps the previous mTotalSize.
        if (mPageNum == 1) {
            if (totalItems > 0 || DataUtils.isEmpty(datas)) {
                mTotalSize = totalItems;
            }
            // An empty first page clears the adapter. With a total of 0, the size check below (0
            // >= 0) then turns load-more off.
            if (DataUtils.isEmpty(datas)) {
                setEmptyView(mRecyclerView, icRes, content);
                adapter.clear();
            } else {
                mRecyclerView.hideEmptyView();
                adapter.setList(datas);
            }
        } else {
            adapter.addAll(datas);
        }

        adapter.notifyDataSetChanged();
        //已经加载完成
        if (adapter.getListSize() >= mTotalSize) {
            mRecyclerView.setPushRefreshEnable(false);
        } else {
            mRecyclerView.setPushRefreshEnable(true);
        }
        // Ends the refreshing or loading indicator whichever branch ran.
        mRecyclerView.setPullLoadMoreCompleted();
    }

    private <T> void setEmptyView(PullToRefreshRecyclerView mRecyclerView, int icRes, String content) {
        // The empty view is hidden first and shown again only when both an image resource and
        // non-empty text are given.
        mRecyclerView.hideEmptyView();

        if (icRes != 0 && !TextUtils.isEmpty(content)) {
            mRecyclerView.showEmptyView();
            mRecyclerView.setEmptyView(icRes, content);
        }
    }

    protected void showSuccessDialog(String content, String negativeText, String positiveText, SuccessDialog.DialogListener dialogListener) {
        SuccessDialog successDialog = new SuccessDialog();
        successDialog.setContent(content);
        successDialog.setNegativeButtonText(negativeText);
        successDialog.setPotiveButtonText(positiveText);
        successDialog.setDialogListener(dialogListener);
        successDialog.show(getFragmentManager(), SUCCESS_DIALOG_TAG);
    }

    protected void updateApp(boolean showUpToDateTip) {
        // Uses a new AppUtils each call; showUpToDateTip decides whether a tip appears when no
        // newer version exists.
        AppUtils.newInstance().sendRequest(getActivity(), TaskUrl.getInstance().appUpdateUrl,showUpToDateTip);
    }

    public void showTimeDialog(boolean isRange, TextView textView) {
        // The picker starts at the current date; isRange is passed through to allow choosing a
        // date range.
        DoubleDatePicker.showDoubleDatePickerDialog(getActivity(), TimeUtils.getCurrentDateFormat(), isRange,
                new DataSelectDialog.OnDateSelectFinished() {

                    @Override
                    public void onSelectFinished(String str) {
                        // The selected date string is written into the given view as is;
                        // dismissing without a choice leaves it unchanged.
                        textView.setText(str);
                    }

                    @Override
                    public void onSelectDismiss() {
                    }
                });
    }

    public void showWebView(final WebView webView, String content) {
        try {
            // Wraps the HTML fragment in a full page that declares UTF-8, so loadDataWithBaseURL
            // below receives a complete document.
            content = "<!Doctype html><html xmlns=http://www.w3.org/1999/xhtml><head><meta http-equiv=Content-Type" +
                    " content=\"text/html;charset=utf-8\"><title>Android WebView</title></head>" +
                    "<body>" + content + "</body></html>";

            int width = ToolUtil.getScreentWidth(getActivity()) - 20;

            // The appended script sets every img to 100% width and automatic height, so pictures
            // scale to the view width instead of overflowing it.
            content = content + "<script>" +
                    "var screenWidth=" + width + ";var imgs = document.getElementsByTagName(\"img\");" +
                    "for(var i=0;i<imgs.length;i++){" +
                    "imgs[i].style.width='100%';imgs[i].style.height='auto';" +
                    "}" +
                    "</script>";

        } catch (Exception e) {
        }

        WebSettings settings = webView.getSettings();

        //设置支持JavaScript
        settings.setJavaScriptEnabled(true);

        //设置自适应屏幕，两者合用
        settings.setLoadWithOverviewMode(true); //将图片调整到适合webView的大小
        settings.setSupportZoom(true);          // 支持缩放

        //设置支持缩放
        settings.setBuiltInZoomControls(true);
        // 设置WebView编码
        settings.setDefaultTextEncodingName("utf-8");
        // 设置代码没有缓存模式，如果没有网络，页面无法正常显示
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 设置代码允许访问资源
        settings.setAllowContentAccess(true);
        // 设置允许访问文件
        settings.setAllowFileAccess(true);
        settings.setBlockNetworkImage(false);
        settings.setLoadsImagesAutomatically(true);

        // The page is loaded from the string with a fixed base URL and no history URL; the web
        // view is not given a network URL.
        webView.loadDataWithBaseURL("about:Tabs", content, "text/html", "utf-8", null);

        //设置WebViewClient 用于处理各种通知，请求事件的类，可以影响界面和响应，比如捕获某 url，作出反应
        webView.setWebViewClient(new NewsWebViewClient());
        //设置WebChromeClient 用于辅助 WebView 处理 js 的对话框、网站图标、网站title、加载进度等比较
        webView.setWebChromeClient(new AlerWebViewClient(getActivity()));
    }

    /**
     * Callback used by the dialog buttons; it is called after the dialog has been dismissed.
     */
    public interface onDialogClick {
        void onClick();
    }

    /**
     * 隐私协议
     */
    public void showDialogProtocol(String leftText, String rightText, onDialogClick leftClick, onDialogClick rightClick) {

        // All three dialog methods inflate this same layout and differ in the text they show and
        // the buttons they keep.
        View view = getLayoutInflater().inflate(R.layout.public_dialog_protrol, null);

        TextView txtContent = view.findViewById(R.id.txtContent);

        //特别注意：看一看 协议和隐私
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(txtContent.getText());
        //事件
        txtContent.setMovementMethod(LinkMovementMethod.getInstance());
        //重置背景色
        txtContent.setHighlightColor(Color.parseColor("#00ffffff"));
        //设置部分文字颜色
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // 点击事件处理
                Bundle bundle = new Bundle();
                // The two links differ only in this type value, "1" here and "2" for the second
                // link, which is passed to ProtrolActivity.
                bundle.putString("type", "1");
                jumpActivity(ProtrolActivity.class, bundle,false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#008bff")); // 设置超链接文字颜色
                ds.setUnderlineText(false); // 取消下划线
            }
        };
        //13-19  从第几个 开始点击事件
        spannableStringBuilder.setSpan(clickableSpan, 13, 19, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text must be set before the second builder is made: that builder copies the text
        // together with the first span, so both links survive the next setText.
        txtContent.setText(spannableStringBuilder);

        //设置部分文字颜色
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(txtContent.getText());
        // Second link, handled the same way as the first one.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // 点击事件处理
                Bundle bundle = new Bundle();
                bundle.putString("type", "2");
                jumpActivity(ProtrolActivity.class, bundle,false);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#008bff")); // 设置超链接文字颜色
                ds.setUnderlineText(false); // 取消下划线
            }
        };

        // The fixed offsets 20 to 26 (end exclusive) assume the layout's own text. If that text is
        // changed or shortened, both ranges must be updated, and setSpan throws when the end
        // passes the text length.
        spannableStringBuilder2.setSpan(clickableSpan2, 20, 26, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtContent.setText(spannableStringBuilder2);

        // Button labels change only when both strings are non-empty; otherwise both keep the
        // layout defaults.
        if (DataUtils.stringNotNull(leftText) && DataUtils.stringNotNull(rightText)) {
            ((Button) view.findViewById(R.id.btnLeft)).setText(leftText);
            ((Button) view.findViewById(R.id.btnRight)).setText(rightText);
        }
        view.findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog field is read when the button is clicked, so the dialog is closed
                // before the caller's action runs.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (leftClick != null) {
                    leftClick.onClick();
                }
            }
        });
        view.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (rightClick != null) {
                    rightClick.onClick();
                }
            }
        });
        // Newer platforms get the holo light theme; the builder call is otherwise identical.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            dialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT)
                    .setInverseBackgroundForced(true).setView(view).show();
        } else {
            dialog = new AlertDialog.Builder(getActivity())
                    .setInverseBackgroundForced(true).setView(view).show();
        }
        // Back and outside touches cannot close it, so the two buttons are the only way out.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        try {

            // Walks two parents up from contentDialog and clears that view's background. If any
            // view is missing, the exception is swallowed and the default background stays.
            View view1 = dialog.getWindow().getDecorView().findViewById(R.id.contentDialog);
            View view2 = (View) view1.getParent();
            View view3 = (View) view2.getParent();
            view3.setBackgroundColor(getResources().getColor(R.color.transparent));
        } catch (Exception e) {
        }

    }

    /**
     * 两个按钮的提示框
     */
    public void showDialogVideo(String leftText, String rightText, String content, onDialogClick leftClick, onDialogClick rightClick) {

        // Same layout as the protocol dialog, but the title is hidden and the given content
        // replaces the linked text.
        View view = getLayoutInflater().inflate(R.layout.public_dialog_protrol, null);

        TextView txtContent = (TextView) view.findViewById(R.id.txtContent);
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);

        txtTitle.setVisibility(View.GONE);
        txtContent.setText(content);

        if (DataUtils.stringNotNull(leftText) && DataUtils.stringNotNull(rightText)) {
            ((Button) view.findViewById(R.id.btnLeft)).setText(leftText);
            ((Button) view.findViewById(R.id.btnRight)).setText(rightText);
        }
        view.findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (leftClick != null) {
                    leftClick.onClick();
                }
            }
        });
        view.findViewById(R.id.btnRight).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (rightClick != null) {
                    rightClick.onClick();
                }
            }
        });
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            dialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT)
                    .setInverseBackgroundForced(true).setView(view).show();
        } else {
            dialog = new AlertDialog.Builder(getActivity())
                    .setInverseBackgroundForced(true).setView(view).show();
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        try {

            View view1 = dialog.getWindow().getDecorView().findViewById(R.id.contentDialog);
            View view2 = (View) view1.getParent();
            View view3 = (View) view2.getParent();
            view3.setBackgroundColor(getResources().getColor(R.color.transparent));
        } catch (Exception e) {
        }
    }

    /**
     * 只有确定按钮的提示框
     */
    public void showDialogOneButton(String leftText, String rightText, String content, onDialogClick onDialogClick) {

        // The right button is hidden below, so rightText only decides, together with leftText,
        // whether the left label is replaced.
        View view = getLayoutInflater().inflate(R.layout.public_dialog_protrol, null);

        TextView txtContent = (TextView) view.findViewById(R.id.txtContent);
        TextView txtTitle = (TextView) view.findViewById(R.id.txtTitle);

        txtTitle.setVisibility(View.GONE);
        txtContent.setText(content);

        if (DataUtils.stringNotNull(leftText) && DataUtils.stringNotNull(rightText)) {
            ((Button) view.findViewById(R.id.btnLeft)).setText(leftText);
            ((Button) view.findViewById(R.id.btnRight)).setText(rightText);
        }
        view.findViewById(R.id.btnLeft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (onDialogClick != null) {
                    onDialogClick.onClick();
                }
            }
        });
        // Hiding the right button leaves the left button as the single confirm action.
        view.findViewById(R.id.btnRight).setVisibility(View.GONE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            dialog = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT)
                    .setInverseBackgroundForced(true).setView(view).show();
        } else {
            dialog = new AlertDialog.Builder(getActivity())
                    .setInverseBackgroundForced(true).setView(view).show();
        }
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        try {

            View view1 = dialog.getWindow().getDecorView().findViewById(R.id.contentDialog);
            View view2 = (View) view1.getParent();
            View view3 = (View) view2.getParent();
            view3.setBackgroundColor(getResources().getColor(R.color.transparent));
        } catch (Exception e) {
        }
    }
}
