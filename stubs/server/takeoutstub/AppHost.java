package takeoutstub;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.location.Location;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.com.food.waimai.GuidScreenActivity;
import com.example.com.food.waimai.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the device that would host the app: it starts the launcher activity that the
 * manifest declares, in Robolectric, as Android starts it, follows each screen that it opens,
 * and prints what each one shows. The app talks to TakeoutStubServer through the proxy setting,
 * and the device reports a position as its location service would.
 * Run: mvn -q test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

	@Test
	public void start() throws Exception {
		TakeoutStubServer server = TakeoutStubServer.start(0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		try {
			Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager()
					.queryIntentActivities(launch, 0).get(0);
			launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
			Activity activity = show(launch);
			for (int i = 0; i < 4 && activity != null; i++) {
				Intent next = shadowOf(activity).getNextStartedActivity();
				if (next == null && activity instanceof GuidScreenActivity) {
					// The last guide page holds the enter button.
					((ViewPager) activity.findViewById(R.id.guide_view_page)).setCurrentItem(3);
					ShadowLooper.idleMainLooper();
					activity.findViewById(R.id.btn_door).performClick();
					next = shadowOf(activity).getNextStartedActivity();
				}
				activity = next == null ? null : show(next);
			}
		} finally {
			server.stop();
		}
	}

	private Activity show(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		Location location = new Location(android.location.LocationManager.NETWORK_PROVIDER);
		location.setLongitude(116.33);
		location.setLatitude(40.07);
		location.setTime(System.currentTimeMillis());
		shadowOf((android.location.LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE))
				.simulateLocation(location);
		for (int i = 0; i < 50; i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		System.out.println("== " + type.getSimpleName());
		print(activity.getWindow().getDecorView());
		return activity;
	}

	private void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
