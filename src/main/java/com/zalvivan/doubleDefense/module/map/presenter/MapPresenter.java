/*
 * Connects the map view to MapModel. Each public method asks the model for data and turns the
 * model's callbacks into IMapView calls; on errors it drops the code and passes only the message.
 * Every callback first checks isFinish() and returns without touching the view when it reports
 * true, so such responses never reach the view.
 */
package com.zalvivan.doubleDefense.module.map.presenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.application.BaseApplication;
import com.zalvivan.doubleDefense.http.rx.RxHttpResult;
import com.zalvivan.doubleDefense.module.map.bean.LayerBean;
import com.zalvivan.doubleDefense.module.map.bean.RiskPointBean;
import com.zalvivan.doubleDefense.module.map.model.MapModel;
import com.zalvivan.doubleDefense.module.map.view.IMapView;

import java.util.List;

public class MapPresenter extends BasePresenter<IMapView, MapModel> {

    public MapPresenter(IMapView view) {
        super(view);
    }

    @Override
    public MapModel createModel() {
        return new MapModel();
    }

    @Override
    public void destory() {
        super.destory();
    }

    /**
     * Takes the unit number from BaseApplication at call time rather than from the caller; the
     * item count and list go to the paged onSucess overload.
     */
    public void getRiskPointList() {
        model.getRiskPointList(BaseApplication.getInstance().getUnitSN(), new RxHttpResult.PageHttpCallback<List<RiskPointBean>>() {

            @Override
            public void onSucccess(int itemCount, List<RiskPointBean> data, String msg) {
                if(isFinish()){
                    return;
                }
                view.onSucess(itemCount,data);
            }

            @Override
            public void onNextError(int code, String msg) {
                if(isFinish()){
                    return;
                }
                // onNextError and onFailed stay separate so the view can handle the two error
                // kinds differently, and the numeric code is not forwarded to either.
                view.onNextError(msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                if(isFinish()){
                    return;
                }
                view.onFaild(msg);
            }


        });
    }
    /**
     * riskAreaSn is forwarded unchanged and is sent under that key in the request.
     */
    public void getRiskLayerList(String riskAreaSn) {
        // Works like getRiskPointList but has a single LayerBean result, which goes to the
        // one-argument onSucess overload.
        model.getRiskLayerList(riskAreaSn, new RxHttpResult.HttpCallback<LayerBean>() {
            @Override
            public void onNextError(int code, String msg) {
                if(isFinish()){
                    return;
                }
                view.onNextError(msg);
            }

            @Override
            public void onSucccess(LayerBean layerBean, String msg) {
                if(isFinish()){
                    return;
                }
                view.onSucess(layerBean);
            }

            @Override
            public void onFailed(int code, String msg) {
                if(isFinish()){
                    return;
                }
                view.onFaild(msg);
            }
        });
    }

}
