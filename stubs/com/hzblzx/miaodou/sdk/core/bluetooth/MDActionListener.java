/*
 * Stand-in for the Miaodou door SDK's listener (com.hzblzx.miaodou.sdk.core.bluetooth.MDActionListener),
 * which is not served. MiaodouKeyAgent reports scanning, the key it found and the open result here,
 * on the main thread.
 */
package com.hzblzx.miaodou.sdk.core.bluetooth;

import java.util.List;

import com.hzblzx.miaodou.sdk.core.model.BigSurprise;
import com.hzblzx.miaodou.sdk.core.model.MDVirtualKey;

public interface MDActionListener {

    void scaningDevices();

    void findAvaliableKey(MDVirtualKey key);

    void onComplete(int msg, MDVirtualKey key);

    void onError(int msg, int err);

    void onError(int msg, int err, MDVirtualKey key);

    void onOpendoorGetSurpirsed(List<BigSurprise> bigSurprises);

    void onDisconnect();
}
