/*
 * Holds the server error code string that signals a failed OAuth check.
 */
package com.belrafen.vcinemalibrary.request;

public class RetryInterceptor {

    /** OAuth校验失败错误码 */
    public static final String OAUTH_VERITY_FAILED = "190410000000";



}
