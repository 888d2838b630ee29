package com.dortevio.mobile.common.event;

/**
 * @Description: ~ base event , use to simple the eventbus code ^_^
 */

public class BaseEvent {
}
