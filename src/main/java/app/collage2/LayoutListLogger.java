/*
 * Builds a log line naming a file path and whether that file exists. The existence check runs only
 * when invoke is called, so the line shows the file's state at that moment, not at construction.
 * Both kind values produce the same text.
 */
package app.collage2;

import app.function.NoArgFunction;

import java.io.File;

public final class LayoutListLogger implements NoArgFunction {
    public final int kind;
    public final File file;
    public final String filePath;

    public LayoutListLogger(String filePath, File file, int kind) {
        this.kind = kind;
        this.filePath = filePath;
        this.file = file;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // A missing file at /a/b gives "genLayoutList: filePath: /a/b, isExist = false".
                String message = "genLayoutList: filePath: " + filePath + ", isExist = " + file.exists();
                return message;
            default:
                String message2 = "genLayoutList: filePath: " + filePath + ", isExist = " + file.exists();
                return message2;
        }
    }

}
