/*
 * Unchecked exception that carries a numeric error code beside its message. RxHttpResult compares
 * that code with the constants in Exception.
 */
package com.zalvivan.doubleDefense.http.resp;

public class ApiException extends RuntimeException {


    /**
     * code
     */
    private int mErrorCode;

    public ApiException(int code, String msg) {
        super(msg);
        mErrorCode = code;
    }


    public int getmErrorCode() {
        return mErrorCode;
    }

    public void setmErrorCode(int mErrorCode) {
        this.mErrorCode = mErrorCode;
    }
}
