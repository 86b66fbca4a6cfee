package com.belrafen.vcinemalibrary.base;

import com.belrafen.vcinemalibrary.pumpkin_network.NetObserver;

/**
 * Base of the app's screens: a swipe-back activity that can observe network changes (register
 * it with PumpkinNetObserved) and remembers whether it went to the background.
 */
public class BaseActivity extends SwipBackBaseActivity implements NetObserver {

    /**
     * Set when the activity is stopped; subclasses clear it when they come back.
     */
    protected boolean isBackground = false;

    @Override
    protected void onStop() {
        super.onStop();
        isBackground = true;
    }

    @Override
    public void nowNetIsMobile() {
    }

    @Override
    public void nowNetIsWifi() {
    }

    @Override
    public void netChange(boolean netState) {
    }
}
