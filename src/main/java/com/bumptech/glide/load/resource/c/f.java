/*
 * Animates a GIF by loading its frames one at a time through a prebuilt request. Each loaded frame
 * target posts itself to a handler at its due time, and the handler passes it to a(a_2). That
 * method makes it the current frame, tells the listener its index, sends the previous frame out as
 * message 2 and starts the next load. The flag d gates the loop, e allows only one load in flight,
 * and h marks a cleared animator whose late frames are not shown.
 */
package com.bumptech.glide.load.resource.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.c_2;
import com.bumptech.glide.g_2;
import com.bumptech.glide.load.b_2;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Loads the frames of an animated GIF one after another and hands each
 * finished frame to the listener on the handler's thread.
 */
class f {

    private final b a;
    private final Handler c;
    private final com.bumptech.glide.b.a_2 b;

    /**
     * Set by c() and reset by a(). While true, every arriving frame is sent straight out as
     * message 2 instead of becoming current.
     */
    private boolean h;
    /**
     * True while the loop may keep loading frames.
     */
    private boolean d = false;
    /**
     * True while a frame load is in flight, so e() never starts a second one.
     */
    private boolean e = false;
    private c_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> f_3;
    /**
     * Target holding the frame currently shown; null before the first delivery and after c().
     */
    private a_2 g;

    public f(Context context, b listener, com.bumptech.glide.b.a_2 gifDecoder, int width, int height) {
        this(listener, gifDecoder, null /* handler */, a(
                        context, gifDecoder, width, height, g_2.a(context).a()
        ));
    }

    f(b listener, com.bumptech.glide.b.a_2 gifDecoder, Handler handler,
                c_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> requestBuilder) {
        // Without a supplied handler, frame delivery and a(a_2) run on the main looper through
        // callback c.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper(), new c());
        }
        this.a = listener;
        this.b = gifDecoder;
        this.c = handler;
        this.f_3 = requestBuilder;
    }

    /**
     * Sets a {@link com.bumptech.glide.load.f} to apply to each frame of the GIF.
     *
     * @param transformation The transformation.
     */
    public void a(com.bumptech.glide.load.f<Bitmap> transformation) {
        if (transformation == null) {
            throw new NullPointerException("Transformation must not be null");
        }
        // The builder is replaced with the result of b(...), so later loads in e() use it.
        f_3 = f_3.b(new com.bumptech.glide.load.f[] { transformation });
    }

    public void a() {
        // A second call while already running does nothing.
        if (d) {
            return;
        }

        d = true;
        // Clears the cleared state so frames after a restart are shown again.
        h = false;
        e();
    }

    public void b() {
        d = false;
    }

    /**
     * Stops the loop, hands the current target to g_2.a, drops it and marks the animator cleared.
     */
    public void c() {
        b();

        if (g != null) {
            g_2.a(g);
            g = null;
        }

        h = true;
    }

    public Bitmap d() {
        return g != null ? g.a_() : null;
    }

    private void e() {
        // Returns when stopped or when a load is already running, so a()/a(a_2) can call it
        // freely.
        if (!d || e) {
            return;
        }

        e = true;

        b.a();
        // Due time is current uptime plus b.b(); the target posts itself for that uptime, so the
        // frame is not shown before it.
        long targetTime = SystemClock.uptimeMillis() + b.b();
        a_2 target = new a_2(c, b.d(), targetTime);
        f_3
                .b(new d())
                .a(target);
    }

    void a(a_2 target) {
        if (h) {
            c.obtainMessage(2, target).sendToTarget();
            return;
        }

        a_2 previous = g;
        g = target;

        // The listener hears the new index before the previous target is sent out.
        a.b(target.b);

        // The previous target leaves only after g points at the new one, so d() never returns it.
        if (previous != null) {
            c.obtainMessage(2, previous).sendToTarget();
        }

        // Clearing e first lets e() start the next load; the chain goes on while d stays true.
        e = false;
        e();
    }

    /**
     * Builds the frame request: decoder g as source, transformation h on the bitmap pool,
     * DiskCacheStrategy.NONE, sized width by height.
     */
    private static c_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> a(
            Context context, com.bumptech.glide.b.a_2 gifDecoder, int width, int height,
            com.bumptech.glide.load.engine.a.c bitmapPool) {

        h transformation = new h(bitmapPool);

        g frameDecoder = new g();

        com.bumptech.glide.load.a_2 decodeFormat = com.bumptech.glide.load.resource.a_2.b();

        return g_2.b(context)
                .a(frameDecoder, com.bumptech.glide.b.a_2.class)
                .a(gifDecoder)
                .a(Bitmap.class)
                .b(decodeFormat)
                .b(transformation)
                .b(true)
                .b(DiskCacheStrategy.NONE)
                .b(width, height);
    }

    public interface b {
        void b(int currentIndex);
    }

    /**
     * Holds the handler, frame index and due uptime, plus the bitmap once loaded.
     */
    static class a_2 extends com.bumptech.glide.request.b.g<Bitmap> {
        private final Handler a;
        private final int b;
        private final long c;

        private Bitmap d;

        public a_2(Handler handler, int index, long targetTime) {
            this.a = handler;
            this.b = index;
            this.c = targetTime;
        }

        public Bitmap a_() {
            return d;
        }

        @Override
        public void a(Bitmap resource, com.bumptech.glide.request.a.c<? super Bitmap> transition) {
            // The bitmap is stored before posting, so a_() returns it when message 1 is handled.
            this.d = resource;
            Message message = a.obtainMessage(1, this);
            a.sendMessageAtTime(message, c);
        }
    }

    private class c implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 delivers a ready frame; message 2 passes a target to g_2.a. Any other code
            // returns false.
            if (msg.what == 1) {
                a_2 target = (a_2) msg.obj;
                f.this.a(target);
                return true;
            } else if (msg.what == 2) {
                g_2.a((a_2) msg.obj);
            }
            return false;
        }
    }

    /**
     * A {@link com.bumptech.glide.load.b_2} that just generates a new {@link UUID} on each entity.
     */
    static class d implements b_2 {
        private final UUID a;

        public d() {
            this(UUID.randomUUID());
        }

        d(UUID id) {
            this.a = id;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof d && ((d) o).a.equals(a);
        }

        @Override
        public int hashCode() {
            return a.hashCode();
        }

        @Override
        public void a(MessageDigest messageDigest) {
            // Throws, so any caller that feeds this key into a MessageDigest fails.
            throw new UnsupportedOperationException("Not implemented");
        }
    }
}
