package metadata

import android.graphics.Typeface
import androidx.emoji2.text.MetadataRepo
import java.nio.ByteBuffer

/**
 * The emoji metadata of a font: emoji2's MetadataRepo read from the font's bytes.
 */
fun EmojiMetadata(typeface: Typeface, fontBytes: ByteBuffer): MetadataRepo = MetadataRepo.create(typeface, fontBytes)
