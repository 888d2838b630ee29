// Stand-in for Tencent push (not served by any registry here): result of registerPush, on the main thread.
package com.tencent.android.tpush;

public interface XGIOperateCallback {

    /** data is the device token. */
    void onSuccess(Object data, int flag);

    void onFail(Object data, int errCode, String msg);
}
