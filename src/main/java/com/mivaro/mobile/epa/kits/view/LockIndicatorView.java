/*
 * Draws a read-only 3x3 grid of indicator dots centred in the largest square that fits the view.
 * The grid is laid out lazily on the first draw from the view's size. After that, setmPoints
 * copies each cell's state and index from another grid, and each draw shows the focused bitmap for
 * cells in state 1. Positions always come from this view's own layout, never from the grid passed
 * in.
 */
package com.mivaro.mobile.epa.kits.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.mivaro.mobile.epa.kits.AppContext;
import com.mivaro.mobile.epa.kits.R;
import com.mivaro.mobile.epa.kits.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LockIndicatorView extends View {

    private float viewHeight = 0;
    private float viewWidth;

    private boolean initialized = false;

    /**
     * Half the height of the normal bitmap after any scaling; subtracted from a cell's centre so
     * each bitmap is drawn centred on its point.
     */
    private float radius = 0;

    private List<PatternPoint> selectedCells = new ArrayList<PatternPoint>();

    private Bitmap normalBitmap;

    private Bitmap focusedBitmap;

    private TimerTask clearTask = null;

    private Timer timer = new Timer();

    /**
     * Entries stay null until initCells runs on the first draw.
     */
    private PatternPoint[][] cells = new PatternPoint[3][3];

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LockIndicatorView(Context context) {
        super(context);
    }

    public LockIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LockIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The layout is built only once, on the first draw, when the view's size is known; because the
     * initialized flag is never reset, later size changes keep the first layout.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (!initialized) {
            initCells();
        }

        drawCells(canvas);
    }

    /**
     * Copies only state and index into the existing cells and leaves their coordinates alone, so
     * it needs the cells that initCells creates on the first draw.
     */
    public void setmPoints(PatternPoint[][] cells) {

        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                this.cells[i][j].state = cells[i][j].state;
                this.cells[i][j].index = cells[i][j].index;
            }
        }
    }

    private void drawCells(Canvas canvas) {
        for (int i = 0; i < cells.length; i++) {
            for (int j = 0; j < cells[i].length; j++) {
                PatternPoint cell = cells[i][j];
                // State 1 shows the focused bitmap; any other state value shows the normal one.
                if (cell.state == 1) {
                    canvas.drawBitmap(focusedBitmap, cell.x - radius, cell.y - radius, paint);
                } else {
                    canvas.drawBitmap(normalBitmap, cell.x - radius, cell.y - radius, paint);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    private void initCells() {

        float offsetX;
        float offsetY;

        viewWidth = getWidth();
        viewHeight = getHeight();
        // Fits a centred square: for a 400x600 view, offsetY = (600 - 400) / 2 = 100, and both
        // sides become 400.
        if (viewWidth > viewHeight) {
            offsetX = (viewWidth - viewHeight) / 2;
            viewWidth = viewHeight;
            offsetY = 0;
        } else {
            offsetY = (viewHeight - viewWidth) / 2;
            viewHeight = viewWidth;
            offsetX = 0;
        }

        Resources res = getResources();
        // Resources from the AppContext instance are used when it exists; otherwise the view's own
        // resources are used.
        if (AppContext.getInstance() != null) {
            res = AppContext.getInstance().getResources();
        }
        normalBitmap = BitmapFactory.decodeResource(res, R.drawable.kits_gesture_patternindicator_grid_normal);
        focusedBitmap = BitmapFactory.decodeResource(res, R.drawable.kits_gesture_patternindicator_grid_focused);
        // The dot area is a quarter of the square's side, for example 400 / 8 * 2 = 100.
        float ratio = viewWidth > viewHeight ? viewHeight / 8 * 2 : viewWidth / 8 * 2;
        float height = ratio / 2;
        float bitmapWidth = Float.valueOf(normalBitmap.getWidth());

        // A wider bitmap is shrunk to fit the dot area: a width of 160 gives scale 0.625 and a
        // half-size height of 50, so cells[0][0] lands at (50, 150) and cells[2][2] at (350, 450).
        if (bitmapWidth > ratio) {
            float scale = 1.0f * ratio / bitmapWidth;
            normalBitmap = BitmapUtils.scale(normalBitmap, scale);
            focusedBitmap = BitmapUtils.scale(focusedBitmap, scale);
            height = bitmapWidth * scale / 2;
        }

        cells[0][0] = new PatternPoint(offsetX + 0 + height + 0, offsetY + 0 + height
                + 0);
        cells[0][1] = new PatternPoint(viewWidth / 2 + offsetX - 0, offsetY + 0 + height
                + 0);
        cells[0][2] = new PatternPoint(viewWidth + offsetX - height - 0, offsetY + 0
                + height + 0);

        cells[1][0] = new PatternPoint(offsetX + 0 + height + 0, viewHeight / 2 + offsetY
                - 0);
        cells[1][1] = new PatternPoint(viewWidth / 2 + offsetX - 0, viewHeight / 2 + offsetY
                - 0);
        cells[1][2] = new PatternPoint(viewWidth + offsetX - height - 0, viewHeight / 2
                + offsetY - 0);

        cells[2][0] = new PatternPoint(0 + offsetX + height + 0, viewHeight + offsetY
                - height - 0);
        cells[2][1] = new PatternPoint(viewWidth / 2 + offsetX - 0, viewHeight + offsetY
                - height - 0);
        cells[2][2] = new PatternPoint(offsetX + viewWidth - height - 0, offsetY + viewHeight
                - height - 0);

        // Indexes run 0 to 8 in row-major order, from the top-left cell to the bottom-right cell.
        int index = 0;
        for (PatternPoint[] cellArray : cells) {
            for (PatternPoint cell : cellArray) {
                cell.index = (index++);
            }
        }

        radius = Float.valueOf(normalBitmap.getHeight()) / 2;

        initialized = true;
    }
}
