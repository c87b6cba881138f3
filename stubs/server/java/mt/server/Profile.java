// Stand-in backend (stubs/, not the real server): the signed-in user's own profile. UPLOAD_IAMGE
// takes a multipart upload (loopj's RequestParams: a file part "image" and a text part "purpose"),
// keeps the file under server.filesDir() and answers its URL (served under /files/);
// UPDATE_USER_INFO stores the profile fields that the app's edit screens send.
package mt.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import mt.server.StubServer.ApiError;
import mt.server.StubServer.Req;

public class Profile {
    /** Fields UPDATE_USER_INFO takes, each as sent (picked from lists or URLs from the upload). */
    static final List<String> FIELDS = Arrays.asList("name", "head_100", "space_cover", "voice_introduction",
            "personal_signature", "sex", "birthday", "province", "stature", "weight", "constellation",
            "emotional_state", "income");
    static final int NAME_MAX = 16, SIGNATURE_MAX = 30;

    private final StubServer server;

    Profile(StubServer server) {
        this.server = server;
        server.route("/api/upload_iamge", this::upload);
        server.route("/api/update_user_info", this::update);
    }

    /** One part of a multipart/form-data body. */
    static class Part {
        String name, filename;
        byte[] data;
    }

    /** The parts of a multipart/form-data body, or an empty list when the request is not one. */
    static List<Part> parts(Req r) {
        List<Part> parts = new ArrayList<>();
        int b = r.contentType.indexOf("boundary=");
        if (!r.contentType.startsWith("multipart/") || b < 0) return parts;
        String boundary = r.contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.body;
        int at = indexOf(body, delim, 0);
        while (at >= 0) {
            int start = at + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing boundary
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || next < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            Part p = new Part();
            p.name = attr(head, "name");
            p.filename = attr(head, "filename");
            p.data = Arrays.copyOfRange(body, headEnd + 4, next);
            if (p.name != null) parts.add(p);
            at = next + 2;
        }
        return parts;
    }

    private static String attr(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) continue;
            for (String piece : line.split(";")) {
                String t = piece.trim();
                if (t.startsWith(key + "=")) return t.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (in[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** PNG, JPEG, GIF, WebP or BMP, by the file's first bytes. */
    static boolean isImage(byte[] d) {
        String head = new String(d, 0, Math.min(d.length, 12), StandardCharsets.ISO_8859_1);
        return head.startsWith("\u0089PNG") || head.startsWith("\u00FF\u00D8\u00FF") || head.startsWith("GIF8")
                || head.startsWith("BM") || head.startsWith("RIFF") && head.startsWith("WEBP", 8);
    }

    /** UPLOAD_IAMGE {image (file), purpose} → UploadImageBean data [{eos_url}]. The app sends no token here. */
    private Object upload(Req r) throws ApiError {
        Part file = null;
        String purpose = "user_img";
        for (Part p : parts(r)) {
            if ("image".equals(p.name) && p.filename != null) file = p;
            else if ("purpose".equals(p.name)) purpose = new String(p.data, StandardCharsets.UTF_8).trim();
        }
        if (file == null) throw new ApiError(400, "请选择要上传的文件");
        if (file.data.length == 0) throw new ApiError(400, "文件为空");
        if (!purpose.matches("[a-z_]+")) throw new ApiError(400, "不支持的用途");
        if ("user_img".equals(purpose) && !isImage(file.data)) throw new ApiError(400, "只能上传图片");
        String ext = file.filename.lastIndexOf('.') < 0 ? "" : file.filename.substring(file.filename.lastIndexOf('.')).toLowerCase();
        if (!ext.matches("\\.[a-z0-9]{1,5}")) ext = "";
        String name = purpose + "/" + UUID.randomUUID().toString().replace("-", "") + ext;
        return stored(server, name, file.data);
    }

    /** Keeps an upload under files/name and answers it as the app reads an upload: [{eos_url}]. */
    static JsonArray stored(StubServer server, String name, byte[] data) throws ApiError {
        try {
            Path f = server.filesDir().resolve(name);
            Files.createDirectories(f.getParent());
            Files.write(f, data);
        } catch (IOException e) {
            throw new ApiError(500, "保存失败");
        }
        JsonObject o = new JsonObject();
        o.addProperty("eos_url", server.abs("files/" + name));
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    /** UPDATE_USER_INFO: stores each known field sent; a birthday also sets the age. */
    private Object update(Req r) throws ApiError {
        JsonObject me = server.accounts.me(r);
        JsonObject changes = new JsonObject();
        for (String k : FIELDS) {
            String v = r.str(k);
            if (v != null) changes.addProperty(k, k.equals("personal_signature") ? v : v.trim());
        }
        if (changes.size() == 0) throw new ApiError(400, "没有要修改的资料");
        if (changes.has("name")) {
            String name = changes.get("name").getAsString();
            if (name.isEmpty()) throw new ApiError(400, "昵称不能为空");
            if (name.length() > NAME_MAX) throw new ApiError(400, "昵称最多" + NAME_MAX + "个字");
        }
        if (changes.has("personal_signature") && changes.get("personal_signature").getAsString().length() > SIGNATURE_MAX)
            throw new ApiError(400, "个性签名最多" + SIGNATURE_MAX + "个字");
        if (changes.has("sex") && !Arrays.asList("男", "女").contains(changes.get("sex").getAsString()))
            throw new ApiError(400, "性别只能是男或女");
        for (String k : new String[]{"head_100", "space_cover"})
            if (changes.has(k) && changes.get(k).getAsString().isEmpty()) throw new ApiError(400, "请先上传图片");
        if (changes.has("birthday")) changes.addProperty("age", age(changes.get("birthday").getAsString()));
        changes.entrySet().forEach(e -> me.add(e.getKey(), e.getValue()));
        return null;
    }

    /** Whole years from a yyyy-MM-dd birthday to today; a birthday in the future is refused. */
    static String age(String birthday) throws ApiError {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        f.setLenient(false);
        Date d;
        try { d = f.parse(birthday); } catch (ParseException e) { throw new ApiError(400, "生日格式应为yyyy-MM-dd"); }
        Calendar b = Calendar.getInstance(), now = Calendar.getInstance();
        b.setTime(d);
        if (b.after(now)) throw new ApiError(400, "生日不能晚于今天");
        int years = now.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < b.get(Calendar.MONTH)
                || now.get(Calendar.MONTH) == b.get(Calendar.MONTH) && now.get(Calendar.DAY_OF_MONTH) < b.get(Calendar.DAY_OF_MONTH)) years--;
        return String.valueOf(years);
    }
}
