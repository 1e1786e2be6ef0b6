// Stand-in for the OAID SDK's listener (ad services are not rebuilt here).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
