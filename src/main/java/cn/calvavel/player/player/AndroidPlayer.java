/*
 * Wraps an Android VideoView behind the BasePlayer contract, turning the view's prepared, info and
 * error callbacks into numbered messages posted to the inherited handler. A URL source is handed
 * to the view and started at once. When preparation finishes, the prepared callback reports the
 * elapsed load time and seeks to the start position. Errors cause reloads through SourceFactory
 * until a retry count or time limit is passed, and then an error message is posted.
 */
package cn.calvavel.player.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.widget.VideoView;

import cn.calvavel.player.constant.PlayerType;
import cn.calvavel.player.source.DataSource;
import cn.calvavel.player.source.SourceFactory;
import cn.calvavel.player.source.UnsupportedSource;
import cn.calvavel.player.source.UrlSource;
import cn.calvavel.player.core.BasePlayer;
import cn.calvavel.player.core.PlayerListener;

public class AndroidPlayer extends BasePlayer {

    private VideoView videoView;

    public AndroidPlayer(Context context) {
        super(context);
        this.videoView = new VideoView(context);
    }

    /**
     * Maps buffering start to message 260 and buffering end to 261, the latter only while playback
     * is running. Any other info code, or buffering end while not playing, leaves what at 0, so
     * nothing is sent. Returning true marks the event as handled.
     */
    MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            Message message = Message.obtain();
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                message.what = 260;
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (mp.isPlaying()) {
                    message.what = 261;
                }
            }
            message.obj = extra;

            if (handler != null && message.what != 0) handler.sendMessage(message);
            return true;
        }
    };

    MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            if (handler != null) {
                Message message = Message.obtain();
                message.what = 256;
                // Load time is measured from the inherited startTime, so a start at 1000 ms and a
                // prepare at 1800 ms sends 800.
                message.obj = System.currentTimeMillis()-startTime;
                handler.sendMessage(message);
                //判断起播是否包含seek操作
                seekTo(getStartPosition());
            }

        }
    };

    MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
        }
    };

    MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            //开启重试
            long currentTimeMillis = System.currentTimeMillis() - startTime;
            // Both limits must hold for a retry. The count check uses <=, so with retryCount
            // starting at 0 and maxRetryCount of 2 the reload runs at counts 0, 1 and 2, three
            // times. Any error after the time since startTime exceeds retryTimeout goes straight
            // to the error message.
            if (retryCount <= maxRetryCount && currentTimeMillis <= retryTimeout) {
                retryCount++;
                log("播放失败,重试中^" + retryCount+"|"+currentTimeMillis);
                // Reloads using the source returned by SourceFactory.getSource(), going back
                // through setDataSource so the view is given the path and started again.
                setDataSource(SourceFactory.getSource());
            }else{
                Message message = Message.obtain();
                message.what = 258;
                message.obj = getErrorMessage(what, extra);
                handler.sendMessage(message);
            }
            return true;
        }
    };


    @Override
    protected void bindListeners() {
        super.bindListeners();
        if (videoView != null && videoView instanceof VideoView) {
            videoView.setOnPreparedListener(preparedListener);
            videoView.setOnCompletionListener(completionListener);
            videoView.setOnErrorListener(errorListener);
            // VideoView.setOnInfoListener exists only from API 17, so buffering messages are never
            // produced on older devices.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                videoView.setOnInfoListener(infoListener);
            }
            videoView.requestFocus();
        }
    }

    @Override
    protected void unbindListeners() {
        super.unbindListeners();
        if(videoView instanceof  VideoView){
            videoView.setOnPreparedListener(null);
            videoView.setOnCompletionListener(null);
            videoView.setOnErrorListener(null);
        }
    }

    @Override
    public void release() {
        super.release();
        // stop runs before the view is dropped because it needs the view for stopPlayback. Its
        // null check lets a second release pass without touching the view.
        stop();
        videoView = null;
    }

    @Override
    public void stop(){
        super.stop();
        if (videoView != null) videoView.stopPlayback();
    }

    @Override
    public void pause(){
        super.pause();
        videoView.pause();
    }

    @Override
    public void start(){
        super.start();
        videoView.start();
    }

    @Override
    public void setDataSource(DataSource dataSource) {
        super.setDataSource(dataSource);
        // The view is started straight after the path is set, so playback begins as soon as
        // preparation completes. Source types other than UrlSource and UnsupportedSource get no
        // action here.
        if (dataSource instanceof UrlSource) {
            videoView.setVideoPath(dataSource.getPath());
            videoView.start();
        } else if (dataSource instanceof UnsupportedSource) {
            Message message = Message.obtain();
            message.what = 258;
            message.obj = "视频播放失败(播放器不支持)";
            handler.sendMessage(message);
        }
    }

    @Override
    public void resume() {
        super.resume();
        if (canPause()) {
            videoView.start();
        }
    }

    @Override
    public void changeDataSource(DataSource dataSource) {
        super.changeDataSource(dataSource);
        if (dataSource instanceof UrlSource) {
            // Stopping first ends the current playback before setDataSource loads and starts the
            // new path.
            stop();
            setDataSource(dataSource);
        } else if (dataSource instanceof UnsupportedSource) {
            Message message = Message.obtain();
            message.what = 258;
            message.obj = "视频播放失败(播放器不支持)";
            handler.sendMessage(message);
        }
    }

    @Override
    public void setPlayerListener(PlayerListener playerListener) {
        super.setPlayerListener(playerListener);
        // Rebinds the view callbacks each time a player listener is set.
        bindListeners();
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public boolean canPause() {
        return videoView.canPause();
    }

    @Override
    public long getDuration() {
        return videoView.getDuration();
    }

    @Override
    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    @Override
    public Object getPlayer() {
        return videoView;
    }

    @Override
    public View getView() {
        return videoView;
    }

    @Override
    public String getUrl() {
        return null;
    }

    @Override
    public int getPlayerType() {
        return PlayerType.ANDROID;
    }
}
