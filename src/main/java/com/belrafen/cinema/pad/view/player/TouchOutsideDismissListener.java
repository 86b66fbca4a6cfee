/*
 * Touch interceptor that treats an ACTION_OUTSIDE event as a dismiss request for the HDR window
 * and consumes it; every other touch goes on to normal handling.
 */
package com.belrafen.cinema.pad.view.player;

import android.view.MotionEvent;
import android.view.View;

class TouchOutsideDismissListener implements View.OnTouchListener {

       final HdrPermissionWindow window;


       TouchOutsideDismissListener(HdrPermissionWindow window){
           this.window = window;
       }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                window.dismiss();
                return true;
            }
            return false;
        }
    }
