/*
 * Runs a daily text picker on a MIDP canvas. The intro message loads menu art, fonts and soft-key
 * frames, restores the saved order and date from record store 100, reshuffles when the day
 * changes, and creates the music player. Key presses move SCREEN between menu, picker and reading,
 * and render draws the matching MenuScreen view plus soft-key frames. Other messages only start or
 * stop music before the base class handles them.
 */
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * The SCREEN value picks what render draws: 0 splash, 2 menu, 17 picker, 16 reading.
 */
public class HoroscopeCanvas extends MidpCanvasBase  {
	public int SCREEN = 0;
	public int lastTime = 0;
	/**
	 * handleState compares its message against these codes, while SCREEN is set to literal values
	 * instead.
	 */
	public int SCREEN_INTRO = 0; 
	
	public int SCREEN_PAUSE = 1;
	public int SCREEN_PLAY = 2;
	
	public int SCREEN_MENU = 3;
	
	
	public int SCREEN_GAME_OVER = 5;
	
	
	MenuScreen menu ;
	
	Random random ;
	int selectedRow = 0;
	int selectedColumn = 0;
	int signCount = 12;
	/**
	 * Holds 201 entries after a reshuffle, but only the first signCount (12) are persisted and
	 * read back, matching the 12 picker cells.
	 */
	int[] shuffledOrder = new int[200+1];
	BackgroundMusic music;

	public int topMargin = 80;
	
	private SpriteFrame[] frames;
	String version = "";
	
	String lastDate = "";
	String today = "";

	public Graphics graphics;
	int mode = 1;
	
	String zoneId = "";

	
	public HoroscopeMIDlet midlet;
	public HoroscopeCanvas(HoroscopeMIDlet midlet) {
		super(midlet);
		this.midlet = midlet;
	}
	
	/**
	 * Uses rejection sampling: each draw of min + |nextInt| % max is kept only if unseen. With (0,
	 * 201) the result is a permutation of 0..200, and late draws retry more often as values fill
	 * up. random must already be set, which the intro message does.
	 */
	public int [] randomDistinct(int min, int max) {
		int count = 0;
		int[] values = new int[max - min];
		for(int k = 0;k < values.length;k++)
			values[k] = -1;
		
		while(count < values.length ) {
			int rnd = min + Math.abs(random.nextInt()) % max;
			boolean found = false;
			for(int cc = 0;cc < count;cc++)
				if(values[cc] == rnd) {
					found = true;
					break;
				}
			
			if(found == false) {
				values[count ++] = rnd;
			}
		}
		return values;
	}
	
	public void handleState(int message)

{
	if(message == SCREEN_INTRO) {
		         random =  new Random();
		         version = midlet.getAppProperty("MIDlet-Version");
		
    			 setWidth( topMargin);
    			 setHeight( topMargin );
    			 
    			
    			 menu = new MenuScreen(this);
    			 
    			 menu.menuImage = ImageLoader.getImage( 63488 );
    			 menu.sprites = ImageLoader.loadFrames( 4097 ); 
    			 menu.font = ImageLoader.loadFont( 4096 );
    			 menu.font.setSprites(menu.sprites);
    			 menu.icons = ImageLoader.loadFrames( 8192 );
    			 menu.actions = new ActionHandler();
    			
    			 setBackground( 7168 );
    			
    			 frames = ImageLoader.loadFrames( 1024 );
    			
				 today = buildDateKey();
				
				 // The load runs after today is known so that lastDate can be compared. A missing
				 // store yields an empty lastDate and forces a reshuffle.
				 persistData(98, 100);
				
				 // a new day gets a new shuffle of the daily texts
				 if(today.equals(lastDate) == false) {
					 deleteStore( 100 );
					 
					 lastDate = today;
					 shuffledOrder = randomDistinct(0, 200+1);
					 persistData(99, 100 );
				 }
    			
    			 music = new BackgroundMusic(this);
	}
	
	else if(message == SCREEN_PAUSE) {
			    music.stop();
	}
		

	else if( message == SCREEN_PLAY) {
		music.play();
		
	}	
	
	else if(message == SCREEN_GAME_OVER){
		music.play();
	}
	

	
	// super.handleState runs after every branch, so the base class sees each message after local
	// setup.
	super.handleState(message);
	
}



	/**
	 * Builds ddMMyyyy with two-digit day and month; day 5 of month 3 gives "0503" followed by the
	 * year.
	 */
	public String buildDateKey() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		
		String sday = "" + day;
		String smonth = "" + month ;
		if (day < 10)
			sday = "0" + day;
		if (month < 10)
			smonth = "0" + month;
		return sday + smonth + year;
	}
	public void activate() {

		lastTime = currentTime();
		
		start();
		
		onReady();
		
		schedule(1000*10);
	}
			
	public void onReady() {
	}
    
		// key codes: -1 up, -2 down, -3 left, -4 right, -5 select, -7 right soft key
		public void keyPressed(int keyCode)
{
		
		switch( SCREEN ) {
			
			case 2:
				
				// Opening the picker resets the grid cursor to row 0, column 0 and the menu scroll
				// offset to 0.
				if( keyCode == KEY_NUM5 || keyCode == -5) {
					
					launchAd();
					menu.scrollOffset = 0;
					SCREEN = 17;
					selectedRow = 0;
					selectedColumn = 0;
					menu.reset();
					menu.setState( 3 );
				}
				else if(keyCode == -7)  {
					
					changeState(SCREEN_MENU);
					menu.setState( 3 );
					
				}
				break;
				
			case 17:
				if(keyCode == -7) {
					SCREEN = 2;
					menu.reset();
					menu.setState( 3 );
				}
				else if( keyCode == KEY_NUM4 || keyCode == -3) {
					selectedColumn = selectedColumn - 1;
					if(selectedColumn < 0)
						selectedColumn = 3 - 1;
				}
				else if(keyCode == KEY_NUM6 || keyCode == -4) {
					selectedColumn = selectedColumn + 1;
					if(selectedColumn >  3 - 1)
						selectedColumn = 0;
				}
				else if( keyCode == KEY_NUM2 || keyCode == -1) {
					selectedRow = selectedRow - 1;
					if(selectedRow < 0)
						selectedRow = 3;
				}
				else if( keyCode == KEY_NUM8 || keyCode == -2) {
					selectedRow = selectedRow + 1;
					if(selectedRow > 3)
						selectedRow = 0;
				}
				else if( keyCode == KEY_NUM5 || keyCode == -5) {
					launchAd();
					// The cell index is row-major: row 3, column 2 gives 2 + 3*3 = 11, the last of
					// the 12 persisted entries.
					menu.selectedIndex = selectedColumn + selectedRow * 3;
					menu.selectedValue = shuffledOrder[menu.selectedIndex];
					SCREEN = 16;
					menu.reset();
				}
				break;
				
			case 16:
				if(keyCode == -7) {
					launchAd();
					SCREEN = 17;
					selectedRow = 0;
					selectedColumn = 0;
					menu.reset();
					menu.setState( 3 );
				}
				else if( keyCode == KEY_NUM2 || keyCode == -1) {
					menu.scrollOffset -= 5;
					menu.setState( 3 );
				}
				else if(keyCode == KEY_NUM8 || keyCode == -2) {
					menu.scrollOffset += 5;
					menu.setState( 3 );
				}
				
				break;
				
			
			}
		
		// Every key also reaches the base class handler after the screen-specific handling.
		super.keyPressed( keyCode);
		
		}		
		
		public void keyReleased(int keyCode)
{

		
		super.keyReleased( keyCode);
	
}	    

		
		public void render(Graphics graphics)
{
			
			this.graphics = graphics;
			
			switch( SCREEN ) {
				
				case 0:
					menu.drawSplash(graphics );
					break;
				case 2:
					menu.drawMenu(graphics );
					break;

					
				case 17:
					menu.drawPicker(graphics );
					break;

				case 16:
					menu.drawReading(graphics );
					
					break;
					
				
				
			}
			
			// Soft-key frames are drawn last, over whichever screen was rendered; -1 means no
			// frame for that side.
			if(menu.leftSoftKeyFrame != -1)
				frames[menu.leftSoftKeyFrame].draw(graphics, 2, 282, 0);
			
			
			 
			
			if(menu.rightSoftKeyFrame != -1)
				frames[menu.rightSoftKeyFrame].draw(graphics, 182, 274, 0);
				
			}
			
		
		
		
		
		// mode 98 loads the saved order and date, mode 99 saves them
		public void persistData(int mode, int store) {
	    	  // Values are read in the same order mode 99 writes them: 12 ints, then the date
	    	  // string.
	    	  if(mode == 98) {
	    		  recordStore = openStore(store);
	    		  recordIndex = 0;
	    		  if(recordStore != null ) {
	    		 	for(int k = 0;k < signCount;k++)
	    			  this.shuffledOrder[k] = readInt();
	    		
	    			this.lastDate =  readString();
	    		  }
	    		  else {
	    			  lastDate = "";
	    		  }
	    	  }
	    	  
	    	  else if(mode == 99) {
	    		  // A fresh 1024-byte buffer is filled from position 0 and released after saving.
	    		  buffer = new byte[1024];
	    	      bufferPos = 0;
	    		  
	    		  
	    		  
	    		  for(int k = 0; k < signCount;k++)
	    			  writeInt( this.shuffledOrder[k]);
	    		  
	    		writeString(lastDate);
	    	    saveStore(store, buffer);
	    	    buffer = null;
	    	    
	    	  }
	      }
		
		
		public void drawRegion(Graphics graphics,  int x_src,
				int y_src,
				int width,
				int height, int anchor) {
			
			paintRegion(graphics, x_src, y_src, width, height, anchor);
			
		}

		
		public void launchAd() {
			try {

				// Any exception while building or launching the request is swallowed, so the
				// calling key handler still proceeds.
				zoneId = "YOUR_ZONE_ID"; 
			
				midlet.canvas = this;

				Hashtable param = new Hashtable();
				param.put("showAt", "mid");
				param.put("zoneId", zoneId);

				new AdLauncher(midlet, param);
			} catch (Exception e) {
			}
		}

}
