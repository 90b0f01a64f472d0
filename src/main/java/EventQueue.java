/**
 * Buffers pointer input for id 0 in a fixed ring of twenty reusable TimedEvent slots guarded by
 * queueLock, while stateLock guards the clip rectangle. init must run first to size the
 * per-pointer arrays and default the clip to the display. setEnabled(true) then allocates the ring
 * and resets it. handleInput offsets coordinates, repairs press and release pairs, and passes
 * events to enqueue, which updates the ring through collapse and records the pointer's last state.
 */
public final class EventQueue {
   private static final Object queueLock = new Object();
   private static final Object stateLock = new Object();
   private static boolean enabled;
   private static int clipX;
   private static int clipY;
   private static int clipWidth;
   private static int clipHeight;
   private static int requestedWidth;
   private static int requestedHeight;
   /**
    * Event times are stored as int millisecond offsets from this class-load moment.
    */
   private static final long startTime = System.currentTimeMillis();
   private static int readIndex;
   private static int writeIndex;
   private static TimedEvent[] events;
   private static boolean[] pressed;
   private static long[] timestamps;
   private static int[] pressX;
   private static int[] pressY;
   private static long[] lastTimes;
   private static boolean[] held;
   private static boolean dragEnabled;
   private static boolean ignoreInput;
   private static int offsetX;
   private static int offsetY;
   private static int count;
   private static int pendingX;
   private static int pendingY;
   private static byte lastFlag;
   private static long lastTime;

   private EventQueue() {
   }

   public static boolean setEnabled(boolean enable) {
      synchronized(queueLock) {
         if (enabled != enable) {
            enabled = enable;
            if (enable) {
               events = new TimedEvent[20];

               for(int i = events.length - 1; i >= 0; --i) {
                  events[i] = new TimedEvent(null);
               }

               reset();
            } else {
               events = null;
               count = 0;
            }
         }

         return true;
      }
   }

   public static boolean isEnabled() {
      return enabled;
   }

   public static void sync() {
      // A negative requested size means full display, so the clip is recomputed in case the
      // display size changed.
      if (requestedWidth < 0 || requestedHeight < 0) {
         setClip(clipX, clipY, requestedWidth, requestedHeight);
      }

      setOffset(MidpCanvasBase.display.getOriginX(), MidpCanvasBase.display.getOriginY());
   }

   public static void setOffset(int x, int y) {
      offsetX = x;
      offsetY = y;
   }

   public static boolean setClip(int x, int y, int width, int height) {
      synchronized(stateLock) {
         requestedWidth = width;
         requestedHeight = height;
         clipX = x;
         clipY = y;
         if (width < 0) {
            clipWidth = MidpCanvasBase.display.getWidth();
         } else {
            clipWidth = width;
         }

         if (height < 0) {
            clipHeight = MidpCanvasBase.display.getHeight();
         } else {
            clipHeight = height;
         }
      }

      return true;
   }

   public static void reset() {
      synchronized(queueLock) {
         count = 0;
         // writeIndex starts at 19, so the first collapse advances it to 0, matching readIndex.
         // With count 0 nothing is dropped, and the first event lands in slot 0.
         writeIndex = 19;
         readIndex = 0;
         pendingX = 0;
         pendingY = 0;
         lastFlag = 0;
         lastTime = -1L;
      }

   }

   public static boolean invert(boolean value) {
      return !value;
   }

   public static void init() {
      requestedWidth = -1;
      requestedHeight = -1;
      clipWidth = MidpCanvasBase.display.getWidth();
      clipHeight = MidpCanvasBase.display.getHeight();
      // Only pointer id 0 is tracked, so each per-pointer array has one entry and handleInput
      // ignores other ids.
      timestamps = new long[1];
      pressX = new int[1];
      pressY = new int[1];
      lastTimes = new long[1];
      held = new boolean[1];
      pressed = new boolean[1];
   }

   public static void handleInput(byte id, int x, int y, byte phase, long time) {
      if (!ignoreInput && id == 0) {
         int localX = x - offsetX;
         int localY = y - offsetY;
         boolean inside;
         synchronized(stateLock) {
            inside = localX >= clipX && localY >= clipY && localX < clipX + clipWidth && localY < clipY + clipHeight;
            if (inside == false && pressed[id]) {
               // a held pointer leaving the clip area is released at the nearest edge
               phase = 3;
               if (localX < clipX) {
                  localX = clipX;
               } else if (localX >= clipX + clipWidth) {
                  localX = clipX + clipWidth - 1;
               }

               if (localY < clipY) {
                  localY = clipY;
               } else if (localY >= clipY + clipHeight) {
                  localY = clipY + clipHeight - 1;
               }

               inside = true;
            }
         }

         if (inside) {
            if (!pressed[id]) {
               // Without a hold, a phase 3 has nothing to end and is discarded, and a phase 2 is
               // promoted to phase 1.
               if (phase == 3) {
                  return;
               }

               if (phase == 2) {
                  phase = 1;
               }
            }

            // A new phase 1 while still held first closes the old hold with a synthetic phase 3 at
            // its last recorded position and time.
            if (phase == 1 && pressed[id]) {
               enqueue(id, pressX[id], pressY[id], (byte)3, lastTimes[id]);
            }

            enqueue(id, localX, localY, phase, time);
         }
      }

   }

   public static void setDragEnabled(boolean enable) {
      dragEnabled = enable;
   }

   public static void setIgnoreInput(boolean ignore) {
      ignoreInput = ignore;
   }

   private static void enqueue(byte id, int x, int y, byte phase, long time) {
      synchronized(queueLock) {
         // When disabled nothing is queued, yet the lines below still update the pointer's held
         // state and position.
         if (enabled) {
            collapse();
            ++count;
            TimedEvent event = events[writeIndex];
            event.x = (short)x;
            event.y = (short)y;
            event.phase = phase;
            event.id = id;
            event.timeOffset = (int)(time - startTime);
         }
      }

      // Phases 1 and 2 count as held; any other phase, such as phase 3, clears the hold that
      // handleInput checks.
      pressed[id] = phase == 1 || phase == 2;
      pressX[id] = x;
      pressY[id] = y;
      lastTimes[id] = time;
   }

   // advances the write position; when the ring buffer is full, drops the oldest events
   private static void collapse() {
      writeIndex = (writeIndex + 1) % 20;
      // For example, after reset the twenty-first enqueue wraps writeIndex back to readIndex 0 and
      // triggers a drop.
      if (count > 0 && writeIndex == readIndex) {
         int step = 1;
         int index = readIndex;
         byte phase = events[index].phase;
         int shifted = 0;
         // A leading phase 3 is kept: the scan looks one slot further and later swaps that release
         // forward instead of dropping it.
         if (phase == 3) {
            index = (index + 1) % 20;
            phase = events[index].phase;
            shifted = 1;
         }

         // A phase 1 followed by phase 3 drops both (step 2). Followed by anything else, the two
         // swap places, so the phase 1 survives and the event after it is dropped.
         if (phase == 1) {
            int next = (index + 1) % 20;
            if (events[next].phase == 3) {
               step = 2;
            } else {
               swap(index, next);
            }
         }

         // Trace with oldest R, then P, then D: P and D swap, then R swaps forward, giving D, R,
         // P, and only D is dropped.
         if (shifted != 0) {
            if (step == 2) {
               index = (index + 1) % 20;
            }

            swap(readIndex, index);
         }

         // The new event is then written at writeIndex, the old readIndex slot, which now holds a
         // dropped event.
         readIndex = (readIndex + step) % 20;
         count -= step;
      }

   }

   private static void swap(int first, int second) {
      TimedEvent tmp = events[first];
      events[first] = events[second];
      events[second] = tmp;
   }
}
