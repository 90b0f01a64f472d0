import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws the screens of HoroscopeCanvas: the splash, the menu, the sign picker and the reading of
 * the chosen sign.
 */
public class MenuScreen {
	HoroscopeCanvas canvas;
	public Image menuImage;
	public SpriteFrame[] sprites;
	public BitmapFont font;
	public SpriteFrame[] icons;
	public ActionHandler actions;
	public int scrollOffset;
	public int selectedIndex;
	public int selectedValue;
	// the soft-key frames drawn at the left and right soft keys, -1 for none
	public int leftSoftKeyFrame = -1;
	public int rightSoftKeyFrame = -1;
	JsonArray readings;

	public MenuScreen(HoroscopeCanvas canvas) {
		this.canvas = canvas;
	}

	// the menu replaces the splash once the scheduled delay has passed
	public void drawSplash(Graphics graphics) {
		graphics.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
		if(canvas.currentTime() - canvas.lastTime >= canvas.delay) {
			canvas.SCREEN = canvas.SCREEN_PLAY;
			canvas.changeState(canvas.SCREEN_PLAY);
			setState(3);
		}
	}

	public void drawMenu(Graphics graphics) {
		clear(graphics);
		graphics.drawImage(menuImage, 0, 0, Graphics.TOP | Graphics.LEFT);
	}

	public void drawPicker(Graphics graphics) {
		clear(graphics);
		for(int k = 0;k < icons.length;k++)
			icons[k].draw(graphics, (k % 3) * canvas.width + 8, (k / 3) * canvas.height + 8, 0);
		graphics.setColor(0xffffff);
		graphics.drawRect(canvas.selectedColumn * canvas.width, canvas.selectedRow * canvas.height, canvas.width - 1, canvas.height - 1);
	}

	// the scroll offset stays between the first and the last line of the reading
	public void drawReading(Graphics graphics) {
		clear(graphics);
		icons[selectedIndex].draw(graphics, (canvas.getWidth() - icons[selectedIndex].width) / 2, 8, 0);
		Vector lines = font.wrap(reading(selectedValue), canvas.getWidth() - 16);
		int lineHeight = font.lineHeight();
		if(scrollOffset > (lines.size() - 1) * lineHeight)
			scrollOffset = (lines.size() - 1) * lineHeight;
		if(scrollOffset < 0)
			scrollOffset = 0;
		graphics.setClip(0, canvas.topMargin, canvas.getWidth(), canvas.getHeight() - canvas.topMargin);
		for(int k = 0;k < lines.size();k++)
			font.drawString(graphics, (String) lines.elementAt(k), 8, canvas.topMargin + k * lineHeight - scrollOffset);
		graphics.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
	}

	String reading(int number) {
		try {
			if(readings == null)
				readings = new JsonObject(ImageLoader.readText("/readings.json")).getJsonArray("readings");
			return readings.get(number).toString();
		} catch(JsonException e) {
			return "";
		}
	}

	void clear(Graphics graphics) {
		canvas.drawRegion(graphics, 0, 0, canvas.getWidth(), canvas.getHeight(), Graphics.TOP | Graphics.LEFT);
	}

	public void reset() {
		scrollOffset = 0;
	}

	// state 3 shows both soft-key frames
	public void setState(int state) {
		if(state == 3) {
			leftSoftKeyFrame = 0;
			rightSoftKeyFrame = 1;
		}
	}
}
