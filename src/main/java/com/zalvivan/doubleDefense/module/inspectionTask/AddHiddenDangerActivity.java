/*
 * Hosts AddHiddenDangerFragment as the activity's single fragment and forwards two intent extras
 * into it. It also asks for a white status bar in light mode.
 */
package com.zalvivan.doubleDefense.module.inspectionTask;

import com.dortevio.mobile.common.ui.BaseFragment;
import com.dortevio.mobile.common.ui.SingleFragmentActivity;
import com.zalvivan.doubleDefense.R;

public class AddHiddenDangerActivity extends SingleFragmentActivity {
   private String mTitle;
   private String mscreeningTaskSourceOfDangerSn;


   @Override
   public BaseFragment createFragment() {
      return AddHiddenDangerFragment.newInstance(mTitle, mscreeningTaskSourceOfDangerSn);
   }

   @Override
   public void getIntentExtras() {
      super.getIntentExtras();
      // When the intent has no extras, mTitle and the serial number stay null, and the fragment is
      // built with two nulls.
      if(getIntent().getExtras() != null){
         mTitle = getIntent().getExtras().getString("title");
         mscreeningTaskSourceOfDangerSn = getIntent().getExtras().getString("screeningTaskSourceOfDangerSn");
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
