// Stand-in for Tencent COS (not served by any registry here): transfer settings (the callers use the defaults).
package com.tencent.cos.xml.transfer;

public class TransferConfig {

    private TransferConfig() {
    }

    public static class Builder {
        public TransferConfig build() {
            return new TransferConfig();
        }
    }
}
