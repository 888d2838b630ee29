/*
 * Shows one paged list of inspection tasks, either pending or already checked, chosen by the title
 * passed to newInstant. setValue maps that title to mState and fires the first getList. initData
 * builds the adapter and the pull-to-refresh wiring, and later pages come through
 * refreshOrLoadMore. getList posts the page number, page size and mState, and hands each result to
 * the base class's updatePullToRefreshRecyclerView. A sticky UpdataListViewEvent, such as the one
 * the check-list fragment posts after an item's status changes, restarts the list from page 1.
 */
package com.zalvivan.doubleDefense.module.inspectionTask;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.inspectionTask.adapter.InspectionTaskAdapter;
import com.zalvivan.doubleDefense.module.inspectionTask.bean.InspectionBean;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataListViewEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewpagerInspectionListFragment extends AnQuanBaseFragment {


  private boolean isUIVisible;
  //排查信息
  private PullToRefreshRecyclerView mListView;
  private InspectionTaskAdapter adapter;
  //搜索框布局
  private RelativeLayout mSearchLayout;
  //搜索开始布局
  private LinearLayout mSearchResultLayout;
  private TextView mSearchView;
  private EditText mSearchEtView;
  private RegularFontTextView mSearchComfig;

  private String mTitle;
  /**
   * 0 for the pending tab and 1 for the checked tab; it is sent as the request's "type" and passed
   * to the adapter and the detail screen.
   */
  private int mState;
  private boolean mIsRelease;
  private boolean isLoading=false;


  /**
   * The title is the only argument and decides which list the fragment shows, so it must be one of
   * the two titles setValue recognises.
   */
  public static ViewpagerInspectionListFragment newInstant(String title) {
    Bundle bundle = new Bundle();
    ViewpagerInspectionListFragment mFragment = new ViewpagerInspectionListFragment();
    bundle.putString("title", title);
    mFragment.setArguments(bundle);
    return mFragment;
  }


  @Override
  public void initViews(View view) {
    mListView = (PullToRefreshRecyclerView) view.findViewById(R.id.taskListView);
    mSearchLayout = (RelativeLayout) view.findViewById(R.id.search_layout);
    mSearchResultLayout = (LinearLayout) view.findViewById(R.id.result_layout);
    mSearchView = (TextView) view.findViewById(R.id.search);
    mSearchEtView = (EditText) view.findViewById(R.id.search_et);
    // Sets mState from the title argument and starts the first request.
    setValue();    //加载数据
  }

  @Override
  public void initData() {
    adapter = new InspectionTaskAdapter(getActivity(), mState);
    mListView.setLinearLayout();
    mListView.setAdapter(adapter);
    setOnPullLoadMoreListener(mListView);
    mListView.setFocusable(true);
    mListView.setFocusableInTouchMode(true);
    mListView.requestFocus();

    adapter.setOnItemChildrenClickListener(new InspectionTaskAdapter.OnItemChildrenClickListener() {
      @Override
      public void onItemClick(int position, InspectionBean item) {
        // The click goes on only when ClickUtil.isFastClick() returns true; otherwise it is
        // dropped.
        if(!ClickUtil.isFastClick()){
          return;
        }
        Bundle bundle=new Bundle();
        bundle.putString("startTime",item.getStartTime());
        bundle.putString("endTime",item.getEndTime());
        bundle.putString("screeningTaskSn",item.getScreeningTaskSn());
        // The detail screen gets the task's time window and serial number, plus mState as a
        // string, for example "1" from the checked tab.
        bundle.putString("type",String.valueOf(mState));
        jumpActivity(InspectionTaskDetailActivity.class,bundle,false);
      }
    });

  }


  //设置数据
  private void setValue(){
    // "已排查" (checked) gives mState 1 and "待排查" (pending) gives 0, with the match ignoring letter
    // case. Any other title leaves mState at its default 0 and sends no request.
    if(getArguments().getString("title").equalsIgnoreCase("已排查")){
      //已排查的
      mState=1;
      mIsRelease=true;
      getList(mPageNum);
    }else if (getArguments().getString("title").equalsIgnoreCase("待排查")){
      mState=0;
      mIsRelease=false;
      getList(mPageNum);
    }

  }

  @Override
  public int getLayoutResId() {
    return R.layout.inspection_task_list;
  }

  @Override
  public void refreshOrLoadMore() {
    // getList fetches the page it is given: 1 on refresh, the next one on load-more.
    getList(mPageNum);
  }

  @Override
  public void registerEventBus() {
    EventBusUtils.registerEventBus(this);
  }


  @Override
  public void unregisterEventBus() {
    EventBusUtils.unregisterEventBus(this);
  }


  @Subscribe(sticky = true,threadMode = ThreadMode.MAIN)
  public void onUpdataListViewEvent(UpdataListViewEvent event) {
    // Ignores the event unless isCreate() is true and isFinish() is false, so no request starts
    // for a fragment without its views.
    if (!isCreate() || isFinish()) {
      return;
    }

    if (event != null) {
      //首先清除事件
      EventBusUtils.removeEvent(event);
      if (event != null) {
        // Any update resets paging to 1, so the list is fetched again from its first page.
        mPageNum = 1;
        getList(mPageNum);
      }
    }
  }



  /**
   * 排查任务列表
   */
  public void getList(int  pageNum){
    // In the request body, "current" is the page number, "size" fixes 20 rows per page, and "type"
    // filters by mState.
    HashMap map = new HashMap<>();
    map.put("current", pageNum);
    map.put("size", 20);
    map.put("type", mState);
    HttpLayer.getInstance().getInspectionApi().getInspectionList(BaseApplication.getInstance().getAuthToken(), HttpLayer.createRequestBody(map))
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<InspectionBean>>() {
          @Override
          public void onSucccess(int totalPages, List<InspectionBean> data, String message) {
            if (isFinshed()) return;
            // Each callback checks isFinshed() first, so results that arrive after the fragment
            // ends touch no views. On success, totalPages is passed along with the rows.
            updatePullToRefreshRecyclerView(mListView, adapter, data, totalPages, R.drawable.empty, getString(R.string.empty));
          }

          @Override
          public void onFailed(int code, String message) {
            if (isFinshed()) return;
            // On failure the list is updated with no rows and zero pages, using the same empty
            // image and text as an empty result.
            updatePullToRefreshRecyclerView(mListView, adapter, null, 0, R.drawable.empty, getString(R.string.empty));
          }

          @Override
          public void onNextError(int status, String msg) {
            if (isFinshed()) return;
            showToast(msg);
            // Shows the message and then calls LoginTask.ExitLogin with the host activity.
            LoginTask.ExitLogin(getActivity());
          }
        }));
  }


}
