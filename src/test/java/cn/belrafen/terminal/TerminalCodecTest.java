package cn.belrafen.terminal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import cn.belrafen.terminal.basic.Base64;
import cn.belrafen.terminal.basic.MqttMessageFormat;
import cn.belrafen.terminal.compress.Gzip;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belrafen.cinema.pad.R;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An MQTT message as the terminal library builds, packs and encodes it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TerminalCodecTest {

    @Test
    public void collectionMessageSurvivesGzipAndBase64() throws Exception {
        String message = MqttMessageFormat.collectionMovie("42", true, "device-1", "1001", "1", "5.0");
        String packed = Base64.encode(Gzip.compressByByte(message.getBytes(StandardCharsets.UTF_8)));

        byte[] unpacked = Gzip.unCompressByByte(Base64.decode(packed));
        assertArrayEquals(message.getBytes(StandardCharsets.UTF_8), unpacked);

        JSONObject json = JSON.parseObject(new String(unpacked, StandardCharsets.UTF_8));
        assertEquals("collection_movie", json.getString("msg_type"));
        assertEquals("children", json.getJSONObject("content").getString("user_type"));
        assertEquals("", MqttMessageFormat.collectionMovie("42", false, "", "1001", "1", "5.0"));
    }

    @Test
    public void appResourcesLoad() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("Cinema Pad", app.getString(R.string.app_name));
    }
}
