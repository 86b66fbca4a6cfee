package com.belrafen.cinema.pad.activity.splash;

import io.reactivex.functions.Function;

/**
 * Converts the emitted interval tick into the remaining-countdown number.
 */
class CountdownMapper implements Function<Long, Long> {

    private final SplashActivity activity;

    CountdownMapper(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public Long apply(Long aLong) throws Exception {
        // Counts down from MAX_COUNT. If MAX_COUNT were 5, ticks 0 to 5 would become 5 to 0.
        return SplashActivity.MAX_COUNT - aLong;
    }
}
