package com.dortevio.mobile.common.mvp;

/**
 * @Description: ~ 视图层，这里提供一个空的接口就行了
 */

public interface IBaseView {
}
