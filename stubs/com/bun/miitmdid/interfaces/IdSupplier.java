// Stand-in for the OAID SDK's id supplier (ad services are not rebuilt here).
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
