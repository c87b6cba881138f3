// Stand-in for ZegoViewUtil of the ZEGO example projects (im.zego.commontools, not published).
package im.zego.commontools.uitools;

public class ZegoViewUtil {
    public static String GetEmojiStringByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }
}
