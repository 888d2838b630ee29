/*
 * Marker view interface that declares nothing beyond IBaseView.
 */
package com.zalvivan.doubleDefense.module.minestar.view;

import com.dortevio.mobile.common.mvp.IBaseView;

public interface NoCompleteTaskView extends IBaseView {
}
