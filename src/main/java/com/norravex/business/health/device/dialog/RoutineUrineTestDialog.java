/*
 * Binds a user by phone number and verification code. getCode checks the network and the phone
 * format, requests a code, and starts a 60-second countdown on the code button. bind checks the
 * network and both fields, then sends them. On success it reads usertoken from the response data,
 * passes it to the listener and closes. The close button also finishes the host activity, and
 * cancel stops any running countdown.
 */
package com.norravex.business.health.device.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norravex.R;
import com.norravex.base.activity.BaseActivity;
import com.norravex.business.health.HealthDataInjector;
import com.norravex.business.health.HealthHealthNetAdapter;
import com.norravex.business.health.entity.NiaoResponse;
import com.norravex.http.Handler_Http;
import com.norravex.http.callback.JsonCallback;
import com.norravex.kits.utils.CustomTextUtils;
import com.norravex.kits.utils.NetworkUtil;
import com.norravex.kits.utils.RegexUtil;
import com.norravex.kits.utils.ToastUtil;
import com.norravex.uitls.ProgressDialogUtil;

/**
 * 常规尿绑定
 */
public class RoutineUrineTestDialog extends Dialog implements View.OnClickListener {

	private OnBindListener listener;
	private BaseActivity activity;

	/**
	 * Non-null from getCode until cancel stops and clears it.
	 */
	private TimerCount timerCount;

	EditText phone;
	EditText code;
	TextView codeBtn;

	private RoutineUrineTestDialog(@NonNull BaseActivity activity, OnBindListener listener) {
		super(activity, R.style.DialogStyle);
		this.activity = activity;
		this.listener = listener;
		// Resize mode keeps the phone and code fields above the soft keyboard.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
	}

	/**
	 * 验证登录,登录验证通过后，将usertoken回调给监听
	 * */
	private void bind() {
		if (!NetworkUtil.haveNetwork(activity)) {
			activity.showToast(R.string.toast_network_disable);
			return;
		}
		// 验证电话
		if (CustomTextUtils.isBlank(phone)) {
			activity.showToast(R.string.login_toast_phone_is_null);
			phone.requestFocus();
			return;
		}
		// 验证验证码
		if (CustomTextUtils.isBlank(code)) {
			activity.showToast(R.string.login_toast_code_is_null);
			code.requestFocus();
			return;
		}
		// On success the response data is parsed as a JSON object, and its usertoken key is handed
		// to the listener before the dialog cancels.
		Handler_Http.enqueue(HealthHealthNetAdapter.NIAO.bindUser(phone.getText().toString(), code.getText().toString()), new JsonCallback<NiaoResponse>() {
			@Override
			public void onResponse(NiaoResponse response) {
				ProgressDialogUtil.closeProgressDialog();
				if (response.isSuccess()) {
					JSONObject object = JSON.parseObject(response.getData());
					listener.bind(object.getString("usertoken"));
					RoutineUrineTestDialog.this.cancel();
				} else {
					activity.showToast(response.getError_msg());
					// On failure the code button is reset and re-enabled at once. If a countdown
					// is still running, its next tick disables the button again.
					codeBtn.setText(R.string.login_code_content);
					codeBtn.setEnabled(true);
				}
			}
		});
	}

	/**
	 * 获得验证码
	 * */
	private void getCode() {
		if (!NetworkUtil.haveNetwork(activity)) {
			activity.showToast(R.string.toast_network_disable);
			return;
		}
		if (CustomTextUtils.isBlank(phone)) {
			activity.showToast(R.string.login_toast_phone_is_null);
			phone.requestFocus();
			return;
		}
		String phoneNumber = phone.getText().toString();
		if (!RegexUtil.isPhoneNumberValid(phoneNumber)) {
			ToastUtil.showMessage("手机号码不合法，请重新输入");
			return;
		}
		// The request is only queued here, and the countdown below starts regardless of the
		// result. A failed request still locks the button for up to a minute.
		Handler_Http.enqueue(HealthHealthNetAdapter.NIAO.getIdentifyingCode(phoneNumber), new JsonCallback<NiaoResponse>() {
			@Override
			public void onResponse(NiaoResponse response) {
				if (response.isSuccess()) {
					activity.showToast(R.string.login_toast_send_code);
				} else {
					activity.showToast(response.getMessage());
				}
			}
		});
		// The countdown runs 60000 ms with 1000 ms ticks, so the button shows about sixty steps.
		timerCount = new TimerCount(codeBtn, 60000L, 1000);
		timerCount.start();
	}

	public static void show(BaseActivity activity, OnBindListener listener) {
		new RoutineUrineTestDialog(activity, listener).show();
	}

	@Override
	public void cancel() {
		// The timer is stopped after super.cancel, so no later tick rewrites the button of a
		// closed dialog.
		super.cancel();
		if (timerCount != null) {
			timerCount.cancel();
			timerCount = null;
		}
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.code_btn) {
			getCode();
		} else if (id == R.id.close) {
			cancel();
			// Closing the binding also ends the host activity, not just this dialog.
			activity.finish();
		} else if (id == R.id.btn) {
			bind();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_routine_urine_test);
		phone = findViewById(R.id.phone);
		code = findViewById(R.id.code);
		codeBtn = findViewById(R.id.code_btn);
		findViewById(R.id.close).setOnClickListener(this);
		findViewById(R.id.code_btn).setOnClickListener(this);
		findViewById(R.id.btn).setOnClickListener(this);
		// The back key and outside touches are ignored. The dialog is left through the close
		// button or a successful bind.
		setCancelable(false);
		try {
			// Prefills the phone with the part after the first '-' in the current login name, so
			// "a-123" gives "123". Any exception, such as a missing '-', is swallowed and the
			// field stays empty.
			phone.setText(HealthDataInjector.getInstance().getCurrentLoginName().split("-")[1]);
		} catch (Exception e) {
		}
	}

	public interface OnBindListener {
		void bind(String token);
	}

	/**
	 * Static, so the timer holds only the button and not the dialog.
	 */
	private static class TimerCount extends CountDownTimer {

		private TextView button;

		TimerCount(TextView button, long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
			this.button = button;
		}

		@Override
		public void onFinish() {
			// When the minute runs out, the idle text is restored and the button is enabled again.
			button.setText(R.string.login_code_content);
			button.setEnabled(true);
			this.cancel();
		}

		@Override
		public void onTick(long millisUntilFinished) {
			button.setEnabled(false);
			// Each tick disables the button and shows the remaining whole seconds, padded by
			// addPrefixZero. For example, 59500 ms left gives 59.
			button.setText(button.getContext().getString(R.string.login_code_loading, CustomTextUtils.addPrefixZero((int) (millisUntilFinished / 1000))));
		}
	}
}
