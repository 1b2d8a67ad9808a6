package com.lz.module_live.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ReplacementSpan

/**
 * Draws [drawable] in place of the text it covers, at the drawable's own bounds, centred on the line.
 */
class DrawableSpan(private val drawable: Drawable) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        drawable.bounds.right

    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        canvas.save()
        canvas.translate(x, (top + bottom - drawable.bounds.bottom) / 2f)
        drawable.draw(canvas)
        canvas.restore()
    }
}
