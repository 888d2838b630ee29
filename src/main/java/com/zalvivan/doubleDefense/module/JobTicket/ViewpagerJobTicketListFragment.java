/*
 * Shows one paged list of job tickets in a pull-to-refresh list, and opens a detail or form screen
 * when a row is tapped. newInstant stores two ints, type and index, in the fragment arguments.
 * setValue copies them into fields and starts the first request, and initData builds the adapter
 * for that index. refreshOrLoadMore and onUpdataListViewEvent repeat the same choice of endpoint,
 * picked by type (2, 3, 9 or 10, or anything else) and by index (0 to 4), and each response goes
 * to updatePullToRefreshRecyclerView with the adapter field for that index. Row taps route on type
 * and on the ticket's audit status to one of seven helpers, which launch activities with a Bundle
 * of string extras.
 */
package com.zalvivan.doubleDefense.module.JobTicket;

import android.os.Bundle;
import android.view.View;

import com.dortevio.mobile.common.utils.ClickUtil;
import com.dortevio.mobile.common.utils.EventBusUtils;
import com.dortevio.mobile.component.pulltorefresh.PullToRefreshRecyclerView;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.base.AnQuanBaseFragment;
import com.zalvivan.doubleDefense.http.httplayer.HttpLayer;
import com.zalvivan.doubleDefense.http.resp.LoginTask;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.HeigthJobTicketAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.JobTicketAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.LiftingJobTicketAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.LimitJobTicketAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.adapter.TempJobTicketAdapter;
import com.zalvivan.doubleDefense.module.JobTicket.bean.HotWorkBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.LiftingOperationDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.LimitSpaceDetailBen;
import com.zalvivan.doubleDefense.module.JobTicket.bean.TemporaryElectricityDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.bean.WorkAtHeightDetailBean;
import com.zalvivan.doubleDefense.module.JobTicket.high.HighSubmitJobTicketActivity;
import com.zalvivan.doubleDefense.module.JobTicket.hoisting.HoistingSubmitJobTicketActivity;
import com.zalvivan.doubleDefense.module.JobTicket.space.SpaceJobTicketActivity;
import com.zalvivan.doubleDefense.module.JobTicket.temporary.TemporarySubmitJobTicketActivity;
import com.zalvivan.doubleDefense.module.inspectionTask.event.UpdataListViewEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fills the hooks of AnQuanBaseFragment: initViews, initData, refreshOrLoadMore, registerEventBus,
 * unregisterEventBus and getLayoutResId. It uses mPageNum, jumpActivity,
 * setOnPullLoadMoreListener, updatePullToRefreshRecyclerView and the isCreate, isFinish and
 * isFinshed checks from that class. One instance serves a single ticket kind and a single list
 * kind, both fixed by its arguments and never changed afterwards.
 */
public class ViewpagerJobTicketListFragment extends AnQuanBaseFragment {

    /**
     * Found in initViews. Every success and failure callback hands it to
     * updatePullToRefreshRecyclerView, so it must be assigned before any response is handled.
     */
    private PullToRefreshRecyclerView mListView;
    /**
     * Adapter for index 0. initData sets only the adapter field that matches index and leaves the
     * other four null. A request method for a different kind would therefore pass null to
     * updatePullToRefreshRecyclerView.
     */
    private JobTicketAdapter adapter;
    /**
     * Adapter for index 1. It is fed by getWorkAtHeight, getMineWorkAtHeight,
     * getReviewWorkAtHeight and getApproveWorkAtHeight, and gets status updates through
     * setPassStatus.
     */
    private HeigthJobTicketAdapter mHeigthJobTicketAdapter;
    /**
     * Adapter for index 2. It is fed by the four TemporaryElectricalWork request methods, whose
     * callbacks all pass this field.
     */
    private TempJobTicketAdapter mTempJobTicketAdapter;
    /**
     * Adapter for index 3. It is fed by the four LimitedSpaceOperation request methods.
     */
    private LimitJobTicketAdapter mLimitJobTicketAdapter;
    /**
     * Adapter for index 4. It is fed by the four HoistingOperation request methods.
     */
    private LiftingJobTicketAdapter mLiftingJobTicketAdapter;
    /**
     * Copied from the arguments by setValue. Besides the values named on this line, 2 selects its
     * own four get... endpoints. The field also drives click routing, where 9 or 10 sends each tap
     * straight to Passed.
     */
    private int type;//3 待审核，9、10 已审批，其余为我的作业票
    /**
     * Also copied from the arguments. setValue assigns it only inside a branch whose test is 0 to
     * 4, so the field never leaves that range. An out-of-range argument leaves it at its default
     * 0.
     */
    private int index;//0 动火证 1 高空作业 2临时用电 3 受限空间 4吊装作业
    /**
     * Starts at 1 and is handed to the adapter constructor in initData. onUpdataListViewEvent
     * replaces it with the event's index, but only when type is 9 or 10. The four getApprove...
     * methods send it as auditStatus.
     */
    private int status = 1;//已审批列表按此状态筛选

    /**
     * setValue reads these two ints back through getArguments(). A fragment created without this
     * method has no arguments Bundle, so the getInt calls there would throw a
     * NullPointerException. Android keeps arguments when it recreates a fragment, so the list kind
     * survives recreation.
     */
    public static ViewpagerJobTicketListFragment newInstant(int type, int index) {
        Bundle args = new Bundle();
        ViewpagerJobTicketListFragment ViewpagerJobTicketListFragment = new ViewpagerJobTicketListFragment();
        // The keys "type" and "index" must match the getInt lookups in setValue exactly. A missing
        // key reads back as 0 there.
        args.putInt("type", type);
        args.putInt("index", index);
        ViewpagerJobTicketListFragment.setArguments(args);
        return ViewpagerJobTicketListFragment;

    }

    /**
     * Finds the list view, then calls setValue. That call both fills type and index and starts the
     * first page request. The request runs on the io scheduler and its callbacks are posted to the
     * main thread, where they use whichever adapter field matches index.
     */
    @Override
    public void initViews(View view) {
        // taskListView must exist in job_ticket_list, the layout returned by getLayoutResId; the
        // cast assumes it is a PullToRefreshRecyclerView.
        mListView = (PullToRefreshRecyclerView) view.findViewById(R.id.taskListView);

        // Must follow the findViewById call, because the callbacks of the request started here
        // read mListView.
        setValue();
    }


    /**
     * Builds the adapter and click routing for the one ticket kind given by index. Because
     * setValue keeps index within 0 to 4, exactly one branch runs. The five branches differ only
     * in adapter class and bean type. Each passes type and status to the constructor, sets a
     * linear layout, attaches the adapter, hooks pull handling and requests focus.
     */
    @Override
    public void initData() {
        if (index == 0) {
            // type and status are fixed in the adapter at construction. Status is 1 unless an
            // earlier event changed it; later changes reach the adapter only through setPassStatus
            // in onUpdataListViewEvent.
            adapter = new JobTicketAdapter(getActivity(), type, status);
            mListView.setLinearLayout();
            mListView.setAdapter(adapter);
            // Connects the list's pull gestures to the base class. refreshOrLoadMore in this class
            // then chooses which endpoint is called for each reload.
            setOnPullLoadMoreListener(mListView);

            // Makes the list focusable in touch mode and asks for focus once the adapter is
            // attached. The same three calls appear in each of the five branches.
            mListView.setFocusable(true);
            mListView.setFocusableInTouchMode(true);
            mListView.requestFocus();
            // The listener receives the row position and its HotWorkBean. Position is not used;
            // routing depends only on type and the bean's audit status.
            adapter.setOnItemChildrenClickListener(new JobTicketAdapter.OnItemChildrenClickListener() {
                @Override
                public void onItemClick(int position, HotWorkBean ticket) {
                    // Navigation continues only when ClickUtil.isFastClick() returns true.
                    // Otherwise the tap is dropped and nothing opens.
                    if (!ClickUtil.isFastClick()) {
                        return;
                    }

                    // For approved lists (type 9 or 10), the ticket's audit status is not read,
                    // and each tap opens Passed.
                    if (type == 9 || type == 10) {
                        Passed(ticket);
                    } else {
                        // Other list kinds route on audit status: 1 to ToSubmit, 2 to Pending, 3
                        // to PendingReview, 4 to Passed, 5 to RejectedPre, 6 to RejectedReview and
                        // 7 to PendingReviewSubmission. Any other value, such as 0 or 8, matches
                        // no branch and the tap does nothing. Example: with type 3 and status 5,
                        // RejectedPre opens SubmitJobTicketActivity with jobType "3".
                        if (ticket.getAuditStatus() == 1) {
                            ToSubmit(ticket);
                        } else if (ticket.getAuditStatus() == 2) {
                            Pending(ticket);
                        } else if (ticket.getAuditStatus() == 3) {
                            PendingReview(ticket);
                        } else if (ticket.getAuditStatus() == 4) {
                            Passed(ticket);
                        } else if (ticket.getAuditStatus() == 5) {
                            RejectedPre(ticket);
                        } else if (ticket.getAuditStatus() == 6) {
                            RejectedReview(ticket);
                        } else if (ticket.getAuditStatus() == 7) {
                            PendingReviewSubmission(ticket);
                        }

                    }
                }
            });
        } else if (index == 1) {
            // Same setup as index 0, but with HeigthJobTicketAdapter, whose listener hands back
            // WorkAtHeightDetailBean rows.
            mHeigthJobTicketAdapter = new HeigthJobTicketAdapter(getActivity(), type, status);
            mListView.setLinearLayout();
            mListView.setAdapter(mHeigthJobTicketAdapter);
            setOnPullLoadMoreListener(mListView);

            mListView.setFocusable(true);
            mListView.setFocusableInTouchMode(true);
            mListView.requestFocus();
            mHeigthJobTicketAdapter.setOnItemChildrenClickListener(new HeigthJobTicketAdapter.OnItemChildrenClickListener() {
                @Override
                public void onItemClick(int position, WorkAtHeightDetailBean ticket) {
                    if (!ClickUtil.isFastClick()) {
                        return;
                    }
                    // Same routing table as the index 0 listener. The helpers later cast the
                    // Object back to WorkAtHeightDetailBean, because index is 1.
                    if (type == 9 || type == 10) {
                        Passed(ticket);
                    } else {
                        if (ticket.getAuditStatus() == 1) {
                            ToSubmit(ticket);
                        } else if (ticket.getAuditStatus() == 2) {
                            Pending(ticket);
                        } else if (ticket.getAuditStatus() == 3) {
                            PendingReview(ticket);
                        } else if (ticket.getAuditStatus() == 4) {
                            Passed(ticket);
                        } else if (ticket.getAuditStatus() == 5) {
                            RejectedPre(ticket);
                        } else if (ticket.getAuditStatus() == 6) {
                            RejectedReview(ticket);
                        } else if (ticket.getAuditStatus() == 7) {
                            PendingReviewSubmission(ticket);
                        }

                    }
                }
            });
        } else if (index == 2) {
            // Same setup for index 2, with TempJobTicketAdapter and TemporaryElectricityDetailBean
            // rows.
            mTempJobTicketAdapter = new TempJobTicketAdapter(getActivity(), type, status);
            mListView.setLinearLayout();
            mListView.setAdapter(mTempJobTicketAdapter);
            setOnPullLoadMoreListener(mListView);

            mListView.setFocusable(true);
            mListView.setFocusableInTouchMode(true);
            mListView.requestFocus();
            mTempJobTicketAdapter.setOnItemChildrenClickListener(new TempJobTicketAdapter.OnItemChildrenClickListener() {
                @Override
                public void onItemClick(int position, TemporaryElectricityDetailBean ticket) {
                    if (!ClickUtil.isFastClick()) {
                        return;
                    }
                    // Same routing table again. Pending for this kind opens
                    // PreliminaryWorkTicketActivity with index "2".
                    if (type == 9 || type == 10) {
                        Passed(ticket);
                    } else {
                        if (ticket.getAuditStatus() == 1) {
                            ToSubmit(ticket);
                        } else if (ticket.getAuditStatus() == 2) {
                            Pending(ticket);
                        } else if (ticket.getAuditStatus() == 3) {
                            PendingReview(ticket);
                        } else if (ticket.getAuditStatus() == 4) {
                            Passed(ticket);
                        } else if (ticket.getAuditStatus() == 5) {
                            RejectedPre(ticket);
                        } else if (ticket.getAuditStatus() == 6) {
                            RejectedReview(ticket);
                        } else if (ticket.getAuditStatus() == 7) {
                            PendingReviewSubmission(ticket);
                        }

                    }
                }
            });
        } else if (index == 3) {
            // Same setup for index 3, with LimitJobTicketAdapter and LimitSpaceDetailBen rows.
            mLimitJobTicketAdapter = new LimitJobTicketAdapter(getActivity(), type, status);
            mListView.setLinearLayout();
            mListView.setAdapter(mLimitJobTicketAdapter);
            setOnPullLoadMoreListener(mListView);

            mListView.setFocusable(true);
            mListView.setFocusableInTouchMode(true);
            mListView.requestFocus();
            mLimitJobTicketAdapter.setOnItemChildrenClickListener(new LimitJobTicketAdapter.OnItemChildrenClickListener() {
                @Override
                public void onItemClick(int position, LimitSpaceDetailBen ticket) {

                    if (!ClickUtil.isFastClick()) {
                        return;
                    }
                    // Same routing table. The one difference for this kind comes later: Pending
                    // opens LimitSpaceTicketActivity instead of PreliminaryWorkTicketActivity.
                    if (type == 9 || type == 10) {
                        Passed(ticket);
                    } else {
                        if (ticket.getAuditStatus() == 1) {

                            ToSubmit(ticket);
                        } else if (ticket.getAuditStatus() == 2) {
                            Pending(ticket);
                        } else if (ticket.getAuditStatus() == 3) {
                            PendingReview(ticket);
                        } else if (ticket.getAuditStatus() == 4) {
                            Passed(ticket);
                        } else if (ticket.getAuditStatus() == 5) {
                            RejectedPre(ticket);
                        } else if (ticket.getAuditStatus() == 6) {
                            RejectedReview(ticket);
                        } else if (ticket.getAuditStatus() == 7) {
                            PendingReviewSubmission(ticket);
                        }
                    }


                }

            });
        } else if (index == 4) {
            // Same setup for index 4, with LiftingJobTicketAdapter and LiftingOperationDetailBean
            // rows.
            mLiftingJobTicketAdapter = new LiftingJobTicketAdapter(getActivity(), type, status);
            mListView.setLinearLayout();
            mListView.setAdapter(mLiftingJobTicketAdapter);
            setOnPullLoadMoreListener(mListView);

            mListView.setFocusable(true);
            mListView.setFocusableInTouchMode(true);
            mListView.requestFocus();
            mLiftingJobTicketAdapter.setOnItemChildrenClickListener(new LiftingJobTicketAdapter.OnItemChildrenClickListener() {
                @Override
                public void onItemClick(int position, LiftingOperationDetailBean ticket) {
                    if (!ClickUtil.isFastClick()) {
                        return;
                    }
                    // Same routing table. The submit-side helpers send this kind to
                    // HoistingSubmitJobTicketActivity.
                    if (type == 9 || type == 10) {
                        Passed(ticket);
                    } else {
                        if (ticket.getAuditStatus() == 1) {
                            ToSubmit(ticket);
                        } else if (ticket.getAuditStatus() == 2) {
                            Pending(ticket);
                        } else if (ticket.getAuditStatus() == 3) {
                            PendingReview(ticket);
                        } else if (ticket.getAuditStatus() == 4) {
                            Passed(ticket);
                        } else if (ticket.getAuditStatus() == 5) {
                            RejectedPre(ticket);
                        } else if (ticket.getAuditStatus() == 6) {
                            RejectedReview(ticket);
                        } else if (ticket.getAuditStatus() == 7) {
                            PendingReviewSubmission(ticket);
                        }
                    }

                }
            });
        }
    }

    /**
     * Opens the submit form for the ticket's kind with the extras id, from getId, and jobType "2".
     * RejectedPre and RejectedReview open the same five forms, and in this class they differ from
     * this method only by jobType "3". The cast is chosen by index and matches the bean type that
     * the adapter listener for that index delivers. An object of another class would throw
     * ClassCastException.
     */
    private void ToSubmit(Object object) {
        if (index == 0) {
            HotWorkBean ticket = (HotWorkBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("jobType", "2");
            jumpActivity(SubmitJobTicketActivity.class, bundle, false);
        } else if (index == 1) {
            WorkAtHeightDetailBean ticket = (WorkAtHeightDetailBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("jobType", "2");
            jumpActivity(HighSubmitJobTicketActivity.class, bundle, false);
        } else if (index == 2) {
            TemporaryElectricityDetailBean ticket = (TemporaryElectricityDetailBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("jobType", "2");
            jumpActivity(TemporarySubmitJobTicketActivity.class, bundle, false);
        } else if (index == 3) {
            LimitSpaceDetailBen ticket = (LimitSpaceDetailBen) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("jobType", "2");
            jumpActivity(SpaceJobTicketActivity.class, bundle, false);
        } else if (index == 4) {
            LiftingOperationDetailBean ticket = (LiftingOperationDetailBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("jobType", "2");
            jumpActivity(HoistingSubmitJobTicketActivity.class, bundle, false);
        }
    }

    /**
     * Opens PreliminaryWorkTicketActivity for kinds 0, 1, 2 and 4, and LimitSpaceTicketActivity
     * for kind 3. It passes id and index, both as strings. Because index goes through
     * String.valueOf, the receiver gets text; for example, kind 4 sends "4".
     */
    private void Pending(Object object) {
        if (index == 0) {
            HotWorkBean ticket = (HotWorkBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("index", String.valueOf(index));
            jumpActivity(PreliminaryWorkTicketActivity.class, bundle, false);
        } else if (index == 1) {
            WorkAtHeightDetailBean ticket = (WorkAtHeightDetailBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("index", String.valueOf(index));
            jumpActivity(PreliminaryWorkTicketActivity.class, bundle, false);
        } else if (index == 2) {
            TemporaryElectricityDetailBean ticket = (TemporaryElectricityDetailBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("index", String.valueOf(index));
            jumpActivity(PreliminaryWorkTicketActivity.class, bundle, false);
        } else if (index == 3) {
            LimitSpaceDetailBen ticket = (LimitSpaceDetailBen) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("index", String.valueOf(index));
            // Limited-space tickets are the one kind sent to a separate screen here, but they
            // carry the same id and index extras as the others.
            jumpActivity(LimitSpaceTicketActivity.class, bundle, false);
        } else if (index == 4) {
            LiftingOperationDetailBean ticket = (LiftingOperationDetailBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("index", String.valueOf(index));
            jumpActivity(PreliminaryWorkTicketActivity.class, bundle, false);
        }
    }

    /**
     * Opens ReviewTicketActivity for all five kinds and adds type to the id and index extras, all
     * as strings. Example: type 3 with index 2 puts type "3" and index "2" in the Bundle.
     * PendingReviewSubmission builds the same Bundle for the same target, so statuses 3 and 7 open
     * identical screens.
     */
    private void PendingReview(Object object) {
        if (index == 0) {
            HotWorkBean ticket = (HotWorkBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("type", String.valueOf(type));
            bundle.putString("index", String.valueOf(index));
            jumpActivity(ReviewTicketActivity.class, bundle, false);
        } else if (index == 1) {
            WorkAtHeightDetailBean ticket = (WorkAtHeightDetailBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("type", String.valueOf(type));
            bundle.putString("index", String.valueOf(index));
            jumpActivity(ReviewTicketActivity.class, bundle, false);
        } else if (index == 2) {
            TemporaryElectricityDetailBean ticket = (TemporaryElectricityDetailBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("type", String.valueOf(type));
            bundle.putString("index", String.valueOf(index));
            jumpActivity(ReviewTicketActivity.class, bundle, false);
        } else if (index == 3) {
            LimitSpaceDetailBen ticket = (LimitSpaceDetailBen) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("type", String.valueOf(type));
            bundle.putString("index", String.valueOf(index));
            jumpActivity(ReviewTicketActivity.class, bundle, false);
        } else if (index == 4) {
            LiftingOperationDetailBean ticket = (LiftingOperationDetailBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("type", String.valueOf(type));
            bundle.putString("index", String.valueOf(index));
            jumpActivity(ReviewTicketActivity.class, bundle, false);
        }
    }

    /**
     * Same five targets as ToSubmit, but sends jobType "3" instead of "2". The id extra still
     * comes from the ticket's getId.
     */
    private void RejectedPre(Object object) {
        if (index == 0) {
            HotWorkBean ticket = (HotWorkBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("jobType", "3");
            jumpActivity(SubmitJobTicketActivity.class, bundle, false);
        } else if (index == 1) {
            WorkAtHeightDetailBean ticket = (WorkAtHeightDetailBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("jobType", "3");
            jumpActivity(HighSubmitJobTicketActivity.class, bundle, false);
        } else if (index == 2) {
            TemporaryElectricityDetailBean ticket = (TemporaryElectricityDetailBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("jobType", "3");
            jumpActivity(TemporarySubmitJobTicketActivity.class, bundle, false);
        } else if (index == 3) {
            LimitSpaceDetailBen ticket = (LimitSpaceDetailBen) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("jobType", "3");
            jumpActivity(SpaceJobTicketActivity.class, bundle, false);
        } else if (index == 4) {
            LiftingOperationDetailBean ticket = (LiftingOperationDetailBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("jobType", "3");
            jumpActivity(HoistingSubmitJobTicketActivity.class, bundle, false);
        }
    }

    /**
     * Reached for status 6. Checked kind by kind, its target and extras match RejectedPre, so
     * statuses 5 and 6 open the same form with the same Bundle.
     */
    private void RejectedReview(Object object) {
        if (index == 0) {
            HotWorkBean ticket = (HotWorkBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("jobType", "3");
            jumpActivity(SubmitJobTicketActivity.class, bundle, false);
        } else if (index == 1) {
            WorkAtHeightDetailBean ticket = (WorkAtHeightDetailBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("jobType", "3");
            jumpActivity(HighSubmitJobTicketActivity.class, bundle, false);
        } else if (index == 2) {
            TemporaryElectricityDetailBean ticket = (TemporaryElectricityDetailBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("jobType", "3");
            jumpActivity(TemporarySubmitJobTicketActivity.class, bundle, false);
        } else if (index == 3) {
            LimitSpaceDetailBen ticket = (LimitSpaceDetailBen) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("jobType", "3");
            jumpActivity(SpaceJobTicketActivity.class, bundle, false);
        } else if (index == 4) {
            LiftingOperationDetailBean ticket = (LiftingOperationDetailBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("jobType", "3");
            jumpActivity(HoistingSubmitJobTicketActivity.class, bundle, false);
        }
    }

    /**
     * Opens PassedTicketActivity for all five kinds with id and index as strings. It is reached
     * both from status 4 and from any tap in an approved list (type 9 or 10). The index string is
     * the only extra that varies between the kinds here.
     */
    private void Passed(Object object) {
        if (index == 0) {
            HotWorkBean ticket = (HotWorkBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("index", String.valueOf(index));
            jumpActivity(PassedTicketActivity.class, bundle, false);
        } else if (index == 1) {
            WorkAtHeightDetailBean ticket = (WorkAtHeightDetailBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("index", String.valueOf(index));
            jumpActivity(PassedTicketActivity.class, bundle, false);
        } else if (index == 2) {
            TemporaryElectricityDetailBean ticket = (TemporaryElectricityDetailBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("index", String.valueOf(index));
            jumpActivity(PassedTicketActivity.class, bundle, false);
        } else if (index == 3) {
            LimitSpaceDetailBen ticket = (LimitSpaceDetailBen) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("index", String.valueOf(index));
            jumpActivity(PassedTicketActivity.class, bundle, false);
        } else if (index == 4) {
            LiftingOperationDetailBean ticket = (LiftingOperationDetailBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("index", String.valueOf(index));
            jumpActivity(PassedTicketActivity.class, bundle, false);
        }
    }


    /**
     * Reached for status 7. Its target and extras, including type, match PendingReview kind by
     * kind.
     */
    private void PendingReviewSubmission(Object object) {
        if (index == 0) {
            HotWorkBean ticket = (HotWorkBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("type", String.valueOf(type));
            bundle.putString("index", String.valueOf(index));
            jumpActivity(ReviewTicketActivity.class, bundle, false);
        } else if (index == 1) {
            WorkAtHeightDetailBean ticket = (WorkAtHeightDetailBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("type", String.valueOf(type));
            bundle.putString("index", String.valueOf(index));
            jumpActivity(ReviewTicketActivity.class, bundle, false);
        } else if (index == 2) {
            TemporaryElectricityDetailBean ticket = (TemporaryElectricityDetailBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("type", String.valueOf(type));
            bundle.putString("index", String.valueOf(index));
            jumpActivity(ReviewTicketActivity.class, bundle, false);
        } else if (index == 3) {
            LimitSpaceDetailBen ticket = (LimitSpaceDetailBen) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("type", String.valueOf(type));
            bundle.putString("index", String.valueOf(index));
            jumpActivity(ReviewTicketActivity.class, bundle, false);
        } else if (index == 4) {
            LiftingOperationDetailBean ticket = (LiftingOperationDetailBean) object;
            Bundle bundle = new Bundle();
            bundle.putString("id", ticket.getId());
            bundle.putString("type", String.valueOf(type));
            bundle.putString("index", String.valueOf(index));
            jumpActivity(ReviewTicketActivity.class, bundle, false);
        }
    }

    /**
     * Copies index and type from the arguments, then requests page mPageNum of the endpoint chosen
     * by type and index. Each branch copies type and sets index to the value it just tested, so an
     * index argument outside 0 to 4 leaves both fields at 0. That case falls to the final else and
     * loads getMineHotWork with auditStatus 0. The same four-way choice appears in
     * refreshOrLoadMore and onUpdataListViewEvent.
     */
    private void setValue() {
        // getArguments() is read again in each test. It returns the Bundle set in newInstant, and
        // a missing "index" key reads as 0.
        if (getArguments().getInt("index") == 0) {
            type = getArguments().getInt("type");
            index = 0;
        } else if (getArguments().getInt("index") == 1) {
            type = getArguments().getInt("type");
            index = 1;
        } else if (getArguments().getInt("index") == 2) {
            type = getArguments().getInt("type");
            index = 2;
        } else if (getArguments().getInt("index") == 3) {
            type = getArguments().getInt("type");
            index = 3;
        } else if (getArguments().getInt("index") == 4) {
            type = getArguments().getInt("type");
            index = 4;
        }
        // type 2 uses the get... endpoints. These always send auditStatus 0, whatever type or
        // status hold.
        if (type == 2) {
            if (index == 0) {
                getHotWork(mPageNum);
            } else if (index == 1) {
                getWorkAtHeight(mPageNum);
            } else if (index == 2) {
                getTemporaryElectricalWork(mPageNum);
            } else if (index == 3) {
                getLimitedSpaceOperation(mPageNum);
            } else if (index == 4) {
                getHoistingOperation(mPageNum);
            }
        } else if (type == 3) {
            // type 3 uses the getReview... endpoints, which also send auditStatus 0.
            if (index == 0) {
                getReviewHotWork(mPageNum);
            } else if (index == 1) {
                getReviewWorkAtHeight(mPageNum);
            } else if (index == 2) {
                getReviewTemporaryElectricalWork(mPageNum);
            } else if (index == 3) {
                getReviewLimitedSpaceOperation(mPageNum);
            } else if (index == 4) {
                getReviewHoistingOperation(mPageNum);
            }
        } else if (type == 9 || type == 10) {
            //已审限
            if (index == 0) {
                // Approved lists send the current status field, which is 1 until an event changes
                // it.
                getApproveHotWork(mPageNum);
            } else if (index == 1) {
                getApproveWorkAtHeight(mPageNum);
            } else if (index == 2) {
                getApproveTemporaryElectricalWork(mPageNum);
            } else if (index == 3) {
                getApproveLimitedSpaceOperation(mPageNum);
            } else if (index == 4) {
                getApproveHoistingOperation(mPageNum);
            }

        } else {
            //我的作业票
            if (index == 0) {
                // Any other type, such as 0, 1, or 4 to 8, goes to the getMine... endpoints. Since
                // type is never 9 or 10 here, they send type itself as auditStatus.
                getMineHotWork(mPageNum);
            } else if (index == 1) {
                getMineWorkAtHeight(mPageNum);
            } else if (index == 2) {
                getMineTemporaryElectricalWork(mPageNum);
            } else if (index == 3) {
                getMineLimitedSpaceOperation(mPageNum);
            } else if (index == 4) {
                getMineHoistingOperation(mPageNum);
            }
        }

    }

    /**
     * Loads the page mPageNum (1 on refresh, the next one on load-more) with the same endpoint
     * choice as setValue.
     */
    @Override
    public void refreshOrLoadMore() {
        // Uses the same type and index table as setValue. A new endpoint must be added here, in
        // setValue and in onUpdataListViewEvent, or the first load, pull reloads and event reloads
        // will show different lists.
        if (type == 2) {
            if (index == 0) {
                getHotWork(mPageNum);
            } else if (index == 1) {
                getWorkAtHeight(mPageNum);
            } else if (index == 2) {
                getTemporaryElectricalWork(mPageNum);
            } else if (index == 3) {
                getLimitedSpaceOperation(mPageNum);
            } else if (index == 4) {
                getHoistingOperation(mPageNum);
            }
        } else if (type == 3) {
            //待审核
            if (index == 0) {
                getReviewHotWork(mPageNum);
            } else if (index == 1) {
                getReviewWorkAtHeight(mPageNum);
            } else if (index == 2) {
                getReviewTemporaryElectricalWork(mPageNum);
            } else if (index == 3) {
                getReviewLimitedSpaceOperation(mPageNum);
            } else if (index == 4) {
                getReviewHoistingOperation(mPageNum);
            }
        } else if (type == 9 || type == 10) {
            //已审限

            if (index == 0) {
                getApproveHotWork(mPageNum);
            } else if (index == 1) {
                getApproveWorkAtHeight(mPageNum);
            } else if (index == 2) {
                getApproveTemporaryElectricalWork(mPageNum);
            } else if (index == 3) {
                getApproveLimitedSpaceOperation(mPageNum);
            } else if (index == 4) {
                getApproveHoistingOperation(mPageNum);
            }
        } else {
            //我的作业票
            if (index == 0) {
                getMineHotWork(mPageNum);
            } else if (index == 1) {
                getMineWorkAtHeight(mPageNum);
            } else if (index == 2) {
                getMineTemporaryElectricalWork(mPageNum);
            } else if (index == 3) {
                getMineLimitedSpaceOperation(mPageNum);
            } else if (index == 4) {
                getMineHoistingOperation(mPageNum);
            }
        }
    }

    /**
     * Registers through EventBusUtils so that onUpdataListViewEvent receives UpdataListViewEvent
     * posts. unregisterEventBus undoes this; the base class decides when either hook runs.
     */
    @Override
    public void registerEventBus() {
        EventBusUtils.registerEventBus(this);
    }

    @Override
    public void unregisterEventBus() {
        EventBusUtils.unregisterEventBus(this);
    }


    /**
     * This layout must contain taskListView, which initViews looks up and casts.
     */
    @Override
    public int getLayoutResId() {
        return R.layout.job_ticket_list;
    }

    /**
     * Sticky delivery means an event posted before this fragment registered is still handed over
     * when it registers. ThreadMode.MAIN lets the reload and the setPassStatus calls touch views
     * directly.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onUpdataListViewEvent(UpdataListViewEvent event) {
        // While isCreate() is false, the method returns without removing the event. A sticky event
        // therefore stays available for a later registration.
        if (isCreate()) {//确保调用起始方法
            if (isFinish()) {//确保不在finish()方法中调用
                return;
            }
            // A null event returns here, before the removal call.
            if (event == null) {
                return;
            }
            // The event goes to EventBusUtils.removeEvent before the reload. A sticky event still
            // held by the bus would be delivered again on the next registration.
            EventBusUtils.removeEvent(event);
            if (event != null) {
                mPageNum = 1;//页码重置为1
                if (type == 2) {
                    if (index == 0) {
                        getHotWork(mPageNum);
                    } else if (index == 1) {
                        getWorkAtHeight(mPageNum);
                    } else if (index == 2) {
                        getTemporaryElectricalWork(mPageNum);
                    } else if (index == 3) {
                        getLimitedSpaceOperation(mPageNum);
                    } else if (index == 4) {
                        getHoistingOperation(mPageNum);
                    }
                } else if (type == 3) {
                    if (index == 0) {
                        getReviewHotWork(mPageNum);
                    } else if (index == 1) {
                        getReviewWorkAtHeight(mPageNum);
                    } else if (index == 2) {
                        getReviewTemporaryElectricalWork(mPageNum);
                    } else if (index == 3) {
                        getReviewLimitedSpaceOperation(mPageNum);
                    } else if (index == 4) {
                        getReviewHoistingOperation(mPageNum);
                    }
                } else if (type == 9 || type == 10) {
                    // Only approved lists take the event's index as the new status. It must be
                    // assigned before the getApprove call, because that method reads status while
                    // building its params. Example: an event with index 2 requests page 1 with
                    // auditStatus 2, then sets 2 on the adapter.
                    status = event.getIndex();
                    //已审限
                    if (index == 0) {
                        getApproveHotWork(mPageNum);
                        // This handler runs on the main thread, and the response is observed there
                        // too. The response can therefore only be handled after setPassStatus has
                        // run, so the adapter already holds the new status when the rows arrive.
                        adapter.setPassStatus(status);
                    } else if (index == 1) {
                        getApproveWorkAtHeight(mPageNum);
                        mHeigthJobTicketAdapter.setPassStatus(status);
                    } else if (index == 2) {
                        getApproveTemporaryElectricalWork(mPageNum);
                        mTempJobTicketAdapter.setPassStatus(status);
                    } else if (index == 3) {
                        getApproveLimitedSpaceOperation(mPageNum);
                        mLimitJobTicketAdapter.setPassStatus(status);
                    } else if (index == 4) {
                        getApproveHoistingOperation(mPageNum);
                        mLiftingJobTicketAdapter.setPassStatus(status);
                    }

                } else {
                    //我的作业票
                    if (index == 0) {
                        // My-ticket lists ignore the event's index; only the page is reset before
                        // reloading.
                        getMineHotWork(mPageNum);
                    } else if (index == 1) {
                        getMineWorkAtHeight(mPageNum);
                    } else if (index == 2) {
                        getMineTemporaryElectricalWork(mPageNum);
                    } else if (index == 3) {
                        getMineLimitedSpaceOperation(mPageNum);
                    } else if (index == 4) {
                        getMineHoistingOperation(mPageNum);
                    }
                }

            }
        }

    }

    //动火证
    public void getHotWork(int pageNum) {


        // Builds the page request. current is the page number and size fixes 20 rows per page, so
        // page 3 asks for the server's third block of 20. auditStatus is 0 here, whatever type or
        // status hold.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("current", pageNum);
        params.put("size", 20);
        params.put("auditStatus", 0);
        // Reads the auth token from BaseApplication at call time and sends params as a body built
        // by HttpLayer.createRequestBody. The call runs on the io scheduler and the callbacks on
        // the main thread, so they can update the list directly.
        HttpLayer.getInstance().getJobTicketApi().getHotworkList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<HotWorkBean>>() {


                                                                       @Override
                                                                       public void onSucccess(int total, List<HotWorkBean> list, String result) {
                                                                           // A page that comes back after the fragment is
                                                                           // destroyed is dropped: getString needs it attached.
                                                                           if (isFinshed()) return;
                                                                           // total comes with the page from the server and
                                                                           // is handed on with the items.
                                                                           updatePullToRefreshRecyclerView(mListView, adapter, list, total, R.drawable.empty, getString(R.string.empty));
                                                                       }

                                                                       @Override
                                                                       public void onFailed(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           // A failure is shown as an empty list: null items
                                                                           // and a total of 0, with the same empty-state image and
                                                                           // text.
                                                                           updatePullToRefreshRecyclerView(mListView, adapter, null, 0, R.drawable.empty, getString(R.string.empty));

                                                                       }

                                                                       // onNextError is the one callback that both shows
                                                                       // errorMessage and passes the host activity to
                                                                       // LoginTask.ExitLogin. onFailed only empties the
                                                                       // list.
                                                                       @Override
                                                                       public void onNextError(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           showToast(errorMessage);
                                                                           LoginTask.ExitLogin(getActivity());
                                                                       }
                                                                   }
                ));
    }

    //我的作业票
    public void getMineHotWork(int pageNum) {


        // Index 0 request for the getMine... path, reached from the final else branches. There
        // type is not 9 or 10, so auditStatus is sent as type. Example: type 5 on first load sends
        // current 1, size 20 and auditStatus 5.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("current", pageNum);
        params.put("size", 20);
        // With type 9 or 10, the auditStatus key is left out of the body entirely instead of being
        // sent as 0.
        if (type != 9 && type != 10) {
            params.put("auditStatus", type);
        }
        HttpLayer.getInstance().getJobTicketApi().getMineHotworkList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<HotWorkBean>>() {


                                                                       @Override
                                                                       public void onSucccess(int total, List<HotWorkBean> list, String result) {
                                                                           if (isFinshed()) return;
                                                                           // Results for this endpoint go to the same index 0
                                                                           // adapter, with the same empty-state image and text
                                                                           // as the other hot-work requests.
                                                                           updatePullToRefreshRecyclerView(mListView, adapter, list, total, R.drawable.empty, getString(R.string.empty));
                                                                       }

                                                                       @Override
                                                                       public void onFailed(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, adapter, null, 0, R.drawable.empty, getString(R.string.empty));

                                                                       }

                                                                       @Override
                                                                       public void onNextError(int errorCode, String errorMessage) {
                                                                           // Same guard as the other callbacks; after it, the
                                                                           // error text is shown and LoginTask.ExitLogin
                                                                           // receives getActivity().
                                                                           if (isFinshed()) return;
                                                                           showToast(errorMessage);
                                                                           LoginTask.ExitLogin(getActivity());
                                                                       }
                                                                   }
                ));
    }

    //待审核 动火证
    public void getReviewHotWork(int pageNum) {


        // Same body as getHotWork, with auditStatus 0, but sent to getReViewHotworkList. It is
        // used when type is 3, for the first load, pull reloads and events alike.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("current", pageNum);
        params.put("size", 20);
        params.put("auditStatus", 0);
        HttpLayer.getInstance().getJobTicketApi().getReViewHotworkList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<HotWorkBean>>() {


                                                                       @Override
                                                                       public void onSucccess(int total, List<HotWorkBean> list, String result) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, adapter, list, total, R.drawable.empty, getString(R.string.empty));
                                                                       }

                                                                       @Override
                                                                       public void onFailed(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           // A failure on the review list empties the index 0
                                                                           // adapter in the same way as the other hot-work
                                                                           // requests.
                                                                           updatePullToRefreshRecyclerView(mListView, adapter, null, 0, R.drawable.empty, getString(R.string.empty));

                                                                       }

                                                                       @Override
                                                                       public void onNextError(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           showToast(errorMessage);
                                                                           LoginTask.ExitLogin(getActivity());
                                                                       }
                                                                   }
                ));
    }


    //已审限 动火证
    public void getApproveHotWork(int pageNum) {


        // auditStatus carries the status field, so the filter is whatever onUpdataListViewEvent
        // last set, 1 at first. A load-more page after an event uses the new filter as well.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("current", pageNum);
        params.put("size", 20);
        // status is read at the moment the request is built, not when the response arrives, so a
        // later change affects only later requests.
        params.put("auditStatus", status);

        HttpLayer.getInstance().getJobTicketApi().getApproveHotWorkList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<HotWorkBean>>() {


                                                                       @Override
                                                                       public void onSucccess(int total, List<HotWorkBean> list, String result) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, adapter, list, total, R.drawable.empty, getString(R.string.empty));
                                                                       }

                                                                       @Override
                                                                       public void onFailed(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, adapter, null, 0, R.drawable.empty, getString(R.string.empty));

                                                                       }

                                                                       @Override
                                                                       public void onNextError(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           showToast(errorMessage);
                                                                           LoginTask.ExitLogin(getActivity());
                                                                       }
                                                                   }
                ));
    }

    //受限空间
    public void getLimitedSpaceOperation(int pageNum) {


        // type 2 request for limited-space tickets, with auditStatus 0. The callbacks feed
        // mLimitJobTicketAdapter, which initData creates only when index is 3.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("current", pageNum);
        params.put("size", 20);
        params.put("auditStatus", 0);
        HttpLayer.getInstance().getJobTicketApi().getLimitedSpaceOperationList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<LimitSpaceDetailBen>>() {


                                                                       @Override
                                                                       public void onSucccess(int total, List<LimitSpaceDetailBen> list, String result) {
                                                                           if (isFinshed()) return;
                                                                           // The server's rows and total go to the
                                                                           // limited-space adapter together with mListView.
                                                                           updatePullToRefreshRecyclerView(mListView, mLimitJobTicketAdapter, list, total, R.drawable.empty, getString(R.string.empty));
                                                                       }

                                                                       @Override
                                                                       public void onFailed(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           // A failure leaves the limited-space list empty with
                                                                           // a total of 0.
                                                                           updatePullToRefreshRecyclerView(mListView, mLimitJobTicketAdapter, null, 0, R.drawable.empty, getString(R.string.empty));

                                                                       }

                                                                       @Override
                                                                       public void onNextError(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           showToast(errorMessage);
                                                                           LoginTask.ExitLogin(getActivity());
                                                                       }
                                                                   }
                ));
    }

    //我的作业票
    public void getMineLimitedSpaceOperation(int pageNum) {


        // Limited-space request for the getMine... path. It follows the same rule as
        // getMineHotWork: type is sent as auditStatus unless it is 9 or 10.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("current", pageNum);
        params.put("size", 20);

        // Reached only from final else branches, where type is neither 9 nor 10, so this check
        // always adds the key on those call paths.
        if (type != 9 && type != 10) {
            params.put("auditStatus", type);
        }
        HttpLayer.getInstance().getJobTicketApi().getMineLimitedSpaceOperationList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<LimitSpaceDetailBen>>() {


                                                                       @Override
                                                                       public void onSucccess(int total, List<LimitSpaceDetailBen> list, String result) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, mLimitJobTicketAdapter, list, total, R.drawable.empty, getString(R.string.empty));
                                                                       }

                                                                       @Override
                                                                       public void onFailed(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, mLimitJobTicketAdapter, null, 0, R.drawable.empty, getString(R.string.empty));

                                                                       }

                                                                       @Override
                                                                       public void onNextError(int errorCode, String errorMessage) {
                                                                           // After the guard, the toast shows the server's
                                                                           // errorMessage before LoginTask.ExitLogin runs with
                                                                           // the activity.
                                                                           if (isFinshed()) return;
                                                                           showToast(errorMessage);
                                                                           LoginTask.ExitLogin(getActivity());
                                                                       }
                                                                   }
                ));
    }


    /**
     * type 3 request for limited-space tickets, with auditStatus 0, sent to
     * getReviewLimitedSpaceOperationList. The callbacks use mLimitJobTicketAdapter.
     */
    public void getReviewLimitedSpaceOperation(int pageNum) {


        Map<String, Object> params = new HashMap<String, Object>();
        params.put("current", pageNum);
        params.put("size", 20);
        params.put("auditStatus", 0);
        HttpLayer.getInstance().getJobTicketApi().getReviewLimitedSpaceOperationList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<LimitSpaceDetailBen>>() {


                                                                       @Override
                                                                       public void onSucccess(int total, List<LimitSpaceDetailBen> list, String result) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, mLimitJobTicketAdapter, list, total, R.drawable.empty, getString(R.string.empty));
                                                                       }

                                                                       @Override
                                                                       public void onFailed(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           // On failure the review list for limited space
                                                                           // becomes empty, with a total of 0.
                                                                           updatePullToRefreshRecyclerView(mListView, mLimitJobTicketAdapter, null, 0, R.drawable.empty, getString(R.string.empty));

                                                                       }

                                                                       @Override
                                                                       public void onNextError(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           showToast(errorMessage);
                                                                           LoginTask.ExitLogin(getActivity());
                                                                       }
                                                                   }
                ));
    }

    //已审限
    public void getApproveLimitedSpaceOperation(int pageNum) {


        // Approved-list request for limited space. auditStatus is the status field, so an event
        // with index 3 makes the next page request send 3.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("current", pageNum);
        params.put("size", 20);
        params.put("auditStatus", status);
        HttpLayer.getInstance().getJobTicketApi().getApproveLimitedSpaceOperationList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<LimitSpaceDetailBen>>() {


                                                                       @Override
                                                                       public void onSucccess(int total, List<LimitSpaceDetailBen> list, String result) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, mLimitJobTicketAdapter, list, total, R.drawable.empty, getString(R.string.empty));
                                                                       }

                                                                       @Override
                                                                       public void onFailed(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           // The same empty-state image and text are used
                                                                           // whether the approved list failed or the server
                                                                           // returned nothing.
                                                                           updatePullToRefreshRecyclerView(mListView, mLimitJobTicketAdapter, null, 0, R.drawable.empty, getString(R.string.empty));

                                                                       }

                                                                       @Override
                                                                       public void onNextError(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           showToast(errorMessage);
                                                                           LoginTask.ExitLogin(getActivity());
                                                                       }
                                                                   }
                ));
    }

    /**
     * type 2 request for work-at-height tickets, with auditStatus 0. The callbacks feed
     * mHeigthJobTicketAdapter, which is set only when index is 1.
     */
    public void getWorkAtHeight(int pageNum) {


        Map<String, Object> params = new HashMap<String, Object>();
        params.put("current", pageNum);
        params.put("size", 20);
        params.put("auditStatus", 0);
        HttpLayer.getInstance().getJobTicketApi().getWorkAtHeightList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<WorkAtHeightDetailBean>>() {


                                                                       @Override
                                                                       public void onSucccess(int total, List<WorkAtHeightDetailBean> list, String result) {
                                                                           if (isFinshed()) return;
                                                                           // The total from the page response is passed on
                                                                           // alongside the rows for the work-at-height adapter.
                                                                           updatePullToRefreshRecyclerView(mListView, mHeigthJobTicketAdapter, list, total, R.drawable.empty, getString(R.string.empty));
                                                                       }

                                                                       @Override
                                                                       public void onFailed(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, mHeigthJobTicketAdapter, null, 0, R.drawable.empty, getString(R.string.empty));

                                                                       }

                                                                       @Override
                                                                       public void onNextError(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           showToast(errorMessage);
                                                                           LoginTask.ExitLogin(getActivity());
                                                                       }
                                                                   }
                ));
    }


    //我的作业票
    public void getMineWorkAtHeight(int pageNum) {


        // Work-at-height request for the getMine... path, with type sent as auditStatus when it is
        // not 9 or 10.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("current", pageNum);
        params.put("size", 20);
        // Leaving the key out for 9 or 10 means the body then carries only current and size.
        if (type != 9 && type != 10) {
            params.put("auditStatus", type);
        }

        HttpLayer.getInstance().getJobTicketApi().getMineWorkAtHeightList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<WorkAtHeightDetailBean>>() {


                                                                       @Override
                                                                       public void onSucccess(int total, List<WorkAtHeightDetailBean> list, String result) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, mHeigthJobTicketAdapter, list, total, R.drawable.empty, getString(R.string.empty));
                                                                       }

                                                                       @Override
                                                                       public void onFailed(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, mHeigthJobTicketAdapter, null, 0, R.drawable.empty, getString(R.string.empty));

                                                                       }

                                                                       @Override
                                                                       public void onNextError(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           showToast(errorMessage);
                                                                           LoginTask.ExitLogin(getActivity());
                                                                       }
                                                                   }
                ));
    }

    /**
     * type 3 request for work-at-height tickets, with auditStatus 0, sent to
     * getReviewWorkAtHeightList.
     */
    public void getReviewWorkAtHeight(int pageNum) {


        Map<String, Object> params = new HashMap<String, Object>();
        params.put("current", pageNum);
        params.put("size", 20);
        params.put("auditStatus", 0);
        HttpLayer.getInstance().getJobTicketApi().getReviewWorkAtHeightList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<WorkAtHeightDetailBean>>() {


                                                                       @Override
                                                                       public void onSucccess(int total, List<WorkAtHeightDetailBean> list, String result) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, mHeigthJobTicketAdapter, list, total, R.drawable.empty, getString(R.string.empty));
                                                                       }

                                                                       @Override
                                                                       public void onFailed(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           // A failure empties the work-at-height list with
                                                                           // null rows and a total of 0.
                                                                           updatePullToRefreshRecyclerView(mListView, mHeigthJobTicketAdapter, null, 0, R.drawable.empty, getString(R.string.empty));

                                                                       }

                                                                       @Override
                                                                       public void onNextError(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           showToast(errorMessage);
                                                                           LoginTask.ExitLogin(getActivity());
                                                                       }
                                                                   }
                ));
    }

    //已审限
    public void getApproveWorkAtHeight(int pageNum) {


        // Approved-list request for work at height. auditStatus is the status field kept in step
        // with the adapter by onUpdataListViewEvent.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("current", pageNum);
        params.put("size", 20);
        params.put("auditStatus", status);
        HttpLayer.getInstance().getJobTicketApi().getApproveWorkAtHeightList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<WorkAtHeightDetailBean>>() {


                                                                       @Override
                                                                       public void onSucccess(int total, List<WorkAtHeightDetailBean> list, String result) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, mHeigthJobTicketAdapter, list, total, R.drawable.empty, getString(R.string.empty));
                                                                       }

                                                                       @Override
                                                                       public void onFailed(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, mHeigthJobTicketAdapter, null, 0, R.drawable.empty, getString(R.string.empty));

                                                                       }

                                                                       @Override
                                                                       public void onNextError(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           showToast(errorMessage);
                                                                           // The activity handed to LoginTask.ExitLogin is the
                                                                           // one hosting this fragment at the time of the
                                                                           // error.
                                                                           LoginTask.ExitLogin(getActivity());
                                                                       }
                                                                   }
                ));
    }

    /**
     * type 2 request for temporary-electricity tickets, with auditStatus 0. The callbacks feed
     * mTempJobTicketAdapter, which is set only when index is 2.
     */
    public void getTemporaryElectricalWork(int pageNum) {


        Map<String, Object> params = new HashMap<String, Object>();
        params.put("current", pageNum);
        params.put("size", 20);
        params.put("auditStatus", 0);
        HttpLayer.getInstance().getJobTicketApi().getTemporaryElectricalWorkList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<TemporaryElectricityDetailBean>>() {


                                                                       @Override
                                                                       public void onSucccess(int total, List<TemporaryElectricityDetailBean> list, String result) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, mTempJobTicketAdapter, list, total, R.drawable.empty, getString(R.string.empty));
                                                                       }

                                                                       @Override
                                                                       public void onFailed(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           // On failure the temporary-electricity list shows
                                                                           // the empty state with a total of 0.
                                                                           updatePullToRefreshRecyclerView(mListView, mTempJobTicketAdapter, null, 0, R.drawable.empty, getString(R.string.empty));

                                                                       }

                                                                       @Override
                                                                       public void onNextError(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           showToast(errorMessage);
                                                                           LoginTask.ExitLogin(getActivity());
                                                                       }
                                                                   }
                ));
    }

    //我的作业票
    public void getMineTemporaryElectricalWork(int pageNum) {


        // Temporary-electricity request for the getMine... path. Example: type 0, the default when
        // no valid type is given, sends auditStatus 0 here.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("current", pageNum);
        params.put("size", 20);
        // The key is added only for types other than 9 and 10. Those two values reach this method
        // only if it is called from outside the dispatch in this class.
        if (type != 9 && type != 10) {
            params.put("auditStatus", type);
        }

        HttpLayer.getInstance().getJobTicketApi().getMineTemporaryElectricalWorkList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<TemporaryElectricityDetailBean>>() {


                                                                       @Override
                                                                       public void onSucccess(int total, List<TemporaryElectricityDetailBean> list, String result) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, mTempJobTicketAdapter, list, total, R.drawable.empty, getString(R.string.empty));
                                                                       }

                                                                       @Override
                                                                       public void onFailed(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, mTempJobTicketAdapter, null, 0, R.drawable.empty, getString(R.string.empty));

                                                                       }

                                                                       @Override
                                                                       public void onNextError(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           showToast(errorMessage);
                                                                           LoginTask.ExitLogin(getActivity());
                                                                       }
                                                                   }
                ));
    }

    /**
     * type 3 request for temporary-electricity tickets, with auditStatus 0, sent to
     * getReviewTemporaryElectricalWorkList.
     */
    public void getReviewTemporaryElectricalWork(int pageNum) {


        Map<String, Object> params = new HashMap<String, Object>();
        params.put("current", pageNum);
        params.put("size", 20);
        params.put("auditStatus", 0);
        HttpLayer.getInstance().getJobTicketApi().getReviewTemporaryElectricalWorkList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<TemporaryElectricityDetailBean>>() {


                                                                       @Override
                                                                       public void onSucccess(int total, List<TemporaryElectricityDetailBean> list, String result) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, mTempJobTicketAdapter, list, total, R.drawable.empty, getString(R.string.empty));
                                                                       }

                                                                       @Override
                                                                       public void onFailed(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           // Failure handling matches the other review
                                                                           // requests: null rows, total 0, and the shared
                                                                           // empty-state resources.
                                                                           updatePullToRefreshRecyclerView(mListView, mTempJobTicketAdapter, null, 0, R.drawable.empty, getString(R.string.empty));

                                                                       }

                                                                       @Override
                                                                       public void onNextError(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           showToast(errorMessage);
                                                                           LoginTask.ExitLogin(getActivity());
                                                                       }
                                                                   }
                ));
    }

    //已审限
    public void getApproveTemporaryElectricalWork(int pageNum) {


        Map<String, Object> params = new HashMap<String, Object>();
        params.put("current", pageNum);
        params.put("size", 20);
        // The status field is sent as the filter; its first value is 1 and onUpdataListViewEvent
        // can change it.
        params.put("auditStatus", status);
        HttpLayer.getInstance().getJobTicketApi().getApproveTemporaryElectricalWorkList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<TemporaryElectricityDetailBean>>() {


                                                                       @Override
                                                                       public void onSucccess(int total, List<TemporaryElectricityDetailBean> list, String result) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, mTempJobTicketAdapter, list, total, R.drawable.empty, getString(R.string.empty));
                                                                       }

                                                                       @Override
                                                                       public void onFailed(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, mTempJobTicketAdapter, null, 0, R.drawable.empty, getString(R.string.empty));

                                                                       }

                                                                       @Override
                                                                       public void onNextError(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           showToast(errorMessage);
                                                                           LoginTask.ExitLogin(getActivity());
                                                                       }
                                                                   }
                ));
    }

    /**
     * type 2 request for hoisting tickets, with auditStatus 0, sent to
     * getGetHoistingOperationList. The callbacks feed mLiftingJobTicketAdapter, which is set only
     * when index is 4.
     */
    public void getHoistingOperation(int pageNum) {


        Map<String, Object> params = new HashMap<String, Object>();
        params.put("current", pageNum);
        params.put("size", 20);
        params.put("auditStatus", 0);
        HttpLayer.getInstance().getJobTicketApi().getGetHoistingOperationList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<LiftingOperationDetailBean>>() {


                                                                       @Override
                                                                       public void onSucccess(int total, List<LiftingOperationDetailBean> list, String result) {
                                                                           if (isFinshed()) return;
                                                                           // Rows and total go to the lifting adapter, which
                                                                           // initData created for index 4.
                                                                           updatePullToRefreshRecyclerView(mListView, mLiftingJobTicketAdapter, list, total, R.drawable.empty, getString(R.string.empty));
                                                                       }

                                                                       @Override
                                                                       public void onFailed(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, mLiftingJobTicketAdapter, null, 0, R.drawable.empty, getString(R.string.empty));

                                                                       }

                                                                       @Override
                                                                       public void onNextError(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           showToast(errorMessage);
                                                                           LoginTask.ExitLogin(getActivity());
                                                                       }
                                                                   }
                ));
    }

    //我的作业票
    public void getMineHoistingOperation(int pageNum) {


        // Hoisting request for the getMine... path, sent to getMineGetHoistingOperationList with
        // type as auditStatus when type is not 9 or 10.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("current", pageNum);
        params.put("size", 20);
        if (type != 9 && type != 10) {
            params.put("auditStatus", type);
        }

        HttpLayer.getInstance().getJobTicketApi().getMineGetHoistingOperationList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<LiftingOperationDetailBean>>() {


                                                                       @Override
                                                                       public void onSucccess(int total, List<LiftingOperationDetailBean> list, String result) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, mLiftingJobTicketAdapter, list, total, R.drawable.empty, getString(R.string.empty));
                                                                       }

                                                                       @Override
                                                                       public void onFailed(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           // On failure the hoisting list becomes empty with a
                                                                           // total of 0.
                                                                           updatePullToRefreshRecyclerView(mListView, mLiftingJobTicketAdapter, null, 0, R.drawable.empty, getString(R.string.empty));

                                                                       }

                                                                       @Override
                                                                       public void onNextError(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           showToast(errorMessage);
                                                                           LoginTask.ExitLogin(getActivity());
                                                                       }
                                                                   }
                ));
    }

    /**
     * type 3 request for hoisting tickets, with auditStatus 0, sent to
     * getReviewGetHoistingOperationList.
     */
    public void getReviewHoistingOperation(int pageNum) {


        Map<String, Object> params = new HashMap<String, Object>();
        params.put("current", pageNum);
        params.put("size", 20);
        params.put("auditStatus", 0);
        HttpLayer.getInstance().getJobTicketApi().getReviewGetHoistingOperationList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<LiftingOperationDetailBean>>() {


                                                                       @Override
                                                                       public void onSucccess(int total, List<LiftingOperationDetailBean> list, String result) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, mLiftingJobTicketAdapter, list, total, R.drawable.empty, getString(R.string.empty));
                                                                       }

                                                                       @Override
                                                                       public void onFailed(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           // A failed review request for hoisting shows the
                                                                           // same empty state as the other lists.
                                                                           updatePullToRefreshRecyclerView(mListView, mLiftingJobTicketAdapter, null, 0, R.drawable.empty, getString(R.string.empty));

                                                                       }

                                                                       @Override
                                                                       public void onNextError(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           showToast(errorMessage);
                                                                           LoginTask.ExitLogin(getActivity());
                                                                       }
                                                                   }
                ));
    }

    //已审限
    public void getApproveHoistingOperation(int pageNum) {


        // Approved-list request for hoisting. auditStatus is the status field, which
        // onUpdataListViewEvent also passes to mLiftingJobTicketAdapter through setPassStatus.
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("current", pageNum);
        params.put("size", 20);
        params.put("auditStatus", status);
        HttpLayer.getInstance().getJobTicketApi().getApproveGetHoistingOperationList(BaseApplication.getInstance().getAuthToken(),
                HttpLayer.createRequestBody(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxHttpResult.subscriberResponseWithPage(new RxHttpResult.PageHttpCallback<List<LiftingOperationDetailBean>>() {


                                                                       @Override
                                                                       public void onSucccess(int total, List<LiftingOperationDetailBean> list, String result) {
                                                                           if (isFinshed()) return;
                                                                           updatePullToRefreshRecyclerView(mListView, mLiftingJobTicketAdapter, list, total, R.drawable.empty, getString(R.string.empty));
                                                                       }

                                                                       @Override
                                                                       public void onFailed(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           // On failure the approved hoisting list is emptied
                                                                           // with the shared empty-state image and text.
                                                                           updatePullToRefreshRecyclerView(mListView, mLiftingJobTicketAdapter, null, 0, R.drawable.empty, getString(R.string.empty));

                                                                       }

                                                                       @Override
                                                                       public void onNextError(int errorCode, String errorMessage) {
                                                                           if (isFinshed()) return;
                                                                           showToast(errorMessage);
                                                                           // As in every request method here, the error text is
                                                                           // shown first and LoginTask.ExitLogin is then called
                                                                           // with getActivity().
                                                                           LoginTask.ExitLogin(getActivity());
                                                                       }
                                                                   }
                ));
    }
}
