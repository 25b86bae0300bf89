package com.drasazo.audiovideomixer.view.timepicker;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drasazo.audiovideomixer.R;
import com.drasazo.audiovideomixer.callback.OnK4LVideoListener;
import com.drasazo.audiovideomixer.callback.OnRangeSeekBarListener;
import com.drasazo.audiovideomixer.callback.OnTrimVideoListener;
import com.desasdk.helper.view.ViewHelper;
import com.desasdk.util.FileSizeUtils;
import com.desasdk.util.MetadataUtils;

import java.io.File;
import java.util.Locale;

/**
 * The time picker's trimmer: plays the file in layout_surface_view (a tap plays or pauses the
 * selection; sound alone when setIsVideo(false) hides the picture) and chooses a start and an end
 * in milliseconds with RangeSeekBarView. The duration is read from the file itself
 * (MetadataUtils), not from the player, and the first selection is the whole file capped at
 * maxDuration.
 */
public class VideoTrimmer extends LinearLayout {
    private static final int PROGRESS_INTERVAL_MS = 100;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final View layoutSurfaceView;
    private final SurfaceView surfaceView;
    private final ImageView iconPlay;
    private final View layoutInfo;
    private final TextView textTime;
    private final TextView textSize;
    private final TextView textTimeSelection;
    private final RangeSeekBarView rangeSeekBarView;

    private MediaPlayer mediaPlayer;
    private SurfaceHolder surfaceHolder;
    private boolean prepared;
    private boolean destroyed;
    private String path;
    private int maxDuration = Integer.MAX_VALUE;
    private int duration;
    private int startPosition;
    private int endPosition;
    private int videoWidth;
    private int videoHeight;
    private OnTrimVideoListener onTrimVideoListener;
    private OnK4LVideoListener onK4LVideoListener;

    // Follows playback and stops it at the end of the selection, back at its start.
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                return;
            }
            int position = mediaPlayer.getCurrentPosition();
            if (position >= endPosition) {
                pause();
                seekTo(startPosition);
            } else {
                notifyProgress(position);
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public VideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.view_time_line, this, true);
        layoutSurfaceView = findViewById(R.id.layout_surface_view);
        surfaceView = findViewById(R.id.video_loader);
        iconPlay = findViewById(R.id.icon_video_play);
        layoutInfo = findViewById(R.id.layout_info);
        textTime = findViewById(R.id.text_time);
        textSize = findViewById(R.id.text_size);
        textTimeSelection = findViewById(R.id.text_time_selection);
        rangeSeekBarView = findViewById(R.id.range_seek_bar);

        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                surfaceHolder = holder;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
                surfaceHolder = null;
                if (mediaPlayer != null) {
                    mediaPlayer.setDisplay(null);
                }
            }
        });

        // A new size of the preview's space fits the picture again.
        layoutSurfaceView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    // After this layout pass, since it changes the picture's layout.
                    post(new Runnable() {
                        @Override
                        public void run() {
                            updatePreviewSize();
                        }
                    });
                }
            }
        });

        layoutSurfaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayback();
            }
        });

        rangeSeekBarView.addOnRangeSeekBarListener(new OnRangeSeekBarListener() {
            @Override
            public void onCreate(RangeSeekBarView rangeSeekBarView, int index, float value) {
                setSelection(index, value);
            }

            @Override
            public void onSeek(RangeSeekBarView rangeSeekBarView, int index, float value) {
                setSelection(index, value);
                // The picture follows the dragged thumb.
                seekTo(Math.round(value));
            }

            @Override
            public void onSeekStart(RangeSeekBarView rangeSeekBarView, int index, float value) {
                pause();
            }

            @Override
            public void onSeekStop(RangeSeekBarView rangeSeekBarView, int index, float value) {
                seekTo(startPosition);
            }
        });
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = maxDuration;
    }

    public void setOnTrimVideoListener(OnTrimVideoListener onTrimVideoListener) {
        this.onTrimVideoListener = onTrimVideoListener;
    }

    public void setOnK4LVideoListener(OnK4LVideoListener onK4LVideoListener) {
        this.onK4LVideoListener = onK4LVideoListener;
    }

    public void setVideoInformationVisibility(boolean visible) {
        layoutInfo.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setIsVideo(boolean isVideo) {
        surfaceView.setVisibility(isVideo ? VISIBLE : GONE);
    }

    /**
     * Reads the file's duration and size, selects the whole file (capped at maxDuration) and
     * prepares the player. A plain path (no scheme) is taken as it is.
     */
    public void setVideoURI(Uri uri) {
        path = uri.getScheme() == null ? uri.toString() : uri.getPath();
        duration = (int) MetadataUtils.getDuration(path);
        textSize.setText(FileSizeUtils.getFileSizeString(new File(path)));
        rangeSeekBarView.setRange(duration, maxDuration);
        notifyProgress(0);

        releasePlayer();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                prepared = true;
                mp.seekTo(startPosition);
                if (onK4LVideoListener != null) {
                    onK4LVideoListener.onVideoPrepared();
                }
            }
        });
        mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
            @Override
            public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                videoWidth = width;
                videoHeight = height;
                updatePreviewSize();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                pause();
                seekTo(startPosition);
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                reportPlayerError();
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            if (surfaceHolder != null) {
                mediaPlayer.setDisplay(surfaceHolder);
            }
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            // The selection still works without the player.
            reportPlayerError();
        }
    }

    /**
     * Fits the picture inside layout_surface_view, keeping the video's aspect ratio.
     */
    public void updatePreviewSize() {
        int width = layoutSurfaceView.getWidth();
        int height = layoutSurfaceView.getHeight();
        if (videoWidth == 0 || videoHeight == 0 || width == 0 || height == 0) {
            return;
        }
        ViewHelper.setViewFitParent(new Size(width, height), new Size(videoWidth, videoHeight), surfaceView);
    }

    public void onSaveClicked() {
        pause();
        if (onTrimVideoListener != null) {
            onTrimVideoListener.onResult(path, startPosition, endPosition);
        }
    }

    /**
     * Does nothing once destroyed, so a second call (from the dialog's dismissal) neither fails
     * nor reports again.
     */
    public void onCancelClicked() {
        if (destroyed) {
            return;
        }
        pause();
        if (onTrimVideoListener != null) {
            onTrimVideoListener.onCancel();
        }
    }

    public void onPause() {
        pause();
    }

    public void destroy() {
        destroyed = true;
        releasePlayer();
    }

    private void setSelection(int index, float value) {
        if (index == RangeSeekBarView.THUMB_START) {
            startPosition = Math.round(value);
        } else {
            endPosition = Math.round(value);
        }
        textTimeSelection.setText(getContext().getString(R.string.timepicker_selection,
                formatTime(startPosition), formatTime(endPosition)));
    }

    private void togglePlayback() {
        if (mediaPlayer == null || !prepared) {
            return;
        }
        if (mediaPlayer.isPlaying()) {
            pause();
            return;
        }
        int position = mediaPlayer.getCurrentPosition();
        if (position < startPosition || position >= endPosition) {
            mediaPlayer.seekTo(startPosition);
        }
        mediaPlayer.start();
        iconPlay.setVisibility(GONE);
        handler.post(progressUpdater);
    }

    private void pause() {
        handler.removeCallbacks(progressUpdater);
        iconPlay.setVisibility(VISIBLE);
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    private void seekTo(int position) {
        if (mediaPlayer != null && prepared) {
            mediaPlayer.seekTo(position);
        }
        notifyProgress(position);
    }

    private void notifyProgress(int position) {
        textTime.setText(formatTime(position));
        rangeSeekBarView.updateProgress(position, duration, duration > 0 ? (float) position / duration : 0);
    }

    private void releasePlayer() {
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }

    private void reportPlayerError() {
        if (onTrimVideoListener != null) {
            onTrimVideoListener.onError(getContext().getString(R.string.timepicker_cannot_play));
        }
    }

    private static String formatTime(int ms) {
        int seconds = ms / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
