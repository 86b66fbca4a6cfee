package com.belrafen.vcinemalibrary.entity;

/**
 * One storage volume: its path, state (an Environment.MEDIA_* value), whether it is removable,
 * and its sizes in bytes.
 */
public class StorageBean {

    private String path;

    private String mounted;

    private boolean removable;

    private long totalSize;

    private long availableSize;

    /**
     * Marks the volume chosen for downloads in the settings list.
     */
    public boolean isChoice;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getMounted() {
        return mounted;
    }

    public void setMounted(String mounted) {
        this.mounted = mounted;
    }

    public boolean getRemovable() {
        return removable;
    }

    public void setRemovable(boolean removable) {
        this.removable = removable;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getAvailableSize() {
        return availableSize;
    }

    public void setAvailableSize(long availableSize) {
        this.availableSize = availableSize;
    }
}
