/*
 * Connects IWorkTaskView to the pending-work requests. Each public request method starts one
 * asynchronous call, through mWorkTaskModel for task, hidden, job-ticket and notice data, or
 * through MineHomeModel for switching systems and loading units. It then forwards the outcome to a
 * matching view method. Every callback first checks isFinish() and returns without touching the
 * view once the presenter has finished, because results come back on the main thread after an
 * unknown delay. The requests are independent and can be started in any order; saveUnit is the
 * only synchronous call.
 */
package com.zalvivan.doubleDefense.module.worktask.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.mine.bean.FirstDepartment;
import com.zalvivan.doubleDefense.module.mine.model.MineHomeModel;
import com.zalvivan.doubleDefense.module.worktask.bean.HiddenTaskInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.JobTicketInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.NoticeTaskInfo;
import com.zalvivan.doubleDefense.module.worktask.bean.taskInfo;
import com.zalvivan.doubleDefense.module.worktask.model.mWorkTaskModel;
import com.zalvivan.doubleDefense.module.worktask.view.IWorkTaskView;

import java.util.List;

public class WorkTaskPresenter extends BasePresenter<IWorkTaskView,mWorkTaskModel> {
    /**
     * The instance all task request methods call; it is built in the constructor, so it is ready
     * before any request can start.
     */
    private mWorkTaskModel mWorkTaskModel;
    private MineHomeModel mMineHomeModel;

    /**
     * super(view) hands the view to BasePresenter, which supplies the view field used in every
     * callback below.
     */
    public WorkTaskPresenter(IWorkTaskView view) {
        super(view);

        mWorkTaskModel = new mWorkTaskModel();
        mMineHomeModel = new MineHomeModel();
    }

    /**
     * Supplies a model instance to BasePresenter; the request methods in this class call the
     * mWorkTaskModel field instead.
     */
    @Override
    public mWorkTaskModel createModel() {
        return new mWorkTaskModel();
    }

    public void getInfo() {
        mWorkTaskModel.getInfo(new RxHttpResult.HttpCallback<taskInfo>() {
            @Override
            public void onSucccess(taskInfo info,String str) {
                // Skips the view update once the presenter has finished, so a late response does
                // not call into a view that has already been torn down.
                if (isFinish()) {
                    return;
                }
                view.OnSucess(info);
            }

            @Override
            public void onFailed(int code, String str) {
                if (isFinish()) {
                    return;
                }
                // Server-side failures and onNextError go to separate view methods, onFilad and
                // onNext, so the view can report them differently.
                view.onFilad(str);

            }

            @Override
            public void onNextError(int code, String str) {
                if (isFinish()) {
                    return;
                }
                view.onNext(str);


            }
        });
    }
    /**
     * Returns a HiddenTaskInfo like getHiddenInfo, but success goes to OnTaskNumberSucess rather
     * than OnHiddenSucess, which lets the view tell the two results apart.
     */
    public void getTaskNumber() {
        mWorkTaskModel.getTaskNumber(new RxHttpResult.HttpCallback<HiddenTaskInfo>() {
            @Override
            public void onSucccess(HiddenTaskInfo info,String str) {
                if (isFinish()) {
                    return;
                }
                view.OnTaskNumberSucess(info);
            }

            @Override
            public void onFailed(int code, String str) {
                if (isFinish()) {
                    return;
                }
                view.onFilad(str);

            }

            @Override
            public void onNextError(int code, String str) {
                if (isFinish()) {
                    return;
                }
                view.onNext(str);


            }
        });
    }
    /*********************************隐患信息计数*********************************/

    public void getHiddenInfo() {
        mWorkTaskModel.getHiddenInfo(new RxHttpResult.HttpCallback<HiddenTaskInfo>() {
            @Override
            public void onSucccess(HiddenTaskInfo info,String str) {
                if (isFinish()) {
                    return;
                }
                view.OnHiddenSucess(info);

            }

            @Override
            public void onFailed(int code, String str) {
                if (isFinish()) {
                    return;
                }

                view.onFilad(str);

            }

            @Override
            public void onNextError(int code, String str) {
                if (isFinish()) {
                    return;
                }

                view.onNext(str);

            }
        });

    }

    /*********************************作业票信息*********************************/
    public void getJobTicketInfo() {
        mWorkTaskModel.getJobTicketInfo(new RxHttpResult.HttpCallback<JobTicketInfo>() {
            @Override
            public void onSucccess(JobTicketInfo info,String str) {
                if (isFinish()) {
                    return;
                }
                view.OnJobTicketSucess(info);

            }

            @Override
            public void onFailed(int code, String str) {
                if (isFinish()) {
                    return;
                }

                view.onFilad(str);

            }

            @Override
            public void onNextError(int code, String str) {
                if (isFinish()) {
                    return;
                }

                view.onNext(str);

            }
        });
    }

    /*********************************查看通知列表的个数*********************************/
    public void getNoticeInfo() {
        mWorkTaskModel.getNoticeInfo(new RxHttpResult.HttpCallback<NoticeTaskInfo>() {
            @Override
            public void onSucccess(NoticeTaskInfo info,String str) {
                if (isFinish()) {
                    return;
                }
                view.OnNoticeSucess(info);

            }

            @Override
            public void onFailed(int code, String str) {
                if (isFinish()) {
                    return;
                }

                view.onFilad(str);

            }

            @Override
            public void onNextError(int code, String str) {
                if (isFinish()) {
                    return;
                }

                view.onNext(str);

            }
        });
    }

    /**
     * 切换系统
     */
    public void getNewsToken(String systemSn) {
        // Success passes both the new token string and the server message to the view. Failure
        // goes to onSwitchFilad rather than onFilad, so a failed switch can be handled apart from
        // failed task loads.
        mMineHomeModel.switchAuthToken(systemSn, new RxHttpResult.HttpCallback<String>() {
            @Override
            public void onSucccess(String str,String msg) {
                if (isFinish()) {
                    return;
                }
                view.onSwitchSucess(str,msg);
            }

            @Override
            public void onFailed(int code, String str) {
                if (isFinish()) {
                    return;
                }

                view.onSwitchFilad(str);

            }

            @Override
            public void onNextError(int code, String str) {
                if (isFinish()) {
                    return;
                }

                view.onNext(str);

            }
        });
    }

    /***********************************获取单位信息*******************************************/

    public void getFirstUnitList(String authToken) {
        // The token comes from the caller instead of being read here, so the caller chooses which
        // token the unit list is requested with.
        mMineHomeModel.getFirstUnitList(authToken, new RxHttpResult.HttpCallback<List<FirstDepartment>>() {
            @Override
            public void onSucccess(List<FirstDepartment> info, String msg) {
                if (isFinish()) {
                    return;
                }
                // The list is forwarded exactly as received, together with the message; this
                // method does not persist it, and saveUnit is a separate call.
                view.unitSuccess(info, msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if (isFinish()) {
                    return;
                }
                view.unitFailed(msg);
            }

            @Override
            public void onNextError(int code, String msg) {
                // Like the other callbacks, this one checks isFinish before calling the view.
                if (isFinish()) {
                    return;
                }
                view.onNext(msg);
            }
        });

    }

    /**
     * 持久化存储
     *
     * @param depList
     */
    public void saveUnit(List<FirstDepartment> depList) {
        // Runs on the calling thread with no isFinish check and passes the list straight to
        // MineHomeModel.saveUnitInfo.
        mMineHomeModel.saveUnitInfo(depList);

    }
}
