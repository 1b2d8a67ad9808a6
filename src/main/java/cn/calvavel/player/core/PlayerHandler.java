/*
 * Turns the message codes posted by a player into PlayerListener callbacks, running on the looper
 * of the thread that built the handler. Each message is delivered only while the weakly held
 * context, the listener and the player are all present; otherwise it is logged and dropped.
 * Connectivity is checked once per message. When offline, errors are relabelled as network errors
 * and a completion becomes an error. A TYPE_RE_BINDING loop then polls every 2000 ms and replays
 * the last recorded source once the connection returns. keep-screen-on mode and
 * cancelPendingMessages stop that loop.
 */
package cn.calvavel.player.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import cn.calvavel.player.VideoPlayer.PlayerListener;
import cn.calvavel.player.model.MediaSource;
import cn.calvavel.player.model.PlayerError;
import cn.calvavel.player.model.SourceRecorder;

import com.tencent.qqlive.mediaplayer.api.TVK_NetVideoInfo;

import java.lang.ref.WeakReference;

public class PlayerHandler extends Handler
{
	/**清晰度信息加载完成*/
	public static final int TYPE_VIDEO_INFO = 263;
	/**播放预备完毕*/
	public static final int TYPE_PREPARED = 256;
	/**播放器出错上报*/
	public static final int TYPE_ON_ERROR = 258;
	/**播放结束*/
	public static final int TYPE_ON_FINISH = 259;
	/**播放进度改变*/
	public static final int TYPE_ON_PROGRESS = 260;
	/**缓冲进度改变*/
	public static final int TYPE_ON_BUFFER = 261;
	/**重新绑定播放*/
	public static final int TYPE_RE_BINDING = 262;
	/**尺寸变换*/
	public static final int TYPE_SIZE_CHANGED = 264;
	/**定时更新进度*/
	public static final int TYPE_UPDATE_PROGRESS = 265;
	/**
	 * Handled by replaying the last recorded source unless keep-screen-on is set;
	 * cancelPendingMessages removes it.
	 */
	public static final int TYPE_PASMXV = 272;
	/**暂停超时*/
	public static final int TYPE_PAUSE_TIMEOUT = 273;
	
	/**
	 * Passed to onInfo unchanged, like the progress codes.
	 */
	public static final int STATUS_UNSUALL = 274; // 发生了异常

	private WeakReference<Context> contextRef; 

	private BasePlayer player;
	private PlayerListener listener;
	
	/**
	 * This constructor leaves player null, and handleMessage requires a player, so a handler built
	 * this way delivers nothing.
	 */
	public PlayerHandler(Context context){
		this.contextRef = new WeakReference<Context>(context);
	}
	
	public PlayerHandler(Context context,BasePlayer player){
		this.contextRef = new WeakReference<Context>(context);
		this.player = player;
	}
	
	public void setListener(PlayerListener listener){
		this.listener = listener;
	}
	
	@Override
	public void handleMessage(Message msg){
		Context ctx = contextRef.get();
		if(ctx!=null && listener!=null && player!=null){
			// Checked once per message; the error, finish and reconnect cases all depend on it.
			boolean connected = isNetworkAvailable(ctx);
			switch (msg.what) {
				//播放准备完毕, 通知onPrepared
				case PlayerHandler.TYPE_PREPARED:
					if(player!=null) player.log("onVideoPrepared");
					// obj must be a boxed Long holding the load start time, or the cast or
					// unboxing throws.
					long startTime = (Long) msg.obj;
					Bundle bundle = new Bundle();
					bundle.putLong("key_loadtime", startTime);
					bundle.putString("key_playername", player==null?"none":player.getClass().getSimpleName());
					listener.onPrepared(bundle);
					break;
				//封装播放错误
				case PlayerHandler.TYPE_ON_ERROR:
					Object msgObj = msg.obj;
					PlayerError error = null;
					// Accepts either the String that play() posts or a PlayerError; any other
					// object type makes the cast throw ClassCastException.
					if(msgObj instanceof String){
						error = new PlayerError((String) msgObj);
					}else{
						error = (PlayerError) msg.obj;
					}
					if(player!=null) player.log("onError:"+error.getErrorMessage()+"|timeout="+error.getTimeout());
					if(!connected){
						//网络断开时开始重连检测
						this.removeMessages(PlayerHandler.TYPE_RE_BINDING);
						this.sendEmptyMessage(PlayerHandler.TYPE_RE_BINDING);
						error.setErrorMessage("网络错误");
					}
					listener.onError(error);
					break;
				case PlayerHandler.TYPE_ON_FINISH:
					if(player!=null) player.log("onFinish");
					// A finish while offline is treated as a network error: it reposts
					// TYPE_ON_ERROR, and that case then starts the reconnect loop.
					if(connected){
						listener.onCompletion();
					}else{
						Message message = Message.obtain();
						message.what = TYPE_ON_ERROR;
						message.obj = new PlayerError("网络错误");
						sendMessage(message);
					}
					break;
				case PlayerHandler.TYPE_SIZE_CHANGED:
					Bundle bnl = msg.getData();
					// The size is delivered only when the data bundle holds both keys.
					if(bnl!=null && bnl.containsKey("width") && bnl.containsKey("height")){
						int width = bnl.getInt("width");
						int height = bnl.getInt("height");
						listener.onVideoSizeChanged(width, height);
					}
					break;
				case PlayerHandler.TYPE_ON_PROGRESS:
					// Progress, buffer, timed-update and exception codes pass their what and obj
					// through, with 0 as the extra argument.
					listener.onInfo(msg.what, msg.obj, 0);
					break;
				case PlayerHandler.TYPE_ON_BUFFER:
					listener.onInfo(msg.what, msg.obj, 0);
					break;
				case PlayerHandler.TYPE_UPDATE_PROGRESS:
					listener.onInfo(msg.what, msg.obj, 0);
					break;
				case STATUS_UNSUALL:
					listener.onInfo(msg.what, msg.obj, 0);
					break;
				/**
				 * 尝试重新连接
				 */
				case PlayerHandler.TYPE_RE_BINDING:
					// When online and not playing, the last source is replayed. When offline, the
					// message reposts itself every 2000 ms until the connection returns,
					// keep-screen-on is set or the messages are cancelled; about 5 s offline gives
					// three checks.
					if(!player.isKeepScreenOn()){
						if(connected){
							if (player != null && !player.isPlaying()) {
								MediaSource newSource = SourceRecorder.getLastSource();
								if(newSource!=null){
									player.play(newSource);
								}
							}
						}else{
							sendEmptyMessageDelayed(PlayerHandler.TYPE_RE_BINDING, 2000);
							if(player!=null) player.log("播放器重连...");
						}
					}
					break;
				case PlayerHandler.TYPE_PASMXV:
					if(!player.isKeepScreenOn()){
						player.play(SourceRecorder.getLastSource());
					}
					break;
				case PlayerHandler.TYPE_PAUSE_TIMEOUT:
					listener.onPauseTimeout();
					player.log("pauseTimeout！");
					break;
				case TYPE_VIDEO_INFO:
					// obj must be a TVK_NetVideoInfo.
					TVK_NetVideoInfo netVideo = (TVK_NetVideoInfo) msg.obj;
					player.log("清晰度加载成功！|"+ netVideo.getCurDefinition().getmDefnName());
					listener.onNetVideoInfo(netVideo);
					break;
			}
		} else{
			if(player!=null) player.log("Act 销毁"+ctx+"||"+listener);
		}
	}
	
	/**
	 * Returns true only when there is an active network and it reports itself connected.
	 */
	public static boolean isNetworkAvailable(Context ctx) {
		ConnectivityManager ConnectMgr = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mNetworkInfo = ConnectMgr.getActiveNetworkInfo();
		if (mNetworkInfo != null) {
			return mNetworkInfo.isConnected();
		} 
		return false;
	}

	
	/**
	 * Removes only the two replay-related codes; progress, error and other messages stay queued.
	 */
	public void cancelPendingMessages(){
		this.removeMessages(PlayerHandler.TYPE_PASMXV);
		this.removeMessages(PlayerHandler.TYPE_RE_BINDING);
	}
}
