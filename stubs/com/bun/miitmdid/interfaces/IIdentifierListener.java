// Stand-in for the MSA OAID SDK (com.bun.miitmdid.interfaces.IIdentifierListener), which no registry serves.
package com.bun.miitmdid.interfaces;

/**
 * The MSA callback that delivers the device identifiers.
 */
public interface IIdentifierListener {

    void OnSupport(boolean isSupport, IdSupplier supplier);
}
