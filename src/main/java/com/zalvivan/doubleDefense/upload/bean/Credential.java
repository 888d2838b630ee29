/*
 * Read-only temporary COS credential: a secret id, a key and a session token, valid from beginTime
 * until expiredTime. Both times are in seconds, so compare them with System.currentTimeMillis() /
 * 1000, not raw milliseconds.
 */
package com.zalvivan.doubleDefense.upload.bean;

/**
 * 腾讯云COS临时密钥（basics/cos/credential），beginTime/expiredTime 为秒级时间戳
 */
public class Credential {

    private String tmpSecretId;
    private String tmpSecretKey;
    private String sessionToken;
    private long beginTime;
    private long expiredTime;

    public String getTmpSecretId() {
        return tmpSecretId;
    }

    public String getTmpSecretKey() {
        return tmpSecretKey;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }
}
