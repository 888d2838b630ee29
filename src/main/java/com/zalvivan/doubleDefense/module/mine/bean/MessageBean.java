/*
 * Lombok generates the getters, setters, equals, hashCode and toString for this flat message
 * record, plus an empty constructor and one that takes every field.
 */
package com.zalvivan.doubleDefense.module.mine.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MessageBean {

    /**
     * The order of these fields sets the parameter order of the all-args constructor.
     */
    private int id;
    private String topUnitSn;
    private String unitSn;
    private String tencentMessageRecordSn;
    private String token;
    private String messageContent;
    private String messageTitle;
    private String toUserSn;
    private String formUserSn;
    private String messagePullTime;
    private int messageType;
    private int isRead;
    private String contentId;
    private String date;

}
