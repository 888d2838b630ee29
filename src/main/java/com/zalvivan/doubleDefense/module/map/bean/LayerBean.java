/*
 * Holds map layer data as plain mutable containers: one outer object with seven lists, each of a
 * static nested record type keyed by location, monitoring point or sensor. Lombok's @Data
 * generates the accessors, equals, hashCode and toString, so no class has logic or a required call
 * order. List and object fields stay null, and numeric fields stay zero, until set.
 */
package com.zalvivan.doubleDefense.module.map.bean;

import java.util.List;

import lombok.Data;

/**
 * Generated equality compares all seven lists, so two layers are equal only when every list is
 * equal element by element or both are null.
 */
@Data
public class LayerBean {

    private List<CoverageRiskBean> coverageRisk;
    private List<CoverageHiddenBean> coverageHidden;
    private List<CoverageViolationsBean> coverageViolations;
    private List<CoverageMonitoringBean> coverageMonitoring;
    private List<CoverageFourColorFigureBean> coverageFourColorFigure;
    private List<CoverageSensorBean> coverageSensor;
    private List<CoverageLocationBean> coverageLocation;

    /**
     * A count left unset reads as 0, the same as a real zero.
     */
    @Data
    public static class CoverageRiskBean {

        private String locationSn;
        private String locationName;
        private String coordinate;
        private int low;
        private int ordinary;
        private int larger;
        private int great;
    }

    /**
     * Carries only two of the four levels that CoverageRiskBean counts.
     */
    @Data
    public static class CoverageHiddenBean {

        private String locationSn;
        private String locationName;
        private String coordinate;
        private int ordinary;
        private int great;
    }

    @Data
    public static class CoverageViolationsBean {

        private String locationSn;
        private String locationName;
        private String coordinate;
        private int ordinary;
        private int larger;
        private int great;
    }

    @Data
    public static class CoverageMonitoringBean {

        private String monitoringSn;
        private String monitoringName;
        private String coordinate;
        private String monitoringNumber;
        private String monitoringUrl;
        private String riskAreaSn;
        private String riskAreaName;
    }

    /**
     * Combines both tallies in one record: risk holds four level counts and hidden holds two.
     * Unlike the flat beans, these are nested objects that stay null until set rather than
     * defaulting to zero.
     */
    @Data
    public static class CoverageFourColorFigureBean {

        private String locationSn;
        private String locationName;
        private String coordinate;
        private RiskBean risk;
        private HiddenBean hidden;

        @Data
        public static class RiskBean {

            private int low;
            private int ordinary;
            private int larger;
            private int great;
        }

        @Data
        public static class HiddenBean {

            private int ordinary;
            private int great;
        }
    }

    @Data
    public static class CoverageSensorBean {

        private String id;
        private String topUnitSn;
        private String unitSn;
        private String createUserSn;
        private String createTime;
        private String editUserSn;
        private String editTime;
        private String sensorSn;
        private String sensorNumber;
        private String riskAreaSn;
        /**
         * The int and double fields default to 0 and 0.0, and the time fields are kept as unparsed
         * strings.
         */
        private int sensorType;
        private String coordinate;
        private String riskAreaName;
        private int state;
        private String monitorTime;
        private String units;
        private double value;

    }

    @Data
    public static class CoverageLocationBean {

        private String id;
        private String topUnitSn;
        private String unitSn;
        private String createUserSn;
        private String createTime;
        private String editUserSn;
        private String editTime;
        private String locationSn;
        private String locationName;
        private int locationType;
        private String coordinate;
        private int status;
        private int center;
        private String color;
        /**
         * Lombok capitalizes the first letter anyway, so the accessors are getCenterCoordinate and
         * setCenterCoordinate, as for a lowercase name.
         */
        private String CenterCoordinate;
        private String riskAreaSn;
        private String riskAreaName;
    }
}
