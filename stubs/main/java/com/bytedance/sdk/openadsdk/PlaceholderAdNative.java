// Stand-in for the ad SDK's ad loader: answers at once on the main thread with placeholder ads,
// no network. Not the real service.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

class PlaceholderAdNative implements TTAdNative {

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    PlaceholderAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadSplashAd(final AdSlot slot, final SplashAdListener listener, int timeout) {
        // 立即回答, 所以 timeout 不会触发
        handler.post(new Runnable() {
            @Override
            public void run() {
                String codeId = slot == null ? null : slot.getCodeId();
                if (codeId == null || codeId.isEmpty()) {
                    listener.onError(40004, "code id is empty");
                } else {
                    listener.onSplashAdLoad(new PlaceholderSplashAd(context));
                }
            }
        });
    }

    @Override
    public void loadBannerExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                int count = Math.max(1, slot.getAdCount());
                List<TTNativeExpressAd> ads = new ArrayList<>();
                for (int i = 0; i < count; i++) {
                    ads.add(new PlaceholderExpressAd(context, slot));
                }
                // This stub never calls onError for banners, while the real loader reports a
                // failed or empty request through it.
                listener.onNativeExpressAdLoad(ads);
            }
        });
    }
}
