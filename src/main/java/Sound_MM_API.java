/*
 * Plays one sound clip through the Mobile Media API, reading it from a byte array or a classpath
 * resource, with the format index choosing the audio MIME type. Each instance registers itself
 * with PlatformSound when constructed. play creates the Player on first use through realize and
 * reuses it afterwards; stop and close release the player and clear the reference, so the next
 * play builds a new one. A loop count only takes effect when the player is created.
 */
import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/* JSR 135 Mobile Media API */

public class Sound_MM_API extends PlatformSound implements PlayerListener
{
private int state;
private Player player;
private String resourceName;
private int format;
private byte[] soundData;
private int loopCount;
private int volume;

private final static int DELAY_TIME = 100;
private final static int STATE_STOP = 0;
private final static int STATE_PLAY = 1;

public Sound_MM_API(int fmt,String resourceName)
   {
   this.format=fmt;
   this.resourceName=resourceName;

   registerSound(this);
   }

public Sound_MM_API(int fmt,byte[] data)
   {
   this.format=fmt;
   this.soundData=data;

   registerSound(this);
   }

public void setLoopCount(int count)
   {
   loopCount=count;
   }

public void setVolume(int vol)
   {
   }

// Tries to start the player up to three times, recreating it after each failure
public void play()
   {
   boolean failed;
   int countReplay=0;
   do
      {
      realize();
      // A null player means creation failed, so play returns without retrying.
      if(player==null) return;
      failed=false;
      try{player.start();}catch(Exception e){failed=true;}
      if(failed)
         {
         countReplay++;
         // stop closes and clears the player, so the next pass through realize rebuilds it from
         // the source.
         stop();
         Platform.sleep(2000);
         }
      } while(failed && countReplay<3);
    if(failed) return;
   state=STATE_PLAY;
   }

public void prefetch()
   {
   }

private void realize()
   {
   if(player!=null)
      {
      try
         {
         player.prefetch();
         }
      catch(Exception ee)
         {
         }
      return;
      }
   InputStream is=null;
   // Byte data takes precedence; each constructor sets only one of the two sources.
   if(soundData!=null)
      {
      is=new ByteArrayInputStream(soundData,0,soundData.length);
      }
   else
      {
      is=getClass().getResourceAsStream(resourceName);
      }
   try
      {
      // format indexes CONTENT_TYPES, so format 1 gives "audio/x-wav"; an index outside 0 to 5
      // throws, and the outer catch leaves player null.
      player=Manager.createPlayer(is,"audio/"+CONTENT_TYPES[format]);
      try
         {
         player.realize();
         }
      catch(Exception realizeException)
         {
         }
      try
         {
         player.prefetch();
         }
      catch(Exception ee)
         {
         }
      try
         {
         player.setLoopCount(loopCount);
         }
      catch(Exception e)
         {
         }
      }
   catch(Exception e)
      {
      if(player!=null)
         {
         try{player.close();}
         catch(Exception je){}
         player=null;
         }
      }
   finally
      {
      // Errors in realize, prefetch and setLoopCount are caught one by one so a failure in one
      // step still lets the later steps run.
      try{if(is!=null)is.close();}
        catch(Exception e1){}
      }
   }

public boolean isPlaying()
   {
   if (player==null) return (false);
   try
      {
      // Only STARTED counts as playing, so a prefetched player that has not started reports false.
      return player.getState()==Player.STARTED;
      }
   catch (Exception e)
      {
      return (false);
      }
   }

public void stop()
   {
   if(player ==null) return;
   state=STATE_STOP;
   try{if(player!=null)player.stop();}catch(Exception e){}
   try{if(player!=null)player.deallocate();}catch(Exception e){}
   try{if(player!=null)player.close();}catch(Exception e){}
   player=null;
   }


static void stopAllSounds()
   {
   }

public void close()
   {
   state=STATE_STOP;
   if(player==null) return;
   try{player.stop();}catch(Exception e){}
   try{player.deallocate();}catch(Exception e){}
   try{player.close();}catch(Exception e){}
   player=null;
   }

private static final String CONTENT_TYPES[]={"midi","x-wav","amr","x-ogg","mpeg","aac"};

// === Events of the player
public void playerUpdate(Player player,String event,Object eventData)
   {
   }
}
