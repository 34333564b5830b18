/*
 * Holds one HTTP request monitoring record and turns it into a JSON string through toLogText for
 * the log reporter. The record covers the request target, device and network details, response
 * codes, timing and an extension object. Since fastjson does the serializing, the @JSONField names
 * decide the keys: app_v is written as app_version and extend_key as events. client_id is fixed at
 * 3, and app_name starts at a fixed label that setApp_name can replace. The nested Builder
 * collects part of the fields through chained setters and passes them by position into the full
 * constructor.
 */
package com.lanrito.card.httptask.monitor.bean;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.android.zerologreport.logtext.LogTextable;

public class HttpMonitorLog implements IKeepSource, LogTextable {
    private String type;                    //接口类型
    private String host;                    //host
    private String path;                    //path
    private String client_ip;               //ip
    @JSONField(name = "app_version")
    private String app_v;        //app版本
    private String os_version;              //系统版本
    @JSONField(name = "device_id")
    private String device_id;    //设备id
    /**
     * Stays 0.0 unless it is given through the constructor or setLat; the Builder has no setter
     * for it or for lng, so every built record carries 0.0 for both.
     */
    private double lat;                     //定位
    private double lng;                     //定位
    private String network_type;            //网络类型
    private String network_operator;        //运营商
    private String status_code;             //状态码
    private String response_code;           //响应状态码
    /**
     * Primitive long, so it is always present in the JSON output, as 0 when never set, unlike the
     * String fields.
     */
    private long rts;                       //接口rts
    private String response_msg;            //响应描述
    @JSONField(name = "client_time")
    private long client_time;    //客户端时间戳
    @JSONField(name = "android_id")
    private String android_id;   //android_id
    @JSONField(name = "imei")
    private String imei;          //imei
    @JSONField(name = "imei1")
    private String imei1;      //imei1
    /**
     * Any object can go here; fastjson nests it under the events key, so the object's own
     * structure decides the shape of that part of the log.
     */
    @JSONField(name = "events")
    private Object extend_key;          //扩展字段

    /**
     * Final and set inline, so every instance carries 3 whichever constructor is used; there is no
     * setter, only getClient_id.
     */
    @JSONField(name = "client_id")
    private final int client_id = 3;    //client_id 固定3
    /**
     * Every record starts with this label; setApp_name returns this, so a record can be relabelled
     * in the same expression, e.g. Builder.create().build().setApp_name(name).
     */
    private String app_name = "示例应用Android";  //app_name 固定值

    /**
     * Leaves every field at its default (null for Strings and extend_key, 0 or 0.0 for numbers)
     * except client_id and app_name, which keep their inline values.
     */
    public HttpMonitorLog() {
    }

    /**
     * The parameters are positional and mostly Strings, so swapping two of them still compiles and
     * silently moves values into the wrong keys; Builder.build depends on this exact order.
     */
    public HttpMonitorLog(String type, String host, String path, String client_ip, String app_v, String os_version,
                          String device_id, double lat, double lng, String network_type, String network_operator,
                          String status_code, String response_code, long rts, String response_msg,
                          long client_time, String android_id, String imei, String imei1, Object extend_key) {
        this.type = type;
        this.host = host;
        this.path = path;
        this.client_ip = client_ip;
        this.app_v = app_v;
        this.os_version = os_version;
        this.device_id = device_id;
        this.lat = lat;
        this.lng = lng;
        this.network_type = network_type;
        this.network_operator = network_operator;
        this.status_code = status_code;
        this.response_code = response_code;
        this.rts = rts;
        this.response_msg = response_msg;
        this.client_time = client_time;
        this.android_id = android_id;
        this.imei = imei;
        this.imei1 = imei1;
        this.extend_key = extend_key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getClient_ip() {
        return client_ip;
    }

    public void setClient_ip(String client_ip) {
        this.client_ip = client_ip;
    }

    public String getApp_v() {
        return app_v;
    }

    public void setApp_v(String app_v) {
        this.app_v = app_v;
    }

    public String getOs_version() {
        return os_version;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getApp_name() {
        return app_name;
    }

    /**
     * Like setLat and setLng, this returns this so calls can be chained; every other setter on the
     * record returns void.
     */
    public HttpMonitorLog setApp_name(String app_name) {
        this.app_name = app_name;
        return this;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public double getLat() {
        return lat;
    }

    public HttpMonitorLog setLat(double lat) {
        this.lat = lat;
        return this;
    }

    public double getLng() {
        return lng;
    }

    public HttpMonitorLog setLng(double lng) {
        this.lng = lng;
        return this;
    }

    public String getNetwork_type() {
        return network_type;
    }

    public void setNetwork_type(String network_type) {
        this.network_type = network_type;
    }

    public String getNetwork_operator() {
        return network_operator;
    }

    public void setNetwork_operator(String network_operator) {
        this.network_operator = network_operator;
    }

    public String getStatus_code() {
        return status_code;
    }

    public void setStatus_code(String status_code) {
        this.status_code = status_code;
    }

    public String getResponse_code() {
        return response_code;
    }

    public void setResponse_code(String response_code) {
        this.response_code = response_code;
    }

    public long getRts() {
        return rts;
    }

    public void setRts(long rts) {
        this.rts = rts;
    }

    public String getResponse_msg() {
        return response_msg;
    }

    public void setResponse_msg(String response_msg) {
        this.response_msg = response_msg;
    }

    public long getClient_time() {
        return client_time;
    }

    public void setClient_time(long client_time) {
        this.client_time = client_time;
    }

    public String getAndroid_id() {
        return android_id;
    }

    public void setAndroid_id(String android_id) {
        this.android_id = android_id;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getImei1() {
        return imei1;
    }

    public void setImei1(String imei1) {
        this.imei1 = imei1;
    }

    public Object getExtend_key() {
        return extend_key;
    }

    public void setExtend_key(Object extend_key) {
        this.extend_key = extend_key;
    }

    public int getClient_id() {
        return client_id;
    }

    @Override
    public String toLogText() {
        return JSON.toJSONString(this);
    }

    /**
     * Collects values through chained setters and hands them to the full constructor. lat, lng,
     * networkOperator, statusCode, androidId, imei, imei1 and extendKey have no setter here, so
     * build passes their defaults, 0.0 or null, and the JSON drops the null ones.
     */
    public static class Builder {
        private String type;                    //接口类型
        private String host;                    //host
        private String path;                    //path
        private String clientIp;               //ip
        @JSONField(name = "app_v")
        private String appV;        //app版本
        private String osVersion;              //系统版本
        @JSONField(name = "device_id")
        private String deviceId;    //设备id
        private double lat;                     //定位
        private double lng;                     //定位
        private String networkType;            //网络类型
        private String networkOperator;        //运营商
        private String statusCode;             //状态码
        private String responseCode;           //响应状态码
        private long rts;                       //接口rts
        private String responseMsg;            //响应描述
        @JSONField(name = "client_time")
        private long clientTime;    //客户端时间戳
        @JSONField(name = "android_id")
        private String androidId;   //android_id
        @JSONField(name = "imei")
        private String imei;          //imei
        @JSONField(name = "imei1")
        private String imei1;      //imei1
        @JSONField(name = "events")
        private Object extendKey;          //扩展字段

        @JSONField(name = "client_id")
        private final int clientId = 3;    //client_id 固定3
        private String appName = "示例应用Android";  //app_name

        /**
         * Static factory equal to new Builder(); each call returns a fresh builder with every
         * field at its default.
         */
        public static Builder create() {
            return new Builder();
        }

        /**
         * setType2, setHost2, setPath2 and setRts2 store into the builder's own type, host, path
         * and rts fields; like every builder setter they return this for chaining.
         */
        public Builder setType2(String type) {
            this.type = type;
            return this;
        }

        public Builder setHost2(String host) {
            this.host = host;
            return this;
        }

        public Builder setPath2(String path) {
            this.path = path;
            return this;
        }

        public Builder setClientIp(String clientIp) {
            this.clientIp = clientIp;
            return this;
        }

        public Builder setAppV(String appV) {
            this.appV = appV;
            return this;
        }

        public Builder setOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setNetworkType(String networkType) {
            this.networkType = networkType;
            return this;
        }

        public Builder setResponseCode(String responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder setRts2(long rts) {
            this.rts = rts;
            return this;
        }

        public Builder setResponseMsg(String responseMsg) {
            this.responseMsg = responseMsg;
            return this;
        }

        public Builder setClientTime(long clientTime) {
            this.clientTime = clientTime;
            return this;
        }

        /**
         * Builds a new record on each call by passing the fields by position, e.g. clientIp into
         * client_ip and appV into app_v. The builder stays reusable, and later setter calls do not
         * alter a record already built, because only Strings and primitives are copied.
         */
        public HttpMonitorLog build() {
            HttpMonitorLog httpMonitorLog = new HttpMonitorLog(
                    type,
                    host,
                    path,
                    clientIp,
                    appV,
                    osVersion,
                    deviceId,
                    lat,
                    lng,
                    networkType,
                    networkOperator,
                    statusCode,
                    responseCode,
                    rts,
                    responseMsg,
                    clientTime,
                    androidId,
                    imei,
                    imei1,
                    extendKey);
            return httpMonitorLog;
        }
    }
}
