/*
 * Exposes a File for whatever an implementation holds, through asFile.
 */
package app.storage;

import java.io.File;

public interface FileHolder {
  File asFile();
}
