// Stand-in for the maker's SDK (com.desasdk): media facts read with Debian's ffprobe program.
package com.desasdk.util;

import java.nio.charset.StandardCharsets;

public class MetadataUtils {

    /**
     * Duration in milliseconds; 0 when the file can't be read.
     */
    public static long getDuration(String path) {
        String output = ffprobe("-show_entries", "format=duration", "-of", "csv=p=0", path);
        try {
            return Math.round(Double.parseDouble(output.trim()) * 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Runs "ffprobe -v error" with the given arguments and returns what it prints ("" on failure).
     */
    static String ffprobe(String... args) {
        String[] command = new String[args.length + 3];
        command[0] = "ffprobe";
        command[1] = "-v";
        command[2] = "error";
        System.arraycopy(args, 0, command, 3, args.length);
        try {
            Process process = new ProcessBuilder(command)
                    .redirectError(ProcessBuilder.Redirect.INHERIT)
                    .start();
            String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return process.waitFor() == 0 ? output : "";
        } catch (Exception e) {
            return "";
        }
    }
}
