// Stand-in for the Wasabi DRM SDK (com.intertrust.wasabi.media.MediaInfo), which no registry serves.
package com.intertrust.wasabi.media;

/**
 * The Wasabi DRM media description; the player only receives it.
 */
public class MediaInfo {
}
