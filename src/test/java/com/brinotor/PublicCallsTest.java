/*
 * Robolectric tests of public building blocks. MultipartRequest must upload bitmaps through the
 * shared queue with progress. CommonAdapter's rows must show strings in order and check in
 * multiple-choice mode. The row beans must survive a Parcel round trip with every field intact.
 * NoSearchActivity must refuse search and report foreground and background changes to
 * ApplicationStateMonitor.
 */
package com.brinotor;

import static com.brinotor.TestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Checkable;
import android.widget.ListView;
import android.widget.TextView;

import com.brinotor.adapter.CommonAdapter;
import com.brinotor.bean.DiscussionRowIteam;
import com.brinotor.bean.HomeListRowItems;
import com.brinotor.bean.InboxListRowItens;
import com.brinotor.bean.MatchPercentRowItems;
import com.brinotor.bean.ProfileBadgesRowItems;
import com.brinotor.crop.NoSearchActivity;
import com.brinotor.request.MultipartRequest;
import com.brinotor.webservice.AppController;
import com.brinotor.webservice.URL;
import com.newrelic.agent.android.background.ApplicationStateMonitor;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

	@Test
	public void imagesUploadAsOneMultipartPostWithProgress() throws Exception {
		String token = signIn("dev@example.com");
		ArrayList<Bitmap> bitmaps = new ArrayList<>();
		// Two solid 40 by 30 bitmaps give two files with predictable JPEG sizes.
		for (int color : new int[] { Color.RED, Color.BLUE }) {
			Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
			bitmap.eraseColor(color);
			bitmaps.add(bitmap);
		}
		AtomicReference<String> answer = new AtomicReference<>();
		AtomicInteger progress = new AtomicInteger();
		AppController.getInstance().addToRequestQueue(new MultipartRequest(
				URL.UPLOAD_HOME_IMAGES.getUrl(), error -> answer.set("error " + error),
				answer::set, bitmaps, null, token,
				(num, percent) -> progress.accumulateAndGet(percent, Math::max)), "UPLOAD");
		waitFor(() -> answer.get() != null);

		// The stub echoes back one entry per uploaded file.
		JSONArray files = new JSONObject(answer.get()).getJSONArray("Files");
		assertEquals(2, files.length());
		for (int i = 0; i < 2; i++) {
			ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
			// Each bitmap is compressed again as JPEG at quality 50, so the expected size only
			// matches if the upload encodes each bitmap the same way.
			bitmaps.get(i).compress(Bitmap.CompressFormat.JPEG, 50, jpeg);
			assertEquals("home-" + i, files.getJSONObject(i).getString("Name"));
			assertEquals("home-" + i + ".jpg", files.getJSONObject(i).getString("FileName"));
			assertEquals(jpeg.size(), files.getJSONObject(i).getInt("Size"));
		}
		// Progress must reach at least 100, and the stub must record both uploads on Dev's
		// account.
		assertTrue(progress.get() >= 100);
		assertEquals(2, stub().find("accounts", "email", "dev@example.com")
				.getAsJsonArray("uploads").size());
	}

	@Test
	public void checkboxRowsShowEachStringInOrderAndCheck() {
		NoSearchActivity activity = Robolectric.buildActivity(NoSearchActivity.class).setup().get();
		ListView list = new ListView(activity);
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		list.setAdapter(new CommonAdapter(activity, new ArrayList<>(Arrays.asList("2019", "2020", "2021"))));
		activity.setContentView(list);
		// Waiting for three children makes sure a layout pass has created the rows before they are
		// read.
		waitFor(() -> list.getChildCount() == 3);
		for (int i = 0; i < 3; i++)
			assertEquals(String.valueOf(2019 + i), ((TextView) list.getChildAt(i)).getText().toString());
		list.performItemClick(list.getChildAt(1), 1, list.getItemIdAtPosition(1));
		waitFor(() -> ((Checkable) list.getChildAt(1)).isChecked());
		// Clicking row 1 must check only that row; row 0 stays unchecked.
		assertFalse(((Checkable) list.getChildAt(0)).isChecked());
	}

	@SuppressWarnings("unchecked")
	static <T extends Parcelable> T roundTrip(T item) throws Exception {
		Parcel parcel = Parcel.obtain();
		item.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		return ((Parcelable.Creator<T>) item.getClass().getField("CREATOR").get(null))
				.createFromParcel(parcel);
	}

	/** Compares every instance field, and the elements of lists field for field. */
	static void assertSameFields(Object expected, Object actual) throws Exception {
		if (expected instanceof List) {
			assertEquals(((List<?>) expected).size(), ((List<?>) actual).size());
			for (int i = 0; i < ((List<?>) expected).size(); i++)
				assertSameFields(((List<?>) expected).get(i), ((List<?>) actual).get(i));
		} else if (expected instanceof Parcelable) {
			for (Field field : expected.getClass().getDeclaredFields())
				if (!Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					assertSameFields(field.get(expected), field.get(actual));
				}
		} else
			assertEquals(expected, actual);
	}

	@Test
	public void rowsSurviveParcelFieldForField() throws Exception {
		ArrayList<ProfileBadgesRowItems> badges = new ArrayList<>(Arrays.asList(
				new ProfileBadgesRowItems("Verified", "v.png", "ID checked"),
				new ProfileBadgesRowItems("Host", "h.png", null)));
		MatchPercentRowItems match = new MatchPercentRowItems("Garden", "true", "false");
		// DiscussionRowIteam carries the badge list, so nested Parcelables inside a list field are
		// compared too.
		List<Parcelable> rows = Arrays.asList(badges.get(0), match,
				new DiscussionRowIteam("1", "8", "101", "4", "Ben", "b.png", "Hello", "2026-11-20",
						"false", "true", "false", "true", "false", "true", "false", "Main", badges),
				new HomeListRowItems("103", "27 Castle Hill", "3", "720", "Monthly", "75", "9",
						"true", null, "false", "yes", "18+", new ArrayList<>(Arrays.asList("a.jpg",
								"b.jpg")), new ArrayList<>(Arrays.asList(match)), "true", "false"),
				new InboxListRowItens("8", "102", "Ben", "true", "2", "2026-11-21", "4 Quay Street",
						"u.png", "s.png"));
		for (Parcelable row : rows)
			assertSameFields(row, roundTrip(row));
	}

	@Test
	public void monitoredActivityIgnoresSearchAndReportsStartStop() {
		ActivityController<NoSearchActivity> controller = Robolectric.buildActivity(
				NoSearchActivity.class).setup();
		// The activity must refuse search requests.
		assertFalse(controller.get().onSearchRequested());
		waitFor(() -> ApplicationStateMonitor.getInstance().getForegrounded());
		// Stopping must report background, and starting again must report foreground.
		controller.pause().stop();
		waitFor(() -> !ApplicationStateMonitor.getInstance().getForegrounded());
		controller.start();
		waitFor(() -> ApplicationStateMonitor.getInstance().getForegrounded());
	}
}
