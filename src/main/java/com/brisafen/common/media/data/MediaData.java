package com.brisafen.common.media.data;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

/**
 * One image or video, as a row of media_data. type 1 is an image and type 2 a video. path is the
 * key: a file path or a content uri string; absolutePath is the file path when one is known. The
 * restore fields say where a trashed or hidden item goes back to.
 */
@Keep
@Entity(tableName = "media_data")
public class MediaData {
    @PrimaryKey
    @NonNull
    private String path;
    private String absolutePath;
    private String relativePath;
    @NonNull
    private String fileName;
    private int type;
    private long createTime;
    private long duration;
    private long modifyTime;
    private long size;
    private String mimeType;
    private boolean isCollect;
    private String restoreDirName;
    private String restoreFileName;
    private String restorePath;
    private String parentName;

    // Pixel size, filled in when first read from the file; -1 means unknown. Not stored.
    @Ignore
    private int mediaWidth = -1;
    @Ignore
    private int mediaHeight = -1;

    public MediaData(String path, String absolutePath, String relativePath, String fileName, int type,
                     long createTime, long duration, long modifyTime, long size, String mimeType,
                     boolean isCollect, String restoreDirName, String restoreFileName,
                     String restorePath, String parentName) {
        this.path = path;
        this.absolutePath = absolutePath;
        this.relativePath = relativePath;
        this.fileName = fileName;
        this.type = type;
        this.createTime = createTime;
        this.duration = duration;
        this.modifyTime = modifyTime;
        this.size = size;
        this.mimeType = mimeType;
        this.isCollect = isCollect;
        this.restoreDirName = restoreDirName;
        this.restoreFileName = restoreFileName;
        this.restorePath = restorePath;
        this.parentName = parentName;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAbsolutePath() {
        return absolutePath;
    }

    public void setAbsolutePath(String absolutePath) {
        this.absolutePath = absolutePath;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public void setRelativePath(String relativePath) {
        this.relativePath = relativePath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean collect) {
        isCollect = collect;
    }

    public String getRestoreDirName() {
        return restoreDirName;
    }

    public void setRestoreDirName(String restoreDirName) {
        this.restoreDirName = restoreDirName;
    }

    public String getRestoreFileName() {
        return restoreFileName;
    }

    public void setRestoreFileName(String restoreFileName) {
        this.restoreFileName = restoreFileName;
    }

    public String getRestorePath() {
        return restorePath;
    }

    public void setRestorePath(String restorePath) {
        this.restorePath = restorePath;
    }

    public String getParentName() {
        return parentName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public int getMediaWidth() {
        return mediaWidth;
    }

    public void setMediaWidth(int mediaWidth) {
        this.mediaWidth = mediaWidth;
    }

    public int getMediaHeight() {
        return mediaHeight;
    }

    public void setMediaHeight(int mediaHeight) {
        this.mediaHeight = mediaHeight;
    }

    public boolean isImage() {
        return type == 1;
    }

    public boolean isVideo() {
        return type == 2;
    }

    /**
     * The file path to read the media from: absolutePath, or path when no file path is known.
     */
    public String getResultAbsolutePath() {
        return absolutePath != null && !absolutePath.isEmpty() ? absolutePath : path;
    }

    /**
     * mimeType, or the generic image or video type when none was recorded.
     */
    public String getResultMimeType() {
        if (mimeType != null && !mimeType.isEmpty()) {
            return mimeType;
        }
        return isVideo() ? "video/*" : "image/*";
    }

    // The restore getters never answer null: a missing dir or path becomes "", a missing file
    // name the current one.
    public String getResultRestoreDirName() {
        return restoreDirName != null ? restoreDirName : "";
    }

    public String getResultRestoreFileName() {
        return restoreFileName != null ? restoreFileName : fileName;
    }

    public String getResultRestorePath() {
        return restorePath != null ? restorePath : "";
    }

    /**
     * A new object with the same stored fields; the measured size is not carried over.
     */
    public MediaData copy() {
        return new MediaData(path, absolutePath, relativePath, fileName, type, createTime, duration,
                modifyTime, size, mimeType, isCollect, restoreDirName, restoreFileName, restorePath,
                parentName);
    }

    @NonNull
    @Override
    public String toString() {
        return "MediaData(path='" + path + "', absolutePath=" + absolutePath + ", relativePath="
                + relativePath + ", fileName='" + fileName + "', type=" + type + ", createTime="
                + createTime + ", duration=" + duration + ", modifyTime=" + modifyTime + ", size="
                + size + ", mimeType=" + mimeType + ", isCollect=" + isCollect + ", restoreDirName="
                + restoreDirName + ", restoreFileName=" + restoreFileName + ", restorePath="
                + restorePath + ", parentName=" + parentName + ")";
    }

    /**
     * A vault row without parentName takes the name of the folder its file lies in. True when
     * parentName was set here, so the row must be saved again.
     */
    public boolean initParentName() {
        if (parentName != null && !parentName.isEmpty()) {
            return false;
        }
        String file = getResultAbsolutePath();
        if (file == null) {
            return false;
        }
        java.io.File parent = new java.io.File(file).getParentFile();
        if (parent == null) {
            return false;
        }
        parentName = parent.getName();
        return true;
    }

    /**
     * Whether the media's file is still on disk.
     */
    public boolean isExist() {
        String file = getResultAbsolutePath();
        return file != null && new java.io.File(file).exists();
    }
}
