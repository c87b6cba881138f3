/*
 * Shows and edits the signed-in user's profile. onResume calls userInfoPost, and a response with
 * request id 16 is parsed in setUserInfo, cached through SPHelper and written into the views. Taps
 * on profile rows open choice dialogs, a birthday picker, a three-level region picker or image
 * selection. Each edit sends a one-field update with request id 41, and a successful update
 * requests the profile again, so the screen re-renders from the server's data. Region data is
 * parsed from an asset on a background thread started through mHandler, and isLoaded keeps the
 * region picker closed until that finishes.
 */
package com.android.mt.activity.my;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.mt.R;
import com.android.mt.activity.withdarw.TrueNameActivity;
import com.android.mt.base.BaseActivity;
import com.android.mt.bean.ChooseBean;
import com.android.mt.bean.JsonBean;
import com.android.mt.bean.TypeBean;
import com.android.mt.bean.UploadImageBean;
import com.android.mt.bean.UserInfoBean;
import com.android.mt.utils.GetJsonDataUtil;
import com.android.mt.utils.GlideEngine;
import com.android.mt.utils.GlideUtils;
import com.android.mt.utils.StringUtil;
import com.android.mt.utils.TimeUtils;
import com.android.mt.utils.image.ImageUtils;
import com.android.mt.utils.jsckson.JsonUtil;
import com.android.mt.view.ChooseCategoryDialog;
import com.android.mt.view.ChooseImageDialog;
import com.android.mt.view.UpdateUserInfoDialog;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.fasterxml.jackson.core.type.TypeReference;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.makeramen.roundedimageview.RoundedImageView;
import com.garvalio.baseframe.Constant;
import com.garvalio.baseframe.okhttp3.utils.LogUtils;
import com.garvalio.baseframe.utils.AllUtils;
import com.garvalio.baseframe.utils.SPHelper;
import com.garvalio.baseframe.view.BaseTitle;
import com.garvalio.baseframe.view.CircleImageView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONArray;

/**
 * 我的
 */
public class MyActivity extends BaseActivity {

	/**
	 * Static reference to the current screen, assigned in initView and reset to null in onDestroy.
	 */
	public static MyActivity mInstance;

	private BaseTitle base_title;

	private TextView gxqm_view;

	private TextView kjfm_view;

	private RoundedImageView kjbj_view;

	private TextView yyjs_view;

	private TextView xb_view;

	private TextView sr_view;

	private TextView szdq_view;

	private TextView sg_view;

	private TextView tz_view;

	private TextView xz_view;

	private TextView qgzt_view;

	private TextView nsr_view;

	private CircleImageView head_view;

	private TextView nick_name_view;

	private RelativeLayout go_to_attestation_view;

	private TextView attestation_view;

	private TextView phone_view;

	private TextView id_view;

	/**
	 * Last parsed profile. It is null until the first id-16 response parses, and the voice and
	 * signature taps check it before use.
	 */
	private UserInfoBean mUserInfoBean;

	/**
	 * Birthday picker built once in initView; setInfo presets its date from the profile.
	 */
	private TimePickerView pvTime;

	@Override
	protected void initView() {
		setContentView(R.layout.activity_my);
		// Binds the @OnClick handler after the layout is inflated, so the listed view ids exist.
		ButterKnife.bind(this);

		mInstance = this;

		head_view = findViewById(R.id.head_view);
		nick_name_view = findViewById(R.id.nick_name_view);

		yyjs_view = findViewById(R.id.yyjs_view);
		gxqm_view = findViewById(R.id.gxqm_view);
		kjfm_view = findViewById(R.id.kjfm_view);

		kjbj_view = findViewById(R.id.kjbj_view);

		xb_view = findViewById(R.id.xb_view);
		sr_view = findViewById(R.id.sr_view);
		szdq_view = findViewById(R.id.szdq_view);
		sg_view = findViewById(R.id.sg_view);
		tz_view = findViewById(R.id.tz_view);
		xz_view = findViewById(R.id.xz_view);
		qgzt_view = findViewById(R.id.qgzt_view);
		nsr_view = findViewById(R.id.nsr_view);
		attestation_view = findViewById(R.id.attestation_view);

		go_to_attestation_view = findViewById(R.id.go_to_attestation_view);


		phone_view = findViewById(R.id.phone_view);
		id_view = findViewById(R.id.id_view);
		base_title = findViewById(R.id.base_title);

		// The picker must exist before setInfo calls pvTime.setDate and before the birthday row
		// can be tapped.
		initTimePickerView();
	}

	/**
	 * 时间选择器
	 */
	private void initTimePickerView() {
		// Only the year, month and day columns are enabled. On confirm, the date is formatted by
		// TimeUtils.date6String and sent as the "birthday" field; the row text changes only after
		// the update succeeds and the profile reloads.
		pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

			@Override
			public void onTimeSelect(Date date, View v) {//选中事件回调
				String time = TimeUtils.date6String(date);
				updateUserPost("birthday", time);
			}
		})
				.setType(new boolean[]{true, true, true, false, false, false})
				.setTitleText("生日")
				.setDividerColor(getResources().getColor(R.color.cccc))
				.setTextColorCenter(getResources().getColor(R.color.black))

				.setTitleColor(getResources().getColor(R.color.black))//标题字体颜色
				.setSubmitColor(getResources().getColor(R.color.main_color))//确定按钮文字颜色
				.setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色
				.build();
	}

	@Override
	protected void initData() {
		// Starts region parsing through the handler, which creates the worker thread only while
		// thread is still null.
		mHandler.sendEmptyMessage(MSG_LOAD_DATA);
		mBaseTitle.setTitle("我的");
		mBaseTitle.setLeftView();

		// The bundled userinfoConfig.json is mapped with Jackson into ChooseBean, which supplies
		// the sex, star sign, emotion and income option lists.
		String chooseInfo = new GetJsonDataUtil().getJson(this, "userinfoConfig.json");
		ChooseBean mChooseBean = JsonUtil.fromJson(chooseInfo, new TypeReference<ChooseBean>() {
		});
		sex = mChooseBean.getSex();
		star = mChooseBean.getStar();
		emotion = mChooseBean.getEmotion();
		income = mChooseBean.getIncome();

		// Builds 101 heights: i = 0 gives "140cm" and i = 100 gives "240cm".
		for (int i = 0; i < 101; i++) {
			stature.add((i + 140) + "cm");
		}
		// Builds 161 weights: i = 0 gives "40kg" and i = 160 gives "200kg".
		for (int i = 0; i < 161; i++) {
			weight.add((i + 40) + "kg");
		}
	}

	/**
	 * Worker that runs initJsonData. Once it is non-null, later MSG_LOAD_DATA messages start no
	 * second parse.
	 */
	private Thread thread;
	private static final int MSG_LOAD_DATA = 0x0001;
	private static final int MSG_LOAD_SUCCESS = 0x0002;
	private static final int MSG_LOAD_FAILED = 0x0003;
	/**
	 * Set to true only when the handler receives MSG_LOAD_SUCCESS on the main thread; the region
	 * row checks it before showing the picker.
	 */
	private boolean isLoaded = false;
	/**
	 * The three levels stay aligned by index: options1Items[i] is a province, options2Items[i]
	 * holds its city names, and options3Items[i][c] holds the area names of city c.
	 */
	private List<JsonBean> options1Items = new ArrayList<>();
	private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
	private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_LOAD_DATA:
					if (thread == null) {
						thread = new Thread(new Runnable() {
							@Override
							public void run() {
								initJsonData();
							}
						});
						thread.start();
					}
					break;

				case MSG_LOAD_SUCCESS:
					isLoaded = true;
					break;

				// No action is taken here. initJsonData still posts MSG_LOAD_SUCCESS after
				// parseData returns, so isLoaded becomes true with whatever entries were parsed.
				case MSG_LOAD_FAILED:
					break;
			}
		}
	};

	/**
	 * Runs on the worker thread. For example, a province with two cities adds one list of two city
	 * names to options2Items and one list of two area lists to options3Items.
	 */
	private void initJsonData() {
		String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
		ArrayList<JsonBean> jsonBean = parseData(JsonData);
		options1Items = jsonBean;
		for (int i = 0; i < jsonBean.size(); i++) {
			ArrayList<String> cityList = new ArrayList<>();
			ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();
			// Keeps city c's name and its area list at the same index c, which the picker's index
			// lookups rely on.
			for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
				String cityName = jsonBean.get(i).getCityList().get(c).getName();
				cityList.add(cityName);

				ArrayList<String> city_AreaList = new ArrayList<>();
				// Copies the areas into a fresh ArrayList, because options3Items holds ArrayList
				// elements.
				city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
				province_AreaList.add(city_AreaList);
			}
			options2Items.add(cityList);
			options3Items.add(province_AreaList);
		}
		// Posted only after all three levels are filled, so the picker never sees a partly built
		// province.
		mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
	}

	/**
	 * Parses a JSON array element by element into JsonBean with Gson. On any exception it logs,
	 * posts MSG_LOAD_FAILED and returns the entries parsed so far, which may be an empty list.
	 */
	public ArrayList<JsonBean> parseData(String result) {
		ArrayList<JsonBean> detail = new ArrayList<>();
		try {
			JSONArray data = new JSONArray(result);
			Gson gson = new Gson();
			for (int i = 0; i < data.length(); i++) {
				JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
				detail.add(entity);
			}
		} catch (Exception e) {
			e.printStackTrace();
			mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
		}
		return detail;
	}

	/**
	 * The three update helpers share request id 41 and the UPDATE_USER_INFO endpoint. Each sends a
	 * map with exactly one entry; this one sends the key "name".
	 */
	private void updateUserNamePost(String name) {
		showProgressDialog("加载中...");
		Map<String, Object> map = new HashMap<>();
		map.put("name", name);
		post(41, Constant.UPDATE_USER_INFO, map);
	}

	/**
	 * Sends the uploaded image URL under "head_100"; uploadImg calls this after a successful
	 * upload.
	 */
	private void updateUserHeadPost(String head_100) {
		showProgressDialog("加载中...");
		Map<String, Object> map = new HashMap<>();
		map.put("head_100", head_100);
		post(41, Constant.UPDATE_USER_INFO, map);
	}

	/**
	 * Generic single-field update. Keys come from chooseType, "birthday" or "province".
	 */
	private void updateUserPost(String key, String value) {
		showProgressDialog("加载中...");
		Map<String, Object> map = new HashMap<>();
		map.put(key, value);
		post(41, Constant.UPDATE_USER_INFO, map);
	}

	@Override
	public void httpCallBack(int requestId, int responseCode, String returnStr, String msg) {
		super.httpCallBack(requestId, responseCode, returnStr, msg);
		try {
			// Responses are told apart only by the request id passed to post or userInfoPost.
			switch (requestId) {
				case 41:
					if (responseCode == 200) {
						// A successful update reloads the whole profile instead of patching views
						// locally, so every row shows the server's stored value.
						userInfoPost("");
					} else {
						showToast(msg);
					}
					break;
				case 16:
					if (responseCode == 200) {
						// A request with id 16 carries the profile JSON that setUserInfo parses.
						setUserInfo(returnStr);
					} else {
						showToast(msg);
					}
					break;
			}
		} catch (Exception e) {
			// Any exception from parsing or rendering is shown as a toast with its message.
			showToast(e.getMessage());
		}
	}

	@Override
	public void setUserInfo(String returnStr) {
		// mUserInfoBean is overwritten even when parsing yields null, so the voice and signature
		// taps then show the loading toast again and the views keep their old text.
		mUserInfoBean = JsonUtil.fromJson(returnStr, new TypeReference<UserInfoBean>() {
		});
		if (mUserInfoBean == null) {
			return;
		}
		setInfo(mUserInfoBean);
	}

	/**
	 * Caches identity fields, balances and flags through SPHelper before filling the views. The
	 * nickname and avatar shown are read back from those cached values.
	 */
	private void setInfo(UserInfoBean mUserInfoBean) {
		SPHelper.setString(this, Constant.account_number, mUserInfoBean.getAccount_number());
		SPHelper.setString(this, Constant.id, mUserInfoBean.getId());
		SPHelper.setString(this, Constant.headImage, mUserInfoBean.getHead_100());
		SPHelper.setString(this, Constant.phone, mUserInfoBean.getPhone());
		SPHelper.setString(this, Constant.userName, mUserInfoBean.getName());
		SPHelper.setString(this, Constant.id_number, mUserInfoBean.getId_number());
		SPHelper.setString(this, Constant.real_name, mUserInfoBean.getReal_name());
		SPHelper.setString(this, Constant.unionid, mUserInfoBean.getUnionid());

		// Score, coin and diamond strings are converted by AllUtils.stringToDouble and stored as
		// doubles.
		double userScore = new AllUtils().stringToDouble(mUserInfoBean.getScore());
		double userRabbitCoin = new AllUtils().stringToDouble(mUserInfoBean.getRabbit_coin());
		double userDiamonds = new AllUtils().stringToDouble(mUserInfoBean.getDiamonds());
		SPHelper.setDouble(this, Constant.score, userScore);
		SPHelper.setDouble(this, Constant.rabbit_coin, userRabbitCoin);
		SPHelper.setDouble(this, Constant.diamonds, userDiamonds);
		// The host flag is true only when the authentication object is present and its status is
		// exactly "1"; otherwise false is stored.
		boolean iszhubo = false;
		if (mUserInfoBean.getIs_host_authentication() != null) {
			iszhubo = "1".equals(mUserInfoBean.getIs_host_authentication().getStatus());
		}
		SPHelper.setBoolean(this, Constant.is_host_authentication, iszhubo);

		SPHelper.setString(this, Constant.zhifucount, mUserInfoBean.getZhifucount());
		SPHelper.setString(this, Constant.wxcount, mUserInfoBean.getWxcount());

		// Verified only when every nested object is non-null and is_real_name equals "200". The
		// label text set here is what onViewClicked compares to decide whether to open
		// TrueNameActivity.
		if (mUserInfoBean.getReal_name_or_not() != null
				&& mUserInfoBean.getReal_name_or_not().getData() != null
				&& mUserInfoBean.getReal_name_or_not().getData().getIs_real_name() != null
				&& "200".equals(mUserInfoBean.getReal_name_or_not().getData().getIs_real_name())) {
			SPHelper.setString(this, Constant.true_name, "已实名认证");
			attestation_view.setText("已实名");
		} else {
			SPHelper.setString(this, Constant.true_name, "");
			attestation_view.setText("去实名");
		}

		String getName= SPHelper.getString(this, Constant.userName);
		// An empty or null cached name falls back to the placeholder nickname, which the nickname
		// dialog then shows as its current value.
		if(TextUtils.isEmpty(getName)){
			getName="未设置昵称";
		}
		nick_name_view.setText(getName);
		GlideUtils.loadHeadImage(this, SPHelper.getString(this, Constant.headImage), head_view);
		id_view.setText("ID:" + mUserInfoBean.getUnionid());
		phone_view.setText(StringUtil.formatNo(mUserInfoBean.getPhone()));

		gxqm_view.setText(mUserInfoBean.getPersonal_signature());

		xb_view.setText(mUserInfoBean.getSex());
		sr_view.setText(mUserInfoBean.getBirthday());
		szdq_view.setText(mUserInfoBean.getProvince());
		sg_view.setText(mUserInfoBean.getStature());
		tz_view.setText(mUserInfoBean.getWeight());
		xz_view.setText(mUserInfoBean.getConstellation());
		qgzt_view.setText(mUserInfoBean.getEmotional_state());
		nsr_view.setText(mUserInfoBean.getIncome());
		// Parses the birthday as yyyy-MM-dd to preset the picker. If the birthday is null or
		// malformed, the exception is swallowed and the picker keeps its previous date.
		try {
			String str = mUserInfoBean.getBirthday();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			Date birthday = sdf.parse(str);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(birthday);
			pvTime.setDate(calendar);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refetches the profile each time the screen comes back into view, so changes made while
		// another screen was on top appear here.
		userInfoPost("");
	}

	@Override
	protected void initEvent() {

	}

	/**
	 * Field key for the open choice dialog. It is set before showChooseCategoryDialog and read
	 * when an item is picked, so it must be assigned first.
	 */
	private String chooseType = "";

	private List<String> sex = new ArrayList<>();
	private List<String> star = new ArrayList<>();
	private List<String> emotion = new ArrayList<>();
	private List<String> income = new ArrayList<>();
	private List<String> stature = new ArrayList<>();
	private List<String> weight = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@OnClick({R.id.go_to_attestation_view, R.id.nick_name_view, R.id.head_view, R.id.gxqm_view, R.id.base_xb_view, R.id.base_sr_view, R.id.base_szdq_view, R.id.base_sg_view, R.id.base_tz_view, R.id.base_xz_view, R.id.base_qgzt_view, R.id.base_nsr_view, R.id.kjfm_view, R.id.yyjs_view, 2131298757})
	public void onViewClicked(View view) {
		// A single handler serves every bound row. Rows that only open another screen need no
		// profile data; the voice and signature rows do.
		switch (view.getId()) {
			case R.id.go_to_attestation_view:
				// Decides by the label set in setInfo: the unverified text opens TrueNameActivity,
				// and anything else only shows a toast.
				if ("去实名".equals(attestation_view.getText().toString())) {
					startActivity(new Intent(this, TrueNameActivity.class));
				} else {
					showToast("已实名认证成功~");
				}
				break;
			case R.id.yyjs_view:
				if (mUserInfoBean == null) {
					showToast("数据加载中，请耐心等待");
					return;
				}
				// With no voice URL the record screen opens; otherwise the play screen receives
				// the URL as "videoUrl".
				if (TextUtils.isEmpty(mUserInfoBean.getVoice_introduction())) {
					startActivity(new Intent(this, RecordActivity.class).putExtra("title", "语音录制"));
				} else {
					startActivity(new Intent(this, PlayRecordActivity.class).putExtra("title", "我的语音").putExtra("videoUrl", mUserInfoBean.getVoice_introduction()));
				}
				break;
			case R.id.kjfm_view:
				startActivity(new Intent(this, BgActivity.class));
				break;
			case R.id.nick_name_view:
				UpdateUserInfoDialog mUpdateUserInfoDialog = new UpdateUserInfoDialog(this);
				mUpdateUserInfoDialog.show();
				// Prefills the dialog with the displayed nickname, which may be the placeholder;
				// the confirmed text is sent as "name".
				mUpdateUserInfoDialog.setInfo("请输入昵称", nick_name_view.getText().toString());
				mUpdateUserInfoDialog.setonSureClickListener(new UpdateUserInfoDialog.onSureClickListener() {
					@Override
					public void onSureClick(String info) {
						updateUserNamePost(info);
					}
				});
				break;
			case R.id.head_view:
				// Marks the avatar as the upload target. uploadImg updates the head image only
				// when type is 1.
				type = 1;
				choosePictureDialog();
				break;
			case R.id.gxqm_view:
				if (mUserInfoBean == null) {
					showToast("数据加载中，请耐心等待");
					return;
				}
				startActivity(new Intent(this, DesActivity.class).putExtra("des", mUserInfoBean.getPersonal_signature()));
				break;
			case R.id.base_szdq_view:
				// The region picker opens only after the worker has filled the three option
				// levels.
				if (isLoaded) {
					showPickerView();
				} else {
					showToast("数据加载中，请耐心等待");
				}
				break;
			case R.id.base_xb_view:
				chooseType = "sex";
				showChooseCategoryDialog(sex, "性别", xb_view.getText().toString());
				break;
			case R.id.base_sr_view:
				// Shows the picker at the date preset by setInfo, if a birthday parsed.
				pvTime.show();
				break;
			case R.id.base_sg_view:
				chooseType = "stature";
				showChooseCategoryDialog(stature, "身高", sg_view.getText().toString());
				break;
			case R.id.base_tz_view:
				chooseType = "weight";
				showChooseCategoryDialog(weight, "体重", tz_view.getText().toString());
				break;
			case R.id.base_xz_view:
				chooseType = "constellation";
				showChooseCategoryDialog(star, "星座", xz_view.getText().toString());
				break;
			case R.id.base_qgzt_view:
				chooseType = "emotional_state";
				showChooseCategoryDialog(emotion, "情感状态", qgzt_view.getText().toString());
				break;
			case R.id.base_nsr_view:
				chooseType = "income";
				showChooseCategoryDialog(income, "年收入", nsr_view.getText().toString());
				break;
		}
	}

	/**
	 * 展示
	 */
	private void showChooseCategoryDialog(List<String> mList, String title, String current) {
		// Wraps each option in a TypeBean for the dialog. For example, on the height row
		// chooseType is "stature", and picking "170cm" calls updateUserPost("stature", "170cm").
		List<TypeBean> mTypeBeanList = new ArrayList<>();
		for (int i = 0; i < mList.size(); i++) {
			TypeBean mTypeBean = new TypeBean();
			mTypeBean.setName(mList.get(i));
			mTypeBeanList.add(mTypeBean);
		}
		ChooseCategoryDialog mChooseCategoryDialog = new ChooseCategoryDialog(this);
		mChooseCategoryDialog.show();
		mChooseCategoryDialog.setInfo(mTypeBeanList, title, current);
		mChooseCategoryDialog.setOnItemClickListener(new ChooseCategoryDialog.OnItemClickListener() {
			@Override
			public void onClick(TypeBean mTypeBean) {
				updateUserPost(chooseType, mTypeBean.getName());
			}
		});
	}

	private String opt1tx;
	private String opt2tx;
	private String opt3tx;

	private void showPickerView() {// 弹出选择器
		// The picker returns indices, which are mapped back to text through the aligned lists,
		// with "" used where a level is empty.
		OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int options2, int options3, View v) {
				opt1tx = options1Items.size() > 0 ? options1Items.get(options1).getPickerViewText() : "";
				opt2tx = options2Items.size() > 0
						&& options2Items.get(options1).size() > 0
						? options2Items.get(options1).get(options2) : "";
				opt3tx = options2Items.size() > 0
						&& options3Items.get(options1).size() > 0
						&& options3Items.get(options1).get(options2).size() > 0
						? options3Items.get(options1).get(options2).get(options3) : "";

				// The levels are joined with "-", so province A, city B and area C give "A-B-C",
				// and a city with no areas gives "A-B-".
				String tx = opt1tx + "-" + opt2tx + "-" + opt3tx;
				updateUserPost("province", tx);
			}
		})

				.setTitleText("所在地")
				.setDividerColor(getResources().getColor(R.color.cccc))
				.setTextColorCenter(getResources().getColor(R.color.black))
				.setContentTextSize(18)

				.setTitleColor(getResources().getColor(R.color.black))//标题字体颜色
				.setSubmitColor(getResources().getColor(R.color.main_color))//确定按钮文字颜色
				.setCancelColor(getResources().getColor(R.color.black))//取消按钮文字颜色

				.build();

		// The three lists are passed together so the picker can fill each level from the selected
		// index of the level above it.
		pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
		pvOptions.show();
	}

	/**
	 * Offers camera or gallery. Either path shows a progress dialog and passes one local file path
	 * to uploadImg.
	 */
	private void choosePictureDialog() {
		ChooseImageDialog mChooseImageDialog = new ChooseImageDialog(this);
		mChooseImageDialog.show();
		mChooseImageDialog.setOnItemClickListener(new ChooseImageDialog.OnItemClickListener() {
			@Override
			public void onTakeClick() {
				PictureSelector.create(MyActivity.this)
						.openCamera(SelectMimeType.ofImage())
						.forResult(new OnResultCallbackListener<LocalMedia>() {
							@Override
							public void onResult(ArrayList<LocalMedia> result) {
								// The camera returns a single capture, so only the first result's
								// real path is uploaded.
								Log.e("onCancel", "images=" + result);
								result.get(0).isCompressed();
								showProgressDialog("");
								uploadImg(result.get(0).getRealPath());
							}

							@Override
							public void onCancel() {
								Log.e("onCancel", "onCancel");
							}
						});
			}

			@Override
			public void onPhotoClick() {
				PictureSelectorStyle selectorStyle = ImageUtils.getPictureStyle(MyActivity.this);
				// Gallery selection is limited to exactly one image and returns directly, with the
				// style and edit interceptor supplied by ImageUtils.
				PictureSelector.create(MyActivity.this)
						.openGallery(SelectMimeType.ofImage())
						.setSelectorUIStyle(selectorStyle)
						.setImageEngine(GlideEngine.createGlideEngine())
						.setEditMediaInterceptListener(ImageUtils.getCustomEditMediaEvent(MyActivity.this, selectorStyle))
						.isDirectReturnSingle(true)
						.setMaxSelectNum(1)
						.setMinSelectNum(1)

						.forResult(new OnResultCallbackListener<LocalMedia>() {
							@Override
							public void onResult(ArrayList<LocalMedia> result) {
								Log.e("onCancel", "images=" + result);
								result.get(0).isCompressed();
								showProgressDialog("");
								// Prefers the cropped file, then the sandbox copy, then the real
								// path. If all three are empty, no upload starts.
								String cutPath = result.get(0).getCutPath();
								String sanboxPath = result.get(0).getSandboxPath();
								String realPath = result.get(0).getRealPath();
								if (!TextUtils.isEmpty(cutPath)) {
									uploadImg(cutPath);
								} else if (!TextUtils.isEmpty(sanboxPath)) {
									uploadImg(sanboxPath);
								} else if (!TextUtils.isEmpty(realPath)) {
									uploadImg(realPath);
								}
							}

							@Override
							public void onCancel() {
								Log.e("onCancel", "onCancel");
							}
						});
			}
		});

	}

	/**
	 * Sends a multipart POST through AsyncHttpClient. The image and purpose "user_img" are
	 * attached only when the file exists at the path.
	 */
	private void uploadImg(String path) {
		File file = new File(path);
		try {
			AsyncHttpClient client = new AsyncHttpClient();
			RequestParams params = new RequestParams();
			if (file.exists()) {
				params.put("image", file);
				params.put("purpose", "user_img");
			}
			client.post(this, Constant.UPLOAD_IAMGE, params, new AsyncHttpResponseHandler() {
				@Override
				public void onSuccess(int i, Header[] headers, byte[] bytes) {
					// The progress dialog is cancelled on both success and failure before the body
					// is examined.
					cancelProgressDialog();
					// The body is decoded with the platform default charset, which is UTF-8 on
					// Android.
					String response = new String(bytes);
					LogUtils.e("上传图片网络请求返回", response);
					// An empty body is ignored. Otherwise code "200" with non-empty data sends the
					// first entry's eos_url as the avatar, and any other code shows the server's
					// msg.
					if (!"".equals(response)) {
						UploadImageBean mUploadImageBean = JsonUtil.fromJson(response, new TypeReference<UploadImageBean>() {
						});
						if (mUploadImageBean == null) {
							return;
						}
						if ("200".equals(mUploadImageBean.getCode())) {
							List<UploadImageBean.DataBean> data = mUploadImageBean.getData();
							if (data != null && data.size() > 0) {
								if (type == 1) {
									updateUserHeadPost(data.get(0).getEos_url());
								}
							}
						} else {
							showToast(mUploadImageBean.getMsg());
						}
					}
				}

				@Override
				public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
					cancelProgressDialog();
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Upload target selector. The shown code only ever sets it to 1, meaning the avatar.
	 */
	private int type = 1;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static reference so it does not outlive the screen.
		mInstance = null;
	}
}
