/*
 * Binds one chat message into a left or right row: sender avatar and ID, a time header, sending
 * and failed indicators, and content. That content is emoji-aware text, command text, an image or
 * video preview, or a file icon. setMessageInfo runs on every bind. Because rows are recycled, it
 * first resets the image view and then relies on view tags to drop avatar and download results
 * that arrive after a rebind. The messageInfo field it sets is what the long-press listener
 * reports and what download callbacks update. Text goes through setRichText, which swaps bracketed
 * emoji names for icons listed in emoj.json.
 */
package im.zego.zimexample.ui.chat.base.adapter.holder;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.android.mt.R;
import com.android.mt.activity.my.MyInfoActivity;
import com.android.mt.bean.EmojBean;
import com.android.mt.utils.GetJsonDataUtil;
import com.bumptech.glide.Glide;
import com.garvalio.baseframe.view.CircleImageView;

import im.zego.zim.callback.ZIMMediaDownloadedCallback;
import im.zego.zim.callback.ZIMUsersInfoQueriedCallback;
import im.zego.zim.entity.ZIMCommandMessage;
import im.zego.zim.entity.ZIMError;
import im.zego.zim.entity.ZIMErrorUserInfo;
import im.zego.zim.entity.ZIMMediaMessage;
import im.zego.zim.entity.ZIMSystemMessage;
import im.zego.zim.entity.ZIMTextMessage;
import im.zego.zim.entity.ZIMUserFullInfo;
import im.zego.zim.enums.ZIMErrorCode;
import im.zego.zim.enums.ZIMMediaFileType;
import im.zego.zim.enums.ZIMMessageSentStatus;
import im.zego.zim.enums.ZIMMessageType;
import im.zego.zimexample.SDKManager;
import im.zego.zimexample.entity.MessageInfo;
import im.zego.zimexample.ui.chat.base.adapter.OnItemClickListener;
import im.zego.zimexample.util.GlideUtils;
import im.zego.zimexample.util.TimeTools;
import im.zego.zimexample.util.UriToPathUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = "ChatAcceptViewHolder";

    private ProgressBar loadingBar;
    private TextView receiptStatusView;
    private ImageView sentStateImageView;
    private ImageView imageView;
    private ImageView fileTypeIcon;

    public TextView contentTextView;
    public TextView userIDTextView;
    public RelativeLayout rightViewLayout;
    private MessageInfo messageInfo;
    private RelativeLayout.LayoutParams layoutParams;
    private final OnItemClickListener onItemClickListener;
    private Activity activity;
    private CircleImageView chat_heads;
    private TextView tv_time;
    public BaseViewHolder(@NonNull ViewGroup parent, @LayoutRes int res, Activity activity, OnItemClickListener onItemClickListener) {
        // The layout is inflated without being attached to the parent. Views and listeners are set
        // up before activity is assigned; the listeners only read it when clicked.
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
        findViewByIds(itemView);
        this.activity = activity;
        this.onItemClickListener = onItemClickListener;

        // Each holder parses the emoji table itself. The parsed list replaces the field's empty
        // initial list and is what setRichText matches against.
        String JsonData = new GetJsonDataUtil().getJson(activity, "emoj.json");
        mEmojBeanList = JSON.parseArray(JsonData, EmojBean.class);
    }

    private void findViewByIds(View itemView) {
        loadingBar = itemView.findViewById(R.id.loading);
        rightViewLayout = itemView.findViewById(R.id.relativeLayout);
        contentTextView = itemView.findViewById(R.id.content);
        userIDTextView = itemView.findViewById(R.id.user_id);
        sentStateImageView = itemView.findViewById(R.id.sent_state);
        imageView = itemView.findViewById(R.id.image);
        fileTypeIcon = itemView.findViewById(R.id.file_type_icon);
        receiptStatusView = itemView.findViewById(R.id.tv_receipt);
        chat_heads = itemView.findViewById(R.id.chat_heads);//用户的头像
        tv_time = itemView.findViewById(R.id.tv_time);//聊天中的时间显示
        // The R.id.image tag holds the media message stored during binding. A missing tag or an
        // empty local path produces the no-file toast.
        imageView.setOnClickListener(v -> {
            ZIMMediaMessage zimMediaMessage = (ZIMMediaMessage) v.getTag(R.id.image);
            if (zimMediaMessage != null && !"".equals(zimMediaMessage.getFileLocalPath())) {
                File file = new File(zimMediaMessage.getFileLocalPath());

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                // Images and videos open in an external viewer through content URIs. Audio and
                // files only show their local path, and the handler returns before starting
                // anything.
                if (zimMediaMessage.getType() == ZIMMessageType.IMAGE) {
                    intent.setDataAndType(UriToPathUtils.getImageContentUri(file, activity), "image/*");
                } else if (zimMediaMessage.getType() == ZIMMessageType.VIDEO) {
                    intent.setDataAndType(UriToPathUtils.getVideoContentUri(file, activity), "video/*");
                } else if ((zimMediaMessage.getType() == ZIMMessageType.AUDIO) || (zimMediaMessage.getType() == ZIMMessageType.FILE)) {
                    Toast.makeText(activity, "path:" + file.getAbsolutePath(), Toast.LENGTH_SHORT).show();
                    return;
                }
                activity.startActivity(intent);
            } else {
                Toast.makeText(activity, activity.getString(R.string.no_file), Toast.LENGTH_SHORT).show();
            }
        });

        // Reports whichever message the field holds at click time and consumes the long press.
        rightViewLayout.setOnLongClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemLongClick(messageInfo);
            }
            return true;
        });

        rightViewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (onItemClickListener != null) {
                    // Taps on the bubble always pass an empty direction string.
                    onItemClickListener.onItemClick("");
                }
            }
        });
    }

    /**
     * Queries the sender's profile asynchronously and loads the avatar URL into the given view.
     */
    private void getHeadUrl(String userID,  CircleImageView mCircleImageView){
        // Tagging the avatar with the requested ID lets the callback confirm that the recycled
        // view still shows the same sender before loading the image.
        mCircleImageView.setTag(R.id.chat_heads, userID);
        SDKManager.sharedInstance().queryUsersInfo(Collections.singletonList(userID), new ZIMUsersInfoQueriedCallback() {
            @Override
            public void onUsersInfoQueried(ArrayList<ZIMUserFullInfo> userList, ArrayList<ZIMErrorUserInfo> errorUserList, ZIMError errorInfo) {
                if (errorInfo.code == ZIMErrorCode.SUCCESS && userID.equals(mCircleImageView.getTag(R.id.chat_heads))) {
                    // Only the first returned user is read, because exactly one ID was queried.
                    GlideUtils.loadUrl(mCircleImageView,userList.get(0).userAvatarUrl);
                }
            }
        });

    }
    public void setMessageInfo(MessageInfo info, MessageInfo lastinfo) {
        messageInfo = info;
        String senderUserID = info.getZIMMessage().getSenderUserID();
        Log.d(TAG, "setMessageInfo: senderUserID:" + senderUserID);
        // Removes every occurrence of zb from the sender ID. The result is used only as the
        // user_id extra for the profile screen; the avatar query and the label keep the full ID.
        String senderUserIDa = senderUserID.replaceAll("zb", "");
        Log.d(TAG, "setMessageInfo: senderUserIDa:" + senderUserIDa);
        getHeadUrl(senderUserID, chat_heads);
        chat_heads.setOnClickListener(v -> {
            Log.d(TAG, "setMessageInfo: 点击");
            chat_heads.getContext().startActivity(new Intent(chat_heads.getContext(), MyInfoActivity.class).putExtra("user_id", senderUserIDa));
        });
        userIDTextView.setText(senderUserID);
        // Media state is reset first, so a recycled row does not keep the previous message's
        // picture, tag or video badge.
        fileTypeIcon.setVisibility(View.GONE);
        imageView.setVisibility(View.GONE);
        imageView.setBackground(null);
        imageView.setImageDrawable(null);
        imageView.setTag(R.id.image, null);
        contentTextView.setText("");
        if (lastinfo != null) {
            // A header shows when this message is more than 600,000 ms after the previous one. For
            // example, timestamps 1,000,000 and 1,600,001 differ by 600,001 ms, so the header
            // shows; a gap of exactly 600,000 hides it.
            if (info.getZIMMessage().getTimestamp() - lastinfo.getZIMMessage().getTimestamp() > 600 * 1000L) {
                tv_time.setVisibility(View.VISIBLE);
                tv_time.setText(TimeTools.longFormatTime2(info.getZIMMessage().getTimestamp(),contentTextView.getContext()));
            } else {
                tv_time.setVisibility(View.GONE);
            }
        } else {
            tv_time.setVisibility(View.VISIBLE);
            tv_time.setText(TimeTools.longFormatTime2(info.getZIMMessage().getTimestamp(),contentTextView.getContext()));
        }

        // Failed messages show the failure icon, sending ones the progress bar, and all others
        // neither. loadingBar is null-checked because findViewById returns null when the inflated
        // layout lacks that view.
        if (messageInfo.getZIMMessage().getSentStatus() == ZIMMessageSentStatus.FAILED) {
            sentStateImageView.setVisibility(View.VISIBLE);
            if (loadingBar != null) {
                loadingBar.setVisibility(View.GONE);
            }
        } else if (messageInfo.getZIMMessage().getSentStatus() == ZIMMessageSentStatus.SENDING) {
            if (loadingBar != null) {
                loadingBar.setVisibility(View.VISIBLE);
            }
            sentStateImageView.setVisibility(View.GONE);
        } else {
            if (loadingBar != null) {
                loadingBar.setVisibility(View.GONE);
            }
            sentStateImageView.setVisibility(View.GONE);
        }


        if (receiptStatusView != null) {
            // The receipt label is hidden on every bind.
            receiptStatusView.setVisibility(View.GONE);
        }


        if (messageInfo.getZIMMessage().getType() == ZIMMessageType.TEXT) {
            // The HTML is parsed and flattened to plain text before emoji replacement, so markup
            // in the message does not survive.
            setRichText(contentTextView, Html.fromHtml(((ZIMTextMessage) messageInfo.getZIMMessage()).message).toString());
        } else if (messageInfo.getZIMMessage().getType() == ZIMMessageType.SYSTEM) {
            contentTextView.setText(Html.fromHtml(((ZIMSystemMessage) messageInfo.getZIMMessage()).message));
        } else if (messageInfo.getZIMMessage().getType() == ZIMMessageType.COMMAND) {
            // Command payloads are raw bytes decoded as UTF-8. Below KitKat the content stays
            // empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                contentTextView.setText("[command]: " + Html.fromHtml(new String(((ZIMCommandMessage) messageInfo.getZIMMessage()).message, StandardCharsets.UTF_8)));
            }
        } else if (messageInfo.getZIMMessage().getType() == ZIMMessageType.IMAGE || messageInfo.getZIMMessage().getType() == ZIMMessageType.VIDEO) {
            ZIMMediaMessage zimMessage = (ZIMMediaMessage) messageInfo.getZIMMessage();
            imageView.setVisibility(View.VISIBLE);
            // The tag marks which message the view now shows. The download callback compares local
            // IDs against it and ignores results that arrive after the row was rebound.
            imageView.setTag(R.id.image, messageInfo.getZIMMessage());
            SDKManager.sharedInstance().downloadMediaFile((ZIMMediaMessage) messageInfo.getZIMMessage(), ZIMMediaFileType.ORIGINAL_FILE, new ZIMMediaDownloadedCallback() {
                @Override
                public void onMediaDownloadingProgress(ZIMMediaMessage message, long currentFileSize, long totalFileSize) {

                }

                @Override
                public void onMediaDownloaded(ZIMMediaMessage message, ZIMError errorInfo) {
                    final ZIMMediaMessage zimMediaMessage = (ZIMMediaMessage) imageView.getTag(R.id.image);
                    //页面关闭之后不再加载图片
                    if (zimMediaMessage != null && message.getLocalMessageID() == zimMediaMessage.getLocalMessageID()) {
                        if (!activity.isDestroyed()) {
                            // Storing the downloaded message, which carries the local file path,
                            // lets the click handler open the file.
                            imageView.setTag(R.id.image, message);
                            messageInfo.setZIMMessage(message);
                            Glide.with(activity).load(Uri.fromFile(new File(message.getFileLocalPath()))).centerCrop().into(imageView);
                        }
                    }
                }
            });
            contentTextView.setText("");
            if (messageInfo.getZIMMessage().getType() == ZIMMessageType.VIDEO) {
                fileTypeIcon.setVisibility(View.VISIBLE);

            }
        } else if (messageInfo.getZIMMessage().getType() == ZIMMessageType.AUDIO || messageInfo.getZIMMessage().getType() == ZIMMessageType.FILE) {
            // Audio and file rows show a generic icon. Their download only refreshes the tag and
            // the stored message, so the click toast can show the file path.
            imageView.setImageResource(R.drawable.file_fill);
            imageView.setTag(R.id.image, messageInfo.getZIMMessage());
            imageView.setVisibility(View.VISIBLE);
            SDKManager.sharedInstance().downloadMediaFile((ZIMMediaMessage) messageInfo.getZIMMessage(), ZIMMediaFileType.ORIGINAL_FILE, new ZIMMediaDownloadedCallback() {
                @Override
                public void onMediaDownloadingProgress(ZIMMediaMessage message, long currentFileSize, long totalFileSize) {

                }

                @Override
                public void onMediaDownloaded(ZIMMediaMessage message, ZIMError errorInfo) {
                    // Uses the same stale-result check as the image branch but loads no picture.
                    final ZIMMediaMessage zimMediaMessage = (ZIMMediaMessage) imageView.getTag(R.id.image);
                    if (zimMediaMessage != null && message.getLocalMessageID() == zimMediaMessage.getLocalMessageID()) {
                        if (!activity.isDestroyed()) {
                            imageView.setTag(R.id.image, message);
                            messageInfo.setZIMMessage(message);
                        }
                    }
                }
            });
        }
    }

    /**
     * 加载表情
     *
     * @param emojArray  字符串列表
     * @param mEmojBean 表情
     */
    private void getEmojImg(String[] emojArray, EmojBean mEmojBean) {
        // Adds one icon for each fragment that contains an opening bracket followed by this
        // emoji's name. The image name is looked up among the mipmap resources of the app package.
        for (int j = 0; j < emojArray.length; j++) {
            if (emojArray[j].contains("[" + mEmojBean.getName())) {//是表情
                int levelIcon = activity.getResources().getIdentifier(mEmojBean.getImg(), "mipmap", "com.android.mt");
                mIntLevelList.add(levelIcon);
            }
        }

    }

    private List<Integer> mIntLevelList = new ArrayList<>();//表情存储
    private List<EmojBean> mEmojBeanList = new ArrayList<>();
    /**
     * Works in two passes: it first collects icon IDs from the fragments of the text, then gives
     * them to bracketed regex matches in turn.
     */
    private void setRichText(TextView textView, String text) {
        // The icon list is a holder field shared across binds, so it is cleared on every call.
        mIntLevelList.clear();
        // Splitting on the closing bracket leaves each emoji name at the tail of a fragment. For
        // example, hi[a][b] splits into hi[a and [b.
        String[] emojArray = text.split("]"); //全部的
        // Icons are collected in the order their fragments appear in the text. They
        // are then handed out to bracket matches in that order.
        for (int j = 0; j < emojArray.length; j++) {
            for (int i = 0; i < mEmojBeanList.size(); i++) {
                EmojBean mEmojBean = mEmojBeanList.get(i);//每一个
                getEmojImg(new String[]{emojArray[j]}, mEmojBean);
            }
        }

        // Icons are as tall as the text size plus 10 px and keep their aspect ratio. With a text
        // size of 40, the height is 50, and a 64 by 32 drawable gets a width of 100.
        float imageSize = textView.getTextSize() + 10;
        int countSize = 0;
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // Matches a bracket pair with at least one non-bracket character inside, the same unit the
        // split produced.
        Pattern pattern = Pattern.compile("\\[[^\\]]+\\]");
        /**
         * 在spannableString中，对[]中的内容进行查找替换操作
         */
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            matcher.group();
            boolean isEmoj = false;
            for (EmojBean bean : mEmojBeanList) {
                // A match counts as an emoji when it contains an opening bracket followed by any
                // known name. Other bracketed text is skipped and does not use up an icon.
                isEmoj |= matcher.group().contains("[" + bean.getName());
            }
            if (!isEmoj) {
                continue;
            }
            if (mIntLevelList.size() > 0) {
                // The n-th emoji match takes the n-th collected icon. Matches that name no emoji,
                // and those beyond the list, stay plain text.
                if (countSize <= (mIntLevelList.size() - 1)) {
                    Drawable drawableFromLocal = activity.getResources().getDrawable(mIntLevelList.get(countSize));
                    float width = 1.0f * imageSize * drawableFromLocal.getIntrinsicWidth() / drawableFromLocal.getIntrinsicHeight();
                    drawableFromLocal.setBounds(0, 0, (int) width, (int) imageSize);
                    ImageSpan imageSpan = new ImageSpan(drawableFromLocal, ImageSpan.ALIGN_CENTER);
                    spannableString.setSpan(imageSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    countSize++;
                }
            }
        }
        textView.setText(spannableString);
    }

    public void release() {
        // Detaches the image click and row long-press listeners and drops the activity reference.
        if (imageView != null) {
            imageView.setOnClickListener(null);
        }
        if (rightViewLayout != null) {
            rightViewLayout.setOnLongClickListener(null);
        }
        activity = null;
    }
}
