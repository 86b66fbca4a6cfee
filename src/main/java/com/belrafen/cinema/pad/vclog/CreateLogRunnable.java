/*
 * A shared, stateless Runnable whose run asks the HomePageLightLogManager singleton to create a
 * log.
 */
package com.belrafen.cinema.pad.vclog;

final class CreateLogRunnable implements Runnable {
    public static final CreateLogRunnable instance = new CreateLogRunnable();

    @Override
    public final void run() {
        HomePageLightLogManager.INSTANCE.createLog();
    }
}
