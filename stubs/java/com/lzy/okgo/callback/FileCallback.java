package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Replaces OkGo 2's FileCallback (not served): saves the response body as the named file in the
 * given folder, reporting downloadProgress on the main thread.
 */
public abstract class FileCallback extends AbsCallback<File> {

    private static final long PROGRESS_INTERVAL = 200;

    private final File destFileDir;
    private final String destFileName;

    /**
     * The folder and name are used as given; the library fills in a default download folder and a
     * name from the download when they are empty.
     */
    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = new File(destFileDir);
        this.destFileName = destFileName;
    }

    /** progress is the fraction done (0 to 1, 0 while the size is unknown), networkSpeed bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        destFileDir.mkdirs();
        File file = new File(destFileDir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long start = System.currentTimeMillis();
        long lastReport = 0;
        long done = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
                done += n;
                long now = System.currentTimeMillis();
                if (now - lastReport >= PROGRESS_INTERVAL) {
                    lastReport = now;
                    postProgress(done, total, start);
                }
            }
        }
        postProgress(done, total, start);
        return file;
    }

    private void postProgress(final long done, final long total, long start) {
        long elapsed = Math.max(1, System.currentTimeMillis() - start);
        final long speed = done * 1000 / elapsed;
        final float progress = total > 0 ? done / (float) total : 0;
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                downloadProgress(done, total, progress, speed);
            }
        });
    }
}
