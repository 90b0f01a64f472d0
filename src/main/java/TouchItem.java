/**
 * The state of one touch slot in TouchDispatcher.
 */
public class TouchItem {
   public boolean down;
   public boolean justPressed;
   public boolean justReleased;
}
