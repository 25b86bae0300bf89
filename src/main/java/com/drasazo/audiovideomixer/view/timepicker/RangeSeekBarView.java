package com.drasazo.audiovideomixer.view.timepicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.drasazo.audiovideomixer.R;
import com.drasazo.audiovideomixer.callback.OnProgressVideoListener;
import com.drasazo.audiovideomixer.callback.OnRangeSeekBarListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Two thumbs over the file's whole duration: index 0 is the start, index 1 the end, both valued in
 * milliseconds. x maps linearly over the view's width (x = 0 is 0 ms, x = getWidth() the
 * duration). The end stays between the start and start + maxSelection: dragging one thumb past the
 * cap pulls the other along. The playback position is drawn as a thin line.
 */
public class RangeSeekBarView extends View implements OnProgressVideoListener {
    static final int THUMB_START = 0;
    static final int THUMB_END = 1;

    private final List<OnRangeSeekBarListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbWidth;
    private final float[] values = new float[2];
    private float duration;
    private float maxSelection;
    private float progress = -1;
    private int currentThumb = -1;

    public RangeSeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbWidth = getResources().getDimension(R.dimen.timepicker_thumb_width);
    }

    public void addOnRangeSeekBarListener(OnRangeSeekBarListener listener) {
        listeners.add(listener);
    }

    /**
     * Selects from 0 to the duration, capped at maxSelection, and reports both thumbs through
     * onCreate.
     */
    public void setRange(float duration, float maxSelection) {
        this.duration = Math.max(0, duration);
        this.maxSelection = Math.max(0, maxSelection);
        values[THUMB_START] = 0;
        values[THUMB_END] = Math.min(this.duration, this.maxSelection);
        for (OnRangeSeekBarListener listener : listeners) {
            listener.onCreate(this, THUMB_START, values[THUMB_START]);
            listener.onCreate(this, THUMB_END, values[THUMB_END]);
        }
        invalidate();
    }

    /**
     * scale is the played fraction of the whole file (0 to 1).
     */
    @Override
    public void updateProgress(int time, int max, float scale) {
        progress = scale;
        invalidate();
    }

    private float toX(float value) {
        return duration > 0 ? value / duration * getWidth() : 0;
    }

    private float toValue(float x) {
        return Math.max(0, Math.min(1, x / getWidth())) * duration;
    }

    /**
     * The nearer thumb within a generous reach, or -1. When both thumbs sit at the same place, a
     * touch on the right takes the end and one on the left the start.
     */
    private int findThumb(float x) {
        float startDistance = Math.abs(x - toX(values[THUMB_START]));
        float endDistance = Math.abs(x - toX(values[THUMB_END]));
        int thumb;
        if (startDistance == endDistance) {
            thumb = x >= toX(values[THUMB_END]) ? THUMB_END : THUMB_START;
        } else {
            thumb = startDistance < endDistance ? THUMB_START : THUMB_END;
        }
        float reach = Math.max(thumbWidth * 3, getWidth() / 8f);
        return Math.min(startDistance, endDistance) <= reach ? thumb : -1;
    }

    private void moveThumb(int thumb, float value) {
        if (thumb == THUMB_START) {
            values[THUMB_START] = Math.min(value, values[THUMB_END]);
            if (values[THUMB_END] - values[THUMB_START] > maxSelection) {
                values[THUMB_END] = values[THUMB_START] + maxSelection;
                notifySeek(THUMB_END);
            }
        } else {
            values[THUMB_END] = Math.max(value, values[THUMB_START]);
            if (values[THUMB_END] - values[THUMB_START] > maxSelection) {
                values[THUMB_START] = values[THUMB_END] - maxSelection;
                notifySeek(THUMB_START);
            }
        }
        notifySeek(thumb);
        invalidate();
    }

    private void notifySeek(int thumb) {
        for (OnRangeSeekBarListener listener : listeners) {
            listener.onSeek(this, thumb, values[thumb]);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0 || duration <= 0) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentThumb = findThumb(x);
                if (currentThumb < 0) {
                    return false;
                }
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                for (OnRangeSeekBarListener listener : listeners) {
                    listener.onSeekStart(this, currentThumb, values[currentThumb]);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentThumb < 0) {
                    return false;
                }
                moveThumb(currentThumb, toValue(x));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (currentThumb < 0) {
                    return false;
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    moveThumb(currentThumb, toValue(x));
                }
                int thumb = currentThumb;
                currentThumb = -1;
                for (OnRangeSeekBarListener listener : listeners) {
                    listener.onSeekStop(this, thumb, values[thumb]);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float startX = toX(values[THUMB_START]);
        float endX = toX(values[THUMB_END]);

        // The whole file, the selection over it, then the thumbs drawn inside the selection's edges.
        paint.setColor(getContext().getColor(R.color.timepicker_track));
        canvas.drawRect(0, height * 0.25f, width, height * 0.75f, paint);
        paint.setColor(getContext().getColor(R.color.timepicker_selection));
        canvas.drawRect(startX, height * 0.25f, endX, height * 0.75f, paint);
        paint.setColor(getContext().getColor(R.color.timepicker_thumb));
        float startLeft = Math.min(startX, width - thumbWidth);
        canvas.drawRect(startLeft, 0, startLeft + thumbWidth, height, paint);
        float endLeft = Math.max(endX - thumbWidth, 0);
        canvas.drawRect(endLeft, 0, endLeft + thumbWidth, height, paint);

        if (progress >= 0) {
            float progressX = progress * width;
            paint.setColor(getContext().getColor(R.color.timepicker_progress));
            canvas.drawRect(progressX - thumbWidth / 6, 0, progressX + thumbWidth / 6, height, paint);
        }
    }
}
