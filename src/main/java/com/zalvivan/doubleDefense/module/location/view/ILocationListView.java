/*
 * View callbacks for a location search: a total count together with the returned LocationInfo
 * list, or a failure message.
 */
package com.zalvivan.doubleDefense.module.location.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.location.bean.LocationInfo;

import java.util.List;

public interface ILocationListView extends IBaseView {

    void updateSearchList(int total, List<LocationInfo> mList);

    void onFailed(String resultMsg);

}
