/*
 * Defines a listener for audio events, with a nested helper that re-posts each event onto a
 * Handler so the listener runs on that handler's thread. Each helper method copies its arguments
 * into a Runnable and posts it, then returns at once. Posted events reach the listener in posting
 * order. With a null listener, the helper stores no handler and every method does nothing.
 */
package com.google.android.exoplayer2.a;

import android.os.Handler;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.d;

public interface c_2 {

    void c(d counters);

    void b(String decoderName, long initializedTimestampMs,
           long initializationDurationMs);

    void b(Format format);

    void a(int bufferSize, long bufferSizeMs,
           long elapsedSinceLastFeedMs);

    void d(d counters);

    void a(int sessionId);

    final class a_2 {

        private final Handler a;
        private final c_2 b;

        public a_2(Handler handler, c_2 listener) {
            // The handler is only looked up when a listener exists. Every method checks b before
            // touching a, so a null a is never posted to.
            this.a = listener != null ? com.google.android.exoplayer2.e.a_2.a(handler) : null;
            this.b = listener;
        }

        public void a(final d counters) {
            if (b != null) {
                a.post(new Runnable() {
                    @Override
                    public void run() {
                        b.c(counters);
                    }
                });
            }
        }

        public void a(final String decoderName,
                      final long initializedTimestampMs, final long initializationDurationMs) {
            if (b != null) {
                a.post(new Runnable() {
                    @Override
                    public void run() {
                        b.b(decoderName, initializedTimestampMs,
                                initializationDurationMs);
                    }
                });
            }
        }

        public void a(final Format format) {
            if (b != null) {
                a.post(new Runnable() {
                    @Override
                    public void run() {
                        b.b(format);
                    }
                });
            }
        }

        public void a(final int bufferSize, final long bufferSizeMs,
                      final long elapsedSinceLastFeedMs) {
            if (b != null) {
                a.post(new Runnable() {
                    @Override
                    public void run() {
                        b.a(bufferSize, bufferSizeMs, elapsedSinceLastFeedMs);
                    }
                });
            }
        }

        public void b(final d counters) {
            if (b != null) {
                a.post(new Runnable() {
                    @Override
                    public void run() {
                        // counters.a() runs on the handler's thread just before the listener gets
                        // the counters. It stays inside the Runnable, so it runs only when a
                        // listener exists.
                        counters.a();

                        b.d(counters);
                    }
                });
            }
        }

        public void a(final int sessionId) {
            if (b != null) {
                a.post(new Runnable() {
                    @Override
                    public void run() {
                        b.a(sessionId);
                    }
                });
            }
        }

    }

}
