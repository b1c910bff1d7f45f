/*
 * Drives the My tab of MainActivity and the address screen under Robolectric. It checks which
 * cards show for logged-out and logged-in users, that logout clears the stored credentials, that
 * each row starts the expected activity, and that a saved delivery address reaches both the My tab
 * and the checkout header. Login is faked by writing the same Preference keys a login writes, so
 * no server is involved. After changing preferences, each test builds a new MainActivity so the
 * tab shows the new state.
 */
package com.example.com.food.waimai;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.com.food.Utils.Preference;
import com.example.com.food.type.ControlData;
import com.talviria.com.food.model.GoodsModel;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.example.com.food.waimai.StartAndScreensTest.idle;
import static com.example.com.food.waimai.StartAndScreensTest.next;
import static com.example.com.food.waimai.StartAndScreensTest.target;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyInfoTest {
	private Preference preference;

	@Before
	public void reset() {
		// Clearing the singleton makes the next getInstance build a fresh model, so control data
		// set by one test cannot carry into another.
		GoodsModel.mInstance = null;
		// The preference store is built over the Robolectric application context, which is the
		// store the screens read and write.
		preference = Preference.build(RuntimeEnvironment.getApplication());
	}

	/** Opens the main screen on the My tab. */
	private static MainActivity myTab() {
		// setup() takes the activity through create, start and resume, so its views exist before
		// the tab is clicked.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.rightTab.performClick();
		// Runs the work queued on the main looper by the tab click, so the page is switched and
		// laid out before any isShown check.
		idle();
		return main;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void loggedOutShowsTheLoginCardAndLoggedInShowsPhoneAddressAndLogout() {
		MainActivity main = myTab();
		// With no phone number stored, the not-logged-in card shows and the logout button stays
		// hidden.
		assertTrue(main.findViewById(R.id.setting_info_card_without_login).isShown());
		assertFalse(main.findViewById(R.id.setting_info_card_is_login).isShown());
		assertFalse(main.findViewById(R.id.button_info_logout).isShown());

		// as a login leaves them (LoginActivity.onLoginSuccess)
		preference.putString(LoginActivity.PHONENUM, "13800000001");
		// The password is stored as well, so the logout check below can show that both keys are
		// cleared.
		preference.putString(LoginActivity.PASSWORDRAW, "secret");
		preference.putString(ModifyAddressActivity.DELIVER_ADDRESS, "回龙观东大街1号");
		// A new MainActivity is needed here; the earlier instance was built before any login keys
		// existed.
		main = myTab();
		assertTrue(main.findViewById(R.id.setting_info_card_is_login).isShown());
		assertFalse(main.findViewById(R.id.setting_info_card_without_login).isShown());
		// The whole stored number is expected as the text of this view.
		assertEquals("13800000001", text(main, R.id.setting_info_card_last4number));
		assertEquals("回龙观东大街1号", text(main, R.id.setting_info_address_title));

		// Logout is checked on the same instance, so the card swap must happen without rebuilding
		// the activity.
		main.findViewById(R.id.button_info_logout).performClick();
		assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
		// The getString default is "" here, so these lines pass whether the key was removed or set
		// to empty.
		assertEquals("", preference.getString(LoginActivity.PHONENUM, ""));
		assertEquals("", preference.getString(LoginActivity.PASSWORDRAW, ""));
		assertTrue(main.findViewById(R.id.setting_info_card_without_login).isShown());
		assertFalse(main.findViewById(R.id.button_info_logout).isShown());
	}

	@Test
	public void eachViewOpensTheScreenItNames() {
		// A phone number is stored before the tab is built, so the tab is set up in its logged-in
		// state.
		preference.putString(LoginActivity.PHONENUM, "13800000001");
		MainActivity main = myTab();
		// Each pair is a view id and the activity class its click must start. The two About ids
		// differ: one opens AboutActivity, the other FeedbackActivity.
		Object[][] cases = { { R.id.setting_info_card_login, LoginActivity.class },
				{ R.id.button_info_account, ModifyPwdActivity.class },
				{ R.id.setting_info_order, OrderListActivity.class },
				{ R.id.setting_info_address, ModifyAddressActivity.class },
				{ R.id.setting_info_address_edit, ModifyAddressActivity.class },
				{ R.id.setting_info_about, AboutActivity.class },
				{ R.id.button_info_about, FeedbackActivity.class } };
		for (Object[] c : cases) {
			main.findViewById((Integer) c[0]).performClick();
			// next() takes the oldest intent not yet checked, so each pass checks only the intent
			// from its own click.
			assertEquals(((Class<?>) c[1]).getName(), target(next(main)));
		}
	}

	@Test
	public void addressScreenListsAreasSavesATypedAddressAndRefusesAnEmptyOne() {
		// Control data with two delivery areas goes into the model before the screen is built, and
		// the area text shown on setup must list both.
		ControlData control = new ControlData();
		control.allowAddrList = new java.util.ArrayList<String>(Arrays.asList("回龙观", "西二旗"));
		GoodsModel.getInstance().setControlData(control);
		ModifyAddressActivity screen = Robolectric.buildActivity(ModifyAddressActivity.class).setup().get();
		String areas = text(screen, R.id.deliver_area);
		assertTrue(areas, areas.contains("回龙观") && areas.contains("西二旗"));
		((EditText) screen.findViewById(R.id.edittext_address)).setText("回龙观东大街1号");
		// A non-empty address saves, shows the success toast and finishes the screen.
		screen.findViewById(R.id.button_save).performClick();
		assertEquals("设置地址成功", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.isFinishing());

		// The second screen opens with the saved address already in the field, which shows the
		// address was persisted.
		screen = Robolectric.buildActivity(ModifyAddressActivity.class).setup().get();
		assertEquals("回龙观东大街1号", text(screen, R.id.edittext_address));
		((EditText) screen.findViewById(R.id.edittext_address)).setText("");
		// Saving an empty field shows the failure toast and leaves the stored address unchanged.
		screen.findViewById(R.id.button_save).performClick();
		assertEquals("地址为空，设置地址失败", ShadowToast.getTextOfLatestToast());
		assertEquals("回龙观东大街1号", preference.getString(ModifyAddressActivity.DELIVER_ADDRESS, ""));

		// The phone number is needed so the My tab shows its logged-in card, which holds the
		// address title.
		preference.putString(LoginActivity.PHONENUM, "13800000001");
		assertEquals("回龙观东大街1号", text(myTab(), R.id.setting_info_address_title));
		PaymentActivity checkout = Robolectric.buildActivity(PaymentActivity.class).setup().get();
		ListView list = (ListView) checkout.findViewById(R.id.orderlist);
		// Row 0 of the checkout list's adapter carries the delivery address. Passing a null
		// convertView makes the adapter build that row fresh.
		TextView header = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.address);
		assertEquals("回龙观东大街1号", header.getText().toString());
	}
}
