// Stand-in for the native FFmpeg library (FFmpeg built into the app, driven with command lines):
// each command is handed to Debian's `ffmpeg` program, whose stderr gives the progress and whose
// exit code is the result.
package com.ffmpeg;

import com.drasazo.audiovideomixer.callback.OnHandleListener;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FFmpegCmd {

    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+\\.\\d+)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+\\.\\d+)");

    /**
     * Runs the command (its first word is "ffmpeg") and blocks until it ends. Progress is the
     * time reached against the longest input duration, both in ms.
     */
    public static void execute(String[] cmd, OnHandleListener onHandleListener) {
        onHandleListener.onBegin();
        List<String> command = new ArrayList<>(Arrays.asList(cmd));
        // No terminal here: ffmpeg must never wait for keys.
        command.add(1, "-nostdin");
        int resultCode;
        String resultMessage = "";
        try {
            Process process = new ProcessBuilder(command).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            int duration = 0;
            String line;
            // ffmpeg ends its progress lines with \r, which readLine also splits on.
            while ((line = reader.readLine()) != null) {
                Matcher matcher = DURATION.matcher(line);
                if (matcher.find()) {
                    duration = Math.max(duration, toMillis(matcher));
                }
                matcher = TIME.matcher(line);
                if (matcher.find() && duration > 0) {
                    onHandleListener.onProgress(toMillis(matcher), duration);
                }
                if (!line.trim().isEmpty()) {
                    resultMessage = line.trim();
                }
            }
            resultCode = process.waitFor();
        } catch (IOException | InterruptedException e) {
            resultCode = 1;
            resultMessage = e.toString();
        }
        onHandleListener.onEnd(resultCode, resultMessage);
    }

    private static int toMillis(Matcher matcher) {
        return (int) ((Integer.parseInt(matcher.group(1)) * 3600 + Integer.parseInt(matcher.group(2)) * 60
                + Double.parseDouble(matcher.group(3))) * 1000);
    }
}
