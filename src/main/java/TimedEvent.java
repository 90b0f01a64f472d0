/**
 * One pointer event in EventQueue's ring; time is milliseconds since EventQueue was loaded.
 */
public class TimedEvent {
   public short x;
   public short y;
   public byte phase;
   public byte id;
   public int timeOffset;

   public TimedEvent(Object source) {
   }
}
