// Stand-in for the ad SDK's splash ad: a plain placeholder view (dark blue, "广告", "跳过") that
// reports show, click, skip and time-over. Not the real service.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

class PlaceholderSplashAd implements TTSplashAd {

    /** 展示后多久报告 onAdTimeOver */
    static final long SHOW_MILLIS = 3000;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private FrameLayout view;
    private AdInteractionListener listener;
    private boolean shown;
    private boolean finished;

    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            finish(false);
        }
    };

    PlaceholderSplashAd(Context context) {
        this.context = context;
    }

    @Override
    public View getSplashView() {
        if (view == null) {
            view = createView();
        }
        return view;
    }

    @Override
    public void setSplashInteractionListener(AdInteractionListener l) {
        listener = l;
    }

    private FrameLayout createView() {
        final FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.rgb(0x1A, 0x23, 0x7E));
        root.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextColor(Color.WHITE);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        root.addView(label, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView skip = new TextView(context);
        skip.setText("跳过");
        skip.setTag("splash_skip");
        skip.setTextColor(Color.WHITE);
        skip.setBackgroundColor(0x80000000);
        int pad = dp(8);
        skip.setPadding(pad * 2, pad, pad * 2, pad);
        FrameLayout.LayoutParams skipParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.END);
        skipParams.setMargins(pad * 2, pad * 2, pad * 2, pad * 2);
        root.addView(skip, skipParams);

        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish(true);
            }
        });
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The type is always 1 here, whereas the real SDK passes the ad's interaction
                    // type.
                    listener.onAdClicked(root, 1);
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
                if (!finished) {
                    handler.removeCallbacks(timeOver);
                    handler.postDelayed(timeOver, SHOW_MILLIS);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // 离开窗口后不再计时
                handler.removeCallbacks(timeOver);
            }
        });
        return root;
    }

    /** 跳过和倒计时结束只报告先到的一个 */
    private void finish(boolean skipped) {
        if (finished) {
            return;
        }
        finished = true;
        handler.removeCallbacks(timeOver);
        if (listener == null) {
            return;
        }
        if (skipped) {
            listener.onAdSkip();
        } else {
            listener.onAdTimeOver();
        }
    }

    private int dp(float value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
