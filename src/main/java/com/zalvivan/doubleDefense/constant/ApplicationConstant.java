/*
 * Holds the environment mode values prd and dev, plus key names for the signing password, the
 * environment label, object storage settings and the msc app id.
 */
package com.zalvivan.doubleDefense.constant;

public class ApplicationConstant {
    /** 生产环境 **/
    public static final String MODE_PRD = "prd";
    /** 开发环境 **/
    public static final String MODE_DEV = "dev";
    /** keystore签名密码 **/
    public static final String KEYSTORE_PWD = "KEYSTORE_PWD";
    /** 环境标签 **/
    public static final String ENV_SERVICE = "ENV_SERVICE";
    /** 腾讯云对象存储桶配置文件 **/
    public static final String TENCENT_COS_APP_ID= "tencent_cos_app_id";
    /**
     * The region and bucket keys pair with TENCENT_COS_APP_ID.
     */
    public static final String TENCENT_COS_APP_REGION= "tencent_cos_app_region";
    public static final String TENCENT_COS_APP_BUCKET= "tencent_cos_app_bucket";
    /** msc appid 文件 **/
    public static final String MSC_APP_ID = "msc_app_id";
}
