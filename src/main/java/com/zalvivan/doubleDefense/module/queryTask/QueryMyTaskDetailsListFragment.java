/*
 * Reuses the review details list fragment unchanged for a task's child task page. Only the factory
 * differs: it packs the child task and its place in the list into the fragment's arguments.
 */
package com.zalvivan.doubleDefense.module.queryTask;

import android.os.Bundle;

import com.zalvivan.doubleDefense.module.review.ui.MyReViewDetailsListFragment;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;

/**
 * 任务详情的子任务页，显示与评审详情相同
 */
public class QueryMyTaskDetailsListFragment extends MyReViewDetailsListFragment {

    /**
     * position and allNumber are stored as given, with no range check. TaskChildren goes in
     * through putSerializable, so that type has to stay Serializable.
     */
    public static QueryMyTaskDetailsListFragment newInstance(TaskChildren taskChildren, int postion, int allNumber) {
        Bundle args = new Bundle();
        args.putSerializable("TaskChildren", taskChildren);
        args.putInt("position", postion);
        args.putInt("allNumber", allNumber);
        QueryMyTaskDetailsListFragment fragment = new QueryMyTaskDetailsListFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
