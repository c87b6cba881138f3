/*
 * Builds styled chat lines for a TextView by coloring names, gift names, counts and trailing text
 * with ForegroundColorSpans, and by drawing each bracketed [...] token as an image. The public
 * setRichText methods choose the colors and call one of the commonSetImageSpan helpers, which scan
 * the string with the same bracket regex. Each token gets a network image, chosen by "http" or "网"
 * in the token, or else the next local drawable id from mIntLevelList, taken in order of
 * appearance. Icons are the text size plus 5 pixels high, with their width kept to the image's
 * aspect ratio. path2Drawable is separate and decodes an image file into a drawable.
 */
package com.android.mt.activity.zb.live.publicScreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.android.mt.R;
import com.android.mt.bean.SendMessageBean;
import com.android.mt.richtext.URLImageParser;
import com.android.mt.utils.UrlUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RichTextUtils {

	/**
	 * 按消息类型设置用户名、礼物名颜色，并加载[...]中的网络图片
	 */
	public static void setRichText106(final TextView textView, String str, SendMessageBean entity) {
		final float textSize = textView.getTextSize() + 5;

		final SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
		 //处理用户名颜色
		String userNameText = entity.getUser_name();
		if(!TextUtils.isEmpty(userNameText)){
			// Only the first occurrence of the name is colored, because indexOf returns the first
			// match in str. The builder starts as an exact copy of str, so indices taken from str
			// are also valid in the builder.
			int start_foregroundColorSpan = str.indexOf(userNameText);
			int end_foregroundColorSpan = start_foregroundColorSpan + userNameText.length();
			ForegroundColorSpan color_foregroundColorSpan = new ForegroundColorSpan(textView.getResources().getColor(R.color.living_user));
			spannableString.setSpan(color_foregroundColorSpan, start_foregroundColorSpan, end_foregroundColorSpan, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}


		// Type "1" also colors the gift name, and "2" shows only the name coloring. "3" and "4"
		// fall through into "5", where the TextView text is set only inside the image-load
		// callback. Any other type sets no text here.
		switch (entity.getMessage_type()){
			case "1":

				String giftName = entity.getGift_name();
				if(!TextUtils.isEmpty(giftName)){
					int start_foregroundColorSpanGift = str.indexOf(giftName);
					int end_foregroundColorSpanGift = start_foregroundColorSpanGift + giftName.length();
					ForegroundColorSpan color_foregroundColorSpanGift = new ForegroundColorSpan(textView.getResources().getColor(R.color.living_user2));
					spannableString.setSpan(color_foregroundColorSpanGift, start_foregroundColorSpanGift, end_foregroundColorSpanGift, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}

				textView.setText(spannableString);


				break;
			case "2":
				textView.setText(spannableString);

				break;
			case "3":


			case "4":

			case "5":

				Pattern p = Pattern.compile("\\[[^\\]]+\\]");//写法必须一模一样，不能多一个\，不能少一个\
				Matcher m = p.matcher(str);
				while (m.find()) {
					String tempUrl = m.group();
					if(tempUrl.contains("http")){

						String url = tempUrl.substring(1,tempUrl.length()-1);

						// Final copies are needed so the anonymous callback can capture them. end
						// equals m.end().
						final int start = m.start();
						final int end = m.start() + tempUrl.length();

						// Glide loads asynchronously, tied to the TextView, and the callback can
						// run after this method returns. Every callback adds its span to the one
						// shared builder and sets the whole text again, so images appear one by
						// one as they arrive.
						Glide.with(textView).load(url).into(new CustomTarget<Drawable>() {

							@Override
							public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
								AlignImageSpan align = new AlignImageSpan(resource, AlignImageSpan.ALIGN_TOP);

								float iconWH = textView.getTextSize()+5;
								// Width keeps the aspect ratio at the target height. For example,
								// a text size of 40 gives a height of 45, and a 120x60 image gives
								// a width of 2 * 45 = 90.
								float iconWidth = resource.getIntrinsicWidth()/(resource.getIntrinsicHeight()*1.0F)*iconWH;
								resource.setBounds(0, 0, (int)iconWidth, (int)iconWH);

								// EXCLUSIVE_EXCLUSIVE means text typed at either edge does not
								// join the span. The image is drawn in place of the bracket text,
								// and the characters stay in the builder.
								spannableString.setSpan(align,start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
								textView.setText(spannableString);
							}
							@Override
							public void onLoadCleared(@Nullable Drawable placeholder) {
							}
						});

					}
				}

				break;
		}
	}


	/**
	 * 替换[...]为图片，并设置用户名、礼物名颜色，延迟500ms显示
	 */
	public static void setRichText106_2(final TextView textView, String str, List<Integer> mIntLevelList, SendMessageBean entity) {
		// Image spans are added first and colors after. The indices from str still match because
		// image spans cover characters without removing them.
		final SpannableStringBuilder spannableString = commonSetImageSpan(textView, str, mIntLevelList);

		//处理用户名颜色
		String userNameText = entity.getUser_name();
		if(!TextUtils.isEmpty(userNameText)){
			int start_foregroundColorSpan = str.indexOf(userNameText);
			int end_foregroundColorSpan = start_foregroundColorSpan + userNameText.length();
			ForegroundColorSpan color_foregroundColorSpan = new ForegroundColorSpan(textView.getResources().getColor(R.color.living_user));
			spannableString.setSpan(color_foregroundColorSpan, start_foregroundColorSpan, end_foregroundColorSpan, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}


		String giftName = entity.getGift_name();
		if(!TextUtils.isEmpty(giftName)){
			int start_foregroundColorSpanGift = str.indexOf(giftName);
			int end_foregroundColorSpanGift = start_foregroundColorSpanGift + giftName.length();
			ForegroundColorSpan color_foregroundColorSpanGift = new ForegroundColorSpan(textView.getResources().getColor(R.color.living_user2));
			spannableString.setSpan(color_foregroundColorSpanGift, start_foregroundColorSpanGift, end_foregroundColorSpanGift, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		// The text is shown 500 ms later through the view's message queue, on the UI thread,
		// rather than at once.
		textView.postDelayed(new Runnable() {
			@Override
			public void run() {
				textView.setText(spannableString, TextView.BufferType.SPANNABLE);
			}
		},500);

	}

	/**
	 * 设置数量、发送者、接收者及结尾文字的颜色
	 */
	public static void setRichText103(final TextView textView, String str, final String getNum, final String userName, SendMessageBean msg, String endName, List<Integer> mIntLevelList, List<String> urlList) {

		String name2 = "";
		String name1 = "";
		// The sender falls back to getUsername when getUser_name is empty.
		name1 = TextUtils.isEmpty(msg.getUser_name()) ? msg.getUsername() : msg.getUser_name();
		name2 = msg.getTo_username();

		final SpannableStringBuilder spannableString = commonSetImageSpan2(textView, str, mIntLevelList, urlList);

		// Measured after the image spans are set. This equals str.length(), since spans never
		// change the length.
		int allLength = spannableString.length();

		int wywlength = endName.length();

		// setSpan throws IndexOutOfBoundsException on an invalid range. Each block logs that and
		// goes on, so the other spans are still applied.
		try {
			ForegroundColorSpan mForegroundColorSpan2 = new ForegroundColorSpan(textView.getResources().getColor(R.color.color_FFEFDE));
			// This colors getNum, assuming it sits right before endName at the end. For example,
			// with allLength 30, endName of length 4 and getNum "10", the span is 24..26.
			spannableString.setSpan(mForegroundColorSpan2, allLength - wywlength - getNum.length(), allLength - wywlength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		} catch (Exception e) {
			Log.e("消息列表异常", "33333消息列表异常," + e.getMessage());
		}
		try {
			ForegroundColorSpan mForegroundColorSpan3 = new ForegroundColorSpan(textView.getResources().getColor(R.color.color_FFCF94));
			// This colors the sender, assuming str begins with userName followed by name1. For
			// example, userName "abc" and name1 "Tom" give 3..6.
			spannableString.setSpan(mForegroundColorSpan3, userName.length(), (userName + name1).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		} catch (Exception e) {
			Log.e("消息列表异常", "1111消息列表异常," + e.getMessage());
		}


		try {
			String userName2 = userName + name1;
			// The receiver starts after userName + name1 + two spaces + "在". For example, 3 + 3 +
			// 3 = 9, and name2 "Ann" gives 9..12.
			userName2 = userName2 + "  在";
			ForegroundColorSpan mForegroundColorSpan4 = new ForegroundColorSpan(textView.getResources().getColor(R.color.color_FFCF94));
			spannableString.setSpan(mForegroundColorSpan4, userName2.length(), (userName2 + name2).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		} catch (Exception e) {
			Log.e("消息列表异常", "22222消息列表异常," + e.getMessage());
		}

		ForegroundColorSpan end_foregroundColorSpan = new ForegroundColorSpan(textView.getResources().getColor(R.color.white));
		// Colors from the first occurrence of endName in the built text up to the end.
		spannableString.setSpan(end_foregroundColorSpan, spannableString.toString().indexOf(endName), allLength, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);


		textView.setText(spannableString, TextView.BufferType.SPANNABLE);
	}


	/**
	 * 替换图片，并设置末尾数量的颜色
	 */
	public static void setRichText1(final TextView textView, String text, String getNum, List<Integer> mIntLevelList, List<String> urlList) {
		// Network tokens must contain "网" here, and urlList supplies their URLs in order.
		final SpannableStringBuilder spannableString = commonSetImageSpan2(textView, text, mIntLevelList, urlList);

		if (!TextUtils.isEmpty(getNum)) {
			ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(textView.getResources().getColor(R.color.color_FFF985));

			// Colors the last getNum.length() characters. For example, a length of 20 and getNum
			// "99" give 18..20.
			spannableString.setSpan(mForegroundColorSpan, spannableString.length() - getNum.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		// post queues the update on the UI thread after the current work finishes. invalidate then
		// requests a redraw.
		textView.post(new Runnable() {
			@Override
			public void run() {
				textView.setText(spannableString, TextView.BufferType.SPANNABLE);
				textView.invalidate();
			}
		});
	}

	/**
	 * 替换图片，并设置末尾数量和名字的颜色
	 */
	public static void setRichText1_1(final TextView textView, String text, String getNum, List<Integer> mIntLevelList, List<String> urlList, String name) {
		final SpannableStringBuilder spannableString = commonSetImageSpan2(textView, text, mIntLevelList, urlList);

		if (!TextUtils.isEmpty(getNum)) {
			ForegroundColorSpan mForegroundColorSpan = new ForegroundColorSpan(textView.getResources().getColor(R.color.color_FFF985));

			spannableString.setSpan(mForegroundColorSpan, spannableString.length() - getNum.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		}

		try{
			// The position is taken from text, which matches the builder. A null name makes
			// indexOf throw, and that exception is swallowed, leaving only the number colored.
			int position = text.indexOf(name);
			if(position>-1){
				ForegroundColorSpan mForegroundColorSpan3 = new ForegroundColorSpan(textView.getResources().getColor(R.color.color_FFCF94));
				spannableString.setSpan(mForegroundColorSpan3, position, position + name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}catch (Exception e){

		}


		textView.setText(spannableString);
	}


	// [http...] 替换为网络图片，其余[...]依次替换为本地图标
	public static SpannableStringBuilder commonSetImageSpan(TextView textView, String str, List<Integer> mIntLevelList) {
		// One size serves both network and local icons. The rendered height is the font size plus
		// 5 pixels.
		float iconSize = textView.getTextSize() + 5;
		int count = 0;
		SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
		Pattern p = Pattern.compile("\\[[^\\]]+\\]");//写法必须一模一样，不能多一个\，不能少一个\
		Matcher m = p.matcher(str);
		while (m.find()) {
			String tempUrl = m.group();
			if (tempUrl.contains("http")) {
				String url = tempUrl.substring(1, tempUrl.length() - 1);

				// The bounds are computed from the intrinsic size that the returned drawable
				// reports at this moment.
				URLImageParser p2 = new URLImageParser(textView, textView.getContext(), (int) iconSize);
				Drawable d = p2.getDrawable(url);
				float iconWidth = d.getIntrinsicWidth() * 1.0F * iconSize / d.getIntrinsicHeight();
				d.setBounds(0, 0, (int) iconWidth, (int) iconSize);

				AlignImageSpan align = new AlignImageSpan(d, AlignImageSpan.ALIGN_FONTCENTER);

				spannableString.setSpan(align, m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else if (mIntLevelList.size() > 0 && count <= mIntLevelList.size() - 1) {
				// Local icons are used in order, so the count-th token without "http" gets
				// mIntLevelList.get(count). Once the list runs out, the remaining tokens stay as
				// text. For example, [a][http…][b][c] with two ids gives [a] → id0, [b] → id1, and
				// [c] stays as text.
				Drawable drawable = textView.getResources().getDrawable(mIntLevelList.get(count));

				// Scales the width to the target height. For example, a 60x30 drawable at iconSize
				// 45 gives a width of 90.
				float iconWidth = drawable.getIntrinsicWidth() * 1.0F * iconSize / drawable.getIntrinsicHeight();
				drawable.setBounds(0, 0, (int) iconWidth, (int) iconSize);

				AlignImageSpan align = new AlignImageSpan(drawable, AlignImageSpan.ALIGN_FONTCENTER);
				spannableString.setSpan(align, m.start(), m.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				count++;
			}

		}
		return spannableString;
	}

	// 含“网”的[...]按urlList同步加载网络图片，其余[...]依次替换为本地图标
	private static SpannableStringBuilder commonSetImageSpan3(TextView textView, String str, List<Integer> mIntLevelList, List<String> urlList) {
		float iconSize = textView.getTextSize() + 5;
		int count = 0;
		int index = 0;
		SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
		Pattern p = Pattern.compile("\\[[^\\]]+\\]");//写法必须一模一样，不能多一个\，不能少一个\
		Matcher m = p.matcher(str);
		while (m.find()) {
			String tempUrl = m.group();
			if (tempUrl.contains("网")) {
				String url = urlList.get(index);

				final int start = m.start();
				final int end = m.start() + tempUrl.length();
				try {
					Context ctx = textView.getContext();
					RequestManager req = Glide.with(ctx);
					FutureTarget<Drawable> futureTarget = req.asDrawable().load(url).submit();

					Drawable drawable = futureTarget.get();
					AlignImageSpan align = new AlignImageSpan(drawable, AlignImageSpan.ALIGN_FONTCENTER);
					float iconWH = textView.getTextSize()+5;
					float iconWidth = drawable.getIntrinsicWidth()/(drawable.getIntrinsicHeight()*1.0F)*iconWH;
					drawable.setBounds(0, 0, (int)iconWidth, (int)iconWH);
					spannableString.setSpan(align,start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
					textView.setText(spannableString, TextView.BufferType.SPANNABLE);
					drawable.invalidateSelf();
					textView.invalidate();
				} catch (Exception ignored) {
				}
				index += 1;
			} else if (mIntLevelList.size() > 0 && count <= mIntLevelList.size() - 1) {
				Drawable drawable = textView.getResources().getDrawable(mIntLevelList.get(count));

				float iconWidth = drawable.getIntrinsicWidth() * 1.0F * iconSize / drawable.getIntrinsicHeight();
				drawable.setBounds(0, 0, (int) iconWidth, (int) iconSize);

				AlignImageSpan align = new AlignImageSpan(drawable, AlignImageSpan.ALIGN_FONTCENTER);
				spannableString.setSpan(align, m.start(), m.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				count++;
			}
		}
		return spannableString;
	}

	// 含“网”的[...]替换为UrlImageSpan（宽高比取自url参数w、h），其余[...]依次替换为本地图标
	private static SpannableStringBuilder commonSetImageSpan2(TextView textView, String str, List<Integer> mIntLevelList, List<String> urlList) {
		float iconSize = textView.getTextSize() + 5;
		int count = 0;
		int index = 0;
		SpannableStringBuilder spannableString = new SpannableStringBuilder(str);
		Pattern p = Pattern.compile("\\[[^\\]]+\\]");//写法必须一模一样，不能多一个\，不能少一个\
		Matcher m = p.matcher(str);
		while (m.find()) {
			String tempUrl = m.group();
			// URLs come from urlList by position, not from the token text. urlList therefore needs
			// at least as many entries as there are "网" tokens, or get throws
			// IndexOutOfBoundsException.
			if (tempUrl.contains("网")) {

				String url = urlList.get(index);

				final int start = m.start();
				final int end = m.start() + tempUrl.length();
				Log.i("tests","解析送礼物图片网络地址为:" + url);

				Map<String, Object> paramMap2 = UrlUtils.Companion.getParameter(url);
				int iconSize11 = (int) (textView.getTextSize()+5);
				int iconWidth = iconSize11;
				int iconHeight = iconSize11;
				// With more than one query parameter, the "w" and "h" values are parsed as
				// integers and set the aspect ratio. Otherwise the icon is square.
				if(paramMap2.size()>1){
					iconWidth = Integer.parseInt(paramMap2.get("w").toString());
					iconHeight = Integer.parseInt(paramMap2.get("h").toString());
				}
				// Width is ceil(w / h * size) and height is size. For example, w=200, h=100 and
				// size 45 give a width of 90.
				UrlImageSpan imageSpan = new UrlImageSpan(textView.getContext(), url, textView, (int) Math.ceil((iconWidth / (iconHeight*1.0))*iconSize11), iconSize11);
				spannableString.setSpan(imageSpan,start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The text is set for each network token, so the view holds the builder while the
				// span loads. Callers then set the finished builder again.
				textView.setText(spannableString, TextView.BufferType.SPANNABLE);

				index += 1;

			} else if (mIntLevelList.size() > 0 && count <= mIntLevelList.size() - 1) {

				// Same in-order consumption of local ids as in commonSetImageSpan, using
				// ContextCompat to look up the drawable.
				Drawable drawable = ContextCompat.getDrawable(textView.getContext(),mIntLevelList.get(count));

				float iconWidth = drawable.getIntrinsicWidth() * 1.0F * iconSize / drawable.getIntrinsicHeight();
				drawable.setBounds(0, 0, (int) iconWidth, (int) iconSize);

				AlignImageSpan align = new AlignImageSpan(drawable, AlignImageSpan.ALIGN_FONTCENTER);
				spannableString.setSpan(align, m.start(), m.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

				count++;
			}
		}
		return spannableString;
	}

	/**
	 * Returns null for a null or empty path and for a missing file. If decoding fails,
	 * decodeStream gives null and a BitmapDrawable around null is still returned. The stream is
	 * closed in finally whatever the outcome.
	 */
	public static Drawable path2Drawable(Context context, String path) {
		Drawable drawable = null;
		FileInputStream fis = null;
		if (null == path || path.isEmpty()) return null;

		try {
			fis = new FileInputStream(path);
			Bitmap bitmap = BitmapFactory.decodeStream(fis);
			drawable = new BitmapDrawable(context.getResources(), bitmap);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException ignored) {
				}
			}
		}
		return drawable;
	}

}
