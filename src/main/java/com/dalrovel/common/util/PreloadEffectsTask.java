/*
 * Loads a batch of sound resources into SoundManager's shared pool on a background thread and
 * records each resource id with its pool sample id in SoundManager.effectIds. It then logs each id
 * on the main thread. The ids come in through the constructor, and the execute arguments are
 * ignored.
 */
package com.dalrovel.common.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

final class PreloadEffectsTask extends AsyncTask<Object, Object, Object> {

    private final Integer[] ids;
    private final Context   context;

    PreloadEffectsTask(final Integer[] ids, final Context context) {
        this.ids = ids;
        this.context = context;
    }

    private Void preloadInBackground() {
        for (Integer id : ids) {
            try {
                // Ids already in effectIds are skipped, so running the task twice for the same id
                // loads it only once.
                if (!SoundManager.effectIds.containsKey(id)) {
                    Integer soundId = SoundManager.soundPool.load(context, id, 0);
                    if (soundId > 0) {
                        SoundManager.effectIds.put(id, soundId);
                    }
                    else {
                        Log.d("UponAudio", "preload effect " + id + " failed");
                    }
                }
            }
            catch (Throwable th) {
                LogUtil.error("UponAudio", "th error");
            }
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return preloadInBackground();
    }

    @Override
    protected final void onPostExecute(Object result) { // 主线程
        for (Integer id : ids) {
            LogUtil.debug("UponAudio", "preload resource " + id + " completed!");
        }
    }
}
