/*
 * Runs the system ping command against a host on a new thread and hands the outcome back on the
 * main thread. execPing passes each output line to the optional Output as it arrives while also
 * building the full text, and start posts that text as a Result to callback.complete. A failure
 * gives a Result whose result is null, never a null Result.
 */
package com.belrafen.cinema.pad.entity.persioncenter.netdiagnosis;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 用系统 ping 命令测试主机：在后台线程执行，每行输出交给 Output，结束后在主线程回调完整结果
 */
public class Ping {

    public interface Callback {
        void complete(Result result);
    }

    /**
     * ping 的完整输出，执行失败时为 null
     */
    public static class Result {
        public final String result;

        Result(String result) {
            this.result = result;
        }
    }

    /**
     * Can be called from any thread because the handler is bound to the main looper, but callback
     * must be non-null since complete is invoked unconditionally.
     */
    public static void start(final String host, final int count, final Output output, final Callback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Result result = new Result(execPing(host, count, output));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.complete(result);
                    }
                });
            }
        }).start();
    }

    private static String execPing(String host, int count, Output output) {
        Process process = null;
        try {
            // Passing the command as an array keeps host as a single argument, and -c makes ping
            // stop after count replies so the read loop ends.
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", String.valueOf(count), host});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                if (output != null) {
                    output.write(line);
                }
                sb.append(line).append("\n");
            }
            reader.close();
            // The output is read to the end before waitFor, so the process is not left blocked
            // writing to a full pipe.
            process.waitFor();
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on success and failure alike, so the child process is always destroyed.
            if (process != null) {
                process.destroy();
            }
        }
    }
}
