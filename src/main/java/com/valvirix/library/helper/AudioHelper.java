/*
 * Plays one-shot sounds with a new MediaPlayer per call. The sound can come from a path, from a
 * file under rootFile/audio, from a raw resource id, or from a raw resource looked up by name.
 * Each player gets a completion listener that releases it when playback ends, so no reference is
 * kept. The file-based variants log and release the player if setting the source, preparing or
 * starting throws.
 */
package com.valvirix.library.helper;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class AudioHelper {

    public static final int AUDIO_NULL = -1;
	
    /**
     * audioFile is a path or URI passed straight to setDataSource. A failure is logged and the
     * player released.
     */
    public static void playLocalAudioFile(String audioFile) {
        Logger.message("AudioHelper.playAudioFile: "+audioFile);
        // Releasing on completion frees the player once the clip ends, since nothing else holds a
        // reference to it.
        MediaPlayer.OnCompletionListener mdpCompleteListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mdp) {
                mdp.release();
            }
        };
        MediaPlayer mdpAudio = new MediaPlayer();
        try {
      	  mdpAudio.setDataSource(audioFile);
      	  // prepare() is synchronous, so start() only runs once the source is ready; a failure in
      	  // either skips the listener and reaches the catch blocks.
      	  mdpAudio.prepare();
      	  mdpAudio.start();
      	  mdpAudio.setOnCompletionListener(mdpCompleteListener);
        }
        catch (IllegalArgumentException e) {
          Log.e("zoe", "AudioHelper.playLocalAudioFile");  
          Log.e("zoe", "     "+e.toString());
          mdpAudio.release();
        } catch (IllegalStateException e) {
      	  Log.e("zoe", "AudioHelper.playLocalAudioFile");  
            Log.e("zoe", "     "+e.toString());
            mdpAudio.release();
		} catch (IOException e) {
      	  Log.e("zoe", "AudioHelper.playLocalAudioFile");  
            Log.e("zoe", "     "+e.toString());
            mdpAudio.release();
		}
    }
    
    public static void playLocalAudioFile(String rootFile, String audioFile) {
        Logger.message("AudioHelper.playAudioFile: "+audioFile);
        Logger.message("\trootFile"+rootFile);
        MediaPlayer.OnCompletionListener mdpCompleteListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mdp) {
                mdp.release();
            }
        };
        
        // For example, rootFile "/data/game" and audioFile "hit.ogg" give
        // "/data/game/audio/hit.ogg"; a missing file throws FileNotFoundException, an IOException
        // handled below.
        File file = new File(rootFile+"/audio/"+audioFile);
        
        
        MediaPlayer mdpAudio = new MediaPlayer();
        FileInputStream fis = null;
        try {
        	fis = new FileInputStream(file);
      	  // The player is fed the stream's file descriptor; the finally block closes the stream
      	  // once setup has finished or failed.
      	  mdpAudio.setDataSource(fis.getFD());
      	  mdpAudio.prepare();
      	  mdpAudio.start();
      	  mdpAudio.setOnCompletionListener(mdpCompleteListener);
        }
        catch (IllegalArgumentException e) {
          Log.e("zoe", "AudioHelper.playLocalAudioFile");  
          Log.e("zoe", "     "+e.toString());
          mdpAudio.release();
        } catch (IllegalStateException e) {
      	  Log.e("zoe", "AudioHelper.playLocalAudioFile");  
            Log.e("zoe", "     "+e.toString());
            mdpAudio.release();
		} catch (IOException e) {
      	  Log.e("zoe", "AudioHelper.playLocalAudioFile");  
            Log.e("zoe", "     "+e.toString());
            mdpAudio.release();
		} finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    Log.e("zoe", "     "+e.toString());
                }
            }
		}
    }

    public static void playAudioFile(Context ctx, int audioId) {
        Logger.message("AudioHelper.playAudioFile: id - "+audioId);
        MediaPlayer.OnCompletionListener mdpCompleteListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mdp) {
                mdp.release();
            }
        };
        // An id of 0 is skipped; MediaPlayer.create returns an already prepared player, so start
        // can follow directly.
        if (audioId != 0) {
        	MediaPlayer mdpAudio = MediaPlayer.create(ctx, audioId);
            mdpAudio.start();
            mdpAudio.setOnCompletionListener(mdpCompleteListener);
          }
        
     }

    public static void playAudioFile(Context ctx, String appPackage, String audioFile) {
        Logger.message("AudioHelper.playAudioFile: file - "+audioFile);
        MediaPlayer.OnCompletionListener mdpCompleteListener = new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mdp) {
                mdp.release();
            }
        };
 	   // audioFile is the resource name without an extension, for example "click" resolving to
 	   // raw/click in appPackage.
 	   int audioId = ctx.getResources().getIdentifier(audioFile,"raw",appPackage);
       // getIdentifier returns 0 when no such resource exists
       if (audioId != 0) {
     	  MediaPlayer mdpAudio = MediaPlayer.create(ctx, audioId);
           mdpAudio.start();
           mdpAudio.setOnCompletionListener(mdpCompleteListener);
         }
     }
}
