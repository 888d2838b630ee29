/*
 * Renders a View that has no parent into a new ARGB bitmap at the view's own measured size.
 */
package com.zalvivan.doubleDefense.module.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 把地图标注用的View绘制成Bitmap，供Style.addImage使用
 */
public class SymbolGenerator {

    public static Bitmap generate(View view) {
        // UNSPECIFIED with size 0 lets the view take its full wanted size with no parent limit.
        int measureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(measureSpec, measureSpec);
        // createBitmap throws on a 0 dimension, so an empty view yields a 1 by 1 bitmap instead.
        int width = Math.max(1, view.getMeasuredWidth());
        int height = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
