/*
 * Wraps one media Player for a WAV resource and swallows every exception, so failed calls are
 * silent. play() applies the volume, realizing the player first if needed, and then starts it. As
 * the player's listener, it replays at end of media and when the device becomes available again if
 * loopCount is 0. Otherwise, at end of media it deallocates the player only if load was given
 * true. stop() sets loopCount back to 1, which ends such looping.
 */
package hunter;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

class SoundPlayer implements PlayerListener 
{
	Player	player = null;
	
	int	loopCount	= 1;
	int	volume		= 100;
	boolean	bPrepared	= false;
	boolean	bReleaseEnd	= true;
	boolean	bLoaded		= false;
	
	public void load( String resource, boolean bRelease ) 
	{
		try
		{
			bReleaseEnd 	= bRelease;
			
			// If creation fails, player stays null; setVolume and deallocate then fail inside
			// their catch blocks.
			player = Manager.createPlayer( getClass().getResourceAsStream(resource), "audio/x-wav");
			player.addPlayerListener( this );
		}
		
		catch( Exception e ) 
		{
			
		}
	}
	
	public void setVolume( int level )
	{
		try 
		{
			volume = level;
			
			// A VolumeControl can only be obtained once the player is realized.
			if ( player.getState() == Player.UNREALIZED)
			{
				player.realize();
			}
			
			VolumeControl vc = (VolumeControl) player.getControl("VolumeControl");
			vc.setLevel(volume);
		}
		
		catch( Exception e ) {}
	}
	
	public void play( int loop, int level ) 
	{
		setVolume( level );
		
		try 
		{
			if ( player != null ) 
			{
				loopCount	= loop;
				player.start();
			}
		}
		
		catch( Exception e ){}
	}
	
	public void stop() 
	{
		try 
		{
			loopCount	= 1;
			
			if ( player != null )
			{
				player.stop();
			}
		}
		
		catch ( Exception e )
		{}
	}
	
	public void deallocate()
	{
		try
		{
			if (player.getState() == Player.PREFETCHED) player.deallocate();
		}
		
		catch ( Exception e )
		{}
	}
	
	public void close()
	{
		try
		{
			if (player != null) player.close();
		}
		
		catch ( Exception e )
		{}
	}	

	public int getState()
	{
		// -2 matches none of the Player state constants and marks a player that was never created.
		if (player == null) return -2;
		else return player.getState();
	}
	
	public void playerUpdate(Player p,String pEvent,Object eventData)
	{
		try
		{
			if ( pEvent.equals( PlayerListener.END_OF_MEDIA ) ) 
			{
				if ( loopCount == 0 )
				{
					play( 0, volume );
				}
				
				else
				{
					if ( bReleaseEnd == true )
					{
						try {p.deallocate();} catch (Exception e) {}
					}
				}
			}
			
			else if ( pEvent.equals( PlayerListener.DEVICE_UNAVAILABLE ))
			{
				// nothing to do while the device is unavailable
			}
			
			else if ( pEvent.equals( PlayerListener.DEVICE_AVAILABLE ))
			{
				if ( loopCount == 0 )
				{
					play( 0, volume );
				}
			}
		}
		
		catch ( Exception e )
		{}
	}
}
