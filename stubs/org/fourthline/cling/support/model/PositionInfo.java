// Stand-in for Cling's org.fourthline.cling.support.model.PositionInfo: track duration and
// elapsed time as "H:MM:SS" strings, also in seconds.
package org.fourthline.cling.support.model;

public class PositionInfo {

    private final String trackDuration;
    private final String relTime;

    public PositionInfo(String trackDuration, String relTime) {
        this.trackDuration = trackDuration;
        this.relTime = relTime;
    }

    public String getTrackDuration() {
        return trackDuration;
    }

    public String getRelTime() {
        return relTime;
    }

    public long getTrackDurationSeconds() {
        return toSeconds(trackDuration);
    }

    public long getTrackElapsedSeconds() {
        return toSeconds(relTime);
    }

    /**
     * Takes any part count ("1:02:03.5" gives 3723), bad text giving 0; Cling throws on bad text
     * or non-three-part times.
     */
    private static long toSeconds(String time) {
        if (time == null || time.isEmpty()) {
            return 0;
        }
        long seconds = 0;
        for (String part : time.split(":")) {
            int dot = part.indexOf('.');
            String whole = dot >= 0 ? part.substring(0, dot) : part;
            try {
                seconds = seconds * 60 + Long.parseLong(whole.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return seconds;
    }
}
