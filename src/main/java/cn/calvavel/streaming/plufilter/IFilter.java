/*
 * Contract for a drawable filter: set its texture size, draw from the given buffers and texture,
 * release its program, and report its texture target.
 */
package cn.calvavel.streaming.plufilter;

import java.nio.FloatBuffer;

public interface IFilter {

    void setTextureSize(int width, int height);

    void onDraw(final float[] textureMatrix, final FloatBuffer verBuffer, final int indicesLength,
                final int verOffset, final int verComCount, final FloatBuffer texBuffer, final int textureId, final int texStride);

    void releaseProgram();

    int getTextureTarget();

}
