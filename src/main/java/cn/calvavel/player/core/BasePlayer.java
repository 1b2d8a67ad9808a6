/*
 * Base for the VideoPlayer implementations, keeping the shared playback state and sending events
 * to the listener through a PlayerHandler built for this player. play() and switchDataSource()
 * save each source in SourceRecorder and as the current source, and also stamp the start time. The
 * handler's reconnect path later replays that saved source. An optional NetworkMonitor tracks the
 * connection type and passes changes to the listener. setPlayerListener must run before events can
 * reach anyone, because the handler drops every message while its listener is null.
 */
package cn.calvavel.player.core;

import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.util.Log;

import cn.calvavel.player.VideoPlayer;
import cn.calvavel.player.model.CurrentSource;
import cn.calvavel.player.model.MediaSource;
import cn.calvavel.player.model.SourceRecorder;
import cn.calvavel.player.util.NetworkMonitor;
import cn.calvavel.player.util.NetworkUtil;

import java.lang.ref.WeakReference;

/**
 * 播放器基类
 */
public abstract class BasePlayer implements VideoPlayer
{

	/**开始时间*/
	protected long startTime;
	/**播放器Handler*/
	protected PlayerHandler handler;
	/**日志标签*/
	protected String tag = "PLU_PLAYER";
	/**切换次数*/
	protected int switchCount = 0;
	/**播放控制*/
	protected boolean started = false;
	
	/**
	 * Also handed to the handler in setPlayerListener; netListener forwards network changes to it.
	 */
	protected PlayerListener listener;
	protected int videoWidth,videoHeight;

	/**
	 * PlayerHandler reads this: while true, it skips its reconnect and replay messages.
	 */
	private boolean keepScreenOn;
	/**
	 * Held weakly so the player does not keep the context alive; release() clears it, after which
	 * getContext() returns null.
	 */
	private WeakReference<Context> contextRef; 
	private NetworkMonitor networkMonitor;
	private CurrentSource currentSource;

	/**重试次数*/
	private int retryCount;
	
	
	protected boolean prepared = false;
	
	/**
	 * The handler gets the same context and this player, and it ignores all messages once that
	 * context is gone.
	 */
	public BasePlayer(Context context){
		contextRef = new WeakReference<Context>(context);
		handler = new PlayerHandler(context, this);
	}

	public boolean isKeepScreenOn() {
		return keepScreenOn;
	}
	
	public Context getContext(){
		return contextRef.get();
	}

	/**初始化网络监听器*/
	protected void initNetworkMonitor(Context context){
		// Creates the monitor at most once. The initial type is 1 when mobile data is connected
		// and 0 when Wi-Fi is, and it is left unset when neither is.
		if(networkMonitor==null && context!=null){
			networkMonitor = new NetworkMonitor();
			networkMonitor.setContext(context);
			networkMonitor.setListener(netListener);
			if(NetworkUtil.isMobileConnected(context)){
				networkMonitor.setNetworkType(1);
			}else if(NetworkUtil.isWifiConnected(context)){
				networkMonitor.setNetworkType(0);
			}
			networkMonitor.start();
		}
	}
	
	@Override
	public void start() {
		// Only the first call stamps startTime, so calling start again keeps the earlier start
		// time.
		if(!started){
			startTime = System.currentTimeMillis();
			started = true;
		} 
	}

	@Override
	public void release() {
		contextRef.clear();
		started = false;
		log("release");
		stopNetworkMonitor(); //停止网络监听
		if(handler!=null){
			handler.removeMessages(PlayerHandler.TYPE_RE_BINDING);
			// A null token removes every pending message, so no queued reconnect or replay can
			// fire after release.
			handler.removeCallbacksAndMessages(null);
		}
		if(networkMonitor!=null){
			networkMonitor.release();
			// The listener is detached and the field nulled, so a later initNetworkMonitor call
			// would build a fresh monitor.
			networkMonitor.setListener((NetworkMonitor.NetworkListener) null);
			networkMonitor = null;
		}
	}
	
	public int getNetworkType(){
		// Without a monitor this returns 0 only when the context is alive and Wi-Fi is connected,
		// and 1 otherwise; for example, after release() cleared the context it returns 1.
		if(networkMonitor==null && contextRef!=null){
			Context context = contextRef.get();
			if(context!=null && NetworkUtil.isWifiConnected(context)){
				return 0;
			}
		}else if(networkMonitor!=null){
			return networkMonitor.getNetworkType();
		}
		return 1;
	}
	
	@Override
	public int setNetworkType(int type) {
		// Any value other than 0 is stored as 1, and the monitor's value is read back. Without a
		// monitor the argument is returned unchanged, so 5 returns 5.
		if(networkMonitor != null){
			if(type==1){
				networkMonitor.setNetworkType(1);
			}else if(type==0){
				networkMonitor.setNetworkType(0);
			}else{
				networkMonitor.setNetworkType(1);
			}
			type = getNetworkType();
		}
		return type;
	}

	@Override
	public void play(MediaSource source) {
		this.retryCount = 0;
		String url = source.getUrl();
		// For a null or empty URL nothing is recorded; the error text is posted instead, and the
		// handler wraps it in a PlayerError.
		if(url!=null && !url.equals("")){
			if(!started){
				startTime = System.currentTimeMillis();
				started = true;
			}
			// Recorded so that the handler's reconnect and replay cases can fetch it again through
			// SourceRecorder.getLastSource.
			SourceRecorder.record(source); // 记录源
			this.currentSource = source;
			log(getClass().getSimpleName()+":PLAY SOURCE["+source.toString()+"]"+Build.CPU_ABI);
		}else{
			Message msg = Message.obtain();
			msg.what = PlayerHandler.TYPE_ON_ERROR;
			msg.obj = "视频播放失败(播放地址错误)";
			handler.sendMessage(msg);
		}
	}
	
	
	@Override
	public void stop() {
		log("stop");
		started = false;
	}


	@Override
	public void switchDataSource(MediaSource source) {
		log("switchDataSource|"+source.toString());
		SourceRecorder.record(source); //记录新源
		this.currentSource = source;
		// Unlike play(), this always restarts the timer and resets the switch counter.
		startTime = System.currentTimeMillis();
		switchCount = 0; // 重置切换计算次数
	}

	@Override
	public void setPlayerListener(PlayerListener listener) {
		this.listener = listener;
		if(handler!=null) handler.setListener(listener);
	}

	public void setVideoSize(int w, int h){
		this.videoWidth = w;
		this.videoHeight = h;
	}

	@Override
	public void setNetworkMonitorEnabled(boolean flag) {
		if(networkMonitor!=null){
			networkMonitor.setEnabled(flag);
		}
	}
	
	/**构造播放失败提示*/
	protected String buildErrorMessage(int what,int extra){
		// For example, what=1 and extra=-1004 give "视频播放失败(1, -1004)".
		StringBuilder st = new StringBuilder();
		st.append("视频播放失败(");
		st.append(what);
		st.append(", ");
		st.append(extra);
		st.append(")");
		return st.toString();
	}
	
	NetworkMonitor.NetworkListener netListener = new NetworkMonitor.NetworkListener() {

		@Override
		public void onNetworkStateChanged(int oldType, int currentType) {
			
		}

		@Override
		public void onNetworkChanged(int oldType, int currentType) {
			if(listener!=null) {
				listener.onNetworkChanged(oldType, currentType);
			}
		}

		@Override
		public void onLog(String log) {
			BasePlayer.this.log(log);
		}
	};
	
	/**关闭网络监听*/
	protected void stopNetworkMonitor(){
		if(networkMonitor!=null){
			networkMonitor.stop();
		}
	}
	
	protected void onPrepare(){
		
	}
	
	protected void log(String msg){
		// Prints only when SourceRecorder.debug is set.
		if(SourceRecorder.debug) Log.i(tag, msg);
	}

	@Override
	public CurrentSource getCurrentSource() {
		return this.currentSource;
	}

	@Override
	public void setKeepScreenOn(boolean screenOn) {
		this.keepScreenOn = screenOn;
		// Turning it on drops any queued reconnect or replay; turning it off does not queue them
		// again.
		if(handler!=null && screenOn){
			handler.cancelPendingMessages();
		}
	}
}
