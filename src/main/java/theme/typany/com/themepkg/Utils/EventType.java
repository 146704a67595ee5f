/*
 * Each constant's name becomes the first field of an entry queued by EventLogger.logEvent,
 * followed by the uid and the time.
 */
package theme.typany.com.themepkg.Utils;

/** The usage events that the screens log. */
public enum EventType {
    NOT_INSTALLED_LAUNCH,
    KEYBOARD_ENABLED,
    KEYBOARD_NOT_ENABLED,
    SHARE_THEME,
    APPLY_CLICK,
    DOWNLOAD_CLICK,
    ACTION_STARTED,
    DOWNLOAD_FAILED,
    DOWNLOAD_SUCCESS,
    UPDATE_CLICK
}
