// Stand-in for the Umeng SDK (com.umeng.socialize.bean.UmengErrorCode), which no registry serves.
package com.umeng.socialize.bean;

/**
 * The Umeng error code of a share to an app that is not installed, with the text of the failure.
 */
public enum UmengErrorCode {
    NotInstall("platform app not installed");

    private final String message;

    UmengErrorCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
