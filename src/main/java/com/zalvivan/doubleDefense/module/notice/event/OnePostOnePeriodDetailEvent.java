/*
 * A BaseEvent that carries an int type together with a OnePostOnePeriodBean, so both reach
 * receivers in one object; the constructor sets both and the setters can replace either later.
 */
package com.zalvivan.doubleDefense.module.notice.event;

import com.dortevio.mobile.common.event.BaseEvent;
import com.zalvivan.doubleDefense.module.notice.bean.OnePostOnePeriodBean;

public class OnePostOnePeriodDetailEvent extends BaseEvent {
    /**
     * Stored as given with no range check, so receivers decide what each value means.
     */
    private int type;
    private OnePostOnePeriodBean mOnePostOnePeriodBean;

    public OnePostOnePeriodDetailEvent(int type, OnePostOnePeriodBean onePostOnePeriodBean) {
        this.type = type;
        mOnePostOnePeriodBean = onePostOnePeriodBean;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public OnePostOnePeriodBean getmOnePostOnePeriodBean() {
        return mOnePostOnePeriodBean;
    }

    public void setmOnePostOnePeriodBean(OnePostOnePeriodBean mOnePostOnePeriodBean) {
        this.mOnePostOnePeriodBean = mOnePostOnePeriodBean;
    }
}
