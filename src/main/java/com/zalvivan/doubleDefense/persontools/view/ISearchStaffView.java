/*
 * Lets a presenter hand the matched UserInfo list from a staff search to the view for display.
 */
package com.zalvivan.doubleDefense.persontools.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.persontools.model.UserInfo;

import java.util.List;

public interface ISearchStaffView extends IBaseView {

    void updateSearchResult(List<UserInfo> userInfoList);
}
