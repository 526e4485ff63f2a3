/*
 * Lists the archive formats and the file extension each one uses; toString returns that extension.
 */
package app.archive;

public enum ArchiveFormat {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    ArchiveFormat(String extension) {
        this.extension = extension;
    }

    @Override
    public final String toString() {
        return extension;
    }
}
