/*
 * Declares the stages of drawing with a GL shader program as abstract hooks. It enforces no call
 * order, so a subclass or its caller decides when each stage runs.
 */
package cn.calvavel.streaming.plufilter;

import android.content.Context;

import java.nio.FloatBuffer;

public abstract class AbstractFilter {

    protected abstract int createProgram(Context context);

    protected abstract void getGLSLValues();

    protected abstract void useProgram();

    /**
     * Receives the texture matrix, the vertex buffer with its attribute location and component
     * count, and the texture-coordinate buffer with its location.
     */
    protected abstract void bindGLSLValues(float[] textureMatrix, FloatBuffer verBuffer, int posLoc, int verComCount, FloatBuffer texBuffer, int texLoc);

    protected abstract void bindTexture(int textureId);

    protected abstract void drawArrays(int vertexCount, int verOffset);

    protected abstract void unbindTexture();

    protected abstract void unbindGLSLValues();

    protected abstract void disuseProgram();

}
