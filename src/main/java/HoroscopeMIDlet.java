import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts the canvas on the first startApp and shows it once its splash delay is scheduled; later
 * starts resume the music, and pause and destroy stop it.
 */
public class HoroscopeMIDlet extends MIDlet {
	public HoroscopeCanvas canvas;

	protected void startApp() {
		if(canvas == null) {
			canvas = new HoroscopeCanvas(this);
			canvas.handleState(canvas.SCREEN_INTRO);
			canvas.activate();
			Display.getDisplay(this).setCurrent(canvas);
		}
		else
			canvas.handleState(canvas.SCREEN_PLAY);
	}

	protected void pauseApp() {
		canvas.handleState(canvas.SCREEN_PAUSE);
	}

	protected void destroyApp(boolean unconditional) {
		canvas.handleState(canvas.SCREEN_PAUSE);
	}
}
