/*
 * Builds UPnP AVTransport and RenderingControl action inputs and runs them on the device
 * ClingManager has selected, through its ControlPoint. Every action goes through send, which wraps
 * Cling's ActionCallback so results come back to a ControlCallback as ClingResponse objects.
 * playNew chains SetAVTransportURI and Play, while getPositionInfo and getVolume use
 * OutputCallback to turn the raw output map into a typed value. currentState is only kept for
 * callers; no action here reads or updates it.
 */
package com.library.upnpdlna.control;

import com.library.upnpdlna.control.callback.ControlCallback;
import com.library.upnpdlna.control.callback.ControlReceiveCallback;
import com.library.upnpdlna.entity.ClingDevice;
import com.library.upnpdlna.entity.ClingResponse;
import com.library.upnpdlna.entity.ClingVolumeResponse;
import com.library.upnpdlna.entity.IResponse;
import com.library.upnpdlna.service.manager.ClingManager;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.controlpoint.ControlPoint;
import org.fourthline.cling.support.model.PositionInfo;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 投屏控制：向选中的设备发送播放、暂停、停止、进度和音量命令。没有选中设备时直接回调失败。
 */
public class ClingPlayControl {

    public static final int PLAY = 1;
    public static final int PAUSE = 2;
    public static final int STOP = 3;

    private int currentState = STOP;

    public void setCurrentState(int state) {
        this.currentState = state;
    }

    public int getCurrentState() {
        return currentState;
    }

    /**
     * 投放新的视频地址，设置成功后开始播放
     */
    public void playNew(String url, String title, String mimeType, String requiredPlaybackTime, final ControlCallback callback) {
        // Each action's input starts from instanceInput, which sets InstanceID to "0".
        Map<String, Object> input = instanceInput();
        input.put("CurrentURI", url);
        input.put("CurrentURIMetaData", createMetadata(url, title, mimeType, requiredPlaybackTime));
        // Play is sent only after the renderer accepts the new URI; if SetAVTransportURI fails,
        // the caller gets that failure and Play is never sent.
        send(ClingManager.AV_TRANSPORT_SERVICE, "SetAVTransportURI", input, new ControlCallback() {
            @Override
            public void success(IResponse response) {
                // On success the caller's callback receives only the outcome of Play, not that of
                // SetAVTransportURI.
                play(callback);
            }

            @Override
            public void fail(IResponse response) {
                callback.fail(response);
            }
        });
    }

    public void play(ControlCallback callback) {
        Map<String, Object> input = instanceInput();
        // Speed "1" asks for normal playback rate.
        input.put("Speed", "1");
        send(ClingManager.AV_TRANSPORT_SERVICE, "Play", input, callback);
    }

    public void pause(ControlCallback callback) {
        send(ClingManager.AV_TRANSPORT_SERVICE, "Pause", instanceInput(), callback);
    }

    public void stop(ControlCallback callback) {
        send(ClingManager.AV_TRANSPORT_SERVICE, "Stop", instanceInput(), callback);
    }

    /**
     * @param millisecond target position, sent as relative time H:MM:SS
     */
    public void seek(int millisecond, ControlCallback callback) {
        Map<String, Object> input = instanceInput();
        input.put("Unit", "REL_TIME");
        // Milliseconds are cut to whole seconds: 3 725 900 ms becomes 3725 s, sent as "1:02:05".
        input.put("Target", formatTime(millisecond / 1000));
        send(ClingManager.AV_TRANSPORT_SERVICE, "Seek", input, callback);
    }

    public void getPositionInfo(final ControlReceiveCallback callback) {
        send(ClingManager.AV_TRANSPORT_SERVICE, "GetPositionInfo", instanceInput(), new OutputCallback(callback) {
            @Override
            Object read(Map<String, Object> output) {
                // String.valueOf turns a missing key into the text "null" rather than null, so
                // PositionInfo always gets two strings.
                return new PositionInfo(String.valueOf(output.get("TrackDuration")), String.valueOf(output.get("RelTime")));
            }
        });
    }

    public void setVolume(int volume, ControlCallback callback) {
        Map<String, Object> input = instanceInput();
        input.put("Channel", "Master");
        input.put("DesiredVolume", volume);
        send(ClingManager.RENDERING_CONTROL_SERVICE, "SetVolume", input, callback);
    }

    public void setMute(boolean desiredMute, ControlCallback callback) {
        Map<String, Object> input = instanceInput();
        input.put("Channel", "Master");
        input.put("DesiredMute", desiredMute);
        send(ClingManager.RENDERING_CONTROL_SERVICE, "SetMute", input, callback);
    }

    public void getVolume(final ControlReceiveCallback callback) {
        Map<String, Object> input = instanceInput();
        input.put("Channel", "Master");
        send(ClingManager.RENDERING_CONTROL_SERVICE, "GetVolume", input, new OutputCallback(callback) {
            @Override
            Object read(Map<String, Object> output) {
                Object volume = output.get("CurrentVolume");
                // A missing or non-numeric CurrentVolume is reported as 0.
                return new ClingVolumeResponse(volume instanceof Number ? ((Number) volume).intValue() : 0);
            }
        });
    }

    private void send(String serviceType, String action, Map<String, Object> input, final ControlCallback callback) {
        // Device and control point are read on each call, so a device selected or a service bound
        // after this object was built is still used.
        ClingDevice device = ClingManager.getInstance().getSelectedDevice();
        ControlPoint controlPoint = ClingManager.getInstance().getControlPoint();
        if (device == null || controlPoint == null) {
            // Fails at once on the caller's thread with a message naming the action, without any
            // network request.
            callback.fail(new ClingResponse<>("No device selected for " + action));
            return;
        }
        controlPoint.execute(new ActionCallback(device.getDevice(), serviceType, action, input) {
            @Override
            public void success(Map<String, Object> output) {
                // The success payload is the raw output map; OutputCallback later casts it back to
                // a map.
                callback.success(new ClingResponse<>(output));
            }

            @Override
            public void failure(String defaultMsg) {
                callback.fail(new ClingResponse<>(defaultMsg));
            }
        });
    }

    private static Map<String, Object> instanceInput() {
        // A new map on each call, so one action's arguments never carry over into another.
        Map<String, Object> input = new HashMap<>();
        input.put("InstanceID", "0");
        return input;
    }

    private static String formatTime(int totalSeconds) {
        // Hours are not wrapped, so 90 000 s gives "25:00:00"; minutes and seconds are padded to
        // two digits.
        return String.format(Locale.US, "%d:%02d:%02d", totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60);
    }

    /**
     * DIDL-Lite description of the video for the renderer.
     */
    private static String createMetadata(String url, String title, String mimeType, String duration) {
        // The escaped url becomes the text of the res element, and protocolInfo wraps the MIME
        // type as http-get:*:type:*.
        return "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">"
                + "<item id=\"1\" parentID=\"0\" restricted=\"1\">"
                + "<dc:title>" + escape(title) + "</dc:title>"
                + "<upnp:class>object.item.videoItem</upnp:class>"
                + "<res protocolInfo=\"http-get:*:" + escape(mimeType) + ":*\" duration=\"" + escape(duration) + "\">"
                + escape(url) + "</res>"
                + "</item></DIDL-Lite>";
    }

    private static String escape(String text) {
        // Null fields become empty text, so the metadata is still built; a null duration gives
        // duration="".
        if (text == null) {
            return "";
        }
        // The & is replaced first; replacing it later would turn the & of the entities just added
        // into &amp;amp;.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Passes the device's answer on as success and as received data.
     */
    private abstract static class OutputCallback implements ControlCallback {
        private final ControlReceiveCallback callback;

        OutputCallback(ControlReceiveCallback callback) {
            this.callback = callback;
        }

        abstract Object read(Map<String, Object> output);

        @SuppressWarnings("unchecked")
        @Override
        public void success(IResponse response) {
            // The unchecked cast relies on send wrapping the output map; the value read from it
            // becomes the payload.
            ClingResponse<Object> data = new ClingResponse<>(read((Map<String, Object>) response.getResponse()));
            callback.success(data);
            // The same data object goes to both methods, success first, then receive.
            callback.receive(data);
        }

        @Override
        public void fail(IResponse response) {
            // Failures pass through unchanged, and receive is not called.
            callback.fail(response);
        }
    }
}
