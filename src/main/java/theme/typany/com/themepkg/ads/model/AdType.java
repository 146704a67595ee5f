/*
 * Tells an ADMOB view builder which of the two native layouts to inflate for an ad.
 */
package theme.typany.com.themepkg.ads.model;

/** The two forms of an ADMOB native ad. */
public enum AdType {
    APP_INSTALL,
    CONTENT
}
