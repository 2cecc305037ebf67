/*
 * Plays short sound effects through one shared SoundPool and looping background music through one
 * MediaPlayer per raw resource id. All of this is held in static maps keyed by resource id.
 * Whichever of preloadEffect, preloadEffects or playEffect runs first creates the pool. releaseAll
 * tears down the pool, the maps and every player, and the next call creates a fresh pool. Effects
 * can be loaded ahead of time, either synchronously or through PreloadEffectsTask, or on first
 * play; in that case playWhenLoaded plays them when the pool reports the load done.
 * AppBase.soundEnabled gates effect playback and AppBase.bkgMusicEnabled gates music playback.
 */
package com.dalrovel.common.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.Log;

import com.misaza.modernwar.app.AppBase;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class SoundManager {
    
    /**
     * Maps raw resource id to the sample id that SoundPool.load returned. An entry means the
     * resource was handed to the pool, not that its load has finished. PreloadEffectsTask and
     * UnloadEffectsTask read and change it from background threads.
     */
    static ConcurrentHashMap<Integer, Integer> effectIds = new ConcurrentHashMap<Integer, Integer>();
    
    /**
     * Holds the stream id of the first successful play for each resource id; later plays of the
     * same resource leave the stored id unchanged.
     */
    static ConcurrentHashMap<Integer, Integer> streamIds = new ConcurrentHashMap<Integer, Integer>();
    
    /**
     * One MediaPlayer per music resource id. playMusic and playMusicAsync reuse it when present,
     * and releaseMusic or releaseAll release it.
     */
    static ConcurrentHashMap<Integer, MediaPlayer> musicPlayers = new ConcurrentHashMap<Integer, MediaPlayer>();
    
    /**
     * Null until the first preload or play creates it, and null again after releaseAll.
     */
    static SoundPool soundPool = null;

    /** Sound ids that playEffect loaded on first use; each plays once its load completes. */
    static Set<Integer> pendingEffects = ConcurrentHashMap.newKeySet();

    /**
     * playEffect sets this as the pool's load listener. It plays a sample only if its id was still
     * pending and the load status is 0 (success). Because remove also drops the id, each pending
     * load plays at most once. Samples loaded by preloadEffect are not in pendingEffects, so their
     * completed loads play nothing.
     */
    static final SoundPool.OnLoadCompleteListener playWhenLoaded = new SoundPool.OnLoadCompleteListener() {
        @Override
        public void onLoadComplete(SoundPool pool, int sampleId, int status) {
            if (pendingEffects.remove(sampleId) && status == 0) {
                pool.play(sampleId, 1.0f, 1.0f, 1, 0, 1.0f);
            }
        }
    };

    public static void releaseAll() {
        try {
            if (soundPool != null) {
                // Once the pool is released its sample ids no longer refer to anything, so
                // effectIds, streamIds and pendingEffects are cleared with it below.
                soundPool.release();
                soundPool = null;
            }
            effectIds.clear();
            streamIds.clear();
            pendingEffects.clear();
            if (musicPlayers.size() > 0) {
                // Each player is released before the map is cleared; clearing alone would only
                // drop the references, not free the players.
                for (Map.Entry<Integer, MediaPlayer> playerEntry : musicPlayers.entrySet()) {
                    if (playerEntry.getValue() != null) {
                        playerEntry.getValue().release(); // Clear up everything
                    }
                }
            }
            musicPlayers.clear();
        }
        catch(Throwable th) {
            LogUtil.error("UponAudio", "release error.");
        }
    }
    
    public static void preloadEffect(Context context, Integer resourceId) {
        try {
            if (soundPool == null) {
                soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
            }
            
            // Unlike playEffect, this load is not added to pendingEffects, so nothing plays when
            // it completes. A later playEffect call goes straight to play.
            if(!effectIds.containsKey(resourceId)) {
                Integer soundId = soundPool.load(context, resourceId, 0);
                // SoundPool.load returns 0 on failure, so only positive ids are recorded. A failed
                // resource stays absent and is tried again on the next call.
                if (soundId > 0) {
                    effectIds.put(resourceId, soundId);
                }
                else {
                    Log.d("UponAudio", "preload effect " + resourceId + " failed");
                }
            }
        }
        catch(Throwable th) {
            LogUtil.error("UponAudio", "preloadEffect error." + resourceId);
        }
    }
    
    public static void preloadEffects(Context context, Integer... resourceIds) {
        
        // The pool is created here on the calling thread before the task starts, because
        // PreloadEffectsTask reads SoundManager.soundPool directly and never creates it.
        if (soundPool == null) {
            soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
        }

        // Returns at once, before any load has run. The task reads the ids from its constructor,
        // not from the execute arguments.
        new PreloadEffectsTask(resourceIds, context).execute(resourceIds);
    }
    
    public static void unloadEffect(Integer resourceId) {
        try {
            // The sample is unloaded and both map entries are dropped, so a later playEffect loads
            // the resource again.
            if(effectIds.containsKey(resourceId)) {
                soundPool.unload(effectIds.get(resourceId));
                effectIds.remove(resourceId);
                streamIds.remove(resourceId);
            }
        }
        catch(Throwable th) {
            LogUtil.error("UponAudio", "unloadEffect error." + resourceId);
        }
    }
    
    public static void unloadEffects(Integer... resourceIds) {
        // Returns at once; the maps keep their entries until UnloadEffectsTask reaches them on its
        // background thread.
        new UnloadEffectsTask(resourceIds).execute(resourceIds);
    }
    
    /**
     * Loads the effect on first use when it was not preloaded; the load is asynchronous, so that
     * first play waits for it to complete. Nothing plays while AppBase.soundEnabled is false,
     * although the pool is still created.
     */
    public static void playEffect(Context context, Integer resourceId) {
        
        if(soundPool == null){
            soundPool = new SoundPool(5, // maxStreams
                    AudioManager.STREAM_MUSIC, // streamType
                    0); // srcQuality
        }
        
        try {
            if(AppBase.soundEnabled) {

                // First call for a resource: the load is started and the method returns without
                // playing. playWhenLoaded plays it when the pool reports success.
                if(!effectIds.containsKey(resourceId)) {
                    
                    Integer soundId = soundPool.load(context, resourceId, 0);
                    
                    if (soundId > 0) {
                        effectIds.put(resourceId, soundId);
                        pendingEffects.add(soundId);
                        // Every first-use load sets the same listener object, so setting it again
                        // changes nothing.
                        soundPool.setOnLoadCompleteListener(playWhenLoaded);
                    }
                    else {
                        Log.d("UponAudio", "load effect " + resourceId + " failed");
                    }
                }
                else {
                    
                    // effectIds holds the pool's sample id, which is what play takes, not the raw
                    // resource id.
                    Integer streamId = soundPool.play(effectIds.get(resourceId), 
                            1.0f, // leftVolume
                            1.0f, // rightVolume
                            1, // priority
                            0, // loop
                            1.0f); // rate
                    
                    if (streamId > 0) {
                        // A stream id of 0 means play failed; of the successful plays, only the
                        // first stream id per resource is kept.
                        if(!streamIds.containsKey(resourceId)) {
                            streamIds.put(resourceId, streamId);
                        }
                    }
                    else {
                        Log.d("UponAudio", "play effect " + resourceId + " failed");
                    }
                }
            }
        }
        catch(Throwable th) {
            // Errors inside the try are logged with their stack trace and not rethrown, so a
            // failed effect does not interrupt the caller.
            LogUtil.logException("UponAudio", " playEffect error!", th);
        }
    }

    /**
     * 原生方式播放音乐
     * 自动循环播放
     */
    public static void playMusic(Context context, Integer resourceId) {
        
        try {
            if(AppBase.bkgMusicEnabled) {
                
                // An existing player is started only if it is not already playing, so repeated
                // calls do not restart the track.
                if(musicPlayers.containsKey(resourceId)) {
                    MediaPlayer mp = musicPlayers.get(resourceId);
                    if (!mp.isPlaying()) {
                        mp.start();
                    }
                }
                else {
                    // MediaPlayer.create prepares the player synchronously and returns null on
                    // failure; in that case nothing is stored and nothing plays.
                    MediaPlayer mp = MediaPlayer.create(context, resourceId);
                    
                    if (mp != null) {
                        // The player is stored before it is configured, so a later call resumes it
                        // instead of creating a second one.
                        musicPlayers.put(resourceId, mp);
                        mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                        mp.setLooping(true);
                        
                        AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
                        // The current music stream volume index from AudioManager is passed as
                        // both channel volumes.
                        int volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                        
                        mp.setVolume(volume, volume);
                        mp.setOnErrorListener(new MusicErrorListener(resourceId));  // Catch all errors
                        mp.start();
                    }
                }
            }
        }
        catch(Throwable th) {
            LogUtil.error("UponAudio", "playBkgMusicSync error." + resourceId);
        }
    }
    
    public static void pauseMusic(Integer resourceId) {
        try {
            if(musicPlayers.containsKey(resourceId)) {
                MediaPlayer mp = musicPlayers.get(resourceId);
                // Pausing keeps the player and its position in the map; playMusic or
                // playMusicAsync resume it with start().
                if (mp.isPlaying()) {
                    mp.pause();
                }
            }
        }
        catch(Throwable th) {
            LogUtil.error("UponAudio", "pauseBkgMusic error." + resourceId);
        }
    }
    
    public static void releaseMusic(Integer resourceId) {
        try {
            if(musicPlayers.containsKey(resourceId)) {
                MediaPlayer mp = musicPlayers.get(resourceId);
                if (mp != null) {
                    // After release the player cannot be reused, so its entry is dropped and the
                    // next playMusic creates a new one.
                    mp.release();
                    musicPlayers.remove(resourceId);
                }
            }
        }
        catch(Throwable th) {
            LogUtil.error("UponAudio", "releaseBkgMusic error." + resourceId);
        }
    }
    
    /**
     * asynchronous
     */
    public static void playMusicAsync(Context context, Integer resourceId) {
         
        // Uses the same resume rule as playMusic, but a new player is prepared asynchronously, so
        // this call returns before any audio is ready.
        if(AppBase.bkgMusicEnabled) {
            
            if(musicPlayers.containsKey(resourceId)) {
                MediaPlayer mp = musicPlayers.get(resourceId);
                if (!mp.isPlaying()) {
                    mp.start();
                }
            }
            else {
                MediaPlayer mp = new MediaPlayer();
                
                try {
                    AssetFileDescriptor afd = context.getResources().openRawResourceFd(resourceId);
                    if (afd == null) {
                        Log.d("UponAudio", "can not open raw resource " + resourceId);
                        return;
                    }
                    
                    mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mp.setLooping(true);
                    
                    AudioManager am = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
                    int volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
                    
                    mp.setVolume(volume, volume);
                    // What happens once preparation finishes is left to RawPreparedListener; this
                    // method itself does not add the player to musicPlayers.
                    mp.setOnPreparedListener(new RawPreparedListener(resourceId));  // Prepare the music for playback
                    mp.setOnErrorListener(new MusicErrorListener(resourceId));  // Catch all errors
                    
                    // The offset and length select the resource's bytes inside the package file.
                    // The caller must close the descriptor, which may be done as soon as
                    // setDataSource returns.
                    mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                    afd.close();
                    mp.prepareAsync(); // Start to prepare the music for playback
                }
                catch (IOException e) {
                    Log.d("UponAudio", "create failed:", e);
                }
                catch (IllegalArgumentException e) {
                    Log.d("UponAudio", "create failed:", e);
                }
                catch (SecurityException e) {
                    Log.d("UponAudio", "create failed:", e);
                }
                catch (Throwable e) {
                    Log.d("UponAudio", "create failed:", e);
                }
            }
        }
    }
}
