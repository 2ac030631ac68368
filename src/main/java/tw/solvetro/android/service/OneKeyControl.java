/*
 * Wraps a OneKeyAgent. init creates the agent and reports whether it is supported, and setKeys
 * loads the key JSON. startScan passes this object to the agent as its listener, so subclasses
 * receive the outcome in onResult. init must run first, because the other calls use the agent
 * field that init sets.
 */
package tw.solvetro.android.service;

import android.app.Activity;

import com.hongkun.sdk.OneKeyAgent;

import org.json.JSONException;

/**
 * 一键开门（Hongkun）：用服务端下发的钥匙扫描并打开附近的门。结果由 onResult 给出，0 为开门成功。
 */
public abstract class OneKeyControl implements OneKeyAgent.ResultListener {

    private OneKeyAgent agent;

    /**
     * @return false 时手机不支持蓝牙，无法开门
     */
    public boolean init(Activity activity) {
        agent = new OneKeyAgent();
        return agent.isSupported();
    }

    /**
     * @return false 时钥匙数据无法解析
     */
    public boolean setKeys(String keys) {
        try {
            agent.setKeys(keys);
            return true;
        } catch (JSONException e) {
            // A JSON parsing failure is returned as false instead of being thrown.
            return false;
        }
    }

    public void startScan() {
        agent.scan(this);
    }

    @Override
    public abstract void onResult(int status);
}
