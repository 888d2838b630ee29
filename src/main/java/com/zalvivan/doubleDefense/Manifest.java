/*
 * Holds permission names as string constants so code can refer to them by field instead of
 * retyping the strings; all but one sit under the app's own package prefix.
 */
package com.zalvivan.doubleDefense;

public final class Manifest {

    public static final class permission {

        public static final String PUSH_PROVIDER = "com.zalvivan.doubleDefense.permission.PUSH_PROVIDER";

        public static final String PROCESS_PUSH_MSG =  "com.zalvivan.doubleDefense.permission.PROCESS_PUSH_MSG";

        public static final String MIPUSH_RECEIVE = "com.zalvivan.doubleDefense.permission.MIPUSH_RECEIVE";

        public static final String XGPUSH_RECEIVE = "com.zalvivan.doubleDefense.permission.XGPUSH_RECEIVE";
        /**
         * The one platform-defined permission here, under the android.permission prefix rather
         * than the app's.
         */
        public static final String MOUNT_UNMOUNT_FILESYSTEMS = "android.permission.MOUNT_UNMOUNT_FILESYSTEMS";

        public static final String PUSH_WRITE_PROVIDER =
                "com.zalvivan.doubleDefense.permission.PUSH_WRITE_PROVIDER";
    }

}
