/*
 * Stand-in for the Leelen (LiLin) door SDK's binder (com.leelen.access.btsmart.BtSmartBinder),
 * which is not served: hands the bound BtSmartService to its client.
 */
package com.leelen.access.btsmart;

import android.os.Binder;

public class BtSmartBinder extends Binder {

    private final BtSmartService service;

    BtSmartBinder(BtSmartService service) {
        this.service = service;
    }

    public BtSmartService getService() {
        return service;
    }
}
