/*
 * Plain holder for one function entry: a display name, an icon drawable resource id and a badge
 * count, read by FuncsItemAdapter when it binds a grid cell.
 */
package com.zalvivan.doubleDefense.base.bean;

/**
 * 首页功能项：名称、图标、角标数
 */
public class CommonFuncItem {

    private String funName;
    private int funIconRes;
    /**
     * Shown as a badge only when above zero.
     */
    private int numberMsg;

    public String getFunName() {
        return funName;
    }

    public void setFunName(String funName) {
        this.funName = funName;
    }

    public int getFunIconRes() {
        return funIconRes;
    }

    public void setFunIconRes(int funIconRes) {
        this.funIconRes = funIconRes;
    }

    public int getNumberMsg() {
        return numberMsg;
    }

    public void setNumberMsg(int numberMsg) {
        this.numberMsg = numberMsg;
    }
}
