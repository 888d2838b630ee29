/*
 * Callbacks the map presenter calls: one onSucess overload for each request, plus two error paths
 * that receive only a message.
 */
package com.zalvivan.doubleDefense.module.map.view;

import com.dortevio.mobile.common.mvp.IBaseView;
import com.zalvivan.doubleDefense.module.map.bean.LayerBean;
import com.zalvivan.doubleDefense.module.map.bean.RiskPointBean;

import java.util.List;

public interface IMapView extends IBaseView {
    void onSucess(int itemCount, List<RiskPointBean> data);
    void onSucess(LayerBean layerBean);
    void onFaild(String msg);
    void onNextError(String msg);
}
