/*
 * Keeps one IMediaPlayer in a static field, inside a service whose onBind returns null. Setting a
 * different player stops the old one if it is playing and then releases it; setting the same
 * instance again leaves everything unchanged.
 */
package cn.calvavel.selfplayer;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import velvetro.danmaku.ijk.media.player.IMediaPlayer;

public class MediaPlayerService extends Service {
    private static IMediaPlayer sharedPlayer;

    public static Intent createIntent(Context context) {
        Intent i = new Intent(context, MediaPlayerService.class);
        return i;
    }

    public static void start(Context context) {
        context.startService(createIntent(context));
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void setMediaPlayer(IMediaPlayer player) {
        if (sharedPlayer != null && sharedPlayer != player) {
            if (sharedPlayer.isPlaying())
                sharedPlayer.stop();
            sharedPlayer.release();
            sharedPlayer = null;
        }

        sharedPlayer = player;
    }

    public static IMediaPlayer getMediaPlayer() {
        return sharedPlayer;
    }

}
