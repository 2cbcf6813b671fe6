// Stand-in for the Audience Network SDK, which no registry here serves: answers on this machine.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/** Both the builder that buildLoadAdConfig() hands out and what build() makes of it. */
public class LoadAdConfig<L extends AdListener> {
    L listener;

    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }

    /** Answers the request with a loaded ad, posted on the main looper as a network answer would be. */
    void deliver(Ad ad, Runnable onLoaded) {
        new Handler(Looper.getMainLooper()).post(() -> {
            onLoaded.run();
            listener.onAdLoaded(ad);
        });
    }
}
