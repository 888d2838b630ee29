/*
 * Event type with no fields, so the class of the event is all it carries.
 */
package com.zalvivan.doubleDefense.module.examine.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class ExamineTaskHeaderNumEvent extends BaseEvent {
     //做个推送
}
