/*
 * Holds six request strings with no validation or defaults. Callers fill it either all at once
 * through the six-argument constructor or field by field with setters after the empty constructor.
 */
package com.valberex.tomato.bean;

public class HttpHeadRequest {

    private String phoneModel;
    private String version;
    private String device;
    private String deviceId;
    private String phoneModelDetail;
    private String token;

    /**
     * Leaves all six fields null until setters assign them.
     */
    public HttpHeadRequest() {
    }

    public String getDevice() {
        return device;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getPhoneModelDetail() {
        return phoneModelDetail;
    }

    public String getToken() {
        return token;
    }

    public String getVersion() {
        return version;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public void setPhoneModelDetail(String phoneModelDetail) {
        this.phoneModelDetail = phoneModelDetail;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Every parameter is a String, so the argument order must match phoneModel, version, device,
     * deviceId, phoneModelDetail, token. Swapping two arguments still compiles and silently stores
     * the values in the wrong fields.
     */
    public HttpHeadRequest(String phoneModel, String version, String device, String deviceId, String phoneModelDetail, String token) {
        this.phoneModel = phoneModel;
        this.version = version;
        this.device = device;
        this.deviceId = deviceId;
        this.phoneModelDetail = phoneModelDetail;
        this.token = token;
    }
}
