/*
 * A BaseEvent subclass with no fields, so its type alone is the message.
 */
package com.zalvivan.doubleDefense.module.patrolInspection.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class BackFinshFragmentEvent extends BaseEvent {
}
