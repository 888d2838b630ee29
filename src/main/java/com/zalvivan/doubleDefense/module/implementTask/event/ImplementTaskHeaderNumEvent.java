/*
 * Marker event with no members of its own, told apart only by its type.
 */
package com.zalvivan.doubleDefense.module.implementTask.event;

import com.dortevio.mobile.common.event.BaseEvent;

public class ImplementTaskHeaderNumEvent extends BaseEvent {
}
