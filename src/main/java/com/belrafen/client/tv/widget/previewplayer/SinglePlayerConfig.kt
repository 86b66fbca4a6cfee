package com.belrafen.client.tv.widget.previewplayer

/**
 * 单例播放器的配置项
 */
object SinglePlayerConfig {

    /**
     * 音量是否遵循设置
     */
    var volumeAbideBySetting = true

}
