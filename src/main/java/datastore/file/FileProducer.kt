package datastore.file

import app.function.NoArgFunction
import java.io.File

/**
 * Produces the file a data store keeps its data in. Kind 3 is a preferences store, whose file
 * must end in ".preferences_pb".
 */
class FileProducer(val producer: NoArgFunction, val kind: Int) : () -> File {
    override fun invoke(): File {
        val file = producer.invoke() as File
        if (kind == 3 && file.extension != "preferences_pb") {
            throw IllegalStateException("File extension for file: $file does not match required extension for Preferences file: preferences_pb")
        }
        return file
    }
}
