/*
 * Callback that receives a wheel together with its previous and new values.
 */
package com.zalvivan.doubleDefense.doubledatepicker.view;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
