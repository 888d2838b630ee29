/*
 * Dialog form for adding or editing a child task, with a title, content, branch toggle and
 * deadline. If setTaskChildren is called before initData runs, initData prefills the fields from
 * that TaskChildren. The deadline text comes from a TimeSelector. On submit, postChildren checks
 * each field in turn and rejects a deadline later than the parent time given by setTime. It then
 * dismisses the dialog and passes the entered values to the optional DialogListener.
 */
package com.zalvivan.doubleDefense.module.taskaddition.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dortevio.mobile.common.utils.TextUtil;
import com.dortevio.mobile.common.utils.TimeUtils;
import com.dortevio.mobile.common.utils.ToastUtils;
import com.dortevio.mobile.component.dialog.BaseDialog;
import com.dortevio.mobile.component.timeselecter.TimeSelector;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.module.taskaddition.bean.TaskChildren;

public class TaskChildrenDialog extends BaseDialog {

    private ImageView mDialogFinish;

    private EditText mTheme;

    private EditText mContent;

    private ImageView mIsBranch;

    private TextView mTermDate;

    private TextView mAddChildrenButton;

    /**
     * mIsGone and IsBranch always hold opposite values: every place that sets one also sets the
     * other, and IsBranch is the value sent to the listener.
     */
    private boolean mIsGone;

    private boolean IsBranch;

    private DialogListener mDialogListener;

    public void setDialogListener(DialogListener dialogListener) {
        mDialogListener = dialogListener;
    }

    @Override
    public void initViews(View view) {

        mDialogFinish = (ImageView) view.findViewById(R.id.finish_dialog_image);
        mTheme = (EditText) view.findViewById(R.id.theme_et);
        mContent = (EditText) view.findViewById(R.id.content_et);
        mIsBranch = (ImageView) view.findViewById(R.id.is_branch_image);
        mTermDate = (TextView) view.findViewById(R.id.term_time);
        mAddChildrenButton = (TextView) view.findViewById(R.id.add_children_button);

        // Starts each inflated view with branch off. initData may then switch it on from
        // mTaskChildren.
        mIsGone = true;
        IsBranch = false;
    }

    @Override
    public void setListener() {
        mDialogFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getDialog().dismiss();
            }
        });

        mAddChildrenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                postChildren();
            }
        });

        mIsBranch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click flips the icon and both flags together, so the icon always matches
                // what will be submitted.
                if (mIsGone) {
                    mIsBranch.setImageResource(R.drawable.ic_app_yes_branch);
                    mIsGone = false;
                    IsBranch = true;

                } else {
                    mIsBranch.setImageResource(R.drawable.ic_app_no_branch);
                    mIsGone = true;
                    IsBranch = false;
                }

            }
        });

        mTermDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picked time string is written straight into mTermDate, which postChildren
                // later parses with the pattern "yyyy-MM-dd HH:mm".
                showTimeSelecter(0, mTermDate);
            }
        });
    }

    protected void showTimeSelecter(int title, TextView textView) {
        TimeSelector timeSelector = new TimeSelector(getActivity(), title, s -> textView.setText(s), true);
        timeSelector.setIsLoop(false);
        timeSelector.show();
    }

    private void postChildren() {
        // Fields are checked in order (title, content, deadline). Only the first empty field gets
        // a toast, and nothing is submitted.
        if (TextUtil.isEmpty(mTheme.getText().toString())) {
            ToastUtils.showToast(getActivity(), "主题不能为空！");
        } else if (TextUtil.isEmpty(mContent.getText().toString())) {
            ToastUtils.showToast(getActivity(), "内容不能为空！");
        } else if (TextUtil.isEmpty(mTermDate.getText().toString())) {
            ToastUtils.showToast(getActivity(), "执行期限不能为空！");
        } else {
            // mTime must already be set through setTime, in the same "yyyy-MM-dd HH:mm" form. Only
            // a strictly later child time is rejected. For example, a parent at 18:00 and a child
            // at 18:30 on the same day is refused, while a child at exactly 18:00 passes.
            long parentTime = TimeUtils.string2Millis(mTime, "yyyy-MM-dd HH:mm");
            long childTime = TimeUtils.string2Millis(mTermDate.getText().toString(), "yyyy-MM-dd HH:mm");
            if (childTime > parentTime) {
                ToastUtils.showToast(getActivity(), "子任务执行期限不能大于主任务执行期限!");
            } else {
                // The dialog is dismissed first, so the listener receives an already-dismissed
                // dialog. With no listener set, the entered data is simply dropped.
                getDialog().dismiss();
                if (mDialogListener != null) {
                    // Argument order is the title (from mTheme), content, IsBranch as isIssue, and
                    // the deadline text as taskTime.
                    mDialogListener.onAddChildrenButtonClick(getDialog(), mTheme.getText().toString(), mContent.getText().toString(), IsBranch, mTermDate.getText().toString());
                }
            }

        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.layout_dialog_task_add_children;
    }

    @Override
    public boolean enableWindowAnim() {
        return true;
    }

    public interface DialogListener {
        void onAddChildrenButtonClick(Dialog dialog, String title, String content, boolean isIssue, String taskTime);
    }

    /**
     * initData reads this field, so it must be set before initData runs for the form to be
     * prefilled.
     */
    private TaskChildren mTaskChildren;

    private String mTime;

    public void setTaskChildren(TaskChildren taskChildren) {
        mTaskChildren = taskChildren;
    }

    public void setTime(String time) {
        mTime = time;
    }

    @Override
    public void initData() {
        // Each field is copied only when non-null. A null title, content or date leaves that
        // view's current text as it is.
        if (mTaskChildren != null) {
            if (mTaskChildren.getTitle() != null) {
                mTheme.setText(mTaskChildren.getTitle());
            }
            if (mTaskChildren.getContent() != null) {
                mContent.setText(mTaskChildren.getContent());
            }
            if (mTaskChildren.getTaskCompleteDate() != null) {
                mTermDate.setText(mTaskChildren.getTaskCompleteDate());
            }
            if (mTaskChildren.getIsAllowIssue() != null) {
                // String equality is exact and case-sensitive, so "true" is the only value that
                // turns the toggle on.
                if (mTaskChildren.getIsAllowIssue().equals("true")) {
                    mIsBranch.setImageResource(R.drawable.ic_app_yes_branch);
                    mIsGone = false;
                    IsBranch = true;
                } else {
                    mIsBranch.setImageResource(R.drawable.ic_app_no_branch);
                    mIsGone = true;
                    IsBranch = false;
                }
            }
        }
    }

}
