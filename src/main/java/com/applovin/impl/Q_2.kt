package com.applovin.impl

import android.app.Activity
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.base.BaseActivity
import app.function.OneArgFunction
import app.mail.MailSender
import app.media.folder2.MediaFolderManager
import app.media.helper.MediaHelper
import app.media2.FolderType
import app.rules.MediaCache
import com.bumptech.glide.d_2
import com.brisafen.common.media.data.MediaData
import com.brisafen.lock.R
import java.io.File
import video.VideoMediaStore

/**
 * A background job of the vault, by kind. Kind 3 mails the password to the recovery address and
 * hands the outcome to its callback. Kind 4 takes media out of the vault: each file goes back
 * where it came from (or to Pictures when that place is gone), leaves the vault's folders and
 * records and joins the media store and the gallery's media cache again; progress runs from 0 to
 * 1, and at the end the busy callback hears false and the result callback gets the items taken
 * out.
 */
class Q_2 : Runnable {

    @JvmField val kind: Int
    private val activity: Activity
    private val email: String?
    private val password: String?
    private val userName: String?
    private val callback: ((Any?) -> Any?)?
    private val items: ArrayList<MediaData>?
    private val progress: OneArgFunction?
    private val busy: OneArgFunction?
    private val result: OneArgFunction?

    constructor(email: String, password: String?, activity: Activity, userName: String?, callback: (Any?) -> Any?, kind: Int) {
        this.kind = kind
        this.activity = activity
        this.email = email
        this.password = password
        this.userName = userName
        this.callback = callback
        items = null
        progress = null
        busy = null
        result = null
    }

    constructor(activity: BaseActivity, items: ArrayList<MediaData>, progress: OneArgFunction, busy: OneArgFunction, result: OneArgFunction, kind: Int) {
        this.kind = kind
        this.activity = activity
        this.items = items
        this.progress = progress
        this.busy = busy
        this.result = result
        email = null
        password = null
        userName = null
        callback = null
    }

    override fun run() {
        when (kind) {
            3 -> sendMail()
            else -> unhide()
        }
    }

    private fun sendMail() {
        val to = email ?: return
        val subject = activity.getString(R.string.gallock_mail_subject)
        val body = activity.getString(R.string.gallock_mail_body, userName ?: to, password ?: "")
        val sent = MailSender.send(to, subject, body)
        if (sent) {
            val base = com.bumptech.glide.e_2.b
            MailSender.lastSendTime = if (base != 0L) base + SystemClock.elapsedRealtime() - com.bumptech.glide.e_2.c else 0L
        }
        callback?.invoke(sent)
    }

    private fun unhide() {
        val list = items ?: return
        val restored = ArrayList<MediaData>()
        val shown = ArrayList<MediaData>()
        val main = Handler(Looper.getMainLooper())
        list.forEachIndexed { index, media ->
            moveOut(media)?.let { target ->
                restored.add(media)
                // The file joins the media store again, and the gallery's media cache with it.
                try {
                    val uri = if (media.isVideo) VideoMediaStore.findVideoUriByPath(activity, target.absolutePath) else MediaHelper.findImageUriByPath(activity, target.absolutePath)
                    uri?.let { d_2.t(activity, it) }?.let { shown.add(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val fraction = (index + 1).toFloat() / list.size
            main.post { progress?.invoke(fraction) }
        }
        for (media in restored) {
            media.parentName?.let { MediaFolderManager.getFolder(it) }?.mediaList?.remove(media)
            MediaFolderManager.getFolder(FolderType.SECRET_ALL.value)?.mediaList?.remove(media)
        }
        if (restored.isNotEmpty()) MediaFolderManager.observer?.deleteList(restored)
        if (shown.isNotEmpty()) MediaCache.insertMediaList(shown)
        MediaFolderManager.instance.saveFolders(false)
        main.post {
            busy?.invoke(false)
            result?.invoke(restored)
        }
    }

    /** The file where the media went, or null when it stayed in the vault. */
    private fun moveOut(media: MediaData): File? {
        val source = File(media.absolutePath ?: media.path ?: return null)
        if (!source.isFile) return null
        val name = media.restoreFileName ?: source.name
        var target = media.restorePath?.let { File(it) }
        if (target == null || target.parentFile?.let { it.isDirectory || it.mkdirs() } != true) {
            val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val dir = File(pictures, media.restoreDirName ?: "")
            dir.mkdirs()
            target = File(dir, name)
        }
        var free: File = target
        var stamp = System.currentTimeMillis()
        while (free.exists()) free = File(free.parentFile, (stamp++).toString() + "_" + name)
        target = free
        val moved = source.renameTo(target) || try {
            source.copyTo(target)
            source.delete()
            true
        } catch (e: Exception) {
            e.printStackTrace()
            target.delete()
            false
        }
        return if (moved) target else null
    }
}
