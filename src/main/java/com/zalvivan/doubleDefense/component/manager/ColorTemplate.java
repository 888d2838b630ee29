package com.zalvivan.doubleDefense.component.manager;

import android.graphics.Color;

/**
 * 统计图表柱子颜色，顺序与各图表的堆叠标签一致
 */
public class ColorTemplate {

    /**
     * 隐患预警：一般隐患、重大隐患
     */
    public static final int[] CARD_HIDDENDANGER = {
            Color.parseColor("#ff4e96fe"), Color.parseColor("#ffff7a7a")
    };

    /**
     * 隐患分区：一般隐患、重大隐患
     */
    public static final int[] CARD_HIDDENDANGER_PARI = {
            Color.parseColor("#ff5470c6"), Color.parseColor("#ffee6666")
    };

    /**
     * 三违预警：一般三违、较大三违、严重三违
     */
    public static final int[] CARD_THREEVIOLATIONS = {
            Color.parseColor("#ff77c77c"), Color.parseColor("#fffac858"), Color.parseColor("#ffff7a7a")
    };

    /**
     * 三违分区：一般三违、较大三违、严重三违
     */
    public static final int[] CARD_VIOLATIONS = {
            Color.parseColor("#ff91cc75"), Color.parseColor("#fffac858"), Color.parseColor("#ffee6666")
    };

    /**
     * 违章分类：违章指挥、违章作业、违反劳动纪律、其他
     */
    public static final int[] CARD_THREEVIOLATIONS_CLASSIFY = {
            Color.parseColor("#ff5470c6"), Color.parseColor("#ff91cc75"), Color.parseColor("#fffac858"),
            Color.parseColor("#ffee6666")
    };

    /**
     * 专项辨识风险数量
     */
    public static final int[] CARD_YEAR_RISK = {
            Color.parseColor("#ff1890ff")
    };

    /**
     * 重大风险、重大隐患数量
     */
    public static final int[] CARD_MAJOR_RISK = {
            Color.parseColor("#ffff7a7a")
    };
}
