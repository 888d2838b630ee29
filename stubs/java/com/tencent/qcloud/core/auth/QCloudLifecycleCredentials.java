// Stand-in for Tencent COS (not served by any registry here): credentials that expire.
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials {

    /** True while the credentials have not expired yet. */
    boolean isValid();
}
