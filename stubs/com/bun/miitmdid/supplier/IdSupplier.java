/*
 * Stand-in for the id supplier of the MIIT mobile security alliance OAID SDK (com.bun.miitmdid),
 * which no registry serves: what the SDK hands its listener when a device gives out its ids.
 */
package com.bun.miitmdid.supplier;

public interface IdSupplier {

    String getOAID();

    String getVAID();

    String getAAID();

    void shutDown();
}
