/*
 * Stand-in for the result callback of China Telecom's one-key login SDK
 * (cn.com.chinatelecom.account), which no registry serves: each result is a JSON text whose
 * "result" field is 0 on success.
 */
package cn.com.chinatelecom.account.api;

public interface ResultListener {

    void onResult(String result);
}
