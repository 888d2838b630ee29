/*
 * Pairs the logged-in user's profile with the list of permission resources granted to that user.
 * Most profile fields are read-only, but the unit and department serial numbers and names have
 * setters, so the current unit or department can be switched on this object after it is loaded
 * while the remaining fields stay as received.
 */
package com.zalvivan.doubleDefense.module.login.bean;

import java.util.List;

/**
 * 当前登录用户（basics/auth）：用户信息及权限列表
 */
public class UserInfo {

    private User user;
    /**
     * May be null when nothing was supplied; each entry is a Resource describing one permission.
     */
    private List<Resource> resourceList;

    public User getUser() {
        return user;
    }

    public List<Resource> getResourceList() {
        return resourceList;
    }

    /**
     * 用户信息，isBloc 为是否集团用户 "true"/"false"，region/bucket 为腾讯云COS配置
     */
    public static class User {

        private String userSn;
        private String userName;
        private String mobileNumber;
        private String headSculpture;
        private String unitSn;
        private String unitName;
        private String topUnitSn;
        private String departmentSn;
        private String departmentName;
        private String postName;
        /**
         * Stored as text, so callers must compare it with "true" by equals instead of reading a
         * boolean.
         */
        private String isBloc;
        private String region;
        private String bucket;

        public String getUserSn() {
            return userSn;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobileNumber() {
            return mobileNumber;
        }

        public String getHeadSculpture() {
            return headSculpture;
        }

        public String getUnitSn() {
            return unitSn;
        }

        /**
         * Setting unitSn does not touch unitName or topUnitSn; a caller switching units must
         * update the matching name itself to keep them consistent.
         */
        public void setUnitSn(String unitSn) {
            this.unitSn = unitSn;
        }

        public String getUnitName() {
            return unitName;
        }

        public void setUnitName(String unitName) {
            this.unitName = unitName;
        }

        public String getTopUnitSn() {
            return topUnitSn;
        }

        public String getDepartmentSn() {
            return departmentSn;
        }

        public void setDepartmentSn(String departmentSn) {
            this.departmentSn = departmentSn;
        }

        public String getDepartmentName() {
            return departmentName;
        }

        public void setDepartmentName(String departmentName) {
            this.departmentName = departmentName;
        }

        public String getPostName() {
            return postName;
        }

        public String getIsBloc() {
            return isBloc;
        }

        public String getRegion() {
            return region;
        }

        public String getBucket() {
            return bucket;
        }
    }
}
