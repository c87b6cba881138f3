/*
 * Sorts a file path into audio, image or video by its extension and gives its MIME type. The
 * static initializer fills one table that maps each lowercase extension to a MediaFileType.
 * getFileType looks up the text after the last dot, and the three isXFileType helpers compare a
 * fileType with the constants.
 */
package im.zego.zimexample.util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/** Tells audio, image and video files apart by their extension. */
public class MediaFile {
    public static final int FILE_TYPE_AUDIO = 1;
    public static final int FILE_TYPE_IMAGE = 2;
    public static final int FILE_TYPE_VIDEO = 3;
    /**
     * Keys are extensions without the dot, in lowercase; several keys can share a MIME type, as
     * m4a and aac both map to audio/mp4.
     */
    private static final Map<String, MediaFileType> TYPES = new HashMap<>();

    static {
        add(FILE_TYPE_AUDIO, "audio/mpeg", "mp3");
        add(FILE_TYPE_AUDIO, "audio/mp4", "m4a", "aac");
        add(FILE_TYPE_AUDIO, "audio/x-wav", "wav");
        add(FILE_TYPE_AUDIO, "audio/amr", "amr");
        add(FILE_TYPE_AUDIO, "audio/ogg", "ogg");
        add(FILE_TYPE_IMAGE, "image/jpeg", "jpg", "jpeg");
        add(FILE_TYPE_IMAGE, "image/png", "png");
        add(FILE_TYPE_IMAGE, "image/gif", "gif");
        add(FILE_TYPE_IMAGE, "image/bmp", "bmp");
        add(FILE_TYPE_IMAGE, "image/webp", "webp");
        add(FILE_TYPE_VIDEO, "video/mp4", "mp4", "m4v");
        add(FILE_TYPE_VIDEO, "video/3gpp", "3gp");
        add(FILE_TYPE_VIDEO, "video/quicktime", "mov");
        add(FILE_TYPE_VIDEO, "video/x-matroska", "mkv");
        add(FILE_TYPE_VIDEO, "video/webm", "webm");
    }

    /**
     * Each extension gets its own entry, and a repeated extension would replace the earlier one.
     */
    private static void add(int fileType, String mimeType, String... extensions) {
        for (String extension : extensions) {
            TYPES.put(extension, new MediaFileType(fileType, mimeType));
        }
    }

    public static class MediaFileType {
        public final int fileType;
        public final String mimeType;

        MediaFileType(int fileType, String mimeType) {
            this.fileType = fileType;
            this.mimeType = mimeType;
        }
    }

    /** Null for a path without a known audio, image or video extension. */
    public static MediaFileType getFileType(String path) {
        // Only the text after the last dot counts, so "clip.final.MP4" gives "mp4" and maps to
        // video/mp4. A null path or a path with no dot gives null without any lookup.
        int dot = path == null ? -1 : path.lastIndexOf('.');
        return dot < 0 ? null : TYPES.get(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }

    public static boolean isAudioFileType(int fileType) {
        return fileType == FILE_TYPE_AUDIO;
    }

    public static boolean isImageFileType(int fileType) {
        return fileType == FILE_TYPE_IMAGE;
    }

    public static boolean isVideoFileType(int fileType) {
        return fileType == FILE_TYPE_VIDEO;
    }
}
