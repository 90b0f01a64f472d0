/*
 * Wraps a single looping MIDI player built from the bundled /bg.mid resource. The canvas calls
 * play to start it, and stop to halt it and release its prefetched resources.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class BackgroundMusic {

	public Player[] players;
	boolean ready ;
	HoroscopeCanvas canvas;
	public int volume = 100;
	BackgroundMusic(HoroscopeCanvas canvas) {
		try {
			this.canvas = canvas;
			players = new Player[1];
			ready = true;
			load();
		} catch(Exception e) {
		}
		
	}
	
	public final void load() {
		
		// On the first load players[0] is still null, so stop throws and the exception is silently
		// swallowed.
		stop();
		try {
			 players[0] =  Manager.createPlayer( this.getClass().getResourceAsStream( "/bg.mid"), "audio/midi");	
	    	 players[0].prefetch();
	         players[0].realize(); 
	         players[0].setLoopCount(-1);
	
		} catch (Exception e) {
		}
		
	}
	
	
	public void play(){
		
		try {
			
		    	 players[0].start();
	     	
	    } catch(Exception e) {
	    	System.out.println("Exception in playsound " + e + " " + players + "  " + players.length);
	    }
		
	}
	
	
	public void stop() {
		try {
			
			players[0].stop();
			players[0].deallocate();
	     	
	    } catch(Exception e) {
	    }
		
	}
	
	
}
