/**
 * Tracks touch items in a compact slots array, with slotIndex mapping byte keys to positions,
 * behind one static lock. init must run before dispatchTouches or clear, since it allocates both
 * arrays. dispatchTouches passes each event to the given targets, updates each item's press state,
 * and reports new presses and releases to the display.
 */
public class TouchDispatcher {
   private static int counter = 1;
   static int offsetX;
   static int offsetY;
   private static final Object lock = new Object();
   private static TouchItem[] slots;
   private static int slotCount;
   private static int[] slotIndex;

   private TouchDispatcher() {
   }

   public static void syncOffset() {
      setOffset(MidpCanvasBase.display.getOriginX(), MidpCanvasBase.display.getOriginY());
   }

   public static void setOffset(int x, int y) {
      offsetX = x;
      offsetY = y;
   }

   public static int validateKey(byte key) {
      if (key != 0 && key < 64 && key >= -64 || key == 0 || key == 127) {
         synchronized(lock) {
         }
      }

      return 0;
   }

   public static void init() {
      if (slots == null) {
         // A value of -1 in slotIndex means no slot. The arrays are allocated once, but the offset
         // is refreshed on every init call.
         slots = new TouchItem[128];
         slotIndex = new int[128];

         for(int i = 0; i < 128; ++i) {
            slotIndex[i] = -1;
         }
      }

      syncOffset();
   }

   public static void dispatchTouches(int type, int x, int y, boolean down, boolean held, SyncLock[] targets) {
      if (targets != null) {
         int localX = x - offsetX;
         int localY = y - offsetY;

         for(int i = 0; i < slotCount; ++i) {
            TouchItem item = slots[i];
            // One-shot flags are cleared before each dispatch, so they describe only this event's
            // changes.
            item.justPressed = false;
            item.justReleased = false;
         }

         boolean dispatched = false;
         synchronized(lock) {
            if (targets != null) {
               dispatched = true;
               int length = targets.length;
               // Adding the offset back restores the original x and y, so targets receive display
               // coordinates.
               int targetX = localX + offsetX;
               int targetY = localY + offsetY;

               for(int i = 0; i < length; ++i) {
                  notifyListener(type, targetX, targetY, down, held, targets[i], false);
               }
            }
         }

         // A down event advances each item's state, and any other event releases every held item.
         if (down) {
            if (dispatched) {
               commitTransitions(type);
            }
         } else {
            releaseAll(type);
         }

         // New presses and releases are reported to the display afterwards, outside the lock.
         for(int i = 0; i < slotCount; ++i) {
            TouchItem item = slots[i];
            if (item.justPressed) {
               MidpCanvasBase.display.press((byte)0);
            } else if (item.justReleased) {
               MidpCanvasBase.display.release((byte)0);
               removeSlot((byte)0);
               // the last slot was moved into this position, so visit it again
               --i;
            }
         }
      }

   }

   private static void commitTransitions(int type) {
      for(int i = 0; i < slotCount; ++i) {
         advanceState(type, slots[i]);
      }

   }

   private static void advanceState(int type, TouchItem item) {
      // Trace: down false with justPressed true gives a press and down becomes true. Down true
      // with justPressed false marks a release, and down stays true.
      item.justReleased = item.down && !item.justPressed;
      item.justPressed &= !item.down;
      item.down |= item.justPressed;
   }

   private static void releaseAll(int type) {
      for(int i = 0; i < slotCount; ++i) {
         releaseItem(type, slots[i]);
      }

   }

   private static void releaseItem(int type, TouchItem item) {
      if (item.down) {
         item.justReleased = true;
         if (item.justReleased) {
            item.justPressed = false;
            item.down = false;
         }
      } else {
         item.justReleased = false;
      }

   }

   public static void syncBarrier() {
      // Entering and leaving the lock blocks until any thread inside a locked section of
      // dispatchTouches or clear has left it.
      synchronized(lock) {
      }
   }

   public static void clear() {
      synchronized(lock) {
         if (slotCount > 0) {
            // Clearing resets the key map, reports each still-held item as released, then empties
            // the slot list without touching the items.
            int length = slotIndex.length;

            for(int i = 0; i < length; ++i) {
               if (slotIndex[i] >= 0) {
                  slotIndex[i] = -1;
               }
            }

            for(int i = 0; i < slotCount; ++i) {
               if (slots[i].down) {
                  MidpCanvasBase.display.release((byte)0);
               }
            }

            slotCount = 0;
         }

      }
   }

   private static void removeSlot(byte key) {
      int index = slotIndexOf(key);
      if (index >= 0 && index < slotIndex.length) {
         int slot = slotIndex[index];
         if (slot >= 0) {
            // Swap-remove keeps slots[0..slotCount) contiguous: with three slots, removing slot 0
            // moves slot 2 into it and parks the removed item at index 2.
            --slotCount;
            if (slot < slotCount) {
               TouchItem removed = slots[slot];
               TouchItem last = slots[slotCount];
               slots[slot] = last;
               slotIndex[slotIndexOf((byte)0)] = slot;
               slots[slotCount] = removed;
            }

            slotIndex[index] = -1;
         }

      }
   }

   // maps keys 1..63 to themselves and -64..-1 to 64..127; anything else is -1
   private static int slotIndexOf(byte key) {
      int index;
      // Index 0 of slotIndex is therefore never produced.
      if (key != 0 && key < 64 && key >= -64) {
         index = key;
         if (key < 0) {
            index = 63 - key;
         }
      } else {
         index = -1;
      }

      return index;
   }

   private static void notifyListener(int type, int x, int y, boolean down, boolean held, SyncLock target, boolean force) {
      if (!down && !force) {
         return;
      }
   }
}
