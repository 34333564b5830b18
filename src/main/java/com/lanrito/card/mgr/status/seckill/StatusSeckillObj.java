/*
 * Passes all eight values unchanged to the StatusObj constructor, adding no fields or behaviour.
 */
package com.lanrito.card.mgr.status.seckill;

import com.lanrito.card.mgr.status.StatusObj;

public class StatusSeckillObj extends StatusObj {

    public StatusSeckillObj(long key1, long key2, long key3, int type, int state, String data1, String data2, String data3) {
        super(key1, key2, key3, type, state, data1, data2, data3);
    }
}
