/*
 * Tests the menu screen against the stub server: the dish list, the server's error codes, the
 * detail page's stock, the update dialog and the banner request. withData starts a second stub
 * server from a temporary copy of the data file, with chosen top-level keys replaced. It points
 * the proxy at that server while a check runs and then points it back at the class's server. Each
 * test first resets the goods model singleton and the image cache, so nothing loaded by an earlier
 * test carries over.
 */
package com.example.com.food.waimai;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.com.food.StubServerSupport;
import com.example.com.food.type.GoodsContent;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talviria.com.food.model.GoodsModel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import takeoutstub.TakeoutStubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The menu, the update check, the detail page's stock and the banner sample, against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest extends StubServerSupport {

	@Before
	public void freshModel() {
		GoodsModel.mInstance = null;
		if (ImageLoader.getInstance().isInited()) {
			// The image loader's cache is cleared only once the loader has been initialised.
			// Without the clear, the picture check could pass on an image an earlier test loaded.
			ImageLoader.getInstance().clearMemoryCache();
		}
	}

	private static MainActivity openMenu() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		simulateLocation();
		ListView list = (ListView) main.findViewById(R.id.orderlist_listView);
		// The adapter counts one row more than there are dishes, as the count check below shows (6
		// dishes, a count of 7). Waiting for more than 1 waits for real data.
		waitFor(() -> list.getAdapter().getCount() > 1);
		// A ListView creates its row views only on layout. The tall 10000-pixel frame puts all the
		// rows on screen, so getChildAt finds each of them.
		list.measure(0, 0);
		list.layout(0, 0, 1080, 10000);
		return main;
	}

	private static NightcafeFragment fragment(MainActivity main) {
		// The tag follows FragmentPagerAdapter's "android:switcher:<pager id>:<position>" pattern
		// for the page at position 0.
		return (NightcafeFragment) main.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
	}

	private static String text(View row, int id) {
		TextView view = (TextView) row.findViewById(id);
		// A hidden view reads as "-", so a dish with no original price ends its joined line with
		// "-".
		return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "-";
	}

	/** Runs the check against a stub server started with the menu data changed by the given JSON. */
	private static void withData(String change, Callable<Void> check) throws Exception {
		// JsonObject.add overwrites an existing key, so each top-level key in the change replaces
		// that key's whole value in the copied data.
		JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File(TakeoutStubServer.DATA_FILE).toPath()),
				StandardCharsets.UTF_8)).getAsJsonObject();
		JsonObject changes = JsonParser.parseString(change).getAsJsonObject();
		for (String key : changes.keySet()) {
			data.add(key, changes.get(key));
		}
		File file = File.createTempFile("menu", ".json");
		file.deleteOnExit();
		Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
		TakeoutStubServer other = TakeoutStubServer.start(0, file);
		// The finally block points the proxy back at the class's server and stops the extra one,
		// even if the check fails.
		System.setProperty("http.proxyPort", String.valueOf(other.getPort()));
		try {
			check.call();
		} finally {
			System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
			other.stop();
		}
	}

	@Test
	public void menuLoadsFromTheServerOnceTheDeviceHasAPosition() throws Exception {
		MainActivity main = openMenu();
		ListView list = (ListView) main.findViewById(R.id.orderlist_listView);
		// The adapter holds 6 dishes plus one extra row.
		assertEquals(6, list.getAdapter().getCount() - 1);
		View beef = list.getChildAt(0);
		View chicken = list.getChildAt(1);
		View noodles = list.getChildAt(2);
		// The beef dish has no original price, so its line ends with "-". The chicken dish shows
		// its ￥18 original price next to ￥15.
		assertEquals("红烧牛肉饭 Braised Beef Rice ￥22 -", text(beef, R.id.cafeItem_name) + " "
				+ text(beef, R.id.cafeItem_eng_name) + " " + text(beef, R.id.cafeItem_price) + " " + text(beef, R.id.cafeItem_originla_price));
		assertEquals("宫保鸡丁饭 Kung Pao Chicken Rice ￥15 ￥18", text(chicken, R.id.cafeItem_name) + " "
				+ text(chicken, R.id.cafeItem_eng_name) + " " + text(chicken, R.id.cafeItem_price) + " " + text(chicken, R.id.cafeItem_originla_price));
		ImageView beefBadge = (ImageView) beef.findViewById(R.id.cafeItem_badge);
		ImageView chickenBadge = (ImageView) chicken.findViewById(R.id.cafeItem_badge);
		assertEquals(R.drawable.ic_badge_fittest, shadowOf(beefBadge.getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.ic_badge_time_limit, shadowOf(chickenBadge.getDrawable()).getCreatedFromResId());
		assertEquals(View.GONE, noodles.findViewById(R.id.cafeItem_badge).getVisibility());
		// the pictures come from the server through the image loader
		waitFor(() -> ImageLoader.getInstance().getMemoryCache().keys().toString()
				.contains("http://takeout-api.example/takeout/api/pic/p103"));
		assertEquals("Black Pepper Beef Pasta", GoodsModel.getInstance().getGoodById("104").eng_name);
	}

	@Test
	public void anErrorCodeFromTheServerShowsItsMessageAndIcon() throws Exception {
		// A serviceDays value of "none" makes the server return an error code instead of the menu,
		// and the empty view shows that code's message and icon.
		withData("{\"serviceDays\":\"none\"}", () -> {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			simulateLocation();
			View empty = main.findViewById(R.id.empty_view);
			waitFor(() -> empty.getVisibility() == View.VISIBLE);
			assertEquals("您所在的区域暂未开通服务，\n                  敬请期待",
					((TextView) main.findViewById(R.id.empty_message)).getText().toString());
			ImageView icon = (ImageView) main.findViewById(R.id.empty_icon);
			assertEquals(R.drawable.nodata_none, shadowOf(icon.getDrawable()).getCreatedFromResId());
			return null;
		});
	}

	@Test
	public void eachErrorCodeHasItsOwnIconAndMessage() throws Exception {
		MainActivity main = openMenu();
		NightcafeFragment fragment = fragment(main);
		// Rows hold the code, the server message, the icon and the expected text. Codes 12001 to
		// 12003 have fixed texts. Any other code puts the server's message before the generic
		// failure text: "签名错误" plus that text for 1001, and the generic text alone for -1 with an
		// empty message.
		Object[][] cases = { { 12001, null, R.drawable.nodata_none, "您所在的区域暂未开通服务，\n                  敬请期待" },
				{ 12002, null, R.drawable.nodata_later, "该区域仅周末营业，\n           敬请期待" },
				{ 12003, null, R.drawable.nodata_later, "该区域仅工作日营业，\n             敬请期待" },
				{ 1001, "签名错误", R.drawable.bg_network_error, "签名错误获取数据失败,点击屏幕刷新重试" },
				{ -1, "", R.drawable.bg_network_error, "获取数据失败,点击屏幕刷新重试" } };
		for (Object[] c : cases) {
			GoodsContent content = new GoodsContent();
			content.err_no = (Integer) c[0];
			content.err_msg = (String) c[1];
			// Hiding the empty view first makes VISIBLE afterwards prove that this message showed
			// it. The message goes straight to the fragment's callback with what 1, bypassing the
			// network.
			fragment.emptyView.setVisibility(View.GONE);
			fragment.goodsCallback.obtainMessage(1, content).sendToTarget();
			idle();
			assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
			assertEquals(c[2], shadowOf(fragment.emptyIcon.getDrawable()).getCreatedFromResId());
			assertEquals(c[3], fragment.emptyMessage.getText().toString());
		}
	}

	@Test
	public void tappingADishOpensItsDetailPageWithTheStockFromTheServer() throws Exception {
		MainActivity main = openMenu();
		ListView list = (ListView) main.findViewById(R.id.orderlist_listView);
		// Position 1 is dish 102, and its id travels to the detail page as the GOOD_ID extra.
		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals("102", detail.getStringExtra(NightcafeFragment.GOOD_ID));
		CafeDetailActivity page = Robolectric.buildActivity(CafeDetailActivity.class, detail).setup().get();
		assertEquals("宫保鸡丁饭", ((TextView) page.findViewById(R.id.goods_detail_goods_name)).getText().toString());
		waitFor(() -> "剩余3份".equals(page.remainNumText.getText().toString()));
	}

	@Test
	public void stockAtOrAboveTheThresholdShowsEnoughAndNoneGreysTheCheckout() throws Exception {
		openMenu();
		CafeDetailActivity plenty = Robolectric.buildActivity(CafeDetailActivity.class,
				new Intent().putExtra(NightcafeFragment.GOOD_ID, "101")).setup().get();
		CafeDetailActivity none = Robolectric.buildActivity(CafeDetailActivity.class,
				new Intent().putExtra(NightcafeFragment.GOOD_ID, "106")).setup().get();
		// With no stock, the checkout area is not clickable and the quantity widget shows 0.
		waitFor(() -> "剩余0份".equals(none.remainNumText.getText().toString()));
		assertFalse(none.findViewById(R.id.checkout_layout).isClickable());
		assertEquals("0", none.quantityWidget.getNum());
		waitFor(() -> plenty.remainNum == 20);
		// The stock of 20 is shown as the word 充足 rather than as a count.
		assertEquals("充足", plenty.remainNumText.getText().toString());
		assertTrue(plenty.findViewById(R.id.checkout_layout).isClickable());
	}

	private static boolean httpIdle() {
		// Scans every live thread's stack for a frame of HttpScheduler or any of its nested
		// classes. Returning true means no request is in flight, so a missing dialog is a real
		// result and not one still on its way.
		for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
			for (StackTraceElement frame : stack) {
				if (frame.getClassName().startsWith("com.example.com.food.http.HttpScheduler")) {
					return false;
				}
			}
		}
		return true;
	}

	@Test
	public void aNewerVersionShowsTheUpdateDialogForcedOrOptionalAndTheCurrentOneNone() throws Exception {
		// the current one (menu.json's newest is the app's 1.0)
		openMenu();
		waitFor(MenuTest::httpIdle);
		idle();
		assertNull(ShadowDialog.getLatestDialog());
		// Version 1.1 is newer and isForce is 0, so the dialog offers a button to skip this time.
		withData("{\"version\":{\"newest\":\"1.1\",\"isForce\":0,\"title\":\"t\",\"msg\":\"快了\",\"url\":\"http://x/\"}}", () -> {
			Robolectric.buildActivity(MainActivity.class).setup();
			simulateLocation();
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("有最新版本可用,点此更新.\n更新内容：\n快了", shadowOf(dialog).getMessage().toString());
			assertEquals("下次再说", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
			return null;
		});
		// Clears the recorded dialog so the next wait cannot be satisfied by the dialog just
		// shown.
		ShadowAlertDialog.reset();
		withData("{\"version\":{\"newest\":\"2.0\",\"isForce\":1,\"title\":\"t\",\"msg\":\"必须\",\"url\":\"http://x/\"}}", () -> {
			MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
			simulateLocation();
			waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("更新版本后才能继续使用哦！\n更新内容：\n必须", shadowOf(dialog).getMessage().toString());
			// With isForce 1, the negative button closes the main screen.
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			idle();
			assertTrue(main.isFinishing());
			return null;
		});
	}

	@Test
	public void bannerSampleReachesTheServerThroughTheProxySetting() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// The banner request's reply sets pageTitle, so waiting for it to be non-null waits for
		// that reply.
		main.testBanner();
		// the fixed address is reached only through the proxy; without it no reply comes
		waitFor(() -> main.pageTitle != null);
		assertTrue(main.pageTitle.contains("新店开业，满30免配送费"));
	}
}
