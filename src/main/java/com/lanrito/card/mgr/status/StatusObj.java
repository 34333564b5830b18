package com.lanrito.card.mgr.status;

/**
 * One row of the status table: three integer keys, a type, a state and three text values (see
 * StatusDbHelper's table).
 */
public class StatusObj {

    private final long key1;
    private final long key2;
    private final long key3;
    private final int type;
    private final int state;
    private final String data1;
    private final String data2;
    private final String data3;

    public StatusObj(long key1, long key2, long key3, int type, int state, String data1, String data2, String data3) {
        this.key1 = key1;
        this.key2 = key2;
        this.key3 = key3;
        this.type = type;
        this.state = state;
        this.data1 = data1;
        this.data2 = data2;
        this.data3 = data3;
    }

    public long getKey1() {
        return key1;
    }

    public long getKey2() {
        return key2;
    }

    public long getKey3() {
        return key3;
    }

    public int getType() {
        return type;
    }

    public int getState() {
        return state;
    }

    public String getData1() {
        return data1;
    }

    public String getData2() {
        return data2;
    }

    public String getData3() {
        return data3;
    }
}
