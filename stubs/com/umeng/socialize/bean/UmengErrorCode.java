// Stand-in for the Umeng SDK (com.umeng.socialize.bean.UmengErrorCode), which no registry serves.
package com.umeng.socialize.bean;

/**
 * The Umeng share/auth error codes, each with the text put in front of a failure.
 */
public enum UmengErrorCode {
    UnKnowCode("unknown error: "),
    AuthorizeFailed("authorization failed: "),
    ShareFailed("share failed: "),
    RequestForUserProfileFailed("user profile request failed: "),
    ShareDataTypeIllegal("share data type not supported: "),
    NotInstall("platform app not installed");

    private final String message;

    UmengErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
