// Stand-in for LitePal (org.litepal.crud.LitePalSupport), which no registry serves.
package org.litepal.crud;

/**
 * The LitePal entity base class. A subclass is stored in the table named after its
 * simple class name.
 */
public class LitePalSupport {
}
