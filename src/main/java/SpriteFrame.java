/*
 * Draws one fixed rectangle of a shared image at any screen point, its top-left corner placed
 * there; ImageLoader cuts image strips into these, and BitmapFont draws its glyphs with them.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A region of an image.
 */
public class SpriteFrame {
	Image image;
	int x;
	int y;
	int width;
	int height;

	public SpriteFrame(Image image, int x, int y, int width, int height) {
		this.image = image;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void draw(Graphics graphics, int x, int y, int transform) {
		graphics.drawRegion(image, this.x, this.y, width, height, transform, x, y, Graphics.TOP | Graphics.LEFT);
	}
}
