// Stand-in for the ad SDK's dislike interface. Not the real service.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {

    interface DislikeInteractionCallback {
        void onSelected(int position, String value);

        void onShow();

        void onCancel();

        void onRefuse();
    }
}
