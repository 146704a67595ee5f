/*
 * Holds a text entry whose hashing and equality depend on its key alone.
 */
package theme.typany.com.themepkg.model;

public final class KeyedEntry {
    public String key, text, extra, source, category;
    public int weight;

    @Override
    public final int hashCode() {
        return key.hashCode();
    }

    @Override
    public final boolean equals(final Object o) {
        // Only keys are compared, so hashed sets and maps treat entries with the same key as
        // duplicates.
        return key.equals(((KeyedEntry) o).key);
    }

    @Override
    public final String toString() {
        return category + " " + key;
    }
}
