// Stand-in for Tencent COS (not served by any registry here): bytes sent so far of the total; called on the task's worker thread.
package com.tencent.cos.xml.listener;

public interface CosXmlProgressListener {

    void onProgress(long complete, long target);
}
