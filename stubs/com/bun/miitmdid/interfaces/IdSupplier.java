// Stand-in for the MSA OAID SDK (com.bun.miitmdid.interfaces.IdSupplier), which no registry serves.
package com.bun.miitmdid.interfaces;

/**
 * The MSA identifier supplier.
 */
public interface IdSupplier {

    String getOAID();
}
