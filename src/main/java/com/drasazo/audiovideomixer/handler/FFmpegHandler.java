package com.drasazo.audiovideomixer.handler;

import android.os.Handler;

import com.drasazo.audiovideomixer.callback.OnHandleListener;
import com.ffmpeg.FFmpegCmd;

/**
 * Runs FFmpeg commands off the main thread and reports to the screen's Handler: what 1002 with
 * the percent done in arg1 while running, what 1112 when the command ends (success or not).
 */
public class FFmpegHandler {

    public static final int MSG_PROGRESS = 1002;
    public static final int MSG_FINISH = 1112;

    private final Handler handler;

    public FFmpegHandler(Handler handler) {
        this.handler = handler;
    }

    public void executeFFmpegCmd(final String[] cmd) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FFmpegCmd.execute(cmd, new OnHandleListener() {
                    @Override
                    public void onBegin() {
                    }

                    @Override
                    public void onEnd(int resultCode, String resultMessage) {
                        handler.obtainMessage(MSG_FINISH, resultCode, 0, resultMessage).sendToTarget();
                    }

                    @Override
                    public void onProgress(int progress, int maxValue) {
                        int percent = (int) Math.min(100, (long) progress * 100 / maxValue);
                        handler.obtainMessage(MSG_PROGRESS, percent, 0).sendToTarget();
                    }
                });
            }
        }).start();
    }
}
