/*
 * Unloads a batch of sound resources from SoundManager's shared pool on a background thread and
 * drops their entries from effectIds and streamIds. It then logs each id on the main thread. The
 * ids come from the constructor, and the execute arguments are ignored.
 */
package com.dalrovel.common.util;

import android.os.AsyncTask;

final class UnloadEffectsTask extends AsyncTask<Object, Object, Object> {
    
    private final Integer[] ids;
    
    UnloadEffectsTask(final Integer[] ids) {
        this.ids = ids;
    }
    
    private Void unloadInBackground() {
        // One try block covers the whole loop, so an error skips every id after it.
        // PreloadEffectsTask, by contrast, guards each id separately.
        try {
            for(Integer id : ids) {
                if(SoundManager.effectIds.containsKey(id)) {
                    // When the pool is null the sample is not unloaded, but the map entries are
                    // still removed.
                    if (SoundManager.soundPool != null) {
                        SoundManager.soundPool.unload(SoundManager.effectIds.get(id));
                    }
                    
                    SoundManager.effectIds.remove(id);
                    SoundManager.streamIds.remove(id);
                }
            }
            return null;
        }
        catch(Throwable th) {
            LogUtil.error("UponAudio", "th error");
        }
        return null;
    }
    
    @Override
    protected final Object doInBackground(Object... params) {
        return unloadInBackground();
    }
    
    @Override
    protected final void onPostExecute(Object result) {
        for (Integer id : ids) {
            LogUtil.debug("UponAudio", "unload resource " + id + " completed!");
        }
    }
}
