/*
 * Flat Lombok record of unit serials, a push-management serial, a user serial and an integer type,
 * with an empty constructor and one that takes every field.
 */
package com.zalvivan.doubleDefense.module.mine.bean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class MessageStatus {
    private int id;
    private String topUnitSn;
    private String unitSn;
    private String pushManagementSn;
    private int type;
    private String userSn;
}
