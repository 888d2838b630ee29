/*
 * Shows a file from a URL passed in its arguments, and switches to an empty-state layout when told
 * the download is empty. newInstance stores the URL under "file_url". initData reads it back,
 * registers a path callback that hands the view and the URL to the display helper, and then shows
 * the view. A sticky main-thread event bus subscription handles the empty case, and display is
 * stopped on destroy.
 */
package com.zalvivan.doubleDefense.filedisplay;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.filedisplay.event.DownFileEmptyEvent;
import com.zalvivan.doubleDefense.filedisplay.tbs.DisPlayFile;
import com.zalvivan.doubleDefense.filedisplay.tbs.SuperFileView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件显示子界面
 */
public class FileDisplayFragment extends AnQuanBaseFragment {

    private SuperFileView mSuperFileView;
    private String mFilePathUrl = "";
    private LinearLayout mEmptyLayout;

    public static FileDisplayFragment newInstance(String fileUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("file_url", fileUrl);
        FileDisplayFragment fragment = new FileDisplayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        mSuperFileView = (SuperFileView) view.findViewById(R.id.mSuperFileView);
        mEmptyLayout = (LinearLayout) view.findViewById(R.id.layout_empty_view);
    }

    @Override
    public void initData() {
        if (getArguments() != null) {
            // The "" default also replaces a null URL stored by newInstance, so mFilePathUrl is
            // never null when it is passed to the display helper.
            mFilePathUrl = getArguments().getString("file_url", "");
        }
        mSuperFileView.setOnGetFilePathListener(new SuperFileView.OnGetFilePathListener() {

            @Override
            public void onGetFilePath(SuperFileView fileView) {
                DisPlayFile.displayFile(getActivity(), fileView, mFilePathUrl);
            }
        });
        mSuperFileView.show();
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_filedisplay;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the case where initViews never assigned the view.
        if (mSuperFileView != null) {
            mSuperFileView.onStopDisplay();
        }
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        super.unregisterEventBus();
        EventBusUtils.unregisterEventBus(this);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onDownFileEmptyEvent(DownFileEmptyEvent event) {
        // Sticky events are delivered again on each new registration, so the event is passed to
        // the removal helper before it is handled.
        EventBusUtils.removeEvent(event);
        if (event != null) {
            // Only an empty report swaps the views; a non-empty one changes nothing.
            if (event.isEmpty()){
                mSuperFileView.setVisibility(View.GONE);
                mEmptyLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
