/*
 * Fetches the unit's departments as a flat list, links each one to its children by parentSn, and
 * draws one root and everything below it in an AndroidTreeView. A tap on any node posts a
 * ChooseCausesEvent with that department's sn and name, then closes the screen. initViews must
 * create the click listener before a response arrives, because updateDepartmentTreeView passes
 * mTreeNodeClickListener to the view. recombineDepartmentList changes the beans in place, and
 * createDepartmentTreeNode walks the child lists it fills in, recursively.
 */
package com.zalvivan.doubleDefense.module.hiddenexamine.department;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dortevio.mobile.common.utils.DataUtils;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.treeview.model.TreeNode;
import com.dortevio.mobile.component.treeview.view.AndroidTreeView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.component.manager.CauseTreeItemHolder;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.hiddenexamine.bean.DepartmentThreeBean;
import com.zalvivan.doubleDefense.module.hiddenexamine.event.ChooseCausesEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择责任部门
 */
public class ChooseDepartmentThreeFragment extends AnQuanBaseFragment {
    private LinearLayout mDepartmentTreeContainer;
    /**
     * The last tapped department, set just before the event is posted.
     */
    private String mSelectedDepartmentSn;
    private String mSelectedDepartmentName;
    /**
     * Created in initViews; the tree view takes this reference when it is built.
     */
    private TreeNode.TreeNodeClickListener mTreeNodeClickListener;
    private AndroidTreeView mDepartmentTreeView;

    public static ChooseDepartmentThreeFragment newInstance() {
        Bundle args = new Bundle();
        ChooseDepartmentThreeFragment fragment = new ChooseDepartmentThreeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_department_three;
    }

    @Override
    public void initViews(View mRootView) {
        setTitle(mRootView, "责任部门");
        mDepartmentTreeContainer = (LinearLayout) mRootView.findViewById(R.id.view_department_tree_container);
        // The listener must exist before updateDepartmentTreeView runs.
        setTreeNodeClickListener();
    }

    @Override
    public void initData() {
        getRiskDepartment();

    }

    private void getRiskDepartment() {
        // The request uses the auth token and the unit sn held by BaseApplication.
        HttpLayer.getInstance().getRiskApi().getDepartment(BaseApplication.getInstance().getAuthToken(),
                BaseApplication.getInstance().getUnitSN())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult
                        .subscriberResponse(new RxHttpResult.HttpCallback<List<DepartmentThreeBean>>() {
                            @Override
                            public void onSucccess(List<DepartmentThreeBean> data, String message) {
                                if (isFinshed()) {
                                    return;
                                }
                                // An empty list draws no tree and leaves the container empty.
                                if (DataUtils.isEmpty(data)) {

                                    return;
                                }
                                //处理获取的数据
                                List<DepartmentThreeBean> departmentList = recombineDepartmentList(data);
                                // 拼装部门树
                                updateDepartmentTreeView(departmentList);

                            }

                            @Override
                            public void onFailed(int code, String message) {
                                if (isFinshed()) {
                                    return;
                                }
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNextError(int code, String message) {
                                if (isFinshed()) {
                                    return;
                                }
                                // After the finished check, hands the activity to
                                // LoginTask.ExitLogin.
                                LoginTask.ExitLogin(getActivity());
                            }
                        }));
    }

    public void updateDepartmentTreeView(List<DepartmentThreeBean> departmentList) {
        // getRootCausesInfo returns null only for an empty list.
        DepartmentThreeBean rootCausesInfo = getRootCausesInfo(departmentList);
        if (rootCausesInfo == null) {
            return;
        }
        TreeNode root = TreeNode.root();
        CauseTreeItemHolder.IconTreeItem rootTree = new CauseTreeItemHolder.IconTreeItem(R.drawable.ic_aq_hidden_select_departement_no, rootCausesInfo.getDepartmentSn(), rootCausesInfo.getDepartmentName());
        TreeNode firstNode = new TreeNode(rootTree);
        // createDepartmentTreeNode returns the node it was given, so firstNode still refers to the
        // same node, now with its subtree.
        firstNode = createDepartmentTreeNode(firstNode, rootCausesInfo);

        // The chosen root is the only child of the tree's root, so only its subtree is shown.
        root.addChildren(firstNode);
        mDepartmentTreeView = new AndroidTreeView(getActivity(), root);
        // 开启动画
        mDepartmentTreeView.setDefaultAnimation(true);
        // 开启横向滚动
        mDepartmentTreeView.setUse2dScroll(true);
        mDepartmentTreeView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        mDepartmentTreeView.setDefaultViewHolder(CauseTreeItemHolder.class);
        mDepartmentTreeView.setDefaultNodeClickListener(mTreeNodeClickListener);
        // Puts the built tree view into the container from the layout.
        mDepartmentTreeContainer.addView(mDepartmentTreeView.getView());
        mDepartmentTreeView.setUseAutoToggle(false);
    }

    /**
     * Adds one node per child and recurses into it, so the tree's depth follows the parentSn
     * chain. For example, A with an empty parentSn, B with parent A and C with parent B gives A,
     * then B, then C.
     */
    private TreeNode createDepartmentTreeNode(TreeNode mainNode, DepartmentThreeBean departmentInfo) {
        if (!DataUtils.isEmpty(departmentInfo.getDepartmentThreeBeanList())) {
            for (DepartmentThreeBean child : departmentInfo.getDepartmentThreeBeanList()) {
                CauseTreeItemHolder.IconTreeItem childTree = new CauseTreeItemHolder.IconTreeItem(R.drawable.ic_aq_hidden_select_departement_no, child.getDepartmentSn(), child.getDepartmentName());
                TreeNode childNode = new TreeNode(childTree);
                mainNode.addChildren(childNode);
                createDepartmentTreeNode(childNode, child);
            }
        }
        return mainNode;
    }

    private void setTreeNodeClickListener() {
        mTreeNodeClickListener = (node, item) -> {
            // The cast holds because every node built here carries an IconTreeItem.
            CauseTreeItemHolder.IconTreeItem value = (CauseTreeItemHolder.IconTreeItem) item;
            mSelectedDepartmentSn = value.departmentSn;
            mSelectedDepartmentName = value.departmentName;

            // The sn and name come from the tapped item, so any node, including the root, can be
            // chosen.
            EventBusUtils.post(new ChooseCausesEvent(mSelectedDepartmentSn, mSelectedDepartmentName));
            finish();
        };
    }


    /**
     * Compares every department with every other one, so the work grows with the square of the
     * list size. A bean gets as children the beans whose parentSn equals its own sn.
     */
    public List<DepartmentThreeBean> recombineDepartmentList(List<DepartmentThreeBean> departments) {
        if (DataUtils.isEmpty(departments)) {
            return new ArrayList<>();
        }

        for (DepartmentThreeBean parenet : departments) {
            List<DepartmentThreeBean> childList = new ArrayList<>();
            for (DepartmentThreeBean child : departments) {
                // A child with an empty parentSn never matches, and a parent with a null sn gets
                // no children.
                if (!TextUtils.isEmpty(child.getParentSn()) && child.getParentSn().equals(parenet.getDepartmentSn())) {
                    childList.add(child);
                }
            }
            // Replaces any child list set before, so calling this again rebuilds the lists instead
            // of adding to them.
            parenet.setDepartmentThreeBeanList(childList);
        }

        return departments;
    }

    /**
     * 获取根部门
     */
    public DepartmentThreeBean getRootCausesInfo(List<DepartmentThreeBean> causesList) {
        // An empty list yields null, and the caller then draws nothing.
        if (causesList.size() <= 0) {
            return null;
        }

        for (int i = 0; i < causesList.size(); i++) {
            // The first department with an empty parentSn becomes the root; other departments with
            // an empty parentSn, and their subtrees, are not drawn.
            if (DataUtils.isEmpty(causesList.get(i).getParentSn())) {
                return causesList.get(i);
            }
        }
        // If every department has a parentSn, the first entry is used as the root and only its
        // descendants appear.
        return causesList.get(0);
    }

}
