package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for xUtils 2's BitmapUtils (xUtils 2 is not served here): loads an image from an
 * http(s) URL or a file path on a worker thread, decodes it with the configured Bitmap.Config and
 * shows it in the ImageView; the loading image is shown meanwhile and the failure image when it
 * cannot be had. Decoded images are kept in a small memory cache. pauseTasks holds loads back
 * until resumeTasks.
 */
public class BitmapUtils {

    private static final ExecutorService executor = Executors.newFixedThreadPool(2);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds at most 32 images, counted by entry; xUtils sizes its memory cache in bytes and also
     * keeps images in a disk cache, which this stub does not have.
     */
    private final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(32);
    private final Object pauseLock = new Object();
    private boolean paused;

    private Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;
    private Drawable loadingImage;
    private Drawable loadFailedImage;

    /**
     * The context is ignored here, whereas xUtils uses it to place its disk cache.
     */
    public BitmapUtils(Context context) {
    }

    public void configDefaultBitmapConfig(Bitmap.Config config) {
        this.bitmapConfig = config;
    }

    public void configDefaultLoadingImage(Drawable drawable) {
        this.loadingImage = drawable;
    }

    public void configDefaultLoadFailedImage(Drawable drawable) {
        this.loadFailedImage = drawable;
    }

    public void pauseTasks() {
        synchronized (pauseLock) {
            paused = true;
        }
    }

    public void resumeTasks() {
        synchronized (pauseLock) {
            paused = false;
            pauseLock.notifyAll();
        }
    }

    public void display(final ImageView view, final String uri) {
        if (view == null) {
            return;
        }
        view.setTag(uri);
        Bitmap cached = uri == null ? null : cache.get(uri);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        final Drawable failed = loadFailedImage;
        if (uri == null || uri.length() == 0) {
            view.setImageDrawable(failed);
            return;
        }
        view.setImageDrawable(loadingImage);
        final Bitmap.Config config = bitmapConfig;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                waitIfPaused();
                final Bitmap bitmap = load(uri, config);
                if (bitmap != null) {
                    cache.put(uri, bitmap);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been given another image meanwhile.
                        if (uri.equals(view.getTag())) {
                            if (bitmap != null) {
                                view.setImageBitmap(bitmap);
                            } else {
                                view.setImageDrawable(failed);
                            }
                        }
                    }
                });
            }
        });
    }

    private void waitIfPaused() {
        synchronized (pauseLock) {
            while (paused) {
                try {
                    pauseLock.wait();
                } catch (InterruptedException e) {
                    return;
                }
            }
        }
    }

    private static Bitmap load(String uri, Bitmap.Config config) {
        InputStream in = null;
        try {
            if (uri.startsWith("http://") || uri.startsWith("https://")) {
                HttpURLConnection conn = (HttpURLConnection) new URL(uri).openConnection();
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                in = conn.getInputStream();
            } else {
                in = new FileInputStream(uri.startsWith("file://") ? uri.substring(7) : uri);
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                bytes.write(buf, 0, n);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = config;
            byte[] data = bytes.toByteArray();
            return BitmapFactory.decodeByteArray(data, 0, data.length, options);
        } catch (Exception e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
