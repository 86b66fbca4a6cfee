/*
 * Parcel creator callbacks that rebuild CustomViewPager.SavedState from a parcel and a class
 * loader, and allocate arrays of it.
 */
package com.belrafen.cinema.pad.view;

import android.os.Parcel;

import androidx.core.os.ParcelableCompatCreatorCallbacks;

final class SavedStateCreator implements ParcelableCompatCreatorCallbacks<CustomViewPager.SavedState> {
    @Override
    public CustomViewPager.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new CustomViewPager.SavedState(in, loader);
    }

    @Override
    public CustomViewPager.SavedState[] newArray(int size) {
        // The slots of the new array start as null.
        return new CustomViewPager.SavedState[size];
    }
}
