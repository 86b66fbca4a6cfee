/*
 * Click handler that dismisses the window through the animated dismiss, reaching it via the
 * installer that created this listener.
 */
package com.belrafen.cinema.pad.view.player;

import android.view.View;

class DismissClickListener implements View.OnClickListener{

    final DismissClickInstaller setter;

    DismissClickListener(DismissClickInstaller setter){
        this.setter = setter;
    }

        @Override
        public void onClick(View v) {
            setter.window.dismiss();
        }
    }
