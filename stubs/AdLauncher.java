import java.util.Hashtable;

/**
 * Stand-in for the ad SDK, which is not to be had here: it shows no ad, leaves the canvas on
 * screen and prints one line with showAt and zoneId.
 */
public class AdLauncher {
	public AdLauncher(HoroscopeMIDlet midlet, Hashtable params) {
		System.out.println("AdLauncher: showAt " + params.get("showAt") + ", zoneId " + params.get("zoneId"));
	}
}
