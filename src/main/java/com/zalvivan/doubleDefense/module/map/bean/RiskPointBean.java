/*
 * Holds one risk area record with its identifiers, map details and status; Lombok's @Data
 * generates the accessors, such as getRiskAreaName, which supplies list row labels.
 */
package com.zalvivan.doubleDefense.module.map.bean;

import lombok.Data;

@Data
public class RiskPointBean {
    private int id;
    private String topUnitSn;
    private String unitSn;
    private String createUserSn;
    private String createTime;
    private String editUserSn;
    private String editTime;
    private String riskAreaSn;
    private String riskAreaName;
    private String mapName;
    private String mapUrl;
    private String boundary;
    private String mapCode;
    private String mapUnits;
    private int status;
}
