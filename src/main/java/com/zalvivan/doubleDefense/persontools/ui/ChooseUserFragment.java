/*
 * Multi-select screen for picking users of one department as executor, approver or reviewer,
 * chosen by the isExecutor argument. Users are loaded either whole through getDepartmentUserList
 * or through a keyword query in getDepartmentUserListLike. When isTop is "true", the keyword query
 * is also used with an empty keyword. Each success replaces mList and builds a new UserListAdapter
 * over it. Selection lives in the adapter's position-to-Boolean map, and every place that needs
 * the chosen users rebuilds mUserList by walking mList against that map. A voice button fills the
 * search box through SpeechService once microphone permission is granted. The confirm button posts
 * the selection as a UserListEvent and closes the screen.
 */
package com.zalvivan.doubleDefense.persontools.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.edittext.RegularFontEditText;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.persontools.adapter.UserListAdapter;
import com.zalvivan.doubleDefense.persontools.event.UserListEvent;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;
import com.zalvivan.doubleDefense.vocie.util.SpeechService;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("SetTextI18n")
public class ChooseUserFragment extends AnQuanBaseFragment {

    /**
     * Accepted values of the isExecutor argument, compared ignoring case to pick the title.
     */
    private static final java.lang.String EXECUTOR_USER = "executor_user";
    private static final java.lang.String APPROVAL_USER = "approval_user";
    private static final java.lang.String REVIEW_USER = "review_user";
    private RecyclerView mPullToRefreshRecyclerView;
    /**
     * All four values are copied from the arguments in initViews. departmentSn goes into every
     * request, and isTop picks the first loading call.
     */
    private String departmentSn,departmentName,isTop,isExecutor;
    private LinearLayout mEmptyView;
    private ImageView mSelectAllUserView,mVoiceSearchImage;
    private RegularFontTextView mDepartmentNameView,mUserNumberView,mComfigButtonView,mSearchComfig;
    private RegularFontEditText mSearchView;
    private UserListAdapter adapter;
    /**
     * Users currently selected. It is rebuilt from adapter.getMap() whenever it is read, and this
     * list is what UserListEvent carries.
     */
    private List<UserInfo> mUserList = new ArrayList<>();
    /**
     * All users from the latest response in adapter order, so map key i refers to mList.get(i).
     */
    private List<UserInfo> mList = new ArrayList<>();

    // 语音识别
    private SpeechService speechService;
    // 语音转写类型（云端还是本地）
    private String mEngineType = "cloud";
    /**
     * Mirrors the select-all icon. It is flipped by the select-all button and recomputed after
     * each checkbox change.
     */
    private boolean isAllSelect = false;
    /**
     * Every value travels as a string: isTop is compared to "true", and isExecutor is compared to
     * the constants above.
     */
    public static ChooseUserFragment newInstant(String departmentSn, String departmentName,String isTop,String isExecutor) {
        Bundle args = new Bundle();
        ChooseUserFragment fragment = new ChooseUserFragment();
        args.putString("departmentSn",departmentSn);
        args.putString("departmentName",departmentName);
        args.putString("isTop",isTop);
        args.putString("isExecutor",isExecutor);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_user_list;
    }

    @SuppressLint("CutPasteId")
    @Override
    public void initViews(View view) {
        if (getArguments() != null) {
            departmentSn = getArguments().getString("departmentSn");
            departmentName = getArguments().getString("departmentName");
            isTop = getArguments().getString("isTop");
            isExecutor = getArguments().getString("isExecutor");
        }
        // If isExecutor matches none of the three constants, setTitle is not called.
        if (isExecutor.equalsIgnoreCase(EXECUTOR_USER)){
            setTitle(view, "选择执行人");
        }else if (isExecutor.equalsIgnoreCase(APPROVAL_USER)){
            setTitle(view, "选择审核人");
        }else if (isExecutor.equalsIgnoreCase(REVIEW_USER)){
            setTitle(view, "选择评审人");
        }

        // The speech engine is created and initialized here, ahead of the voice button that
        // initData wires up.
        speechService = new SpeechService(getActivity(), mEngineType);
        speechService.initIflytek();
        mSelectAllUserView = (ImageView) view.findViewById(R.id.select_all);
        mPullToRefreshRecyclerView =  (RecyclerView) view.findViewById(R.id.recyclerview);
        mSearchComfig =  (RegularFontTextView) view.findViewById(R.id.search_config);
        mVoiceSearchImage =  (ImageView) view.findViewById(R.id.voice);
        mDepartmentNameView =  (RegularFontTextView) view.findViewById(R.id.departmentName);
        mUserNumberView =  (RegularFontTextView) view.findViewById(R.id.user_num);
        mComfigButtonView =  (RegularFontTextView) view.findViewById(R.id.confirm_button);
        mSearchView =  (RegularFontEditText) view.findViewById(R.id.search);
        mEmptyView =  (LinearLayout) view.findViewById(R.id.layout_empty_view);
        // initData uses the views bound above, so this method must run before it.
        mDepartmentNameView.setText(departmentName);
    }

    @Override
    public void initData() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mPullToRefreshRecyclerView.setLayoutManager(mLayoutManager);
        // When isTop is "true", the keyword endpoint is called with an empty param; otherwise the
        // plain department list is fetched.
        if (isTop.equalsIgnoreCase("true")){
            getDepartmentUserListLike("");
        }else {
            getDepartmentUserList();
        }

        mVoiceSearchImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionUtils.permission("android.permission.RECORD_AUDIO")
                        .callback(new PermissionUtils.FullCallback() {
                            @Override
                            public void onGranted(List<String> permissionsGranted) {
                                // Recognized speech is written into mSearchView. A search still
                                // runs only through the search button or by clearing the box.
                                speechService.doIflytek(mSearchView, mEngineType);
                            }

                            @Override
                            public void onDenied(List<String> permissionsDeniedForever, List<String> permissionsDenied) {
                                ToastUtils.showShort("当前功能缺少语音权限,请到设置->应用管理->应用信息->权限管理开启相应权限!");
                            }
                        })
                        .request();
            }
        });

        mSearchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (s.length() > 0 && count >= s.length() && after == 0) {
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text only shows the search button. Clearing the box queries again with
                // the empty text, which restores the full list and resets the selection count.
                if (s.length() > 0) {
                    mSearchComfig.setVisibility(View.VISIBLE);
                } else {
                    mSearchComfig.setVisibility(View.GONE);
                    getDepartmentUserListLike(mSearchView.getText().toString());
                }
            }
        });
        mSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSearchView.setCursorVisible(true);
            }
        });

        mSearchComfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftKeyboard(mSearchView);
                // The untrimmed text is sent as param.
                getDepartmentUserListLike(mSearchView.getText().toString());
            }
        });
        mSelectAllUserView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between all and none through the adapter, then recounts from the map.
                // With 5 users, a first press shows "5 selected" and a second press shows 0. An
                // empty list only shows a toast.
                if (mList.size() > 0){
                    if (isAllSelect){
                        mSelectAllUserView.setBackground(getActivity().getResources().getDrawable(R.drawable.user_normal));
                        isAllSelect = false;
                        adapter.neverall();
                    }else {
                        mSelectAllUserView.setBackground(getActivity().getResources().getDrawable(R.drawable.user_press));
                        isAllSelect = true;
                        adapter.All();
                    }
                    mUserList.clear();
                    Map<Integer, Boolean> map = adapter.getMap();
                    for (int i = 0; i < mList.size(); i++) {
                        // map.get(i) is unboxed to boolean, so the adapter's map must hold an
                        // entry for every index of mList.
                        if (map.get(i)) {
                            mUserList.add(mList.get(i));
                        }
                    }
                    mUserNumberView.setText("已选择" + mUserList.size() + "人");
                }else {
                    showToast("暂无人员");

                }
            }
        });


        mComfigButtonView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // adapter is null until the first successful load, so confirming before then only
                // shows a toast.
                if (adapter == null) {
                    showToast("请选择人员");
                    return;
                }
                // Recounts from the map instead of trusting mUserList, which a load may have left
                // stale.
                mUserList.clear();
                Map<Integer, Boolean> map = adapter.getMap();
                for (int i = 0; i < mList.size(); i++) {
                    if (map.get(i)) {
                        mUserList.add(mList.get(i));
                    }
                }
                // An empty selection keeps the screen open.
                if (mUserList.size() <= 0) {
                    showToast("请选择人员");
                } else {
                    // Passes the mUserList instance itself, then closes.
                    EventBusUtils.post(new UserListEvent(mUserList));
                    finish();
                }
            }
        });
    }

    private void getDepartmentUserList() {
        HttpLayer.getInstance().getMainHomeApi().getDepartmentUserList(BaseApplication.getInstance().getAuthToken(), departmentSn)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<UserInfo>>() {
                    @Override
                    public void onSucccess(List<UserInfo> data, String msg) {
                        mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        // Clearing first keeps repeated loads from duplicating users. The new
                        // adapter shares this same mList.
                        mList.clear();
                        mList.addAll(data);
                        adapter = new UserListAdapter(getActivity(), mList);
                        adapter.setOnItemChildrenClickListener(new UserListAdapter.OnItemChildrenClickListener() {
                            @Override
                            public void OnChecked() {
                                mUserList.clear();
                                Map<Integer, Boolean> map = adapter.getMap();
                                for (int i = 0; i < mList.size(); i++) {
                                    if (map.get(i)) {
                                        mUserList.add(mList.get(i));
                                    }
                                }

                                mUserNumberView.setText("已选择" + mUserList.size() + "人");
                                if (mUserList.size() < adapter.getItemCount()){
                                    mSelectAllUserView.setBackground(getActivity().getResources().getDrawable(R.drawable.user_normal));
                                    isAllSelect = false;
                                }else {
                                    mSelectAllUserView.setBackground(getActivity().getResources().getDrawable(R.drawable.user_press));
                                    isAllSelect = true;
                                }
                            }
                        });
                        mPullToRefreshRecyclerView.setAdapter(adapter);
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showToast(msg);
                        // A session-level error shows its message and then signs the user out.
                        LoginTask.ExitLogin(getActivity());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // On failure the list is hidden and the empty view is shown in its place.
                        mPullToRefreshRecyclerView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                }));
    }


    /**
     * Sends departmentSn and the keyword as a map. An empty param is used to get the full
     * department list.
     */
    private void getDepartmentUserListLike(String param) {
        HashMap<String, String> map = new HashMap<>();
        map.put("departmentSn", departmentSn);
        map.put("param", param);
        HttpLayer.getInstance().getMainHomeApi().getDepartmentUserListLike(BaseApplication.getInstance().getAuthToken(), map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponse(new RxHttpResult.HttpCallback<List<UserInfo>>() {
                    @Override
                    public void onSucccess(List<UserInfo> data, String msg) {
                        mPullToRefreshRecyclerView.setVisibility(View.VISIBLE);
                        mEmptyView.setVisibility(View.GONE);
                        mList.clear();
                        mList.addAll(data);
                        adapter = new UserListAdapter(getActivity(), mList);
                        mPullToRefreshRecyclerView.setAdapter(adapter);
                        // A new adapter starts with nothing selected, so the count drops to 0 and
                        // the select-all icon returns to normal to match it.
                        mUserList.clear();
                        mUserNumberView.setText("已选择" + mUserList.size() + "人");
                        mSelectAllUserView.setBackground(getActivity().getResources().getDrawable(R.drawable.user_normal));
                        isAllSelect = false;
                        // The listener is attached after setAdapter here. The recount it performs
                        // matches the one in getDepartmentUserList.
                        adapter.setOnItemChildrenClickListener(new UserListAdapter.OnItemChildrenClickListener() {
                            @Override
                            public void OnChecked() {
                               mUserList.clear();
                                Map<Integer, Boolean> map = adapter.getMap();
                                for (int i = 0; i < mList.size(); i++) {
                                    if (map.get(i)) {
                                        mUserList.add(mList.get(i));
                                    }
                                }

                                mUserNumberView.setText("已选择" + mUserList.size() + "人");
                                if (mUserList.size() < adapter.getItemCount()){
                                    mSelectAllUserView.setBackground(getActivity().getResources().getDrawable(R.drawable.user_normal));
                                    isAllSelect = false;
                                }else {
                                    mSelectAllUserView.setBackground(getActivity().getResources().getDrawable(R.drawable.user_press));
                                    isAllSelect = true;
                                }
                            }
                        });
                    }

                    @Override
                    public void onNextError(int code, String msg) {
                        showToast(msg);
                        // Same sign-out handling as the plain list request.
                        LoginTask.ExitLogin(getActivity());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // Failure swaps the list for the empty view but keeps mList and the
                        // adapter as they were.
                        mPullToRefreshRecyclerView.setVisibility(View.GONE);
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                }));
    }
}
