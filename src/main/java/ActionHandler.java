/**
 * The menu holds one; nothing calls it.
 */
public class ActionHandler {
}
