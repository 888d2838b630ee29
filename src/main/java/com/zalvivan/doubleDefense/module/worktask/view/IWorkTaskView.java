package com.zalvivan.doubleDefense.module.worktask.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.mine.bean.FirstDepartment;
import com.zalvivan.doubleDefense.module.worktask.bean.HiddenTaskInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.JobTicketInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.NoticeTaskInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.taskInfo;

import java.util.List;

/**
 * Callbacks the work-task screen receives with results. Switch and unit results carry a message
 * along with the token or data, and failures arrive as plain messages.
 */
public interface IWorkTaskView extends IBaseView {
    void OnSucess(taskInfo task);

    void OnNoticeSucess(NoticeTaskInfo task);

    void OnHiddenSucess(HiddenTaskInfo task);

    void OnJobTicketSucess(JobTicketInfo task);

    void OnTaskNumberSucess(HiddenTaskInfo task);

    void onFilad(String msg);

    void onSwitchSucess(String token,String msg);

    void onSwitchFilad(String msg);

    void onNext(String msg);

    void unitSuccess(List<FirstDepartment> firstDepartments, String msg);

    void unitFailed(String msg);
}
