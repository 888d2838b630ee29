package com.dortevio.mobile.common.mvp;

/**
 * @Description: ~ Model 的父类
 */

public abstract class BaseModel {


    /**
     * 进行初始化操作
     */
    public abstract void init();


    /**
     * 销毁的时候释放资源
     */
    public abstract void destroy();
}
