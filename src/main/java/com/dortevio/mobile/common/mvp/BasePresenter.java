/*
 * Owns a view and a model and drives the model's lifecycle. init clears the finished flag and
 * initialises the model. destory sets the flag and, when a model exists, destroys it and drops
 * both the model and view references. The constructor calls createModel, so that method runs
 * before any subclass constructor body or field initialiser.
 */
package com.dortevio.mobile.common.mvp;

/**
 * @Description: ~ 表示层，里面有几个基本的操作
 */

public abstract class BasePresenter<V extends IBaseView,M extends BaseModel> {

    //表达层中包含了视图层
    public V view;

    //包含数据处理层
    public M model;

    /**
         表示是否执行结束：销毁后为true
     */
    private boolean isFinish;


    public BasePresenter(V view){
        this.view = view;
        model = createModel();
    }


    /**
     * 初始化数据
     */
    public void init(){
        isFinish = false;
        initModel();
    }

    /**
     * 销毁的时候进行回收
     */
    public void destory(){
        isFinish = true;
        destoryModel();
    }

    /**
     * 初始化数据
     */
    private void initModel(){
        if(model == null){
            return;
        }
        model.init();
    }


    /**
     * 回收model
     */
    private void destoryModel(){
        if(model == null){
            return;
        }
        model.destroy();
        model = null;
        view = null;
    }

    /**
     * 判断当前presenter是否执行结束了
     */
    public boolean isFinish(){
        return isFinish || view == null || model == null;
    }


    /**
     * 创建model
     */
    public abstract M createModel();
}
