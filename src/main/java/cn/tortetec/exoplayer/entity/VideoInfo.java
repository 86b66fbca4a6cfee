package cn.tortetec.exoplayer.entity;

/**
 * One video handed to the player: its id, the name shown as title, the play url (a local path
 * when it is cached) and whether it plays from the cache.
 */
public class VideoInfo {

    private String videoId;
    private String videoName;
    private String videoUrl;
    private boolean isCache;

    public VideoInfo(String videoId, String videoName, String videoUrl, boolean isCache) {
        this.videoId = videoId;
        this.videoName = videoName;
        this.videoUrl = videoUrl;
        this.isCache = isCache;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isCache() {
        return isCache;
    }
}
