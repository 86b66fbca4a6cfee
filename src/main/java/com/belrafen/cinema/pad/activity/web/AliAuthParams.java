/*
 * Holds four string parameters of an authorization result behind plain setters. Every getter turns
 * a null field into an empty string, so callers never receive null from it.
 */
package com.belrafen.cinema.pad.activity.web;

public class AliAuthParams {
    /**
     * Fields start as null until set; only the getters substitute the empty string.
     */
    private String app_id;
    private String scope;
    private String auth_code;
    private String result_code;

    public String getApp_id() {
        return app_id == null ? "" : app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getAuth_code() {
        return auth_code == null ? "" : auth_code;
    }

    public void setAuth_code(String auth_code) {
        this.auth_code = auth_code;
    }

    public String getResult_code() {
        return result_code == null ? "" : result_code;
    }

    public void setResult_code(String result_code) {
        this.result_code = result_code;
    }

    public String getScope() {
        return scope == null ? "" : scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }


}
