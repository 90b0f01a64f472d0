import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A fixed-width font of glyph frames; characters it does not list are drawn as gaps.
 */
public class BitmapFont {
	String characters;
	SpriteFrame[] sprites;

	public BitmapFont(String characters) {
		this.characters = characters;
	}

	public void setSprites(SpriteFrame[] sprites) {
		this.sprites = sprites;
	}

	public int lineHeight() {
		return sprites[0].height + 2;
	}

	public void drawString(Graphics graphics, String text, int x, int y) {
		for(int k = 0;k < text.length();k++) {
			int index = characters.indexOf(text.charAt(k));
			if(index != -1)
				sprites[index].draw(graphics, x, y, 0);
			x += sprites[0].width;
		}
	}

	// breaks the text at spaces into lines that fit the width
	public Vector wrap(String text, int width) {
		Vector lines = new Vector();
		int perLine = width / sprites[0].width;
		String line = "";
		int start = 0;
		while(start < text.length()) {
			int end = text.indexOf(' ', start);
			if(end == -1)
				end = text.length();
			String word = text.substring(start, end);
			if(line.length() > 0 && line.length() + 1 + word.length() > perLine) {
				lines.addElement(line);
				line = word;
			}
			else
				line = line.length() == 0 ? word : line + " " + word;
			start = end + 1;
		}
		if(line.length() > 0)
			lines.addElement(line);
		return lines;
	}
}
