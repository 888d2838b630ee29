/*
 * Shows the user's push messages as a paged pull-to-refresh list and opens a task screen when a
 * message is tapped. Each request sends the inherited page counter mPageNum and a fixed page size
 * of 20 to the presenter. The presenter answers through success, failed or nextError, and the
 * first two hand the result to the base class's list update helper. The list is reloaded on every
 * resume. A sticky push event resets the list to page 1 and reloads it.
 */
package com.zalvivan.doubleDefense.module.mine.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.hiddenexamine.HiddenExamineListActivity;
import com.zalvivan.doubleDefense.module.inspectionTask.MyInspectionTaskActivity;
import com.zalvivan.doubleDefense.module.mine.adapter.MessagePushAdapter;
import com.zalvivan.doubleDefense.module.mine.bean.MessageBean;
import com.zalvivan.doubleDefense.module.mine.event.MessagePushEvent;
import com.zalvivan.doubleDefense.module.mine.presenter.PushMessageListPresenter;
import com.zalvivan.doubleDefense.module.mine.view.PushMessageListView;
import com.zalvivan.doubleDefense.module.rectificationtask.MyRectificationTaskActivity;
import com.zalvivan.doubleDefense.module.rectificationtask.RectificationTaskLaueActivity;
import com.zalvivan.doubleDefense.module.reviewtask.MyReViewTaskListActivity;
import com.zalvivan.doubleDefense.module.supervise.MySuperviseTaskListActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PushMessageListFragment extends AnQuanMVPFragment<PushMessageListPresenter> implements PushMessageListView {

    private ImageView mSetting;
    private PullToRefreshRecyclerView mMessageList;
    /**
     * Stays null until initViews creates it, so setListener and initData work only after initViews
     * has run.
     */
    private MessagePushAdapter adapter;

    public static PushMessageListFragment newInstance() {
        Bundle args = new Bundle();
        PushMessageListFragment fragment = new PushMessageListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initViews(View view) {
        //标题
        setTitleName(view,"消息中心");
        //设置按钮
        mSetting = (ImageView) view.findViewById(R.id.setting);
        //消息列表
        mMessageList = (PullToRefreshRecyclerView) view.findViewById(R.id.message_list);

        adapter = new MessagePushAdapter(getActivity());
    }

    @Override
    public void setListener() {
        // The screen is chosen by message type, 0 to 5, and any other type does nothing on tap.
        adapter.setOnItemChildrenClickListener(new MessagePushAdapter.OnItemChildrenClickListener() {
            @Override
            public void onItemClick(int position, MessageBean bean) {
                // For example, a message of type 3 opens RectificationTaskLaueActivity and one of
                // type 5 opens MyReViewTaskListActivity.
                if (bean.getMessageType()==0){
                    //巡检
                    jumpActivity(MyInspectionTaskActivity.class, false);
                }else if (bean.getMessageType()==1){
                    jumpActivity(HiddenExamineListActivity.class, false);

                }else if (bean.getMessageType()==2){
                    //隐患整改
                    jumpActivity(MyRectificationTaskActivity.class, false);
                }else if (bean.getMessageType()==3){
                    jumpActivity(RectificationTaskLaueActivity.class, false);

                }else if (bean.getMessageType()==4){
                    //安全监督
                    jumpActivity(MySuperviseTaskListActivity.class, false);
                }else if (bean.getMessageType()==5){
                    //隐患复查
                    jumpActivity(MyReViewTaskListActivity.class, false);
                }
            }
        });
        // The settings icon opens the message settings screen.
        mSetting.setOnClickListener(view -> jumpActivity(MessageSettingActivity.class, false));
    }

    @Override
    public void refreshOrLoadMore() {
        // Pull-to-refresh and load-more share this request and differ only in the value mPageNum
        // holds when it runs.
        messageList();
    }

    private void messageList(){
        // Keys "current" and "size" carry the page number and page size, so a call with mPageNum 2
        // asks for items 21 to 40.
        Map<String, Object> map = new HashMap<>(16);
        map.put("current", mPageNum);
        map.put("size", 20);
        getPresenter().messageList(map);
    }

    @Override
    public void initData() {
        //消息列表
        mMessageList.setLinearLayout();
        mMessageList.setAdapter(adapter);
        // Hooks this fragment's pull and load-more handling onto the list, which leads back to
        // refreshOrLoadMore.
        setOnPullLoadMoreListener(mMessageList);

        // Gives the list focus so the screen opens on it.
        mMessageList.setFocusable(true);
        mMessageList.setFocusableInTouchMode(true);
        mMessageList.requestFocus();
    }

    @Override
    public PushMessageListPresenter createPresenter() {
        return new PushMessageListPresenter(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_push_message;
    }

    @Override
    public int getStatusBarColor() {
        return 0;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return false;
    }

    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessagePushEvent(MessagePushEvent event) {
        // A sticky event can arrive as soon as the fragment registers, so it is handled only while
        // the fragment is created and not finishing.
        if (isCreate() && !isFinish() && event != null) {
            //处理后移除
            EventBusUtils.removeEvent(event);
            if (event.isPush()) {
                //接收到推送消息,刷新列表第一页
                mPageNum = 1;
                Map<String,Object> map = new HashMap<>(16);
                map.put("current",mPageNum);
                map.put("size",20);
                getPresenter().messageList(map);
            }
        }
    }

    @Override
    public void success(int total, List<MessageBean> list, String msg) {
        // The total lets the helper judge whether more pages remain, and the empty image and text
        // are used when no items come back.
        updatePullToRefreshRecyclerView(mMessageList, adapter, list, total, R.drawable.empty
                , getString(R.string.empty_noData));
    }

    @Override
    public void failed(String msg) {
        // Passes no items and a total of 0, with the same empty image and text as a successful
        // reply.
        updatePullToRefreshRecyclerView(mMessageList, adapter, null, 0, R.drawable.empty
                , getString(R.string.empty_noData));
    }

    @Override
    public void nextError(int code, String msg) {
        showToast(msg);
        // After showing the message, the user is logged out.
        LoginTask.ExitLogin(getActivity());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the current mPageNum on every resume, which includes the first time the
        // fragment is shown.
        messageList();
    }

}
