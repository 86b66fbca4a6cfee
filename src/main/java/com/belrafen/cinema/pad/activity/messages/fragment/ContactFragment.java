/*
 * Adds nothing to PumpkinBaseFragment; all behaviour comes from the base class.
 */
package com.belrafen.cinema.pad.activity.messages.fragment;

import com.belrafen.cinema.pad.base.PumpkinBaseFragment;

public class ContactFragment extends PumpkinBaseFragment {
}
