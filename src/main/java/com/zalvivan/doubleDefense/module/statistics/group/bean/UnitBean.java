/*
 * Holds one organisational unit record as a plain data carrier with no logic of its own; every
 * field is a String, including flags, times and sequence values, so readers must parse them.
 */
package com.zalvivan.doubleDefense.module.statistics.group.bean;

import lombok.Data;

@Data
public class UnitBean {
    private String id;
    private String unitSn;
    private String unitName;
    private String departmentSn;
    private String departmentName;
    private String departmentType;
    private String parentSn;
    private String classification;
    private String hasChildren;
    private String hasParent;
    private String appTitle;
    private String abbreviation;
    private String isUnit;
    private String unitNature;
    private String leaderSn;
    private String districtSn;
    private String status;
    private String deleted;
    private String createSn;
    private String createTime;
    private String editSn;
    private String editTime;
    private String usingSn;
    private String usingTime;
    private String showSequence;
    private String socialCreditCode;
    private String taxpayerCode;
    private String openingBank;
    private String bankAccount;
    private String inRank;
    private String logoUrl;
    private String userName;
    private String userNumber;
    private String addressDetailed;
    private String coordinate;
    private String topUnitSn;
    private String departmentTypeName;
    /**
     * A single String rather than a collection, so any nested content must be parsed by its
     * reader.
     */
    private String children;
    private String buyRole;
    private String districtName;
    private String createName;
    private String editName;
    private String usingName;
    private String isFirst;
    private String parentName;
    private String tradeName;
    private String tradeId;
}
