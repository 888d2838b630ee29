// Stand-in for Tencent COS (not served by any registry here): holds the store's address (application meta-data COS_HOST, e.g. http://127.0.0.1:30000/cos) and the app's credential provider.
package com.tencent.cos.xml;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;

public class CosXmlSimpleService {

    /** Name of the application meta-data that gives the store's base URL. */
    public static final String META_COS_HOST = "COS_HOST";

    private final CosXmlServiceConfig config;
    private final BasicLifecycleCredentialProvider credentialProvider;
    private final String host;

    public CosXmlSimpleService(Context context, CosXmlServiceConfig config, BasicLifecycleCredentialProvider credentialProvider) {
        this.config = config;
        this.credentialProvider = credentialProvider;
        this.host = readHost(context);
    }

    private static String readHost(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String value = info.metaData == null ? null : info.metaData.getString(META_COS_HOST);
            if (value == null || value.isEmpty()) {
                return null;
            }
            return value.endsWith("/") ? value.substring(0, value.length() - 1) : value;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** Base URL of the store, or null when the app declares no COS_HOST. */
    public String getHost() {
        return host;
    }

    public BasicLifecycleCredentialProvider getCredentialProvider() {
        return credentialProvider;
    }
}
