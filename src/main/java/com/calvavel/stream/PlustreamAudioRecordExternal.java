/*
 * Supplies 16-bit PCM frames of 1024 samples to a native sink identified by a handle. The frames
 * come either from the device microphone, read on a dedicated thread, or from mixed remote audio
 * passed in through the helper callback. initRecording must run first, because it allocates the
 * direct buffer that the thread reads into and that initAudioRecord uses to size the recorder.
 * startRecording sets the static stopRecord flag under audioRecordQuit, registers this instance
 * with the helper and starts the thread; stopRecording sets the flag, unregisters the instance and
 * joins the thread. The AudioRecord and the source flags are static and guarded by
 * audioRecordLock, so audioRecordSelfEnable can close the microphone from any thread and wake the
 * loop.
 */
package com.calvavel.stream;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.os.Process;
import android.util.Log;

import com.fensatix.WorkThread;
import com.fensatix.agora.AudioVideoPreProcessing;

import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

public class PlustreamAudioRecordExternal {
    private static final boolean DEBUG = false;

    private static final String TAG = "PlustreamAudioRecordExternal";

    /**
     * Multiplier applied to the recorder's minimum buffer size when sizing the AudioRecord.
     */
    private static final int BUFFER_SIZE_FACTOR = 2;
    private static final int BITS_PER_SAMPLE = 16;

    /**
     * Frame length in samples per channel; in bytes this is 1024 times channels times 2.
     */
    private static final int SAMPLES_PER_FRAME = 1024;

    /**
     * Read by the recording thread without a lock; while true, each microphone frame is replaced
     * by zeros before it reaches the native sink.
     */
    private static volatile boolean microphoneMute = false;
    /**
     * All-zero array the size of byteBuffer, copied over a frame when muted.
     */
    private byte[] emptyBytes;

    /**
     * Static and shared by all instances; it is created, read and closed only while
     * audioRecordLock is held.
     */
    private static AudioRecord audioRecord = null;
    private static Object audioRecordLock = new Object();
    private static Object audioRecordQuit = new Object();
    /**
     * True means not recording; guarded by audioRecordQuit and checked by the thread loop and by
     * the helper before each forwarded frame.
     */
    private static boolean stopRecord = true;
    /**
     * Whether the microphone is used as a source; while false the thread keeps no AudioRecord open
     * and waits.
     */
    private static boolean audioRecordSelf = true;
    private static boolean audioRecordSend = false;
    /**
     * Written by the helper when it forwards a remote frame, and reset to the current nanoTime
     * when the recording thread starts.
     */
    private static long audioRecordSendLastTime = Long.MIN_VALUE;

    private ByteBuffer byteBuffer;

    /**
     * Opaque native handle that is passed back with every recorded frame.
     */
    private final long nativeAudioRecordExternal;
    private final Context context;

    private int channels = 1;
    /**
     * Default rate until initRecording stores the caller's rate.
     */
    private int sampleRate = 44100;

    private AudioRecordThread audioThread = null;

    PlustreamAudioRecordExternal(Context context, long nativeAudioRecordExternal) {
        Logging.d(TAG, "ctor" + PlustreamAudioUtils.getThreadInfo());
        this.context = context;
        this.nativeAudioRecordExternal  = nativeAudioRecordExternal;
    }

    /**
     * Called from the recording thread with audioRecordLock held; returns 0 once recording has
     * started and -1 when the recorder cannot be created or initialised.
     */
    private int initAudioRecord() {
        // Get the minimum buffer size required for the successful creation of
        // an AudioRecord object, in byte units.
        int channelConfig = AudioFormat.CHANNEL_IN_MONO;

        // The recorder is always opened as mono; the channels field only affects the size of the
        // frame buffer.
        int minBufferSize = AudioRecord.getMinBufferSize(
            sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);

        if (minBufferSize == AudioRecord.ERROR || minBufferSize == AudioRecord.ERROR_BAD_VALUE) {
            Logging.e(TAG, "PlustreamAudioRecordExternal.getMinBufferSize failed: " + minBufferSize);
            return -1;
        }
        Logging.d(TAG, "PlustreamAudioRecordExternal.getMinBufferSize: " + minBufferSize);

        // Use a larger buffer size than the minimum required when creating the
        // AudioRecord instance.
        int bufferSizeInBytes = Math.max(BUFFER_SIZE_FACTOR * minBufferSize, byteBuffer.capacity());
        Logging.d(TAG, "bufferSizeInBytes: " + bufferSizeInBytes);
        try {
            // The constructor throws IllegalArgumentException for parameters it rejects; that case
            // returns -1 and leaves audioRecord unset.
            audioRecord = new AudioRecord(AudioSource.MIC,
                                                  sampleRate, channelConfig,
                                                  AudioFormat.ENCODING_PCM_16BIT, bufferSizeInBytes);
        } catch (IllegalArgumentException e) {
            Logging.e(TAG, e.getMessage());
            return -1;
        }

        if (audioRecord == null || audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            Logging.e(TAG, "Failed to create a new AudioRecord instance");
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                // The half-built recorder is released and cleared, so the thread then waits in its
                // no-recorder branch until it is notified.
                audioRecord.release();
                audioRecord = null;
            }
            return -1;
        }
        Logging.d(TAG, "AudioRecord "
              + "session ID: " + audioRecord.getAudioSessionId() + ", "
              + "audio format: " + audioRecord.getAudioFormat() + ", "
              + "channels: " + audioRecord.getChannelCount() + ", "
              + "sample rate: " + audioRecord.getSampleRate());


        // Recording starts here so that the thread's very next read returns data.
        audioRecord.startRecording();

        return 0;
    }

    /**
     * Callers hold audioRecordLock; when no recorder is open it only sets the field to null.
     */
    private static int closeAudioRecord() {
        if (audioRecord != null) {
            audioRecord.stop();
            audioRecord.release();
        }
        Logging.d(TAG, "closeAudioRecord 5555555");
        audioRecord = null;
        return 0;
    }

    /**
     * Does nothing if the value is unchanged. Disabling closes the microphone at once. notifyAll
     * wakes the thread from its untimed wait, so after enabling it finds audioRecord null and
     * audioRecordSelf true and reopens the microphone.
     */
    public static void audioRecordSelfEnable(boolean enable) {
        Logging.d(TAG, "PlustreamAudioRecordExternal audioRecordSelfEnable enable=" + enable);
        synchronized (audioRecordLock) {
            if (audioRecordSelf == enable)
                return;

            audioRecordSelf = enable;
            if (!audioRecordSelf)
                closeAudioRecord();
            audioRecordLock.notifyAll();
        }
        Logging.d(TAG, "PlustreamAudioRecordExternal audioRecordSelfEnable enable=" + enable + " 11111");
    }

    // Built-in NS is not supported; always returns false.
    private boolean enableBuiltInNS(boolean enable) {
        Logging.d(TAG, "enableBuiltInNS(" + enable + ')');
        return false;
    }

    // Built-in AGC is not supported; always returns false.
    private boolean enableBuiltInAGC(boolean enable) {
        Logging.d(TAG, "enableBuiltInAGC(" + enable + ')');
        return false;
    }

    // Built-in AEC is not supported; always returns false.
    private boolean enableBuiltInAEC(boolean enable) {
        Logging.d(TAG, "enableBuiltInAEC(" + enable + ')');
        return false;
    }

    /**
     * Returns the frame size in samples, or -1 without the RECORD_AUDIO permission. For example, 2
     * channels give a buffer of 1024 times 2 times 2 = 4096 bytes, and 1 channel gives 2048.
     */
    private int initRecording(int sampleRate, int channels) {
        Logging.d(TAG, "initRecording(sampleRate=" + sampleRate + ", channels=" + channels + ")");
        if (!PlustreamAudioUtils.hasPermission(context, android.Manifest.permission.RECORD_AUDIO)) {
            Logging.e(TAG, "RECORD_AUDIO permission is missing");
            return -1;
        }
        this.channels = channels;
        this.sampleRate = sampleRate;
        this.byteBuffer = ByteBuffer.allocateDirect(
            SAMPLES_PER_FRAME * channels * (BITS_PER_SAMPLE / 8));
        Logging.d(TAG, "byteBuffer.capacity: " + byteBuffer.capacity());
        emptyBytes = new byte[byteBuffer.capacity()];
        return SAMPLES_PER_FRAME;
    }

    /**
     * The check and the set happen under one lock, so a second start while recording returns
     * false. The helper is registered before the thread starts, so remote mixed frames can flow
     * from the first moment.
     */
    private boolean startRecording() {
        Logging.d(TAG, "startRecording");
        synchronized (audioRecordQuit) {
            if (stopRecord == false) {
                Logging.e(TAG, "startRecording repeat");
                return false;
            }
            stopRecord = false;
        }
        PlustreamAudioRecordExternalHelper.setPlustreamAudioRecordExternal(this);
        audioThread = new AudioRecordThread("PlustreamAudioRecordExternal");
        audioThread.start();
        return true;
    }

    private boolean stopRecording() {
        Logging.d(TAG, "stopRecording");
        // The flag is set before unregistering and joining, so the loop and the helper both stop
        // handing on frames.
        synchronized (audioRecordQuit) {
            if (stopRecord) {
                Logging.e(TAG, "startRecording repeat");
                return false;
            }
            stopRecord = true;
        }
        // Takes the helper's lock, so it waits for any remote frame that is being forwarded right
        // now.
        PlustreamAudioRecordExternalHelper.setPlustreamAudioRecordExternal(null);
        // Blocks until the recording thread has closed the microphone and exited.
        audioThread.joinThread();
        Logging.d(TAG, "stopRecording 2222222");
        audioThread = null;
        return true;
    }

    // Helper method which throws an exception  when an assertion has failed.
    private static void assertTrue(boolean condition) {
        if (!condition) {
            throw new AssertionError("Expected condition to be true");
        }
    }

    /**
     * Static, so it applies to every instance; it only affects microphone frames, not forwarded
     * remote frames.
     */
    public static void setMicrophoneMute(boolean on) {
        Logging.w(TAG, "setMicrophoneMute API will be deprecated soon.");
        microphoneMute = on;
    }

    public long getNativeAudioRecordExternal() {
        return nativeAudioRecordExternal;
    }

    /**
     * Receives remote audio and video callbacks; only the mixed remote audio is used, and it is
     * forwarded to the instance registered by startRecording.
     */
    public static class PlustreamAudioRecordExternalHelper implements WorkThread.RtcRemoteAudioAndVideoCallback {
        private static PlustreamAudioRecordExternal audioRecordExternal;
        private static Object lock = new Object();
        @Override
        public void onCaptureVideoData(AudioVideoPreProcessing.I420Frame i420Frame) {
        }

        @Override
        public void onRemoteMixedAudioData(ByteBuffer buffer) {
            Log.e(TAG, "onRemoteMixedAudioData 1111");
            synchronized (audioRecordQuit) {
                if (stopRecord) {
                    return;
                }
            }
            Log.e(TAG, "onRemoteMixedAudioData 2222");
            synchronized (lock) {
                Log.e(TAG, "onRemoteMixedAudioData 33333");
                if (audioRecordExternal == null)
                    return;
                // capacity divided by 2 is the number of 16-bit samples. For example, 1024 bytes
                // gives 512 samples, which is too short and dropped; 4096 bytes gives 2048
                // samples, which is logged and forwarded as 1024 samples.
                if (SAMPLES_PER_FRAME > buffer.capacity() / 2) {
                    Log.e(TAG, "external audio samples("+buffer.capacity()/2+") too small");
                    return;
                } else if (SAMPLES_PER_FRAME < buffer.capacity() / 2) {
                    Log.e(TAG, "external audio samples("+buffer.capacity()/2+") larger");
                }
                Log.e(TAG, "onRemoteMixedAudioData 4444");

                // Holding audioRecordLock means remote frames and microphone frames never reach
                // the native sink at the same time.
                synchronized (audioRecordLock) {
                    Log.e(TAG, "onRemoteMixedAudioData 55555");
                    audioRecordSend = true;
                    audioRecordSendLastTime = System.nanoTime();

                    audioRecordExternal.nativeDataIsRecorded(buffer, SAMPLES_PER_FRAME, audioRecordExternal.getNativeAudioRecordExternal());
                }
                Log.e(TAG, "onRemoteMixedAudioData 66666");
            }
        }

        @Override
        public void onRemoteAudioData(ByteBuffer buffer) {
        }

        @Override
        public void onRemoteVideoData(int i, AudioVideoPreProcessing.I420Frame i420Frame) {
        }

        static void setPlustreamAudioRecordExternal(PlustreamAudioRecordExternal audioRecordExternal) {
            synchronized (lock) {
                PlustreamAudioRecordExternalHelper.audioRecordExternal = audioRecordExternal;
            }
        }
    }

    private class AudioRecordThread extends Thread {
        /**
         * Cleared by joinThread; volatile so the loop sees the change without a lock.
         */
        private volatile boolean keepAlive = true;

        public AudioRecordThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            // Frame duration in milliseconds with integer division, for example 1024 times 1000
            // divided by 44100 gives 23; 22 is used when the sample rate is 0.
            int sampleTime = sampleRate > 0? (SAMPLES_PER_FRAME * 1000 / sampleRate) : 22;
            if (sampleTime <= 0) {

            }
            // Urgent-audio priority keeps the reads on time so the recorder's buffer does not
            // overrun.
            Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
            Logging.d(TAG, "PlustreamAudioRecordExternal AudioRecordThread" + PlustreamAudioUtils.getThreadInfo());
            synchronized (audioRecordLock) {
                audioRecordSendLastTime = System.nanoTime();
            }
            // The loop ends when joinThread clears keepAlive or when stopRecording sets
            // stopRecord.
            while (keepAlive) {
                synchronized (audioRecordQuit) {
                    if (stopRecord)
                        break;
                }
                synchronized (audioRecordLock) {

                    // Opens the microphone lazily, both on the first pass and after
                    // audioRecordSelfEnable turns it back on.
                    if (audioRecord == null && audioRecordSelf){
                        initAudioRecord();
                    }
                    if (audioRecord != null) {
                        // Read data from the audio device.
                        int bytesRead = audioRecord.read(byteBuffer, byteBuffer.capacity());
                        Logging.d(TAG, "PlustreamAudioRecordExternal audioRecord read bytesRead=" + bytesRead);

                        // A short read or a negative error code reopens the recorder. The 10 ms
                        // wait releases audioRecordLock so the helper and audioRecordSelfEnable
                        // can get in.
                        if (bytesRead != byteBuffer.capacity()) {
                            closeAudioRecord();
                            initAudioRecord();
                            try {
                                audioRecordLock.wait(10);
                            } catch (Exception ie) {
                            }
                        } else if (bytesRead == byteBuffer.capacity()) {
                            if (microphoneMute) {
                                // clear resets the position to 0, so put overwrites the whole
                                // frame with zeros.
                                byteBuffer.clear();
                                byteBuffer.put(emptyBytes);
                            }
                            long nowNanos = System.nanoTime();
                            long elapsedTimeMillis =TimeUnit.NANOSECONDS.toMillis(nowNanos - audioRecordSendLastTime);

                            nativeDataIsRecorded(
                                byteBuffer, SAMPLES_PER_FRAME, nativeAudioRecordExternal);
                            try {
                                // Releases audioRecordLock for 10 ms between microphone frames so
                                // remote mixed frames can be forwarded.
                                audioRecordLock.wait(10);
                            } catch (Exception ie) {
                            }
                        } else {
                            try {
                                audioRecordLock.wait(1);
                            } catch (Exception e) {
                            }
                        }
                    } else {
                        try {
                            // With no recorder, because the microphone is disabled or creation
                            // failed, the thread sleeps until notifyAll. The keepAlive check
                            // avoids waiting after joinThread has already signalled.
                            if (keepAlive)
                                audioRecordLock.wait();
                        } catch (Exception e) {
                        }

                    }
                }
            }

            try {
                Logging.d(TAG, "PlustreamAudioRecordExternal AudioRecordThreadaudioRecord stop"+" 111111");
                synchronized (audioRecordLock) {
                    // The microphone is closed under the lock on exit; an IllegalStateException
                    // from stop is only logged.
                    closeAudioRecord();
                }
                Logging.d(TAG, "PlustreamAudioRecordExternal AudioRecordThreadaudioRecord stop"+" 22222");
            } catch (IllegalStateException e) {
                Logging.d(TAG, "PlustreamAudioRecordExternal AudioRecordThreadaudioRecord stop"+" 3333333");
                Logging.e(TAG, "PlustreamAudioRecordExternal AudioRecord.stop failed: " + e.getMessage());
            }
        }

        // Stops the inner thread loop and waits for the thread to finish.
        public void joinThread() {
            keepAlive = false;
            // The notify is sent under the lock, so a thread in the untimed wait wakes and sees
            // keepAlive false.
            synchronized(audioRecordLock) {
                audioRecordLock.notifyAll();
            }
            Logging.d(TAG, "joinThread 11111111");
            // join is retried because interrupts are ignored, so this returns only once the thread
            // has really ended.
            while (isAlive()) {
                Logging.d(TAG, "joinThread 2222222");
                try {
                    Logging.d(TAG, "joinThread 333333333");
                    join();
                    Logging.d(TAG, "joinThread 444444");
                } catch (InterruptedException e) {
                    // Ignore.
                }
            }
        }
    }

    private native void nativeCacheDirectBufferAddress(ByteBuffer byteBuffer, long nativeAudioRecordExternal);

    private native void nativeDataIsRecorded(ByteBuffer byteBuffer, int i, long nativeAudioRecordExternal);
}
