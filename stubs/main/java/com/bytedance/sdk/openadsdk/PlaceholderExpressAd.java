// Stand-in for the ad SDK's express banner ad: a plain orange placeholder bar ("广告", "×") that
// reports render, show, click and dislike. Not the real service.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

class PlaceholderExpressAd implements TTNativeExpressAd {

    private final Context context;
    private final AdSlot slot;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LinearLayout view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;
    private boolean shown;

    PlaceholderExpressAd(Context context, AdSlot slot) {
        this.context = context;
        this.slot = slot;
    }

    @Override
    public void setExpressInteractionListener(ExpressAdInteractionListener l) {
        listener = l;
    }

    @Override
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    @Override
    public void render() {
        // Rendering here always succeeds; the real SDK may report onRenderFail instead of
        // onRenderSuccess.
        final View v = getExpressAdView();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRenderSuccess(v, slot.getExpressViewAcceptedWidth(),
                            slot.getExpressViewAcceptedHeight());
                }
            }
        });
    }

    @Override
    public View getExpressAdView() {
        if (view == null) {
            view = createView();
        }
        return view;
    }

    private LinearLayout createView() {
        final LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setBackgroundColor(Color.rgb(0xFF, 0x98, 0x00));
        float density = context.getResources().getDisplayMetrics().density;
        root.setMinimumHeight(Math.round(slot.getExpressViewAcceptedHeight() * density));
        int pad = Math.round(8 * density);

        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setPadding(pad * 2, pad, pad, pad);
        root.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        TextView close = new TextView(context);
        close.setText("×");
        close.setTag("banner_close");
        close.setTextColor(Color.WHITE);
        close.setPadding(pad * 2, pad, pad * 2, pad);
        root.addView(close, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The type is always 1 here, whereas the real SDK passes the ad's interaction
                    // type.
                    listener.onAdClicked(root, 1);
                }
            }
        });
        // The real SDK shows a dislike dialog using the activity given to setDislikeCallback and
        // reports the user's choice or onCancel. This stub ignores that activity, shows nothing
        // and reports onShow then a fixed onSelected at once.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dislike != null) {
                    dislike.onShow();
                    dislike.onSelected(0, "不感兴趣");
                }
            }
        });
        root.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!shown && listener != null) {
                    shown = true;
                    listener.onAdShow(root, 1);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        return root;
    }
}
