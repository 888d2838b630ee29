/*
 * Fragment that shows one child task as a page with a position counter. newInstance packs the
 * task, its position and the total count into arguments. initViews binds the widgets, then
 * initData reads the arguments, fills the bound views and installs a click handler that opens a
 * ReviewRecordDialog for the task serial. initData writes to fields that initViews sets, so the
 * views must be bound first.
 */
package com.zalvivan.doubleDefense.module.review.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.component.textview.MediumFontTextView;
import com.dortevio.mobile.component.textview.RegularFontTextView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.module.review.dialog.ReviewRecordDialog;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;

import java.util.List;

//列表fragment显示 父子级
public class MyReViewDetailsListFragment extends AnQuanBaseFragment {
    //一级子任务
    private TaskChildren mTaskChildren;
    private MediumFontTextView mReviewTitle;
    private TextView mStarNumber;
    private TextView mEndNumber;
    private RegularFontTextView mReviewUser;
    private RegularFontTextView mReviewTime;
    private RegularFontTextView mReviewContent;
    private LinearLayout mReviewLayout;
    /**
     * The position and total are shown exactly as received, with no offset applied here.
     */
    private int mPosition;
    private int mAllNumber;


    /**
     * These argument keys must match the ones initData reads, and putSerializable requires
     * TaskChildren to be Serializable.
     */
    public static MyReViewDetailsListFragment newInstance(TaskChildren taskChildren,int postion,int allNumber) {
        Bundle args = new Bundle();
        args.putSerializable("TaskChildren", taskChildren);
        args.putInt("position", postion);
        args.putInt("allNumber", allNumber);
        MyReViewDetailsListFragment fragment = new MyReViewDetailsListFragment();
        fragment.setArguments(args);
        return fragment;
    }




    @Override
    public void initViews(View view) {
        mReviewTitle = view.findViewById(R.id.review_title);
        mStarNumber = view.findViewById(R.id.star_number);
        mEndNumber = view.findViewById(R.id.end_number);
        mReviewUser = view.findViewById(R.id.review_implement_user);
        mReviewTime = view.findViewById(R.id.review_complete_time);
        mReviewContent = view.findViewById(R.id.review_content);
        mReviewLayout = view.findViewById(R.id.show_review_layout);
        Log.e("测试初始化===","初始化mmp");
    }

    @Override
    public void initData() {
        // Without arguments the task stays null and both counters stay 0, so the fill block below
        // is skipped but the click listener is still set.
        if (getArguments()!=null){
            Log.e("测试初始化==","测试成功");
            mTaskChildren = (TaskChildren) getArguments().getSerializable("TaskChildren");
            mPosition = getArguments().getInt("position");
            mAllNumber = getArguments().getInt("allNumber");
        }
        // Each field is checked for null separately, so a missing value leaves that view's layout
        // text in place.
        if (mTaskChildren!=null){
            if (mTaskChildren.getTitle()!=null){
                mReviewTitle.setText(mTaskChildren.getTitle());
            }
            mStarNumber.setText(String.valueOf(mPosition));
            mEndNumber.setText(String.valueOf(mAllNumber));
            if (mTaskChildren.getOverDate()!=null){
                mReviewTime.setText(mTaskChildren.getOverDate());
            }
            if (mTaskChildren.getContent()!=null){
                mReviewContent.setText(mTaskChildren.getContent());
            }
            // Executor names are written only when the list is non-empty, so an empty or null list
            // keeps the layout default.
            if (mTaskChildren.getExecuteUserDtoList()!=null&&mTaskChildren.getExecuteUserDtoList().size()>0){
                mReviewUser.setText(listToString(mTaskChildren.getExecuteUserDtoList(),','));
            }

        }
        // The listener reads mTaskChildren when the click happens, not when the listener is
        // created.
        mReviewLayout.setOnClickListener(view -> {
            // The click does nothing unless ClickUtil.isFastClick() returns true, so opening the
            // dialog depends on that utility.
            if (!ClickUtil.isFastClick()){return;}
            ReviewRecordDialog reviewRecordDialog = new ReviewRecordDialog();
            reviewRecordDialog.setTaskSn(mTaskChildren.getTaskSn());
            reviewRecordDialog.show(getFragmentManager(),"dialog_show");
        });

    }
    /**
     * Appends each user name followed by the separator, then cuts off the final character. For
     * example, the names A and B with ',' build "A,B," and return "A,B". An empty list returns ""
     * directly, which avoids substring(0, -1). A null name is appended as "null".
     */
    private static String listToString(List<TaskChildren.ExecuteUser> list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i).getUserName()).append(separator);
        }
        return list.isEmpty() ? "" : sb.toString().substring(0, sb.toString().length() - 1);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_my_review_details_view_list;
    }
}
