/*
 * Implemented by whoever owns the action button; the msg argument carries the text to show.
 */
package theme.typany.com.themepkg.state;

/** Shows a message and recomputes the action button's state. */
public interface ResetListener {

    void reset(String msg);
}
