// Stand-in for the Aliyun player SDK (com.aliyun.player.AliPlayer), which no registry serves.
package com.aliyun.player;

import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;

/**
 * A player that plays a URL or a VOD id with its play auth.
 */
public interface AliPlayer extends IPlayer {

    void setDataSource(UrlSource source);

    void setDataSource(VidAuth source);
}
