/*
 * Generic response holder with public code, message, numeric timestamp and a payload of type T.
 */
package com.belrafen.vcinemalibrary.entity;

public class PkBaseEntity<T> {

    public String code;
    public String message;
    public long timestamp;
    public T content;

}
