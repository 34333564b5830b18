/*
 * Stand-in for the request timeouts of China Telecom's one-key login SDK
 * (cn.com.chinatelecom.account), which no registry serves.
 */
package cn.com.chinatelecom.account.api;

public class CtSetting {

    private final int connTimeout;
    private final int readTimeout;
    private final int totalTimeout;

    public CtSetting(int connTimeout, int readTimeout, int totalTimeout) {
        this.connTimeout = connTimeout;
        this.readTimeout = readTimeout;
        this.totalTimeout = totalTimeout;
    }
}
