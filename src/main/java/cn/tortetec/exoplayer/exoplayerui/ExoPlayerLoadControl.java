package cn.tortetec.exoplayer.exoplayerui;

import android.content.Context;
import android.util.Log;

import cn.tortetec.exoplayer.utils.NetworkUtils;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.Allocator;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.util.PriorityTaskManager;

/**
 * A {@link LoadControl} with buffering logic based on buffered duration and allocated bytes.
 *
 * <p>The treatment of the minimum buffer depends on whether {@code prioritizeTimeOverSizeThresholds}
 * is set. If enabled, buffering will continue until the duration of the buffer reaches the minimum
 * buffer duration. If disabled, it will continue until either the duration of the buffer reaches
 * the minimum buffer duration, or the size of the buffer reaches or exceeds the target buffer
 * size, whichever is reached first.
 */
public class ExoPlayerLoadControl implements LoadControl {

    /** The default minimum duration of media that the player will attempt to ensure is buffered. */
    public static final int DEFAULT_MIN_BUFFER_MS = 15000;
    /** The default maximum duration of media that the player will attempt to buffer. */
    public static final int DEFAULT_MAX_BUFFER_MS = 30000;
    /** The default duration of media that must be buffered for playback to start or resume. */
    public static final int DEFAULT_BUFFER_FOR_PLAYBACK_MS = 2500;
    /**
     * The default duration of media that must be buffered for playback to resume after a rebuffer.
     */
    public static final int DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 5000;

    /** The default target buffer size in bytes. */
    public static final int DEFAULT_TARGET_BUFFER_BYTES = -1;
    /** The default prioritization of buffer time constraints over size constraints. */
    public static final boolean DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS = true;

    private static final String TAG = "ExoPlayerLoadControl";


    private final DefaultAllocator allocator;
    private final long minBufferUs;
    private final long maxBufferUs;
    private final long bufferForPlaybackUs;
    private final long bufferForPlaybackAfterRebufferUs;
    private final int targetBufferSizeOverride;
    private final boolean prioritizeTimeOverSizeThresholds;
    private final PriorityTaskManager priorityTaskManager;

    /**
     * Only the Context constructor sets this. The other constructors leave it null, yet
     * shouldContinueLoading still passes it to NetworkUtils.
     */
    private Context context;

    /**
     * Zero after every reset until onTracksSelected runs. While it is zero, any allocation count
     * is >= it, so the byte target always counts as reached.
     */
    private int currentBufferSize;
    private boolean isBuffering;


    /** Constructs a new instance with default buffer values and the given context. */
    public ExoPlayerLoadControl(Context context) {
        // A DefaultAllocator that trims on reset and hands out 65536-byte segments. This is the
        // only constructor that also sets the context.
        this(new DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE));
        this.context = context;
    }

    /**
     * Constructs a new instance with default buffer values.
     *
     * @param allocator The {@link DefaultAllocator} used by the loader.
     */
    public ExoPlayerLoadControl(DefaultAllocator allocator) {
        this(
                allocator,
                DEFAULT_MIN_BUFFER_MS,
                DEFAULT_MAX_BUFFER_MS,
                DEFAULT_BUFFER_FOR_PLAYBACK_MS,
                DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS,
                DEFAULT_TARGET_BUFFER_BYTES,
                DEFAULT_PRIORITIZE_TIME_OVER_SIZE_THRESHOLDS);
    }

    /**
     * @param allocator The {@link DefaultAllocator}.
     * @param minBufferMs The minimum duration of media that the player will attempt to ensure is
     *     buffered at all times, in milliseconds.
     * @param maxBufferMs The maximum duration of media that the player will attempt to buffer, in
     *     milliseconds.
     * @param bufferForPlaybackMs The duration of media that must be buffered for playback to start
     *     or resume after a user initiated seek, in milliseconds.
     * @param bufferForPlaybackAfterRebufferMs The default duration of media that must be buffered
     *     for playback to resume after a rebuffer, in milliseconds.
     * @param targetBufferBytes The target buffer size in bytes. If set to -1, the target buffer
     *     size will be calculated based on the selected tracks.
     * @param prioritizeTimeOverSizeThresholds Whether the minimum buffer and maximum buffer
     *     durations are prioritized over the target buffer size. If {@code true} then buffering
     *     will continue until the buffered media's duration reaches {@code minBufferUs}
     *     irrespective of whether {@code targetBufferBytes} has been reached. The maximum buffer
     *     duration will still be used where {@code targetBufferBytes} is not reached first. If
     *     {@code false} then the buffering will continue until whichever of {@code
     *     targetBufferBytes} and {@code minBufferUs} is reached first.
     */
    public ExoPlayerLoadControl(
            DefaultAllocator allocator,
            int minBufferMs,
            int maxBufferMs,
            int bufferForPlaybackMs,
            int bufferForPlaybackAfterRebufferMs,
            int targetBufferBytes,
            boolean prioritizeTimeOverSizeThresholds) {
        this(
                allocator,
                minBufferMs,
                maxBufferMs,
                bufferForPlaybackMs,
                bufferForPlaybackAfterRebufferMs,
                targetBufferBytes,
                prioritizeTimeOverSizeThresholds,
                /* priorityTaskManager= */ null);
    }

    /**
     * @param allocator The {@link DefaultAllocator}.
     * @param minBufferMs The minimum duration of media that the player will attempt to ensure is
     *     buffered at all times, in milliseconds.
     * @param maxBufferMs The maximum duration of media that the player will attempt to buffer, in
     *     milliseconds.
     * @param bufferForPlaybackMs The duration of media that must be buffered for playback to start
     *     or resume after a user initiated seek, in milliseconds.
     * @param bufferForPlaybackAfterRebufferMs The default duration of media that must be buffered
     *     for playback to resume after a rebuffer, in milliseconds.
     * @param targetBufferBytes The target buffer size in bytes. If set to -1, the target buffer
     *     size will be calculated based on the selected tracks.
     * @param prioritizeTimeOverSizeThresholds Whether the minimum buffer and maximum buffer
     *     durations are prioritized over the target buffer size. If {@code true} then buffering
     *     will continue until the buffered media's duration reaches {@code minBufferUs}
     *     irrespective of whether {@code targetBufferBytes} has been reached. The maximum buffer
     *     duration will still be used where {@code targetBufferBytes} is not reached first. If
     *     {@code false} then the buffering will continue until whichever of {@code
     *     targetBufferBytes} and {@code minBufferUs} is reached first.
     * @param priorityTaskManager If not null, registers itself as a task with priority 0 during
     *     loading periods, and unregisters itself during draining periods.
     */
    public ExoPlayerLoadControl(
            DefaultAllocator allocator,
            int minBufferMs,
            int maxBufferMs,
            int bufferForPlaybackMs,
            int bufferForPlaybackAfterRebufferMs,
            int targetBufferBytes,
            boolean prioritizeTimeOverSizeThresholds,
            PriorityTaskManager priorityTaskManager) {
        this.allocator = allocator;
        // The multiply is done in long so large millisecond values cannot overflow int. For
        // example, 15000 ms becomes 15,000,000 us.
        minBufferUs = minBufferMs * 1000L;
        maxBufferUs = maxBufferMs * 1000L;
        targetBufferSizeOverride = targetBufferBytes;
        bufferForPlaybackUs = bufferForPlaybackMs * 1000L;
        bufferForPlaybackAfterRebufferUs = bufferForPlaybackAfterRebufferMs * 1000L;
        this.prioritizeTimeOverSizeThresholds = prioritizeTimeOverSizeThresholds;
        this.priorityTaskManager = priorityTaskManager;
    }




    @Override
    public void onPrepared() {
        // Unlike stop and release, preparing keeps the allocator's memory and only clears the
        // buffering state.
        resetBuffering(/* resetAllocator= */ false);
    }

    @Override
    public void onTracksSelected(
            Renderer[] renderers,
            TrackGroupArray trackGroups,
            ExoTrackSelection[] trackSelections) {
            // -1 means the target size is derived from the selected tracks
            currentBufferSize =
                    targetBufferSizeOverride == -1
                            ? calculateTargetBufferSize(renderers, trackSelections)
                            : targetBufferSizeOverride;
            // The allocator gets the same target that shouldContinueLoading and
            // shouldStartPlayback compare against, so both sides use one byte limit.
            allocator.setTargetBufferSize(currentBufferSize);
    }

    @Override
    public void onStopped() {
        resetBuffering(/* resetAllocator= */ true);
    }

    @Override
    public void onReleased() {
        resetBuffering(/* resetAllocator= */ true);
    }

    @Override
    public Allocator getAllocator() {
        return allocator;
    }

    @Override
    public long getBackBufferDurationUs() {
        // No media is kept behind the playback position.
        return 0;
    }

    @Override
    public boolean retainBackBufferFromKeyframe() {
        return false;
    }

    @Override
    public boolean shouldContinueLoading(long playbackPositionUs, long bufferedDurationUs, float playbackSpeed) {
        // This is read before isBuffering is updated, so the decision uses the bytes allocated so
        // far.
        final boolean targetBufferReached = allocator.getTotalBytesAllocated() >= currentBufferSize;

        // The previous state is kept so the priority task manager is only touched when the state
        // flips.
        boolean wasBuffering = isBuffering;

        // Hysteresis on time. Below minBufferUs, loading always continues. Between min and max, it
        // continues only if it was already loading and the byte target is not reached. With the
        // defaults, at 20 s buffered an idle loader stays idle, while an active one keeps going
        // until past 30 s or the target.
        if (prioritizeTimeOverSizeThresholds) {
            isBuffering =
                    (bufferedDurationUs < minBufferUs)
                            || (bufferedDurationUs <= maxBufferUs && isBuffering && !targetBufferReached);
        } else {
            // The byte target wins here. Once it is reached, loading stops even if less than
            // minBufferUs is buffered.
            isBuffering =
                    !targetBufferReached
                            && (bufferedDurationUs < minBufferUs || (bufferedDurationUs <= maxBufferUs && isBuffering));
        }



        // Adding and removing only on transitions keeps each add(0) paired with exactly one
        // remove(0).
        if (priorityTaskManager != null && isBuffering != wasBuffering) {
            if (isBuffering) {
                priorityTaskManager.add(0);
            } else {
                priorityTaskManager.remove(0);
            }
        }


        // Loading is allowed on Wi-Fi, or on mobile data when mobile playback is enabled
        if (NetworkUtils.isNetworkConnectedByWifi(context) ||
                (NetworkUtils.isOnlyMobileType(context) && ExoPlayerControl.mobileNetPlay)) {
            ExoPlayerControl.needBuffering = true;
        }
        Log.i(TAG,"isBuffering:" + isBuffering + "  ExoPlayerControl.needBuffering:" + ExoPlayerControl.needBuffering);
        // isBuffering and the priority task follow the buffer thresholds even when this returns
        // false because needBuffering is false.
        return isBuffering && ExoPlayerControl.needBuffering;
    }

    @Override
    public boolean shouldStartPlayback(long bufferedDurationUs, float playbackSpeed, boolean rebuffering, long targetLiveOffsetUs) {
        // A rebuffer uses its own, usually longer, threshold than an initial start or seek.
        long minBufferDurationUs =
                rebuffering ? bufferForPlaybackAfterRebufferUs : bufferForPlaybackUs;
        // A threshold of zero or less starts at once. When time is not prioritized, a reached byte
        // target also allows the start, including the zero target right after a reset.
        return minBufferDurationUs <= 0
                || bufferedDurationUs >= minBufferDurationUs
                || (!prioritizeTimeOverSizeThresholds
                && allocator.getTotalBytesAllocated() >= currentBufferSize);
    }

    /** Calculate target buffer size in bytes based on the selected tracks. */
    protected int calculateTargetBufferSize(
            Renderer[] renderers, ExoTrackSelection[] trackSelectionArray) {
        // Sums the default buffer size for each renderer's track type, counting only renderers
        // whose matching index has a selection. No selections give 0.
        int targetBufferSize = 0;
        for (int i = 0; i < renderers.length; i++) {
            if (trackSelectionArray[i] != null) {
                // Default buffer size per track type, in 64 KiB segments.
                int segments;
                switch (renderers[i].getTrackType()) {
                    case C.TRACK_TYPE_DEFAULT: // muxed: video + audio + text
                        segments = 200 + 54 + 2;
                        break;
                    case C.TRACK_TYPE_AUDIO:
                        segments = 54;
                        break;
                    case C.TRACK_TYPE_VIDEO:
                        segments = 200;
                        break;
                    case C.TRACK_TYPE_TEXT:
                    case C.TRACK_TYPE_METADATA:
                    case C.TRACK_TYPE_CAMERA_MOTION:
                    case C.TRACK_TYPE_IMAGE:
                        segments = 2;
                        break;
                    case C.TRACK_TYPE_NONE:
                        segments = 0;
                        break;
                    default:
                        throw new IllegalArgumentException();
                }
                targetBufferSize += segments * C.DEFAULT_BUFFER_SEGMENT_SIZE;
            }
        }
        return targetBufferSize;
    }

    /**
     * Removes the priority task only if it is currently registered, so the add/remove pairing
     * survives stop, release and prepare.
     */
    private void resetBuffering(boolean resetAllocator) {
        currentBufferSize = 0;
        if (priorityTaskManager != null && isBuffering) {
            priorityTaskManager.remove(0);
        }
        isBuffering = false;
        if (resetAllocator) {
            allocator.reset();
        }
    }

}
