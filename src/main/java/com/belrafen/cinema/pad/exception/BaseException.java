/*
 * Checked exception base for app errors that carries only a message.
 */
package com.belrafen.cinema.pad.exception;

/**
 * 应用自定义异常的基类
 */
public class BaseException extends Exception {

    private static final long serialVersionUID = 1L;

    public BaseException(String message) {
        super(message);
    }
}
