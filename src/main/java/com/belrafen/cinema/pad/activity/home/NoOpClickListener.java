/*
 * Stateless click listener whose single shared INSTANCE ignores every click.
 */
package com.belrafen.cinema.pad.activity.home;

import android.view.View;

final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
    }
}
