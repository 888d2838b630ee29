// Stand-in for Tencent COS (not served by any registry here): the store's answer to a request.
package com.tencent.cos.xml.model;

public class CosXmlResult {

    public int httpCode;
    public String httpMessage;
}
