/*
 * Collects a loan application form and submits it through Api.applyBusiness. onCreate fills the
 * name and phone from the logged-in user, the amount from the "_num" extra, and the city from the
 * current region in the session. A result from LocationActivity under request code 1002 can
 * replace the city later. Usage and term come from HwOneLoopSelector instances fed with
 * FormOptions lists. On apply, onClick checks the fields in a fixed order and stops at the first
 * one that fails, showing a toast, so a request is built only when every check passes.
 */
package com.briletec.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.briletec.AppSession;
import com.briletec.FormOptions;
import com.briletec.R;
import com.briletec.api.Api;
import com.briletec.api.ProgressSubscriber;
import com.briletec.entity.ItemValueEntity;
import com.briletec.entity.RegionEntity;
import com.briletec.entity.UserEntity;
import com.briletec.widget.HwOneLoopSelector;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.zw.android.framework.app.AppBundleUtil;
import org.zw.android.framework.util.NumberUtils;
import org.zw.android.framework.util.StringUtils;

public class ApplyActivity extends BaseStackActivity {

	@Bind(R.id.ed_name)
	EditText edName;
	@Bind(R.id.ed_phone)
	EditText edPhone;
	@Bind(R.id.ed_use)
	TextView useTv;
	@Bind(R.id.ed_city)
	TextView edCity;
	@Bind(R.id.ed_money)
	EditText edMoney;
	@Bind(R.id.ed_time)
	TextView timeTv;

	/**
	 * Each selector is created on the first tap of its row and then reused, so its callback and
	 * data are set only once.
	 */
	HwOneLoopSelector useSelector;
	HwOneLoopSelector timeSelector;

	/**
	 * These three stay null until a choice is made, and apply refuses to send while any of them is
	 * null.
	 */
	ItemValueEntity selectedUsage;
	ItemValueEntity selectedTime;
	RegionEntity selectedRegion;

	/**
	 * Read from AppSession in onCreate. A null user means apply opens LoginActivity instead of
	 * checking the form.
	 */
	UserEntity user;
	/**
	 * The amount handed in under "_num". When it is absent this is null and the amount box keeps
	 * its layout text.
	 */
	String initialMoney;

	@OnClick({ R.id.bnt_apply, R.id.ed_time_layout, R.id.ed_use_layout, R.id.ed_city_layout })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ed_use_layout:
			if (useSelector == null) {
				useSelector = new HwOneLoopSelector(activity);
				useSelector.setOnSelectorCallback(new ApplyUseSelectListener(this));
				useSelector.setData(FormOptions.loanTypes);
			}
			if (!useSelector.isShow()) {
				useSelector.setTitle("贷款用途");
			}
			break;
		case R.id.ed_time_layout:
			if (timeSelector == null) {
				timeSelector = new HwOneLoopSelector(activity);
				timeSelector.setOnSelectorCallback(new ApplyTimeSelectListener(this));
				timeSelector.setData(FormOptions.loanTerms);
			}
			if (!timeSelector.isShow()) {
				timeSelector.setTitle("贷款时间");
			}
			break;
		case R.id.bnt_apply:
			// A missing user is sent to login before any field is checked.
			if (user == null) {
				LoginActivity.start(activity);
				break;
			}
			String name = getTrimmedText(edName);
			String phone = getTrimmedText(edPhone);
			String money = getTrimmedText(edMoney);
			// Only one toast appears per tap. For example, if the name is filled but the phone is
			// blank, only the phone prompt shows, even when the city is also missing.
			if (StringUtils.isEmpty(name)) {
				showToast("请输入您的姓名");
				break;
			}
			if (StringUtils.isEmpty(phone)) {
				showToast("手机号码不能为空");
				break;
			}
			if (selectedRegion == null) {
				showToast("请选择城市");
				break;
			}
			if (selectedUsage == null) {
				showToast("请选择贷款用途");
				break;
			}
			if (StringUtils.isEmpty(money)) {
				showToast("请输入贷款金额");
				break;
			}
			// The parsed amount must be positive. For example, "0" is refused here and "500"
			// passes.
			if (NumberUtils.toInt(money) <= 0) {
				showToast("无效的贷款金额");
				break;
			}
			if (selectedTime == null) {
				showToast("请选择贷款期限");
				break;
			}
			Map<String, String> params = new HashMap<>();
			params.put("realName", name);
			params.put("phone", user.getPhone());
			// cityId takes the region's getBriletec value. cityValue takes its display name.
			params.put("cityId", selectedRegion.getBriletec());
			params.put("cityValue", selectedRegion.getName());
			params.put("platform", "android");
			// The amount is sent as the trimmed text rather than the parsed number, under the key
			// daimun.
			params.put("daimun", money);
			// Both picks are sent by their code values, not by their labels.
			params.put("usageType", selectedUsage.getCode());
			params.put("limitMonth", selectedTime.getCode());
			// The request runs with the default ProgressSubscriber task listener for this
			// activity, and its data goes to ApplySuccessCallback.
			Api.applyBusiness(params).setTaskListener(ProgressSubscriber.createDefault(activity)).setDataCallback(new ApplySuccessCallback(this)).execute();
			break;
		case R.id.ed_city_layout:
			// Request code 1002 must match the check in onActivityResult, which reads the picked
			// city back.
			BaseActivity.startActivityForResultTo(activity, LocationActivity.class, 1002);
			break;
		}
	}

	/**
	 * Null is ignored, so a city already chosen is never cleared. The label and selectedRegion
	 * always change together.
	 */
	private void setRegion(RegionEntity region) {
		if (region != null) {
			edCity.setText(region.getName());
			this.selectedRegion = region;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		super.setContentView(R.layout.ac_apply);
		ButterKnife.bind(this);
		super.setTopTitle("快速申请");

		user = AppSession.get().getUser();
		initialMoney = this.appBundle.findString("_num");

		// The city is taken from the session only while the box is empty.
		if (edCity.getText().toString().trim().length() == 0) {
			RegionEntity region = AppSession.get().getCurrentRegion();
			setRegion(region);
		}

		if (initialMoney != null) {
			edMoney.setText(initialMoney);
		}

		// Without a user, both boxes are cleared so no layout text stays in them.
		if (user != null) {
			edName.setText(user.getRealName());
			edPhone.setText(user.getPhone());
		} else {
			edName.setText("");
			edPhone.setText("");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(activity);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result for 1002 is used, so a cancelled pick keeps the current city. A result
		// without a "_city" object also leaves the city unchanged.
		if (resultCode == Activity.RESULT_OK && requestCode == 1002) {
			AppBundleUtil bundle = AppBundleUtil.attach(data);
			RegionEntity region = (RegionEntity) bundle.findObject("_city");
			if (region != null) {
				setRegion(region);
			}
		}
	}

}
