/*
 * Keeps one process-wide list of started AsyncEntity objects so they can be cancelled later,
 * either one at a time or all of those tied to a given kind of Context.
 */
package com.alrelix.qingxinwallpaper.common.util.async;

import android.content.Context;

import java.util.ArrayList;

public class AsyncEntityUtility {
    private static volatile AsyncEntityUtility INSTANCE = null;

    private AsyncEntityUtility() {

    }

    /**
     * Double-checked locking on the volatile field creates the single instance lazily, on first
     * use.
     */
    public static AsyncEntityUtility getInstance() {

        if (INSTANCE == null) {
            synchronized (AsyncEntityUtility.class) {
                if (INSTANCE == null)
                    INSTANCE = new AsyncEntityUtility();
            }
        }
        return INSTANCE;
    }

    private ArrayList<AsyncEntity> asyncEntities = new ArrayList<>();

    public void add(AsyncEntity asyncEntity) {
        asyncEntities.add(asyncEntity);
    }

    public void cancel(AsyncEntity asyncEntity) {
        asyncEntity.cancel();
        asyncEntities.remove(asyncEntity);
    }

    /**
     * Matches by context class name, not by instance, so every entity whose context is of the same
     * class is cancelled; entities with a null context are skipped. The i-- after remove stops the
     * element that shifts into slot i from being skipped.
     */
    public void cancel(Context context) {
        for (int i = 0; i < asyncEntities.size(); i++) {
            if ((asyncEntities.get(i).getContext() != null) && (asyncEntities.get(i).getContext().getClass().getName().equals(context.getClass().getName()))) {
                asyncEntities.get(i).cancel();
                asyncEntities.remove(i);
                i--;
            }
        }
    }
}
