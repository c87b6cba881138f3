// Stand-in backend (stubs/, not the real server): publishing. UPLOAD_VIDEO takes the publish screen's
// multipart upload (HttpUploadFile: one file part "file" — a picture, a video or a video's cover frame),
// keeps it under server.filesDir() and answers its URL (served under /files/). PUBLISH stores the work in
// state "videos" (as Feed keeps them): a video (video_url), pictures (picture_collection "a|b") or a
// text, with its privacy and its targets (the video feed and/or the moments list).
package mt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import mt.server.StubServer.ApiError;
import mt.server.StubServer.Req;

public class Publish {
    private final StubServer server;

    Publish(StubServer server) {
        this.server = server;
        server.route("/api/upload_video", this::upload);
        server.route("/api/publish", this::publish);
    }

    /** UPLOAD_VIDEO {file} → [{eos_url}]: a picture must be one, anything else is kept as a video. */
    private Object upload(Req r) throws ApiError {
        server.accounts.me(r);
        Profile.Part file = null;
        for (Profile.Part p : Profile.parts(r)) if ("file".equals(p.name) && p.filename != null) file = p;
        if (file == null) throw new ApiError(400, "请选择要上传的文件");
        if (file.data.length == 0) throw new ApiError(400, "文件为空");
        String ext = file.filename.lastIndexOf('.') < 0 ? "" : file.filename.substring(file.filename.lastIndexOf('.')).toLowerCase();
        if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = "";
        boolean picture = ext.matches("\\.(jpg|jpeg|png|gif|webp|bmp)");
        if (picture && !Profile.isImage(file.data)) throw new ApiError(400, "图片无法识别");
        String name = (picture ? "work_img/" : "work_video/") + UUID.randomUUID().toString().replace("-", "") + ext;
        return Profile.stored(server, name, file.data);
    }

    /**
     * PUBLISH: data_type 4 with a video, 3 with pictures, else 5 (text, which needs a title). Privacy: open=1
     * (everyone) wins; else privacy=1 is only me ("1"), cross_correlation=1 mutual friends ("2"); "0" is public.
     * is_publish_to_video / is_publish_to_dynamic: 1 on, 2 off (absent: on); at least one must be on.
     */
    private Object publish(Req r) throws ApiError {
        JsonObject me = server.accounts.me(r);
        String title = s(r, "title").trim().isEmpty() ? s(r, "content").trim() : s(r, "title").trim();
        String video = s(r, "video_url").trim();
        JsonArray pics = new JsonArray();
        for (String p : s(r, "picture_collection").split("\\|")) if (!p.trim().isEmpty()) pics.add(p.trim());
        int type = !video.isEmpty() ? 4 : pics.size() > 0 ? 3 : 5;
        if (type == 5 && title.isEmpty()) throw new ApiError(400, "请输入内容");
        for (String u : new String[]{video, s(r, "cover").trim()}) if (!u.isEmpty() && !ours(u)) throw new ApiError(400, "请先上传文件");
        for (JsonElement p : pics) if (!ours(p.getAsString())) throw new ApiError(400, "请先上传文件");
        boolean toVideo = !"2".equals(s(r, "is_publish_to_video").trim()), toDynamic = !"2".equals(s(r, "is_publish_to_dynamic").trim());
        if (!toVideo && !toDynamic) throw new ApiError(400, "请选择发布位置");
        String privacy = "1".equals(s(r, "open").trim()) ? "0" : "1".equals(s(r, "privacy").trim()) ? "1"
                : "1".equals(s(r, "cross_correlation").trim()) ? "2" : "0";

        JsonArray videos = server.state().getAsJsonArray("videos");
        int id = 0;
        for (JsonElement e : videos) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        id = Math.max(id + 1, 9200);
        JsonObject w = new JsonObject();
        w.addProperty("id", id);
        w.addProperty("user_id", me.get("id").getAsInt());
        w.addProperty("data_type", type);
        w.addProperty("identification", "work-" + id);
        w.addProperty("operation_object", "1");
        w.addProperty("brief_introduction", title);
        w.addProperty("tip_name", s(r, "tip_name"));
        String cover = s(r, "cover").trim();
        if (cover.isEmpty() && pics.size() > 0) cover = pics.get(0).getAsString();
        if (!cover.isEmpty()) w.addProperty("cover", cover);
        if (type == 4) w.addProperty("video_url", video);
        if (type == 3) w.add("picture_collection", pics);
        w.addProperty("dynamic_privacy_type", privacy);
        w.addProperty("is_publish_to_video", toVideo ? 1 : 2);
        w.addProperty("is_publish_to_dynamic", toDynamic ? 1 : 2);
        w.addProperty("open_position", "1".equals(s(r, "open_position").trim()) ? 1 : 0);
        w.addProperty("created_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        w.add("favored_by", new JsonArray());
        w.addProperty("share", 0);
        videos.add(w);
        return null;
    }

    /** A URL this server handed out for an upload. */
    private boolean ours(String u) {
        return u.startsWith(server.url() + "files/");
    }

    private static String s(Req r, String k) {
        return r.str(k) == null ? "" : r.str(k);
    }
}
