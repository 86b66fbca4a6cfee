/*
 * When a parse error is reported, asks the activity to show its seed dialog.
 */
package com.belrafen.cinema.pad.activity.main;

import com.belrafen.cinema.pad.utils.ParseErrorCallback;

class ParseErrorRetryCallback implements ParseErrorCallback {
        final MainActivity activity;
        ParseErrorRetryCallback(MainActivity a) { this.activity = a; }

        @Override
        public void onErrorCallback() {
            activity.showSeedDialog();
        }
    }
