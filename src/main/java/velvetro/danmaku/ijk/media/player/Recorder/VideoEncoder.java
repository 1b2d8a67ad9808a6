/*
 * Wraps an H.264 MediaCodec encoder whose input arrives through a Surface and whose output is
 * appended to a fixed file. start() configures and starts the codec, which creates the input
 * surface that callers render into. It then launches a drain thread that loops while mRunning is
 * true. On each pass, dequeueOutput waits up to 10 ms for an encoded buffer, saveES appends its
 * bytes, and returnBufToCodec gives the buffer back. release() clears the flag, joins the thread,
 * then stops and releases the codec and the surface, so it requires start() to have run.
 */
package velvetro.danmaku.ijk.media.player.Recorder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public class VideoEncoder {

    private MediaCodec mCodec;
    private MediaCodec.BufferInfo mBufferInfo;
    /**
     * Volatile so the drain thread sees the false written by release() on another thread.
     */
    private volatile boolean mRunning;
    private Thread mDrainThread;
    private String TAG = "VideoEncoder";

    /**
     * Only stores the size; the codec and surface are created in start().
     */
    public VideoEncoder(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    private final String VIDEO_FORMAT = "video/avc";
    /**
     * The encoder uses these constants, so its bit rate is 3,000,000 bps at 30 fps.
     */
    private final int VIDEO_BITRATE = 3000000;
    private final int VIDEO_FRAME_PER_SECOND = 30;
    private final int VIDEO_I_FRAME_INTERVAL = 24;
    private int mHeight;
    private int mWidth;

    /**
     * Stays null until prepare() creates it; the capture service polls getInputSurface for it.
     */
    private Surface mSurface = null;

    public Surface getInputSurface() {
        return mSurface;
    }

    /**
     * BufferInfo must exist before the drain thread calls dequeueOutput, which fills it. prepare()
     * must finish before the thread starts because the thread uses mCodec.
     */
    public void start() {
        mBufferInfo = new MediaCodec.BufferInfo();
        prepare();
        mRunning = true;
        getOutputTest();
    }

    private final long mTimeoutUsec = 10000L;  //单位是微秒，10000微秒 = 10ms

    /**
     * Returns null when no buffer is ready within the timeout, when the index is negative, such as
     * a format or buffers-changed notice, or on end of stream. Otherwise it returns a descriptor
     * whose buffer stays owned by the codec until returnBufToCodec.
     */
    public OutputBufferInfo dequeueOutput() {
        // Before Lollipop the buffer comes from the array and its window is set by hand from the
        // offset and size. For example, offset 0 and size 4096 give position 0 and limit 4096.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ByteBuffer[] mCodecOutputBuffers = mCodec.getOutputBuffers();
            int bufferIndex = mCodec.dequeueOutputBuffer(mBufferInfo, mTimeoutUsec);
            if (bufferIndex >= 0) {
                ByteBuffer encodedData = mCodecOutputBuffers[bufferIndex];
                encodedData.position(mBufferInfo.offset);
                encodedData.limit(mBufferInfo.offset + mBufferInfo.size);
                if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                    //TODO 发送结束标志
                } else {
                    final boolean isKeyFrame = (mBufferInfo.flags & MediaCodec.BUFFER_FLAG_SYNC_FRAME) != 0;
                    return new OutputBufferInfo(
                            bufferIndex,
                            encodedData,
                            encodedData.position(),
                            encodedData.limit(),
                            mBufferInfo.size,
                            isKeyFrame,
                            mBufferInfo.presentationTimeUs);
                }
            }
        } else {
            int bufferIndex = mCodec.dequeueOutputBuffer(mBufferInfo, mTimeoutUsec);
            if (bufferIndex >= 0) {
                // getOutputBuffer returns a buffer whose position and limit already frame the
                // valid data, so no window is set here.
                ByteBuffer encodedData = mCodec.getOutputBuffer(bufferIndex);
                if (encodedData != null) {
                    if ((mBufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        //TODO 发送结束标志
                    } else {
                        final boolean isKeyFrame = (mBufferInfo.flags & MediaCodec.BUFFER_FLAG_SYNC_FRAME) != 0;
                        return new OutputBufferInfo(
                                bufferIndex,
                                encodedData,
                                encodedData.position(),
                                encodedData.limit(),
                                mBufferInfo.size,
                                isKeyFrame,
                                mBufferInfo.presentationTimeUs);
                    }
                }
            }
        }
        return null;
    }

    /**
     * A snapshot of one dequeued sample; bufSize equals bufLimit minus bufPos, and index must be
     * handed back through returnBufToCodec once the bytes are used.
     */
    class OutputBufferInfo {
        public final int index;
        public final ByteBuffer buffer;
        public final int bufPos;
        public final int bufLimit;
        public final int bufSize;
        public final boolean isKeyFrame;
        public final long presentationTimestampUs;

        public OutputBufferInfo(int index, ByteBuffer buffer, int bufPos, int bufLimit, int bufSize,
                                boolean isKeyFrame, long presentationTimestampUs) {
            this.index = index;
            this.buffer = buffer;
            this.bufPos = bufPos;
            this.bufLimit = bufLimit;
            this.bufSize = bufSize;
            this.isKeyFrame = isKeyFrame;
            this.presentationTimestampUs = presentationTimestampUs;
        }
    }

    public void returnBufToCodec(int index) {
        // Passing false releases the buffer without rendering, since the output is encoded bytes
        // rather than a surface.
        mCodec.releaseOutputBuffer(index, false);
    }

    void release(){
        mRunning = false;
        try {
            // Joining first ensures the drain thread has left its loop before the codec is stopped
            // underneath it; an interrupt restores the thread's flag.
            mDrainThread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        mCodec.stop();
        mCodec.release();
        mSurface.release();
    }

    // 返回第一个支持该MIME类型的编码器名称
    private String findHwEncoder(String mime) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                return null;
            }

            // Returns the first encoder, in MediaCodecList order, whose supported types include
            // the MIME type exactly.
            for (int i = 0; i < MediaCodecList.getCodecCount(); ++i) {
                MediaCodecInfo info = MediaCodecList.getCodecInfoAt(i);
                if (!info.isEncoder()) {
                    continue;
                }

                String[] types = info.getSupportedTypes();
                for (int j = 0; j < types.length; ++j) {
                    if (types[j].equals(mime)) {
                        return info.getName();
                    }
                }
            }

            return null;
    }

    private void prepare() {
        MediaFormat format = MediaFormat.createVideoFormat(VIDEO_FORMAT, mWidth, mHeight);
        // 输入数据类型
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        // 码率bps
        format.setInteger(MediaFormat.KEY_BIT_RATE, VIDEO_BITRATE);
        //帧率fps
        format.setInteger(MediaFormat.KEY_FRAME_RATE, VIDEO_FRAME_PER_SECOND);
        //I帧间隔s
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, VIDEO_I_FRAME_INTERVAL);

        try {
            // The checked IOException is wrapped so start() needs no throws clause.
            mCodec = MediaCodec.createByCodecName(findHwEncoder(VIDEO_FORMAT));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        // MediaCodec requires configure, then createInputSurface, then start, in this order.
        mCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mSurface = mCodec.createInputSurface();
        mCodec.start();
    }

    /**
     * The drain thread runs until release. It sleeps 40 ms only when no output buffer is
     * ready.
     */
    private void getOutputTest() {
        mDrainThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (mRunning) {
                    OutputBufferInfo info = dequeueOutput();
                    if (info != null) {
                        // The bytes are written before the buffer is returned, because the codec
                        // may reuse it immediately after release.
                        saveES(info.bufPos, info.bufLimit, info.bufSize, info.buffer);
                        returnBufToCodec(info.index);
                        continue;
                    }
                    try {
                        // Combined with the 10 ms dequeue timeout, an idle encoder is polled about
                        // every 50 ms.
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        mDrainThread.start();
    }

    /**
     * Opens the file for each sample and copies the remaining bytes into a new array. For example,
     * remaining 4096 allocates 4096 bytes, and get() reads that many from the buffer's position. A
     * failed write is only printed, and that sample is lost.
     */
    private void saveES(int pos, int limit, int remaining, ByteBuffer encodedData) {
        RandomAccessFile r = null;
        try {
            r = new RandomAccessFile("/sdcard/es.h264", "rw");
            // Seeking to the current length makes each write append after the previous samples.
            r.seek(r.length());
            ByteBuffer my_out = ByteBuffer.allocate(remaining);
            encodedData.get(my_out.array());
            r.write(my_out.array(), my_out.position(), my_out.limit());
            r.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (r != null) {
                try {
                    r.close();
                } catch (IOException ignored) {
                }
            }
        }
    }


    /**
     * Logs the codec-config and key-frame flags, the size, and the timestamp in milliseconds, so
     * 1,234,567 µs is shown as 1234.
     */
    private void onEncodedSample(MediaCodec.BufferInfo info, ByteBuffer data) {
        String configId = Boolean.toString((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0);
        String keyFrameId = Boolean.toString((info.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0);
        String sizeId = Integer.toString(info.size);
        String timeId = Long.toString(info.presentationTimeUs / 1000);
        Log.e(TAG, "配置帧: " + configId + "  关键帧: " + keyFrameId + "  长度: " + sizeId + "  时间戳: " + timeId);
    }


}
