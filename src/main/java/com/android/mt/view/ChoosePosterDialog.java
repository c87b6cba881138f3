/*
 * Shows a poster picker: each ShortBean in the supplied list becomes a ViewPager page with its
 * cover image and a QR code, while the dialog's own imageview and qrCodeView mirror the selected
 * page. The QR encodes a share URL built from stored preferences plus the current channel type.
 * Tapping a channel view stores the new type and rebuilds every page and the QR. The share button
 * hands the type and a snapshot of lastShareView to the registered listener, and the save button
 * writes that snapshot to the album once storage permissions are granted. The bound views exist
 * only after onCreate, so setInfoList must follow show().
 */
package com.android.mt.view;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.adapter.MyPagerAdapter;
import com.android.mt.bean.ShortBean;
import com.android.mt.utils.CreatTwoCode;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.ImageExt;
import com.android.mt.utils.UIUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.utils.SPHelper;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class ChoosePosterDialog extends Dialog {

    @BindView(R.id.weixin_view)
    LinearLayout weixinView;
    @BindView(R.id.qq_view)
    LinearLayout qqView;
    @BindView(R.id.pyq_view)
    LinearLayout pyqView;
    @BindView(R.id.qq_zone_view)
    LinearLayout qqZoneView;
    @BindView(R.id.bottom_white_view)
    LinearLayout bottomWhiteView;
    @BindView(R.id.vp_view)
    ViewPager vpView;
    @BindView(R.id.base_view)
    RelativeLayout baseView;
    @BindView(R.id.hbfx_view)
    LinearLayout hbfxView;
    @BindView(R.id.hbxz_view)
    LinearLayout hbxzView;
    @BindView(R.id.imageview)
    RoundedImageView imageview;
    @BindView(R.id.qr_code_view)
    ImageView qrCodeView;
    @BindView(R.id.last_share_view)
    RelativeLayout lastShareView;


    /**
     * Host activity, used for preferences, layout inflation, image loading and as the target of
     * permission requests.
     */
    private Activity mActivity;
    /**
     * Page views handed to the adapter; replaced with a fresh list on each setInfo call, one view
     * per entry in mList.
     */
    private ArrayList<View> viewlist = new ArrayList<>();
    private MyPagerAdapter mMyPagerAdapter;
    private List<ShortBean> mList = new ArrayList<>();
    /**
     * One QR bitmap shared by every page and by qrCodeView; regenerated whenever setInfo runs.
     */
    private Bitmap mBitmap;
    /**
     * Index of the page the user last selected; written only in onPageSelected.
     */
    private int scrollPositon = 0;
    /**
     * Current share channel, 0 to 3 as set by setType; it starts at 0, so the first QR carries
     * source 1 and matches weixinView.
     */
    private int type = 0;


    public ChoosePosterDialog(Activity activity) {
        super(activity, R.style.MyDialog);
        mActivity = activity;
    }

    /**
     * 生成海报二维码的分享链接，source 对应分享渠道：
     * 1 微信好友
     * 2 QQ好友
     * 3 朋友圈
     * 4 QQ空间
     * 5 type 为 88 时
     */
    private String getShareUrl(int type) {
        // A type other than 0 to 3 or 88 leaves source empty, so the URL has no source parameter;
        // for example, type 2 appends &source=3.
        String source = "";
        String user_id = SPHelper.getString(mActivity, Constant.id);
        switch (type) {
            case 0:
                source = "&source=1";
                break;
            case 1:
                source = "&source=2";
                break;
            case 2:
                source = "&source=3";
                break;
            case 3:
                source = "&source=4";
                break;
            case 88:
                source = "&source=5";
                break;
        }

        // The sign hashes the user id followed by the same 1 used for scene, and the trailing
        // millisecond timestamp makes each call return a different URL, so every rebuilt QR
        // encodes a new string.
        String url = SPHelper.getString(mActivity, Constant.invite) + "&userId=" + user_id + "&scene=" + 1 + source + "&share_sign=" + MD5(user_id + "1")+"&t="+System.currentTimeMillis();
        Log.e("生成的海报链接",url);
        return url;
    }


    /**
     * Stores the caller's list itself and rebuilds immediately; the bound views must already
     * exist, so call this only after the dialog has been shown.
     */
    public void setInfoList(List<ShortBean> list) {
        this.mList = list;
        setInfo();
    }


    public void setInfo() {
        // A new list is needed because the adapter below is recreated around it; pages from
        // earlier calls are discarded.
        viewlist = new ArrayList<>();
        // Created once per call at 800 by 800 pixels and reused for every page rather than made
        // per item.
        mBitmap = CreatTwoCode.createQRImage(getShareUrl(type), 800, 800);
        for (int i = 0; i < mList.size(); i++) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_poster, null);
            // This local shadows the imageview field, so inside the loop only the page's own view
            // receives the cover.
            RoundedImageView imageview = view.findViewById(R.id.imageview);
            GlideUtils.loadImage(mActivity, mList.get(i).getCover(), imageview);

            ImageView qr_code_view = view.findViewById(R.id.qr_code_view);
            qr_code_view.setImageBitmap(mBitmap);

            viewlist.add(view);
        }


        // With an empty list no pages are added and the preview keeps whatever image it had, but
        // the QR below is still set.
        if (!mList.isEmpty()) {
            GlideUtils.loadImage(mActivity, mList.get(0).getCover(), imageview);
        }
        qrCodeView.setImageBitmap(mBitmap);

        mMyPagerAdapter = new MyPagerAdapter(viewlist);
        vpView.setAdapter(mMyPagerAdapter);

        // Keeps the dialog's preview in step with the pager: selecting page n loads the cover of
        // mList entry n, which relies on pages and mList having the same order and size.
        vpView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                scrollPositon = position;

                GlideUtils.loadImage(mActivity, mList.get(scrollPositon)
                        .getCover(), imageview);
                // Re-applies the shared QR; it is the same bitmap for every page, so only the
                // cover actually changes.
                qrCodeView.setImageBitmap(mBitmap);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_choose_poster);
        // Binding must follow setContentView because it looks views up in the inflated layout; the
        // bound fields stay null until the dialog is first created.
        ButterKnife.bind(this);
    }


    @Override
    public void show() {
        super.show();
        // The attributes are adjusted after super.show() so they apply to the window that has just
        // been set up; clearing the decor padding lets MATCH_PARENT reach the screen edges.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(params);
    }


    private void setType(int type) {
        this.type = type;
        // Highlights the chosen channel with the white background and clears the other three; a
        // type outside 0 to 3 changes no backgrounds but is still stored and used by setInfo.
        switch (type) {
            case 0:
                weixinView.setBackgroundResource(R.drawable.all_white_btm_bg);
                qqView.setBackgroundResource(R.color.transparent);
                pyqView.setBackgroundResource(R.color.transparent);
                qqZoneView.setBackgroundResource(R.color.transparent);
                break;
            case 1:
                weixinView.setBackgroundResource(R.color.transparent);
                qqView.setBackgroundResource(R.drawable.all_white_btm_bg);
                pyqView.setBackgroundResource(R.color.transparent);
                qqZoneView.setBackgroundResource(R.color.transparent);
                break;
            case 2:
                weixinView.setBackgroundResource(R.color.transparent);
                qqView.setBackgroundResource(R.color.transparent);
                pyqView.setBackgroundResource(R.drawable.all_white_btm_bg);
                qqZoneView.setBackgroundResource(R.color.transparent);
                break;
            case 3:
                weixinView.setBackgroundResource(R.color.transparent);
                qqView.setBackgroundResource(R.color.transparent);
                pyqView.setBackgroundResource(R.color.transparent);
                qqZoneView.setBackgroundResource(R.drawable.all_white_btm_bg);
                break;
        }
        // Regenerates all pages because the QR URL depends on the new type.
        setInfo();
    }


    @OnClick({R.id.base_view, R.id.hbfx_view, R.id.hbxz_view, R.id.weixin_view, R.id.qq_view,
            R.id.pyq_view, R.id.qq_zone_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.base_view:
                dismiss();
                break;
            case R.id.qq_view:
                setType(1);
                break;

            case R.id.weixin_view:
                setType(0);
                break;
            case R.id.pyq_view:
                setType(2);
                break;
            case R.id.qq_zone_view:
                setType(3);
                break;

            case R.id.hbfx_view:
                if (mOnShareItemClickListener != null) {
                    // Shares the rendered lastShareView together with the channel type; nothing
                    // happens when no listener is registered.
                    mOnShareItemClickListener.onShareItemClick(type, view2Bitmap(lastShareView));
                }
                break;

            case R.id.hbxz_view:
                // When permissions are missing, checkPermission starts a request and returns
                // false, so nothing is saved on this tap and the user must tap again after
                // granting.
                if (checkPermission()) {
                    saveBitmapFile(view2Bitmap(lastShareView));
                    UIUtils.showToast("保存本地成功");
                }
                break;
        }
    }


    public void saveBitmapFile(Bitmap bitmap) {
        // Prefixing the current millisecond time keeps successive saves from sharing a file name.
        ImageExt.INSTANCE.saveBitmapToAlbum(bitmap, getContext(), System.currentTimeMillis() + "share.jpg");
    }


    /**
     * 检测权限
     */
    public boolean checkPermission() {
        //6.0以上判断权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Collects only the storage permissions not yet granted.
            List<String> permissionList = new ArrayList<>();

            //写SD卡权限
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                //如果没有写sd卡权限
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);

            }

            //读SD卡权限
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                //如果没有读sd卡权限
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            //有未授予的权限且有 Activity 时申请权限
            if (permissionList.size() != 0 && mActivity != null) {
                // The result goes to the host activity's onRequestPermissionsResult with request
                // code 4096; this dialog does not wait for it.
                ActivityCompat.requestPermissions(mActivity,
                        permissionList.toArray(new String[permissionList.size()]),
                        4096);
                return false;
            } else {
                // Also reached when permissions are missing but mActivity is null, in which case
                // no request is made.
                return true;
            }

        } else {
            // Below API 23, permissions are granted at install, so no runtime check is needed.
            return true;
        }

    }


    /**
     * view转成bitmap
     */
    public static Bitmap view2Bitmap(View view) {
        if (view == null) {
            return null;
        }
        // Sized from the view's current layout, so the view must already be measured; a width or
        // height of 0 makes createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable bgDrawable = view.getBackground();
        // Painting the background first, or white when there is none, gives the image an opaque
        // backdrop behind the view's content.
        if (bgDrawable != null) {
            bgDrawable.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        // Draws the view and its children onto the bitmap at their laid-out positions.
        view.draw(canvas);
        return bitmap;

    }


    /**
     * Receives share requests from the hbfx button; it may stay null, in which case sharing does
     * nothing.
     */
    private OnShareItemClickListener mOnShareItemClickListener;

    public void setOnShareItemClickListener(OnShareItemClickListener mOnShareItemClickListener) {
        this.mOnShareItemClickListener = mOnShareItemClickListener;
    }

    public interface OnShareItemClickListener {
        void onShareItemClick(int type, Bitmap bitmap);
    }


    /**
     * Returns the digest as 32 lowercase hex characters, or an empty string if the MD5 algorithm
     * cannot be obtained.
     */
    public String MD5(String sourceStr) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 每个字符只取低 8 位作为字节
            char[] chars = sourceStr.toCharArray();
            byte[] bytes = new byte[chars.length];
            for (int j = 0; j < chars.length; j++) {
                bytes[j] = (byte) chars[j];
            }
            md.update(bytes);
            byte b[] = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Java bytes are signed, so adding 256 maps, for example, -1 to 255, giving "ff";
                // values under 16 get a leading zero, so 10 becomes "0a" and each byte takes
                // exactly two characters.
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            result = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Frees the QR bitmap's pixel memory; the page views and qrCodeView still hold it, so they
     * must not be drawn again until setInfo creates a new one.
     */
    private void onDestory() {
        if (mBitmap != null) {
            mBitmap.recycle();
        }
        mBitmap = null;
    }
}
