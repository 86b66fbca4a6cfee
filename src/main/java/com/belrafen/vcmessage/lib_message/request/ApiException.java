/*
 * Unchecked exception that carries a server error code with its message; getErrorCode returns an
 * empty string instead of null.
 */
package com.belrafen.vcmessage.lib_message.request;

/**
 * desc ：服务器异常处理
 *
 * */
public class ApiException extends RuntimeException {

        private String errorCode;

        public ApiException(String resultCode, String message) {
            super(message);
            this.errorCode = resultCode;
        }

        public String getErrorCode() {
            if (errorCode == null) {
                return "";
            }
            return errorCode;
        }
}
