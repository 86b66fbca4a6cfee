/*
 * Holds device and login details: oaid, android_id, imei and mac_address identifiers, the OS name
 * and version, a device type, a code, an error message and a phone number. Every field is a
 * private String with one plain getter and one plain setter and no null handling, so unset fields
 * read back as null. No setter validates input or derives one field from another.
 */
package com.belrafen.cinema.pad.entity.login;

public class LoginPostEntity{

    private String oaid;

    private String android_id;


    private String code;

    private String os_version;

    private String device_type;

    /**
     * Stored like every other field; nothing in this class fills it.
     */
    private String error_message;

    private String mac_address;

    private String imei;

    private String os;

    private String phone;

    /**
     * Getters and setters are not grouped by field, but each of the ten fields has exactly one of
     * each.
     */
    public String getOaid() {
        return oaid;
    }

    public String getDevice_type() {
        return device_type;
    }

    public String getMac_address() {
        return mac_address;
    }

    public String getImei() {
        return imei;
    }

    public String getOs() {
        return os;
    }

    public void setDevice_type(String device_type) {
        this.device_type = device_type;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getCode() {
        return code;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getError_message() {
        return error_message;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public String getPhone() {
        return phone;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
