// Stand-in for iFlytek speech (not served by any registry here): engine start-up result (0 = ready).
package com.iflytek.cloud;

public interface InitListener {

    void onInit(int code);
}
