/**
 * Declares three callbacks for start, pause and stop events.
 */
public interface LifecycleListener {
   void onStart();

   void onPause();

   void onStop();
}
