package com.example.com.food.waimai;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.example.com.food.StubServerSupport;
import com.example.com.food.Utils.TakeoutBussinessTask;
import com.example.com.food.type.RemindData;
import com.talviria.com.food.model.GoodsModel;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The user's steps that the cart, checkout and order list tests build on. */
abstract class AppFlows extends StubServerSupport {
	static final String PASSWORD = "pass1234";

	@Before
	public void freshModel() {
		GoodsModel.mInstance = null;
	}

	/** The main screen, with the menu for the device's position loaded. */
	static ActivityController<MainActivity> openMenu() throws Exception {
		ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
		simulateLocation();
		waitFor(() -> GoodsModel.getInstance().getData() != null);
		return main;
	}

	/** A dish's page, once its stock has come from the server. */
	static CafeDetailActivity openDish(String id) throws Exception {
		final RemindData before = GoodsModel.getInstance().getRemain();
		CafeDetailActivity page = Robolectric.buildActivity(CafeDetailActivity.class,
				new Intent().putExtra("good_id", id)).setup().get();
		waitFor(() -> GoodsModel.getInstance().getRemain() != before);
		return page;
	}

	/** Puts num of a dish, with its preselected specs, into the cart from its page. */
	static CafeDetailActivity addToCart(String id, int num) throws Exception {
		CafeDetailActivity page = openDish(id);
		for (int i = 1; i < num; i++) {
			page.findViewById(R.id.btnAdd).performClick();
		}
		page.findViewById(R.id.checkout_pay).performClick();
		return page;
	}

	/** Creates the account on the server and logs in on the login screen. */
	static void login(String phone) throws Exception {
		final boolean[] registered = { false };
		TakeoutBussinessTask.executeRegisterRequestTask(RuntimeEnvironment.getApplication(), phone, PASSWORD,
				new Handler(Looper.getMainLooper()) {
					@Override
					public void handleMessage(Message message) {
						registered[0] = true;
					}
				});
		waitFor(() -> registered[0]);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.phoneInput.setText(phone);
		login.passwordInput.setText(PASSWORD);
		login.findViewById(R.id.button_submit).performClick();
		waitFor(login::isFinishing);
	}

	static void setAddress(String address) {
		ModifyAddressActivity screen = Robolectric.buildActivity(ModifyAddressActivity.class).setup().get();
		screen.addressInput.setText(address);
		screen.findViewById(R.id.button_save).performClick();
	}

	static PaymentActivity openCheckout() {
		PaymentActivity checkout = Robolectric.buildActivity(PaymentActivity.class).setup().get();
		idle();
		return checkout;
	}

	static String text(android.app.Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
