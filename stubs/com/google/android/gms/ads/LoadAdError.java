// Stand-in for Google Mobile Ads: the error every load reports, since no ad is ever served.
package com.google.android.gms.ads;

public class LoadAdError {
    // The real SDK's code for "no ad to show".
    public static final int ERROR_CODE_NO_FILL = 3;

    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
