/*
 * Starts or stops the background music service according to the saved preferences. Both methods
 * reload preferences through QuizzApp first. They share one lazily created static Intent that
 * targets MusicService. syncMusic starts the service only when music is enabled and MusicService
 * reports that it is not playing.
 */
package com.draletec.footquizzrealmadrid;

import android.content.Context;
import android.content.Intent;

import com.draletec.footquizzrealmadrid.activities.MusicService;
import com.draletec.footquizzrealmadrid.activities.QuizzApp;

public class MusicController{
    static Intent musicIntent = null;

    public static void syncMusic(Context context){
        QuizzApp.loadPreferences(context);
        if(QuizzApp.musicEnabled){
            if(musicIntent == null)
                musicIntent = new Intent(context,MusicService.class);
            // The volume extra is refreshed on every call, even when the service is already
            // playing and is not restarted.
            musicIntent.putExtra("set_music_vol",QuizzApp.musicVolume);
            if(!MusicService.isPlaying)
                context.startService(musicIntent);
        }else{
            stopMusic(context);
        }
    }

    public static void stopMusic(Context context){
        QuizzApp.loadPreferences(context);
        if(musicIntent == null)
            musicIntent = new Intent(context,MusicService.class);
        context.stopService(musicIntent);
    }
}
