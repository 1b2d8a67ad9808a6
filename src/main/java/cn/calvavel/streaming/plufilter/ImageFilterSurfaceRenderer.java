/*
 * Connects the Camera preview to a native image-filter surface that draws inside a GLSurfaceView.
 * Preview frames arrive in onPreviewFrame and are queued as tasks that convert YUV420 into a
 * shared RGBA buffer. onDrawFrame runs every queued task on the GL thread, then passes that buffer
 * to the native renderer. Filter selection, rotation, adjuster listing and camera texture setup
 * are queued the same way. Results reach the UI through the Handler as Messages with what codes 0
 * to 3.
 */
package cn.calvavel.streaming.plufilter;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES30;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calvavel.jkcracker.gpuimagefilterforandroid.Adjuster;
import com.calvavel.jkcracker.gpuimagefilterforandroid.AdjusterVisitor;
import com.calvavel.jkcracker.gpuimagefilterforandroid.FiltersVisitor;
import com.calvavel.jkcracker.gpuimagefilterforandroid.ImageFilterSurface;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.Queue;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class ImageFilterSurfaceRenderer implements
        Camera.PreviewCallback, GLSurfaceView.Renderer {
    private static String TAG = "ImageFilterSurfaceRenderer";
    private Context mContext;
    private Handler mHandler;
    private Runnable mRunnable;

    private ByteBuffer mGLRgbBuffer;
    private int mWidth;
    private int mHeight;
    /**
     * Holds the tasks meant for the GL thread. runOnDraw fills it from any thread, guarded by the
     * queue's own monitor, and runAll drains it at the start of each onDrawFrame.
     */
    private final Queue<Runnable> mRunOnDraw;
    /**
     * Stays null until the setUpSurfaceTexture task runs; onDrawFrame checks for that.
     */
    private SurfaceTexture mSurfaceTexture;


    public ImageFilterSurfaceRenderer(Context context, Handler handler, Runnable runnable) {
        mContext = context;
        mHandler = handler;
        mRunnable = runnable;
        mRunOnDraw = new LinkedList<Runnable>();
        setRotation(0, false, false);

        Log.e(TAG, "ImageFilterSurfaceRenderer create ok!");
    }

    public void setRotation(int rotation) {}

    public void setRotation(int rotation, boolean flipHorizontal, boolean flipVertical) {
    }

    public void setUpSurfaceTexture(final Camera camera) {
        // Texture generation is deferred to the GL thread because glGenTextures needs the GL
        // context to be current.
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                int[] textures = new int[1];
                GLES30.glGenTextures(1, textures, 0);
                mSurfaceTexture = new SurfaceTexture(textures[0]);
                try {
                    camera.setPreviewTexture(mSurfaceTexture);
                    camera.setPreviewCallbackWithBuffer(ImageFilterSurfaceRenderer.this);
                    Camera.Parameters params = camera.getParameters();
                    Camera.Size size = params.getPreviewSize();
                    // Adds one callback buffer sized for a full frame; for 640x480 NV21 at 12 bits
                    // per pixel that is 640*480*12/8 = 460800 bytes. With only one buffer, the
                    // camera delivers a new frame only after the buffer is handed back through
                    // addCallbackBuffer.
                    camera.addCallbackBuffer(new byte[size.width * size.height
                            * ImageFormat.getBitsPerPixel(params.getPreviewFormat()) / 8]);
                    camera.startPreview();
                } catch (IOException ioe) {
                    // An IOException here skips the remaining setup, so preview is not started.
                    ioe.printStackTrace();
                }
            }
        });
    }

    /**
     * Must be called before the first onDrawFrame, which reads mGLRgbBuffer. The buffer uses 4
     * bytes per pixel, so 640x480 needs 1228800 bytes.
     */
    public void setPreviewSize(int width, int height) {
        mWidth = width;
        mHeight = height;
        mGLRgbBuffer = ByteBuffer.allocate(mWidth * mHeight * 4);
    }

    public void setRotationCamera(final int rotation, final boolean flipHorizontal, final boolean flipVertical) {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                ImageFilterSurface.setRotate(rotation,flipHorizontal,flipVertical);
            }
        });
    }

    @Override
    public void onPreviewFrame(final byte[] data, final Camera camera) {
        // Conversion is queued only when the queue is empty. Otherwise the frame is dropped and
        // its buffer returned at once, so no new conversion is queued while any task is pending.
        if (mRunOnDraw.isEmpty()){
            runOnDraw(new Runnable() {
                @Override
                public void run() {
                    ImageFilterSurface.YUV420toRGBA(mWidth,mHeight,data,mGLRgbBuffer.array());
                    // The buffer is handed back only after the conversion has read it, so the
                    // camera cannot refill it mid-conversion.
                    camera.addCallbackBuffer(data);
                }
            });
        } else {
            camera.addCallbackBuffer(data);
        }
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        // Queued tasks run first, so this frame includes the latest conversion and any filter or
        // rotation change.
        runAll(mRunOnDraw);
//        called native draw
        ImageFilterSurface.renderFrameBuffer(mWidth,mHeight,mWidth*4,mGLRgbBuffer.array());
        if (mSurfaceTexture != null)
            mSurfaceTexture.updateTexImage();
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
//        called native resize
        ImageFilterSurface.setWindowSize(width,height);
        Log.e(TAG, "onSurfaceChanged:width =  "+width+"height = "+height);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
//        called native init
        ImageFilterSurface.open(ImageFilterSurfaceRenderer.this,0,0);
        // The handler receives mRunnable only after native open has been called on the GL thread.
        mHandler.post(mRunnable);
        ImageFilterSurface.listRegistryFilters(new ImageFilterSurfaceRenderer.FiltersVisitorImp());
        CurrentFilterVisitor locCurFilterVisitor= new CurrentFilterVisitor();
        ImageFilterSurface.getCurrentFilter(locCurFilterVisitor);
        Log.i(TAG,"getCurrentFilter "+locCurFilterVisitor.m_curFilterName);
        // Message code 3 carries the current filter name, which stays null if the visitor never
        // received a non-null name.
        Message msg = new Message();
        msg.what = 3;
        msg.obj = locCurFilterVisitor.m_curFilterName;
        mHandler.sendMessage(msg);
        // The adjuster listing is queued, so it runs at the start of the next onDrawFrame.
        updateAdjuster();
    }

    /**
     * Keeps the last non-null name it is given; a null name returns false.
     */
    class CurrentFilterVisitor implements FiltersVisitor {
        String m_curFilterName ;

        @Override
        public boolean visit(String name) {
            boolean visitSucc = true;

            if (name == null) {
                visitSucc =  false;
            }
            else {
                m_curFilterName= name;
            }

            return visitSucc;
        }
    }

    class FiltersVisitorImp implements FiltersVisitor{

        @Override
        public boolean visit(String name) {
            Message msg = new Message();
            msg.what = 0;
            msg.obj = name;
            // Only these three filter names are sent, with code 0. visit always returns true, so
            // the listing continues through every filter.
            if ( (true==name.equals("Skin Beauty Simple"))
                    || (true==name.equals("Skin Beauty II"))
                    || (true==name.equals("no filter")))
            {
                mHandler.sendMessage(msg);
            }
            return true;
        }
    }

    protected void runOnDraw(final Runnable runnable) {
        synchronized (mRunOnDraw) {
            mRunOnDraw.add(runnable);
        }
    }

    /**
     * The lock is held while the tasks run, so runOnDraw callers on other threads block until the
     * queue is drained.
     */
    private void runAll(Queue<Runnable> queue) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.poll().run();
            }
        }
    }

    public void selectFilter(String name) {
        final String locfiltername = name;
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                ImageFilterSurface.selectFilter(locfiltername);
            }
        });
    }

    public void updateAdjuster() {
        runOnDraw(new Runnable() {
            @Override
            public void run() {
                ImageFilterSurface.listFilterAdjuster(new AdjusterVisitorImp());
            }
        });
    }

    public void updateAdjusterValue(String adjustername){
        // Unlike updateAdjuster, this runs the listing immediately on the calling thread instead
        // of queuing it.
        ImageFilterSurface.listFilterAdjuster(new AdjusterVisitorValue(adjustername));
    }

    class AdjusterVisitorImp implements AdjusterVisitor {
        AdjusterVisitorImp() {

        }

        @Override
        public boolean visit(Adjuster adjuster) {
            boolean visitSucc = true;
            Log.e(TAG, "Adjuster : " + adjuster.getName());
            Log.e(TAG, "Adjuster : getPercent() " + adjuster.getPercent());
            Log.e(TAG, "Adjuster : getValue() " + adjuster.getValue());
            Log.e(TAG, "Adjuster : getStart() " + adjuster.getStart());
            Log.e(TAG, "Adjuster : getEnd() " + adjuster.getEnd());

            Message msg = new Message();
            msg.what = 1;
            msg.obj = adjuster.getName();
            // Sends every adjuster name except "Beauty Level", with code 1.
            if ( (true!=adjuster.getName().equals("Beauty Level"))){
                mHandler.sendMessage(msg);
            }

            return visitSucc;
        }
    }

    class AdjusterVisitorValue implements AdjusterVisitor {
        String m_name;

        AdjusterVisitorValue(String name) {
            m_name = name;
        }

        @Override
        public boolean visit(Adjuster adjuster) {
            boolean visitSucc = true;

            if (adjuster == null) {
                visitSucc = false;
            }
            else {
                Log.i(TAG, "adjuster.getName()" + adjuster.getName());
                // Sends the percent with code 2 for each adjuster whose name equals m_name. A null
                // adjuster makes visit return false.
                if (true == m_name.equals(adjuster.getName())) {
                    Message msg = new Message();
                    msg.what = 2;
                    msg.obj = adjuster.getPercent();
                    mHandler.sendMessage(msg);
                }
            }

            return visitSucc;
        }
    }
}
