/*
 * Covers the first-start flow through the welcome and guide screens, tab switching on the main
 * screen, exit on a double back press, the About links and where their URLs come from, screens
 * started by action, a fragment, BannerAdapter, and handlers that get replies with no screen. Its
 * static helpers target, next and idle are imported by other tests in the package. target resolves
 * an intent through the package manager, so explicit and action intents are both checked by class
 * name.
 */
package com.example.com.food.waimai;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.com.food.adapter.BannerAdapter;
import com.example.com.food.type.ControlData;
import com.talviria.com.food.model.GoodsModel;

import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartAndScreensTest {

	@Before
	public void reset() {
		GoodsModel.mInstance = null;
	}

	/** The activity class Android would start for the intent (explicit or by its action). */
	static String target(Intent intent) {
		// resolveActivity returns null when nothing matches, and target then returns null instead
		// of throwing.
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		return info == null ? null : info.activityInfo.name;
	}

	static Intent next(Activity activity) {
		// Each call takes one started intent off the shadow's queue and returns null when none is
		// left, which the guide check after About relies on.
		return shadowOf(activity).getNextStartedActivity();
	}

	static void idle() {
		// Runs every task posted to the main looper, so view changes and posted runnables finish
		// before assertions.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Shows the last guide page and presses its enter button. */
	static void enter(GuidScreenActivity guide) {
		((ViewPager) guide.findViewById(R.id.guide_view_page)).setCurrentItem(3);
		// Idling lets the pager settle on index 3, the last of four pages, before its enter button
		// is clicked.
		idle();
		guide.findViewById(R.id.btn_door).performClick();
	}

	static int iconOf(ImageView view) {
		// The resource id the drawable was inflated from, so icons can be compared by id.
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void firstStartShowsTheGuideThenSecondStartGoesStraightToMain() {
		WelcomPageActivity welcome = Robolectric.buildActivity(WelcomPageActivity.class).setup().get();
		Intent toGuide = next(welcome);
		assertEquals(GuidScreenActivity.class.getName(), target(toGuide));
		GuidScreenActivity guide = Robolectric.buildActivity(GuidScreenActivity.class, toGuide).setup().get();
		// Four guide pages, so index 3 in enter() is the last one.
		assertEquals(4, ((ViewPager) guide.findViewById(R.id.guide_view_page)).getAdapter().getCount());
		enter(guide);
		assertEquals(MainActivity.class.getName(), target(next(guide)));
		assertTrue(guide.isFinishing());

		// On the second start, welcome goes straight to main and finishes, so having entered the
		// guide is remembered across activity instances.
		WelcomPageActivity again = Robolectric.buildActivity(WelcomPageActivity.class).setup().get();
		assertEquals(MainActivity.class.getName(), target(next(again)));
		assertTrue(again.isFinishing());
	}

	@Test
	public void mainScreenTabsSwitchPagesAndBackTwiceWithinThreeSecondsExits() {
		// An unrelated screen is opened first to check that exiting main finishes it too.
		Activity other = Robolectric.buildActivity(AboutActivity.class).setup().get();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.rightTab.performClick();
		idle();
		assertEquals(1, main.viewPager.getCurrentItem());
		assertEquals(R.drawable.btn_takeout_bg, iconOf(main.leftTab));
		assertEquals(R.drawable.titlebar_tab_me_select, iconOf(main.rightTab));
		// Nobody is logged in, so the login card is what the My page shows.
		assertTrue(main.findViewById(R.id.setting_info_card_login).isShown());
		main.leftTab.performClick();
		idle();
		assertEquals(0, main.viewPager.getCurrentItem());
		assertEquals(R.drawable.titlebar_tab_deliveryselected, iconOf(main.leftTab));
		assertEquals(R.drawable.btn_my_bg, iconOf(main.rightTab));

		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// The first back press is consumed: it shows the hint toast and keeps main open. A second
		// press right after finishes main.
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(main.isFinishing());
		assertTrue(other.isFinishing());
	}

	@Test
	public void aboutOpensTheGuideAndTheWebShellOnTheControlOrDefaultUrl() {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(R.id.about_introduce).performClick();
		// The guide opened from About finishes on enter without starting main, unlike the
		// first-start guide.
		assertTrue(about.isFinishing());
		Intent introduce = next(about);
		assertEquals(GuidScreenActivity.class.getName(), target(introduce));
		GuidScreenActivity guide = Robolectric.buildActivity(GuidScreenActivity.class, introduce).setup().get();
		enter(guide);
		assertTrue(guide.isFinishing());
		assertNull(next(guide));

		// With no control data in the model, the shell loads the default URLs.
		assertEquals("http://ad.shop.example/showUrl.html", webUrl(R.id.about_show_url));
		assertEquals("http://ad.shop.example/policyUrl.html", webUrl(R.id.about_policy));
		// Once control data holds both URLs, new About screens send those instead.
		ControlData control = new ControlData();
		control.showUrl = "http://control.example/show";
		control.policyUrl = "http://control.example/policy";
		GoodsModel.getInstance().setControlData(control);
		assertEquals("http://control.example/show", webUrl(R.id.about_show_url));
		assertEquals("http://control.example/policy", webUrl(R.id.about_policy));
	}

	/** Clicks the About button, opens the web shell it starts and returns the URL the shell loaded. */
	private String webUrl(int buttonId) {
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
		about.findViewById(buttonId).performClick();
		assertTrue(about.isFinishing());
		Intent intent = next(about);
		assertEquals(WebshellActivity.class.getName(), target(intent));
		WebshellActivity shell = Robolectric.buildActivity(WebshellActivity.class, intent).setup().get();
		// Robolectric's WebView shadow records the last URL passed to loadUrl.
		String url = shadowOf((WebView) shell.findViewById(R.id.web_shell)).getLastLoadedUrl();
		// banner_left_image acts as the shell's back button.
		shell.findViewById(R.id.banner_left_image).performClick();
		assertTrue(shell.isFinishing());
		return url;
	}

	@Test
	public void currentOrderAndRegistrationOpenByTheirActionsAndBackClosesThem() throws Exception {
		// Each pair is an intent action and the activity class it must resolve to.
		String[][] cases = { { "android.intent.takout.CURRENTORDER", MyCurrentOrderActivity.class.getName() },
				{ MyInfoFragment.REGIST_ACTION, RegistActivity.class.getName() } };
		for (String[] c : cases) {
			Intent intent = new Intent(c[0]);
			assertEquals(c[1], target(intent));
			// The resolved class name is loaded by reflection, so one loop can build either screen
			// with its action intent.
			Activity screen = Robolectric.buildActivity(Class.forName(target(intent)).asSubclass(Activity.class), intent)
					.setup().get();
			// The two screens use different views for back.
			int back = screen instanceof RegistActivity ? R.id.banner_left_image : R.id.back_button;
			screen.findViewById(back).performClick();
			assertTrue(c[0], screen.isFinishing());
		}
	}

	@Test
	public void cafeFragmentAndBannerAdapterFindTheirViews() {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		CafeFrament fragment = new CafeFrament();
		// executePendingTransactions forces the commit to run now, so getView() is not null below.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		assertTrue(fragment.getView().findViewById(R.id.order_list_view) instanceof ListView);
		assertTrue(fragment.getView().findViewById(R.id.empty_message_text) instanceof TextView);

		View page = LayoutInflater.from(host).inflate(R.layout.item_list, null);
		ViewPager pager = new ViewPager(host);
		host.setContentView(pager);
		// One inflated page is given to BannerAdapter. After idling, the pager's first child must
		// be that same view object.
		pager.setAdapter(new BannerAdapter(Collections.singletonList(page)));
		idle();
		assertEquals(page, pager.getChildAt(0));
	}

	@Test
	public void repliesThatArriveAfterTheirScreenIsCollectedAreDropped() {
		// a handler whose weak reference is empty, as after the screen was collected
		Handler[] handlers = { new FeedbackHandler(null), new RegistHandler(null), new ModifyPwdHandler(null),
				new CafeDetailHandler(null), new PaymentHandler(null), new OrderListHandler(null),
				new NightcafeFragmentHandler(null) };
		// Reply codes pair with handlers by index. Each message goes straight to handleMessage,
		// and the test passes only if none of them throws.
		int[] replies = { 31, 11, 21, 9, 9, 26, 1 };
		for (int i = 0; i < handlers.length; i++) {
			handlers[i].handleMessage(handlers[i].obtainMessage(replies[i]));
		}
	}
}
