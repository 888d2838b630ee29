/*
 * Shows one tab of a paged, pull-to-refresh task list, with typed or spoken search. The "title"
 * argument set by newInstant picks the tab. setValue then sets mState and mIsRelease and loads
 * page 1 with no keyword, and refreshOrLoadMore reuses those fields with the search text for later
 * pages and searches. The presenter calls back onSucess or onFaild, and both hand the result to
 * the base class's updatePullToRefreshRecyclerView. isGetData is shared by onCreateAnimation,
 * onPause and onResume, and decides when setValue reloads. A sticky ImplementTaskEvent also
 * reloads the list.
 */
package com.zalvivan.doubleDefense.module.implementTask;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.iflytek.cloud.SpeechRecognizer;
import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.edittext.RegularFontEditText;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanMVPFragment;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.module.implementTask.adapter.ImplementTaskListAdapter;
import com.zalvivan.doubleDefense.module.implementTask.event.ImplementTaskEvent;
import com.zalvivan.doubleDefense.module.implementTask.model.BaseDataTaskList;
import com.zalvivan.doubleDefense.module.implementTask.presenter.TaskImplementPresenter;
import com.zalvivan.doubleDefense.module.implementTask.view.ITaskImplementView;
import com.zalvivan.doubleDefense.vocie.util.SpeechService;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ViewpagerListFragment extends AnQuanMVPFragment<TaskImplementPresenter> implements ITaskImplementView {
	private PullToRefreshRecyclerView mListView;
	private ImplementTaskListAdapter adapter;
	private RegularFontTextView mSearchComfig;
	private ImageView mVoiceSearchImage;
	private RegularFontEditText mSearchView;
	private SpeechService speechService;
	private String mTitle;
	/**
	 * True only for the "已下发" tab, where refreshOrLoadMore calls getTaskReleaseList instead of
	 * getList.
	 */
	private boolean mIsRelease;
	/**
	 * "1" for the "已延期" tab and "0" for the "待执行" tab. It is not set for the issued tab, which
	 * does not read it.
	 */
	private String mState;
	/**
	 * Passed both to the SpeechService constructor and to every doIflytek call.
	 */
	private String mEngineType = "cloud";
	private SpeechRecognizer sRecognizer;
	private boolean isLoading = false;
	/**
	 * True once a load has run for the current visible period. onPause clears it so the next
	 * onResume loads again.
	 */
	private boolean isGetData = false;

	/**
	 * setValue reads the "title" stored here, so a fragment built any other way has no argument to
	 * read.
	 */
	public static ViewpagerListFragment newInstant(String title) {
		Bundle bundle = new Bundle();
		ViewpagerListFragment fragment = new ViewpagerListFragment();
		bundle.putString("title", title);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public int getLayoutResId() {
		return R.layout.implement_task_list;
	}

	@Override
	public void initViews(View view) {
		// Built and initialised here, before any voice click can reach doIflytek.
		speechService = new SpeechService(getActivity(), mEngineType);
		speechService.initIflytek();
		mListView = view.findViewById(R.id.taskListView);
		mSearchComfig = view.findViewById(R.id.search_config);
		mVoiceSearchImage = view.findViewById(R.id.voice);
		mSearchView = view.findViewById(R.id.search);
	}


	@Override
	public void setListener() {
		mVoiceSearchImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Continues only when isFastClick returns true, and the same check guards the
				// search button and the item clicks.
				if (!ClickUtil.isFastClick())
					return;
				// Recognition starts, with the search field, only once RECORD_AUDIO is granted. A
				// denial only shows a toast.
				PermissionUtils.permission("android.permission.RECORD_AUDIO").callback(new PermissionUtils.FullCallback() {
					@Override
					public void onGranted(List<String> permissionsGranted) {
						speechService.doIflytek(mSearchView, mEngineType);
					}

					@Override
					public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
						ToastUtils.showShort("当前功能缺少语音权限,请到设置->应用管理->应用信息->权限管理开启相应权限!");
					}
				}).request();

			}
		});
		mSearchView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int lengthBefore, int lengthAfter) {
				// Fires only when the whole earlier text is replaced by a non-empty edit, and
				// searches with the new text. Example: "abc" becoming "de" (lengthBefore 3,
				// lengthAfter 2) fires, but typing one character (lengthBefore 0) does not.
				if (charSequence.length() > 0) {
					if (lengthBefore > 0 && lengthAfter >= charSequence.length()) {
						mPageNum = 1;
						refreshOrLoadMore();
						hideSoftKeyboard(mSearchView);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// A non-empty field shows the search button. Clearing the field hides it and
				// reloads page 1 with the empty keyword "".
				if (s.length() > 0) {
					mSearchComfig.setVisibility(View.VISIBLE);
				} else {
					mSearchComfig.setVisibility(View.GONE);
					mPageNum = 1;
					refreshOrLoadMore();
					hideSoftKeyboard(mSearchView);
				}
			}
		});
		// The search button resets to page 1 and searches with the current field text.
		mSearchComfig.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!ClickUtil.isFastClick())
					return;
				hideSoftKeyboard(mSearchView);
				mPageNum = 1;
				refreshOrLoadMore();
			}
		});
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
	public void initData() {
		adapter = new ImplementTaskListAdapter(getActivity());
		mListView.setLinearLayout();
		mListView.setAdapter(adapter);

		setOnPullLoadMoreListener(mListView);
		mListView.setFocusable(true);
		mListView.setFocusableInTouchMode(true);
		mListView.requestFocus();
		// Opens the details screen, passing the tapped item as a Serializable under
		// "BaseDataTaskList".
		adapter.setOnItemChildrenClickListener(new ImplementTaskListAdapter.OnItemChildrenClickListener() {
			@Override
			public void onItemClick(int position, BaseDataTaskList baseDataTaskList) {
				if (!ClickUtil.isFastClick()) return;
				Bundle bundle = new Bundle();
				bundle.putSerializable("BaseDataTaskList", baseDataTaskList);
				jumpActivity(ImplementTaskDetailsListActivity.class, bundle, false);
			}
		});
		setValue();
	}

	private void setValue() {
		// getString returns null without a "title" argument, and equalsIgnoreCase then throws.
		// Loads here (first entry and every resume) start from page 1 with a null keyword.
		mPageNum = 1;
		if (getArguments().getString("title").equalsIgnoreCase("已延期")) {
			mState = "1";
			mIsRelease = false;
			getPresenter().getList(String.valueOf(mPageNum), mState, null);
		} else if (getArguments().getString("title").equalsIgnoreCase("待执行")) {
			mState = "0";
			mIsRelease = false;
			getPresenter().getList(String.valueOf(mPageNum), mState, null);
		} else if (getArguments().getString("title").equalsIgnoreCase("已下发")) {
			// If the title matches none of the three tabs, nothing loads. mIsRelease then stays
			// false and mState null, so refreshOrLoadMore calls getList with a null state.
			mIsRelease = true;
			getPresenter().getTaskReleaseList(String.valueOf(mPageNum), null);
		}
	}

	/**
	 * mPageNum comes from the base class paging. Each tab loads its own list with the search text:
	 * the issued tab the issued list, the others the list of their mState.
	 */
	@Override
	public void refreshOrLoadMore() {
		if (mIsRelease) {
			getPresenter().getTaskReleaseList(String.valueOf(mPageNum), mSearchView.getText().toString());
		} else {
			getPresenter().getList(String.valueOf(mPageNum), mState, mSearchView.getText().toString());
		}
	}

	/**
	 * Entering with no load yet for this visible period reloads and marks it loaded. Any other
	 * call, including exit, clears the flag so the next entry reloads.
	 */
	@Override
	public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
		if (enter && !isGetData) {
			isGetData = true;
			setValue();
		} else {
			isGetData = false;
		}
		return super.onCreateAnimation(transit, enter, nextAnim);
	}

	@Override
	public void onPause() {
		super.onPause();
		this.isGetData = false;
	}

	@Override
	public void onResume() {
		// Loads only when neither onCreateAnimation nor an earlier resume has loaded since the
		// last pause.
		if (!isGetData) {
			setValue();
			this.isGetData = true;
		}
		super.onResume();
	}

	@Override
	public TaskImplementPresenter createPresenter() {
		return new TaskImplementPresenter(this);
	}

	@Override
	public void onSucess(int countCaseNumber, List<BaseDataTaskList> baseDataTaskLists) {
		// The total count goes to the base class together with the page's items. The empty
		// drawable and text are used for the empty state.
		updatePullToRefreshRecyclerView(mListView, adapter, baseDataTaskLists, countCaseNumber,
				R.drawable.empty, getString(R.string.empty));
	}

	@Override
	public void onFaild(String result) {
		// A failure passes a null list and a count of 0, so the same empty state is shown.
		updatePullToRefreshRecyclerView(mListView, adapter, null, 0,
				R.drawable.empty, getString(R.string.empty));
	}

	@Override
	public void onNextError(String msg) {
		// After showing the message, the user is logged out through LoginTask.ExitLogin.
		showToast(msg);
		LoginTask.ExitLogin(getActivity());
	}

	@Override
	public void registerEventBus() {
		EventBusUtils.registerEventBus(this);
	}

	@Override
	public void unregisterEventBus() {
		EventBusUtils.unregisterEventBus(this);
	}

	/**
	 * Sticky, so an event posted while unregistered is still delivered. It is removed once handled
	 * so it is not redelivered, and this tab's list is reloaded from page 1 with the current search
	 * text.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
	public void onImplementTaskEvent(ImplementTaskEvent event) {
		// The event is handled only while the fragment is created and not finished. Otherwise it
		// is not removed and stays sticky for a later registration.
		if (isCreate() && !isFinish() && null != event) {
			EventBusUtils.removeEvent(event);
			mPageNum = 1;
			refreshOrLoadMore();

		}
	}

}
