/**
 * Holds a private static lock object; TouchDispatcher receives arrays of this type.
 */
public class SyncLock {
   private static final Object lock = new Object();
}
