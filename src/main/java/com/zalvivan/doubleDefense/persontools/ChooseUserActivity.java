/*
 * Hosts the user list of one department: getIntentExtras copies four string extras
 * ("departmentSn", "departmentName", "isTop", "isExecutor") into fields, and createFragment passes
 * them to ChooseUserFragment in that order. The fields are empty until getIntentExtras runs, so it
 * must precede createFragment.
 */
package com.zalvivan.doubleDefense.persontools;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;
import com.zalvivan.doubleDefense.persontools.ui.ChooseUserFragment;

public class ChooseUserActivity extends SingleFragmentActivity {
    private String departmentSn;
    private String departmentName;
    private String isTop;

    private  String isExecutor;

    @Override
    public void getIntentExtras() {
        // Any key missing from the bundle leaves its field null, because Bundle.getString returns
        // null for an absent key.
        if (getIntent() != null) {
            departmentSn = getIntent().getExtras().getString("departmentSn");
            departmentName= getIntent().getExtras().getString("departmentName");
            isTop=getIntent().getExtras().getString("isTop");
            isExecutor=getIntent().getExtras().getString("isExecutor");
        }
    }

    @Override
    public BaseFragment createFragment() {
        // Argument order matters: newInstant takes the serial number, name, top flag and executor
        // flag positionally, and all four are Strings, so swapping two would still compile.
        return  ChooseUserFragment.newInstant( departmentSn,departmentName,isTop,isExecutor);
    }

    /**
     * @return 返回状态栏颜色
     */
    @Override
    public int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    public boolean statusBarIsLightMode() {
        return true;
    }
}
