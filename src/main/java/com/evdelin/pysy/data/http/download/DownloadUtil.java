/*
 * Downloads a URL into a file with OkHttp asynchronously, reading the body in 2048-byte chunks on
 * OkHttp's callback thread while each listener call is posted to the main looper through one
 * shared Handler. A connection failure, a non-success status or any exception while reading or
 * writing ends in onDownloadFailed. Otherwise progress is reported only when the whole percentage
 * changes, followed by onDownloadSuccess. The streams and the response are closed in finally
 * whatever the outcome.
 */
package com.evdelin.pysy.data.http.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件下载，进度和结果在主线程回调
 */
public class DownloadUtil {

    private final OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * Bound to the main looper, so every listener call runs on the UI thread no matter which
     * thread did the download.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * 下载进度 0-100
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }

    /**
     * 把 url 下载到 file
     */
    public void download(String url, final File file, final OnDownloadListener listener) {
        okHttpClient.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(listener, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    if (!response.isSuccessful()) {
                        // Throwing here sends an HTTP error status into the same catch path as any
                        // other failure, with the status code in the message.
                        throw new IOException("下载失败：" + response.code());
                    }
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    fos = new FileOutputStream(file);
                    byte[] buf = new byte[2048];
                    long sum = 0;
                    int len;
                    // Starting at -1 means the first percentage, even 0, is always posted; repeats
                    // of the same value are skipped.
                    int last = -1;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // An unknown length (-1) reports no progress until the end.
                        final int progress = total > 0 ? (int) (sum * 100 / total) : 0;
                        // For a 10000-byte body, a read of 2048 bytes gives 2048*100/10000 = 20;
                        // it is posted only if it differs from the last value posted. The multiply
                        // is done in long.
                        if (progress != last) {
                            last = progress;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onDownloading(progress);
                                }
                            });
                        }
                    }
                    // The flush happens before success is posted, so the listener sees the whole
                    // file.
                    fos.flush();
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess(file);
                        }
                    });
                } catch (Exception e) {
                    failed(listener, e);
                } finally {
                    close(is);
                    close(fos);
                    // Closing the response releases the connection on success and on failure
                    // alike.
                    response.close();
                }
            }
        });
    }

    private void failed(final OnDownloadListener listener, final Exception e) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailed(e);
            }
        });
    }

    /**
     * Swallows close errors so that a failure closing one stream does not stop the rest of finally
     * from running.
     */
    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
