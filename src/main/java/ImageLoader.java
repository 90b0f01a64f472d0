import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Image;

/**
 * Loads the resources at the root of the class path: image ID is /ID.png.
 */
public class ImageLoader {

	public static Image getImage(int id) {
		try {
			return Image.createImage("/" + id + ".png");
		} catch(Exception e) {
			return null;
		}
	}

	// square frames, left to right, as high as the image
	public static SpriteFrame[] loadFrames(int id) {
		Image image = getImage(id);
		int size = image.getHeight();
		SpriteFrame[] frames = new SpriteFrame[image.getWidth() / size];
		for(int k = 0;k < frames.length;k++)
			frames[k] = new SpriteFrame(image, k * size, 0, size, size);
		return frames;
	}

	// /ID.txt lists the font's characters in the order of its glyph frames
	public static BitmapFont loadFont(int id) {
		return new BitmapFont(readText("/" + id + ".txt").trim());
	}

	public static String readText(String name) {
		try {
			InputStream in = ImageLoader.class.getResourceAsStream(name);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] chunk = new byte[1024];
			int read;
			while((read = in.read(chunk)) != -1)
				out.write(chunk, 0, read);
			in.close();
			return new String(out.toByteArray(), "UTF-8");
		} catch(Exception e) {
			return "";
		}
	}
}
