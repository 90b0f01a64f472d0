import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * The full-screen canvas under HoroscopeCanvas: state changes, timing, the background, record
 * stores and pointer input. Store n is the record store named String.valueOf(n), its data in one
 * record.
 */
public abstract class MidpCanvasBase extends Canvas {
	public static MidpCanvasBase display;

	MIDlet owner;
	Timer timer;
	// the delay that schedule was given; the splash ends once it has passed since lastTime
	int delay;
	// the picker's cell size
	int width;
	int height;
	Image background;
	SyncLock[] targets = { new SyncLock() };

	public byte[] recordStore;
	public int recordIndex;
	public byte[] buffer;
	public int bufferPos;

	public MidpCanvasBase(MIDlet owner) {
		this.owner = owner;
		setFullScreenMode(true);
		display = this;
		EventQueue.init();
		EventQueue.setEnabled(true);
		TouchDispatcher.init();
	}

	public abstract void render(Graphics graphics);

	protected void paint(Graphics graphics) {
		render(graphics);
	}

	public int getOriginX() {
		return 0;
	}

	public int getOriginY() {
		return 0;
	}

	public void press(byte key) {
		keyPressed(key);
	}

	public void release(byte key) {
		keyReleased(key);
	}

	protected void keyPressed(int keyCode) {
		repaint();
	}

	protected void pointerPressed(int x, int y) {
		pointer(x, y, (byte) 1);
	}

	protected void pointerDragged(int x, int y) {
		pointer(x, y, (byte) 2);
	}

	protected void pointerReleased(int x, int y) {
		pointer(x, y, (byte) 3);
	}

	void pointer(int x, int y, byte phase) {
		EventQueue.handleInput((byte) 0, x, y, phase, System.currentTimeMillis());
		TouchDispatcher.dispatchTouches(phase, x, y, phase != 3, phase == 2, targets);
	}

	public void changeState(int state) {
		handleState(state);
	}

	// state 3 ends the MIDlet
	public void handleState(int state) {
		if(state == 3)
			owner.notifyDestroyed();
		repaint();
	}

	public int currentTime() {
		return (int) System.currentTimeMillis();
	}

	public void start() {
		timer = new Timer();
	}

	public void schedule(int delay) {
		this.delay = delay;
		timer.schedule(new TimerTask() {
			public void run() {
				repaint();
			}
		}, delay);
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setBackground(int id) {
		background = ImageLoader.getImage(id);
	}

	public void paintRegion(Graphics graphics, int x, int y, int width, int height, int anchor) {
		graphics.drawRegion(background, x, y, width, height, 0, x, y, anchor);
	}

	// answers the record of store n, or null when there is no such store
	public byte[] openStore(int n) {
		try {
			RecordStore store = RecordStore.openRecordStore(String.valueOf(n), false);
			byte[] data = store.getRecord(1);
			store.closeRecordStore();
			return data;
		} catch(Exception e) {
			return null;
		}
	}

	public int readInt() {
		int value = 0;
		for(int k = 0;k < 4;k++)
			value = (value << 8) | (recordStore[recordIndex++] & 0xff);
		return value;
	}

	// a string is its length as an int, then its bytes
	public String readString() {
		int length = readInt();
		recordIndex += length;
		return new String(recordStore, recordIndex - length, length);
	}

	public void writeInt(int value) {
		for(int k = 3;k >= 0;k--)
			buffer[bufferPos++] = (byte) (value >> (k * 8));
	}

	public void writeString(String value) {
		byte[] bytes = value.getBytes();
		writeInt(bytes.length);
		System.arraycopy(bytes, 0, buffer, bufferPos, bytes.length);
		bufferPos += bytes.length;
	}

	public void saveStore(int n, byte[] data) {
		try {
			RecordStore store = RecordStore.openRecordStore(String.valueOf(n), true);
			if(store.getNumRecords() == 0)
				store.addRecord(data, 0, data.length);
			else
				store.setRecord(1, data, 0, data.length);
			store.closeRecordStore();
		} catch(Exception e) {
		}
	}

	public void deleteStore(int n) {
		try {
			RecordStore.deleteRecordStore(String.valueOf(n));
		} catch(Exception e) {
		}
	}
}
