// Stand-in for the old AMap location SDK's com.amap.api.location.core.AMapLocException (not served by any
// registry): the error report of a fix, 0 meaning no error.
package com.amap.api.location.core;

public class AMapLocException extends Exception {

    private final int mErrorCode;

    public AMapLocException(int errorCode) {
        super("error code " + errorCode);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
