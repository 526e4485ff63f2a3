/*
 * Acts as one of many unrelated collaborators, chosen by the constructor. Each constructor sets an
 * integer kind and fills up to three untyped slots, primary, secondary and tertiary. Each
 * interface method then casts those slots to the types its role needs: a codec wrapper, data
 * access for the folder, secret-folder and trash databases, an image reader over a rewindable
 * stream, a combined flow, a storage action handler, a render binder and cursor scanners feeding a
 * media cache. A method works only on an instance whose slots hold the types it casts to, and
 * otherwise fails at the cast. Among the methods, only getAll and insertAll branch on kind.
 */
package app.media.folder

import android.app.Application
import android.content.ContentUris
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.util.Log
import android.view.Choreographer
import android.view.Surface
import android.view.View

import androidx.biometric.s_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry

import backhandling.Api33BackCallback
import backhandling.Api34BackCallback
import backhandling.BackHandler

import bitmap.ImageSource

import codec.CodecAdapter
import codec.FrameRenderedRelay

import com.bumptech.glide.load.ImageHeaderParser
import com.bumptech.glide.load.ImageHeaderParserUtils
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.InputStreamRewinder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.bumptech.glide.util.Preconditions
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.google.firebase.encoders.EncodingException
import com.brisafen.common.media.data.FolderData
import com.brisafen.common.media.data.MediaData
import com.brisafen.common.media.database.FolderDatabase_Impl
import com.brisafen.home.trash.TrashMediaDatabase_Impl
import com.brisafen.secret.data.db.SecretFolderDatabase_Impl

import compat.Platform

import consent.ConsentExecutor
import consent.ConsentPreferences
import consent.ConsentStorage

import app.database.ActionLambda
import app.database.EntityDeleteAdapter
import app.callbacks.EventDispatcher
import app.database.EntityInsertAdapter as InsertAdapter

import decoder.SampleCryptoInfo

import defaults.FallbackEncoder

import encoding.TypeEncoder

import executors.SerialExecutor


import frame.FrameTarget

import app.media4.MediaCacheManager as MediaFolderStore
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

import mediascan.MediaFilter
import mediascan.MediaItem

import net.lingala.zip4j.exception.ZipException

import org.json.JSONObject

import protoencoding.ProtoEncoderContext

import render.RenderSurfaceHolder
import render.RenderView
import render.TextureRenderView

import dbutil.DbUtils

import media.dao.FolderDao
import secretfolder.SecretFolderWrite

import source.DataSource

import tasks.MainThreadExecutor

import trash.TrashBatchWrite
import dao.MediaDao


import trashwrite.TrashWrite

import tv.danmaku.ijk.media.player.ISurfaceTextureHolder
import tv.danmaku.ijk.media.player.IjkMediaPlayer

import video.FrameRenderedCallback

import ziputil.StreamUtil

/**
 * Holder whose role is selected by [kind]; the three slots keep the objects that role works on.
 */
class MultiRoleWrapper : ImageSource, ResourceTranscoder<Drawable, ByteArray>, Flow<Any?>,
    DataSource, CodecAdapter, FolderDao, RenderSurfaceHolder, MediaDao {

    /**
     * Role number set by every constructor. The constructors use 0 (folder database), 14 (secret
     * folder database), 20 (trash database), 11 (executors), 17 (back handling), 13 (codec), 8, 5
     * (flow), 1 (image stream), 12 (frame target) and 9 (lifecycle); the Int constructor also
     * allows 15 (scratch buffers). Only getAll and insertAll read it.
     */
    var kind: Int = 0
    /**
     * Main object of the role: the database for the data access roles, the MediaCodec, the
     * InputStreamRewinder, the LifecycleRegistry, the SerialExecutor or the media cache. It is a
     * plain public field, so callers such as FolderInserter read it directly.
     */
    @JvmField var primary: Any? = null
    /**
     * Second object of the role. Depending on the role it holds a delete adapter, the cached
     * output buffers, a pending runnable, a transform, a parser list or the 8-byte scratch buffer.
     */
    @JvmField var secondary: Any? = null
    /**
     * Third object of the role. Depending on the role it holds an insert adapter, the cached input
     * buffers, a Handler, a StateFlow, an ArrayPool or the 4-byte scratch buffer.
     */
    @JvmField var tertiary: Any? = null

    companion object {

        /**
         * Fills buff from index 0 with exactly length bytes. If StreamUtil.readFully reports any
         * other count, because the stream ended early, a ZipException is thrown, so callers can
         * decode the whole buffer without checking counts.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun fillBuffer(inputStream: InputStream, buff: ByteArray, length: Int) {
            if (StreamUtil.readFully(inputStream, buff, 0, length) != length) {
                throw ZipException("Could not fill buffer")
            }
        }

        /**
         * Builds a 32-bit int from four bytes, lowest first. The bytes at offset and offset+1 come
         * from readShortLittleEndian, offset+2 is shifted by 16 and offset+3 by 24. Masking each
         * byte with 255 stops a negative byte from sign-extending into the higher bits. Example:
         * 0x01 0x02 0x03 0x04 gives 0x04030201. The result is negative when the last byte is 0x80
         * or more.
         */
        @JvmStatic
        fun readIntLittleEndian(offset: Int, bytes: ByteArray): Int {
            return ((bytes[offset + 2].toInt() and 255) shl 16) or readShortLittleEndian(offset, bytes) or
                    ((bytes[offset + 3].toInt() and 255) shl 24)
        }

        /**
         * The low byte is at offset and the high byte at offset+1, each masked to 0..255, so the
         * result is always between 0 and 65535. Example: 0x34 0x12 gives 0x1234, which is 4660.
         */
        @JvmStatic
        fun readShortLittleEndian(offset: Int, bytes: ByteArray): Int {
            return (bytes[offset + 1].toInt() and 255 shl 8) or (bytes[offset].toInt() and 255)
        }
    }

    /**
     * Only kind is set. All three slots stay null until they are assigned through the public
     * fields.
     */
    constructor(type: Int, flag: Boolean) {
        this.kind = type
    }

    /**
     * The parameters come in the order primary, tertiary, secondary, not in slot-name order, and
     * callers must pass them that way. This constructor can also fill slots that no typed
     * constructor sets, such as the maps and FallbackEncoder read by encode or the view and
     * texture read by bindToMediaPlayer.
     */
    constructor(
        primary: Any?,
        tertiary: Any?,
        secondary: Any?,
        type: Int
    ) {
        this.kind = type
        this.primary = primary
        this.tertiary = tertiary
        this.secondary = secondary
    }

    /**
     * Type 15 gets scratch buffers of 2, 4 and 8 bytes. readInt reuses the 4-byte tertiary buffer
     * and readLongLittleEndian the 8-byte secondary one, so each call overwrites the previous
     * contents. Any other type gets a MediaFolderStore cache in primary, which readMedia and
     * readFolders fill, and a single-thread executor in secondary.
     */
    constructor(type: Int) {
        this.kind = type
        when (type) {
            15 -> {
                primary = ByteArray(2)
                tertiary = ByteArray(4)
                secondary = ByteArray(8)
            }
            else -> {
                primary = MediaFolderStore(6)
                secondary = Executors.newSingleThreadExecutor()
            }
        }
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this constructor must run
     * on a thread that has one. postDispatchRunnable posts to that Handler.
     */
    constructor(
        owner: LifecycleOwner
    ) {
        kind = 9
        this.primary = LifecycleRegistry(owner)
        this.tertiary = Handler()
    }

    /**
     * The insert adapter goes in tertiary and the delete adapter in secondary. They are exposed
     * through insertAdapter and updateAdapter.
     */
    constructor(
        database: FolderDatabase_Impl
    ) {
        kind = 0
        this.primary = database
        this.tertiary = InsertAdapter(4)
        this.secondary = EntityDeleteAdapter(1)
    }

    /**
     * Same slot layout as the folder database role. getAll and insertAll fall into their else
     * branch for kind 20.
     */
    constructor(
        database: TrashMediaDatabase_Impl
    ) {
        kind = 20
        this.primary = database
        this.tertiary = InsertAdapter(12)
        this.secondary = EntityDeleteAdapter(7)
    }

    /**
     * Same slot layout as the folder database role. getAll and insertAll select the secret folder
     * queries for kind 14.
     */
    constructor(
        database: SecretFolderDatabase_Impl
    ) {
        kind = 14
        this.primary = database
        this.tertiary = InsertAdapter(8)
        this.secondary = EntityDeleteAdapter(4)
    }

    /**
     * primary wraps the given service for executeInBackground. The MainThreadExecutor receives
     * this instance, and tertiary holds a Handler on the main looper.
     */
    constructor(
        service: ExecutorService
    ) {
        kind = 11
        this.tertiary = Handler(Looper.getMainLooper())
        this.secondary = MainThreadExecutor(this, 3)
        this.primary = SerialExecutor(service)
    }

    /**
     * On API 34 and up primary gets Api34BackCallback, on 33 Api33BackCallback, and below 33 it
     * stays null, so users of this role must accept a null primary.
     */
    constructor(
        backHandler: BackHandler,
        view: View
    ) {
        kind = 17
        val sdkInt = Build.VERSION.SDK_INT
        this.primary = if (sdkInt >= 34) {
            Api34BackCallback()
        } else if (sdkInt >= 33) {
            Api33BackCallback()
        } else {
            null
        }
        this.tertiary = backHandler
        this.secondary = view
    }

    /**
     * Below API 21 the input and output buffer arrays are cached in tertiary and secondary for
     * getInputBuffer and getOutputBuffer. From API 21 these slots stay null and the per-index
     * MediaCodec getters are used.
     */
    constructor(
        mediaCodec: MediaCodec
    ) {
        this.kind = 13
        this.primary = mediaCodec
        if (Platform.SDK_INT < 21) {
            this.tertiary = mediaCodec.inputBuffers
            this.secondary = mediaCodec.outputBuffers
        }
    }

    /**
     * Only secondary is set; primary and tertiary stay null.
     */
    constructor(
        ed: s_2
    ) {
        kind = 8
        this.secondary = ed
    }

    /**
     * collect combines primary with tertiary, using the transform in secondary.
     */
    constructor(
        flow: Flow<*>,
        stateFlow: StateFlow<*>,
        transform: suspend (Any?, Any?) -> Any?
    ) {
        kind = 5
        this.primary = flow
        this.tertiary = stateFlow
        this.secondary = transform
    }

    /**
     * A null pool or parser list makes Preconditions throw before anything is stored. The stream
     * is wrapped in an InputStreamRewinder that shares the same pool, so getImageType,
     * getImageOrientation and decodeBitmap can each rewind it and read from the start.
     */
    constructor(
        inputStream: InputStream,
        parsers: ArrayList<ImageHeaderParser>,
        arrayPool: ArrayPool
    ) {
        kind = 1
        Preconditions.checkNotNull(arrayPool, "Argument must not be null")
        this.tertiary = arrayPool
        Preconditions.checkNotNull(parsers, "Argument must not be null")
        this.secondary = parsers
        this.primary = InputStreamRewinder(inputStream, arrayPool)
    }

    /**
     * Choreographer.getInstance returns the calling thread's instance and needs a thread with a
     * Looper.
     */
    constructor(
        target: FrameTarget
    ) {
        kind = 12
        kind = 12
        this.primary = target
        this.tertiary = Choreographer.getInstance()
        this.secondary = androidx.databinding.h_2(this, 1)
    }

    /**
     * The stream is rewound on each call, so header detection always starts at the first byte even
     * after an earlier parse or decode.
     */
    @Throws(IOException::class)
    override fun getImageType(): ImageHeaderParser.ImageType {
        val stream = (this.primary as InputStreamRewinder).rewindAndGet()
        @Suppress("UNCHECKED_CAST")
        return ImageHeaderParserUtils.getType(this.secondary as ArrayList<ImageHeaderParser>, stream, this.tertiary as ArrayPool)
    }

    /**
     * The encoder is looked up in the primary map by the object's exact runtime class, so a
     * subclass that is not registered itself finds no match and EncodingException is thrown. A
     * null obj writes nothing. Both maps and the fallback are passed into the ProtoEncoderContext
     * so it can encode nested values.
     */
    @Throws(IOException::class)
    fun encode(obj: Any?, byteArrayOutputStream: ByteArrayOutputStream) {
        @Suppress("UNCHECKED_CAST")
        val byClass = this.tertiary as HashMap<Any?, Any?>
        @Suppress("UNCHECKED_CAST")
        val byObject = this.primary as HashMap<Any?, Any?>
        val fallback = this.secondary as FallbackEncoder
        val dataEncoder = ProtoEncoderContext(byteArrayOutputStream, byObject, byClass, fallback)
        if (obj != null) {
            val encoder = byObject[obj.javaClass] as TypeEncoder?
            if (encoder == null) {
                throw EncodingException("No encoder for " + obj.javaClass.toString())
            }
            encoder.encode(obj, dataEncoder)
        }
    }

    /**
     * Needs the executor role, in which primary holds the SerialExecutor.
     */
    fun executeInBackground(runnable: Runnable) {
        (this.primary as SerialExecutor).execute(runnable)
    }

    /**
     * The cursor must already sit on a row, because the do-while reads the current row before
     * calling moveToNext. Columns are read by position. Columns 1 and 3 are multiplied by 1000, so
     * 5 becomes 5000. A null display name becomes an empty string. Columns 7 and 8 are read only
     * on API 30 and up.
     */
    fun readMedia(cursor: Cursor) {
        do {
            val mediaType = cursor.getString(0)
            val lDateAdded = cursor.getLong(1) * 1000L
            var strDisplayName: String? = cursor.getString(2)
            if (strDisplayName == null) {
                strDisplayName = ""
            }
            val fileSize = cursor.getLong(3) * 1000L
            val durationMillis = cursor.getString(4)
            val strTitle = cursor.getString(5)
            val width = cursor.getLong(6)
            val sdkInt = Build.VERSION.SDK_INT
            val mediaUri: String?
            if (sdkInt >= 30) {
                val id = cursor.getLong(7)
                mediaUri = if (id != -1L) {
                    ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id).toString()
                } else {
                    null
                }
            } else {
                mediaUri = mediaType
            }
            val albumName: String? = if (sdkInt >= 30) cursor.getString(8) else null
            // Rows without a uri or with a path the filter rejects are skipped
            if (!mediaUri.isNullOrEmpty()) {
                // Rows that pass are wrapped in a MediaItem and handed to the cache in primary
                // together with the title, album, uri, size and width.
                if (MediaFilter.accepts(mediaType)) {
                    val item = MediaItem(
                        mediaUri,
                        mediaType,
                        albumName,
                        strDisplayName,
                        lDateAdded,
                        fileSize,
                        width,
                        durationMillis,
                        strTitle
                    )
                    (this.primary as MediaFolderStore)
                        .addItem(strTitle, albumName, mediaUri, fileSize, width, item)
                }
            }
        } while (cursor.moveToNext())
    }

    /**
     * A runnable still held in secondary from the previous event is run directly before the next
     * one is created. The new runnable, built from the registry and this event, is remembered in
     * secondary and posted ahead of all queued messages.
     */
    fun postDispatchRunnable(event: Lifecycle.Event) {
        val runnable = this.secondary as androidx.fragment.app.h_2?
        runnable?.run()
        val next = androidx.fragment.app.h_2(this.primary as LifecycleRegistry, event)
        this.secondary = next
        (this.tertiary as Handler).postAtFrontOfQueue(next)
    }

    /**
     * Needs kind 15. It reads exactly 4 bytes into the shared tertiary buffer, and a short stream
     * throws ZipException. Example: 0x10 0x00 0x00 0x00 returns 16.
     */
    @Throws(IOException::class)
    fun readInt(inputStream: InputStream): Int {
        val bArr = this.tertiary as ByteArray
        fillBuffer(inputStream, bArr, 4)
        return readIntLittleEndian(0, bArr)
    }

    /**
     * Copies up to 8 bytes from offset into the 8-byte scratch buffer. When fewer remain, the
     * buffer is zeroed first so the missing high bytes read as 0. Example: a 10-byte array with
     * offset 7 copies 3 bytes, and bytes 3 to 7 of the value are 0. An offset past the end gives a
     * negative length, and System.arraycopy throws.
     */
    fun readLongLittleEndian(offset: Int, buff: ByteArray): Long {
        val remaining = buff.size - offset
        val mArr = this.secondary as ByteArray
        if (remaining < 8) {
            Arrays.fill(mArr, 0.toByte())
        }
        System.arraycopy(buff, offset, mArr, 0, if (remaining < 8) remaining else 8)
        return ((mArr[7].toLong() and 255) shl 56) or
                ((mArr[6].toLong() and 255) shl 48) or
                ((mArr[5].toLong() and 255) shl 40) or
                ((mArr[4].toLong() and 255) shl 32) or
                ((mArr[3].toLong() and 255) shl 24) or
                ((mArr[2].toLong() and 255) shl 16) or
                ((mArr[1].toLong() and 255) shl 8) or
                (mArr[0].toLong() and 255)
    }

    override fun getAll(): List<*> {
        // Kind 0 reads the folder database, kind 14 the secret folder database; every other kind
        // is treated as the trash database.
        return when (kind) {
            // Reads pass true and false to DbUtils.runQuery, where the write methods pass false
            // and true. The EventDispatcher given here selects the work run for this database, and
            // its result is cast to List.
            0 -> DbUtils.runQuery(
                primary as FolderDatabase_Impl,
                true,
                false,
                EventDispatcher(11)::invoke
            ) as List<*>

            14 -> DbUtils.runQuery(
                primary as SecretFolderDatabase_Impl,
                true,
                false,
                EventDispatcher(25)::invoke
            ) as List<*>

            else -> DbUtils.runQuery(
                primary as TrashMediaDatabase_Impl,
                true,
                false,
                EventDispatcher(23)::invoke
            ) as List<*>
        }
    }

    /**
     * Kind 14 writes through ActionLambda on the secret folder database. Every other kind casts
     * primary to the trash database and uses TrashBatchWrite with 1; deleteAll uses the same class
     * with 0.
     */
    override fun insertAll(list: List<*>) {
        when (kind) {
            14 -> DbUtils.runQuery(
                primary as SecretFolderDatabase_Impl,
                false,
                true,
                ActionLambda(
                    23,
                    this,
                    list
                )
            )

            else -> DbUtils.runQuery(
                primary as TrashMediaDatabase_Impl,
                false,
                true,
                TrashBatchWrite(
                    this,
                    list,
                    1
                )
            )
        }
    }

    /**
     * Codec role: every method that casts primary to MediaCodec passes the call straight through.
     */
    override fun getOutputFormat(): MediaFormat {
        return (primary as MediaCodec).outputFormat
    }

    /**
     * Each collect builds a new combine, so collection is cold. Once both sources have emitted,
     * which the StateFlow does at once, every new value from either source emits the transform of
     * the latest pair.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        @Suppress("UNCHECKED_CAST")
        combine(
            primary as Flow<Any?>,
            tertiary as StateFlow<Any?>,
            secondary as suspend (Any?, Any?) -> Any?
        ).collect(collector)
    }

    /**
     * Writes one item to the trash database through TrashWrite.
     */
    override fun insert(data: MediaData) {
        DbUtils.runQuery(
            primary as TrashMediaDatabase_Impl,
            false,
            true,
            TrashWrite(
                4,
                this,
                data
            )
        )
    }

    /**
     * Rewinds first, like getImageType, so the orientation parse always starts at the beginning of
     * the stream.
     */
    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        val stream = (primary as InputStreamRewinder).rewindAndGet()
        @Suppress("UNCHECKED_CAST")
        return ImageHeaderParserUtils.getOrientation(secondary as ArrayList<ImageHeaderParser>, stream, tertiary as ArrayPool)
    }

    override fun setParameters(bundle: Bundle) {
        (primary as MediaCodec).setParameters(bundle)
    }

    override fun flush() {
        (primary as MediaCodec).flush()
    }

    /**
     * Casts primary only to RoomDatabase, so this call works with any of the three database roles.
     * It writes through SecretFolderWrite with 0, and delete uses the same class with 1 on the
     * secret folder database.
     */
    override fun insert(data: FolderData) {
        DbUtils.runQuery(
            primary as androidx.room.RoomDatabase,
            false,
            true,
            SecretFolderWrite(
                this,
                data,
                0
            )
        )
    }

    /**
     * A null player is ignored. A player that holds surface textures takes the texture path: the
     * render view stops owning its texture, then adopts the player's texture if the player already
     * has one, or else gives the player this instance's texture and the view's callback as host.
     * Any other player gets a new Surface over the texture, or null when there is none.
     */
    override fun bindToMediaPlayer(iMediaPlayer: IjkMediaPlayer?) {
        if (iMediaPlayer == null) {
            return
        }
        val surfaceTexture = this.tertiary as SurfaceTexture?
        if ((iMediaPlayer as Any) is ISurfaceTextureHolder) {
            val holder = (iMediaPlayer as Any) as ISurfaceTextureHolder
            val renderView = primary as TextureRenderView
            renderView.surfaceCallback.ownSurfaceTexture = false
            val currentTexture: SurfaceTexture? = holder.surfaceTexture
            if (currentTexture != null) {
                renderView.setSurfaceTexture(currentTexture)
            } else {
                holder.setSurfaceTexture(surfaceTexture)
                holder.setSurfaceTextureHost(renderView.surfaceCallback)
            }
        } else {
            iMediaPlayer.setSurface(if (surfaceTexture == null) null else Surface(surfaceTexture))
        }
    }

    /**
     * A BitmapDrawable is wrapped with the pool in primary and passed to the bitmap transcoder in
     * tertiary. A GifDrawable goes to the gif transcoder in secondary. Any other drawable yields
     * null. A BitmapDrawable without a bitmap makes obtain return null, and the !! throws.
     */
    override fun transcode(
        toTranscode: Resource<Drawable>,
        options: Options
    ): Resource<ByteArray>? {
        val drawable: Drawable = toTranscode.get()
        if (drawable is BitmapDrawable) {
            val bitmapResource = BitmapResource.obtain(drawable.bitmap, primary as BitmapPool)
            @Suppress("UNCHECKED_CAST")
            return (tertiary as ResourceTranscoder<Bitmap, ByteArray>).transcode(bitmapResource!!, options)
        } else if (drawable is GifDrawable) {
            @Suppress("UNCHECKED_CAST")
            return (secondary as GifDrawableBytesTranscoder).transcode(toTranscode as Resource<GifDrawable>, options)
        } else {
            return null
        }
    }

    override fun releaseOutputBuffer(index: Int, renderTimeStampNs: Long) {
        (primary as MediaCodec).releaseOutputBuffer(index, renderTimeStampNs)
    }

    /**
     * A timeout of 0 means the call never waits for a free input buffer.
     */
    override fun dequeueInputBufferIndex(): Int {
        return (primary as MediaCodec).dequeueInputBuffer(0L)
    }

    /**
     * A result of -3 is never returned; the loop dequeues again. Below API 21 it first refreshes
     * the output array cached in secondary, so that getOutputBuffer indexes the current buffers.
     */
    override fun dequeueOutputBufferIndex(bufferInfo: MediaCodec.BufferInfo): Int {
        var dequeueOutputBuffer: Int
        do {
            val codec = primary as MediaCodec
            dequeueOutputBuffer = codec.dequeueOutputBuffer(bufferInfo, 0L)
            if (dequeueOutputBuffer == -3 && Platform.SDK_INT < 21) {
                secondary = codec.outputBuffers
            }
        } while (dequeueOutputBuffer == -3)
        return dequeueOutputBuffer
    }

    /**
     * Rewinds so decoding starts at the first byte. BitmapFactory returns null when the data
     * cannot be decoded.
     */
    @Throws(IOException::class)
    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? {
        return BitmapFactory.decodeStream(
            (this.primary as InputStreamRewinder).rewindAndGet(),
            null,
            options
        )
    }

    /**
     * Storage action role: primary must be the Application and tertiary the ConsentPreferences.
     * The primary cast runs before the action is examined, so even an unknown action needs an
     * Application in primary. Both known actions return true even when some keys fail, and an
     * unknown action returns false.
     */
    override fun handleAction(action: String, args: JSONObject): Boolean {
        val context: Context = primary as Application
        when (action) {
            "write" -> {
                // Editors are cached per preferences file, so each file gets one editor and a
                // single apply at the end, however many keys map to it.
                val editors = HashMap<String, SharedPreferences.Editor>()
                val preferences = tertiary as ConsentPreferences
                for (key in args.keys()) {
                    val value = args.opt(key)
                    Log.d("UserMessagingPlatform", "Writing to storage: [$key] $value")
                    val location = ConsentStorage.locate(context, key)
                    if (location != null) {
                        val fileName = location.first
                        if (!editors.containsKey(fileName)) {
                            editors[fileName] = context.getSharedPreferences(fileName, 0).edit()
                        }
                        val editor = editors[fileName]!!
                        val name = location.second
                        // Int, Long, Float, Boolean and String values are stored as they are. A
                        // Double is narrowed to float, so 0.1 comes back only as the nearest
                        // float. Any other value type, or a key that locate cannot place, falls
                        // through to the failure log and is not recorded.
                        when (value) {
                            is Int -> {
                                editor.putInt(name, value)
                                preferences.writtenKeys.add(key)
                                continue
                            }
                            is Long -> {
                                editor.putLong(name, value)
                                preferences.writtenKeys.add(key)
                                continue
                            }
                            is Double -> {
                                editor.putFloat(name, value.toFloat())
                                preferences.writtenKeys.add(key)
                                continue
                            }
                            is Float -> {
                                editor.putFloat(name, value)
                                preferences.writtenKeys.add(key)
                                continue
                            }
                            is Boolean -> {
                                editor.putBoolean(name, value)
                                preferences.writtenKeys.add(key)
                                continue
                            }
                            is String -> {
                                editor.putString(name, value)
                                preferences.writtenKeys.add(key)
                                continue
                            }
                        }
                    }
                    Log.d("UserMessagingPlatform", "Failed writing key: $key")
                }
                // The set of written keys is saved under written_values before the editors for the
                // target files are applied.
                preferences.preferences.edit().putStringSet("written_values", preferences.writtenKeys).apply()
                for (editor in editors.values) {
                    editor.apply()
                }
                return true
            }

            "clear" -> {
                // A missing or empty keys array only logs. Empty entries are skipped with a log,
                // and only the remaining keys are passed to ConsentStorage.remove.
                val keyArray = args.optJSONArray("keys")
                if (keyArray != null && keyArray.length() != 0) {
                    val keySet = HashSet<String>()
                    val length = keyArray.length()
                    for (index in 0 until length) {
                        val key = keyArray.optString(index)
                        if (TextUtils.isEmpty(key)) {
                            Log.d(
                                "UserMessagingPlatform",
                                "Action[clear]: empty key at index: $index"
                            )
                        } else {
                            keySet.add(key)
                        }
                    }
                    ConsentStorage.remove(context, keySet)
                } else {
                    Log.d(
                        "UserMessagingPlatform",
                        "Action[clear]: wrong args." + args.toString()
                    )
                }
                return true
            }

            else -> return false
        }
    }

    /**
     * The interface passes flags before the timestamp, while MediaCodec wants offset, size,
     * timestamp, flags. The offset is always 0, so data must start at the front of the buffer.
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (primary as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    override fun releaseOutputBuffer(index: Int, render: Boolean) {
        (primary as MediaCodec).releaseOutputBuffer(index, render)
    }

    /**
     * Offset and flags are always 0; only the index, crypto info and timestamp vary.
     */
    override fun queueSecureInputBuffer(index: Int, cryptoInfo: SampleCryptoInfo, presentationTimeUs: Long) {
        (primary as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo.frameworkCryptoInfo, presentationTimeUs, 0)
    }

    /**
     * Drops the cached buffer arrays and then releases the codec. After this the instance must not
     * be used for codec calls.
     */
    override fun release() {
        tertiary = null
        secondary = null
        (primary as MediaCodec).release()
    }

    override fun delete(data: FolderData) {
        DbUtils.runQuery(
            primary as SecretFolderDatabase_Impl,
            false,
            true,
            SecretFolderWrite(
                this,
                data,
                1
            )
        )
    }

    /**
     * Pass-through to MediaCodec.
     */
    override fun setVideoScalingMode(scalingMode: Int) {
        (primary as MediaCodec).setVideoScalingMode(scalingMode)
    }

    /**
     * Needs primary to be a TextureRenderView, as bindToMediaPlayer does.
     */
    override fun getRenderView(): RenderView {
        return primary as TextureRenderView
    }

    /**
     * Fixes the mark limit of the rewinder's buffered stream, which the image role rewinds for
     * each read.
     */
    override fun stopGrowingBuffers() {
        (primary as InputStreamRewinder).fixMarkLimits()
    }

    /**
     * API 21 and up asks the codec for the buffer by index. Older versions index the array cached
     * at construction.
     */
    override fun getInputBuffer(index: Int): ByteBuffer? {
        return if (Platform.SDK_INT >= 21) {
            (primary as MediaCodec).getInputBuffer(index)
        } else {
            @Suppress("UNCHECKED_CAST")
            (tertiary as Array<ByteBuffer>)[index]
        }
    }

    /**
     * MediaCodec.setOutputSurface exists only from API 23.
     */
    override fun setOutputSurface(surface: Surface) {
        (primary as MediaCodec).setOutputSurface(surface)
    }

    /**
     * The callback is wrapped in a FrameRenderedRelay that also receives this instance, and
     * MediaCodec calls it on the given handler's thread.
     */
    override fun setOnFrameRenderedListener(callback: FrameRenderedCallback, handler: Handler) {
        (primary as MediaCodec).setOnFrameRenderedListener(
            FrameRenderedRelay(this, callback, 1),
            handler
        )
    }

    override fun deleteAll(list: List<*>) {
        DbUtils.runQuery(
            primary as TrashMediaDatabase_Impl,
            false,
            true,
            TrashBatchWrite(
                this,
                list,
                0
            )
        )
    }

    /**
     * Below API 21 the array in secondary is the one last refreshed by dequeueOutputBufferIndex or
     * cached at construction.
     */
    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return if (Platform.SDK_INT >= 21) {
            (primary as MediaCodec).getOutputBuffer(index)
        } else {
            @Suppress("UNCHECKED_CAST")
            (secondary as Array<ByteBuffer>)[index]
        }
    }

    /**
     * Returns secondary cast to ConsentExecutor.
     */
    override fun executor(): Executor {
        return secondary as ConsentExecutor
    }

    /**
     * In the database roles, tertiary holds the InsertAdapter.
     */
    val insertAdapter: Any?
        get() = tertiary

    /**
     * Returns secondary, which the database constructors fill with an EntityDeleteAdapter.
     */
    val updateAdapter: Any?
        get() = secondary

    /**
     * Returns primary, which is the database in the database roles.
     */
    val store: Any?
        get() = primary

    var folders: Any? = null

    /**
     * Image scan role: each row of the image query goes into the grouping cache held as primary.
     * The cursor must sit on its first row.
     */
    fun readFolders(cursor: Cursor) {
        val manager = primary as app.media4.MediaCacheManager
        do {
            // Inside the do-while, continue jumps to the moveToNext check, so a row with a null
            // path is skipped and the scan still moves on.
            val path = cursor.getString(0) ?: continue
            val addedSeconds = cursor.getLong(1)
            val name = cursor.getString(2) ?: ""
            val modifiedSeconds = cursor.getLong(3)
            val mimeType = cursor.getString(4)
            val bucket = cursor.getString(5)
            val size = cursor.getLong(6)
            // On API 30 and up the uri is built from the id in column 7; below 30 the path itself
            // is used.
            val uri = if (Build.VERSION.SDK_INT >= 30) {
                ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(7)).toString()
            } else {
                path
            }
            val relative = if (Build.VERSION.SDK_INT >= 30) cursor.getString(8) else null
            // Columns 1 and 3 are multiplied by 1000. A null bucket falls back to the name of the
            // path's parent directory, so /a/b/c.jpg gives b.
            val data = MediaData(
                uri, path, relative, name, 1, addedSeconds * 1000L, 0L, modifiedSeconds * 1000L, size,
                mimeType, false, null, null, null, bucket ?: java.io.File(path).parentFile?.name
            )
            manager.addMediaData(data)
        } while (cursor.moveToNext())
    }
}
