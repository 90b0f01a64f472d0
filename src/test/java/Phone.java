import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts HoroscopeMIDlet in MicroEmulator without a window, as the README's start command does
 * with one. Each test class runs in a JVM of its own.
 */
class Phone {

    static HoroscopeMIDlet start() {
        Headless.main(new String[] {"--appclassloader", "system", "--resizableDevice", "240", "320", "HoroscopeMIDlet"});
        return (HoroscopeMIDlet) MIDletBridge.getCurrentMIDlet();
    }

    // waits for the emulator's own pending paint, which may clamp the scroll offset on its event
    // thread, then draws the current screen into an offscreen image of the phone's size
    static void render(HoroscopeCanvas canvas) {
        canvas.serviceRepaints();
        canvas.render(Image.createImage(240, 320).getGraphics());
    }

    // the menu, once the splash's 10 s are taken as passed
    static HoroscopeCanvas menu() {
        HoroscopeCanvas canvas = start().canvas;
        canvas.lastTime -= 10000;
        render(canvas);
        return canvas;
    }
}
