/*
 * Binds a NoCompleteTaskView through the base constructor and returns a new NoCompleteTaskModel
 * from createModel. The presenter adds no other behaviour, and that model makes no requests.
 */
package com.zalvivan.doubleDefense.module.minestar.persenter;

import com.dortevio.mobile.common.mvp.BasePresenter;
import com.zalvivan.doubleDefense.module.minestar.model.NoCompleteTaskModel;
import com.zalvivan.doubleDefense.module.minestar.view.NoCompleteTaskView;

public class NoCompleteTaskPersenter extends BasePresenter<NoCompleteTaskView, NoCompleteTaskModel> {

    public NoCompleteTaskPersenter(NoCompleteTaskView view){
        super(view);
    }

    @Override
    public NoCompleteTaskModel createModel(){ return new NoCompleteTaskModel(); }
}
