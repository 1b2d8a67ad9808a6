package com.selterel.tga.clean.player;

import com.selterel.playproxy.ILivePlayer;
import com.selterel.playproxy.player.NativePlayer;
import com.selterel.playproxy.player.base.ILzMediaPlayer;
import com.selterel.playproxy.proxy.DefPlayerProxyFactory;
import com.selterel.playproxy_liteav.TXCloudPlayer;
import com.selterel.playproxy_liteav.TXCloudVodPlayer;
import com.selterel.playproxy_self.SelfPlayer;
import com.selterel.playproxy_tvk.TvkPlayer;
import com.selterel.playproxy.reconnection.RetryManager;
import com.selterel.tga.clean.sdk.LzRetryManager;

/**
 * The app's player factory, registered with LzPlayerInit when the app starts: a stream plays on
 * the player its Config names (the live and on-demand LiteAV players, TVK, the app's own player),
 * any other type on the system player. Each player is kept under its type for later switches.
 * Its retry manager holds playback on mobile data behind the flow-card check (LzRetryManager).
 */
public class LzPlayerProxyFactory extends DefPlayerProxyFactory {

    @Override
    public ILzMediaPlayer createPlayer(int playerType) {
        if (livePlayer != null) {
            livePlayer.release();
        }
        ILzMediaPlayer player = mediaPlayerMap.get(playerType);
        if (player == null) {
            switch (playerType) {
                case ILivePlayer.PLAYER_TXCLOUD:
                    player = new TXCloudPlayer(context);
                    break;
                case ILivePlayer.PLAYER_TXCLOUD_VOD:
                    player = new TXCloudVodPlayer(context);
                    break;
                case ILivePlayer.PLAYER_TVK:
                    player = new TvkPlayer(context);
                    break;
                case ILivePlayer.PLAYER_SELF:
                    player = new SelfPlayer(context);
                    break;
                default:
                    player = new NativePlayer(context);
                    break;
            }
            mediaPlayerMap.put(playerType, player);
        }
        return player;
    }

    @Override
    public RetryManager createRetryManager() {
        return new LzRetryManager(context);
    }
}
