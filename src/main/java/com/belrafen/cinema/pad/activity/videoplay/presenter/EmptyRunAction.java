/*
 * An RxJava Action whose run does nothing, shared through the single INSTANCE.
 */
package com.belrafen.cinema.pad.activity.videoplay.presenter;

import io.reactivex.functions.Action;

final class EmptyRunAction implements Action {
    public static final EmptyRunAction INSTANCE = new EmptyRunAction();

    @Override
    public final void run() {
    }
}
