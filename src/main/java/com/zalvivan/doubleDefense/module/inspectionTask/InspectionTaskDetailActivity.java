/*
 * Hosts InspectionTaskDetailFragment as the activity's single fragment, passing on the task serial
 * number, start and end times, type and an optional index read from the intent. The index decides
 * which newInstance overload is used. It also asks for a white status bar in light mode.
 */
package com.zalvivan.doubleDefense.module.inspectionTask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class InspectionTaskDetailActivity extends SingleFragmentActivity {

    private String startTime;
    private String endTime;
    private String type;
    private String ScreeningTaskSn;
    private int index = -1;


    @Override
    public BaseFragment createFragment() {
        // index keeps its -1 default only when the intent carries no extras at all, because
        // Bundle.getInt returns 0 for a missing key. An intent with extras but no "index"
        // therefore takes the indexed overload with 0.
        if(index == -1){
            // Both overloads take endTime before startTime, in the order newInstance declares
            // them.
            return InspectionTaskDetailFragment.newInstance( endTime,  startTime,  ScreeningTaskSn,  type);
        }
        return InspectionTaskDetailFragment.newInstance( endTime,  startTime,  ScreeningTaskSn,  type,index);
    }

    @Override
    public void getIntentExtras() {
        super.getIntentExtras();
        if(getIntent().getExtras() != null){
            ScreeningTaskSn = getIntent().getExtras().getString("screeningTaskSn");
            startTime = getIntent().getExtras().getString("startTime");
            endTime = getIntent().getExtras().getString("endTime");
            type = getIntent().getExtras().getString("type");
            index = getIntent().getExtras().getInt("index");
        }
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }

    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

}
