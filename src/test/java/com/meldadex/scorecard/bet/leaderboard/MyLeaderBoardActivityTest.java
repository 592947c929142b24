/*
 * Tests the leaderboard against a local LeaderboardServer whose address is published through the
 * "leaderboard.serverUrl" system property. Tests seed rounds by sending game?action=create queries
 * straight to the server. They then build the activity from an intent that describes one device's
 * players, scores and position, wait for its AsyncTask with settle, and read the ranked rows. The
 * picked round is shared between activities and tests through the "round" key of the app's shared
 * preferences. The server numbers rounds in creation order: three creates give #1, #2 and #3,
 * whatever their day or course.
 */
package com.meldadex.scorecard.bet.leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.map.overlay.LabelItemizedOverlay;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;

import server.LeaderboardServer;

@RunWith(RobolectricTestRunner.class)
public class MyLeaderBoardActivityTest
{
	/**
	 * Name the server gives the first round created on the device's day at Pine Hills; it holds
	 * only while that create is the first one on a fresh server.
	 */
	private static final String ROUND = "2026-12-17 Pine Hills #1";
	private LeaderboardServer server;

	@Before
	public void start() throws Exception
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Port 0 lets the system pick a free port; url() reports the address actually bound.
		server = new LeaderboardServer(0);
		// Set before any activity is built in a test.
		System.setProperty("leaderboard.serverUrl", server.url());
	}

	@After
	public void stop()
	{
		// Stopping and clearing the property keep one test's server from leaking into the next.
		server.stop();
		System.clearProperty("leaderboard.serverUrl");
	}

	@Test
	public void findRoundsOffersTodaysRoundsAndSyncsThePickedOne() throws Exception
	{
		get("action=create&date=2026-12-16&course=Oak&player=Zed");
		get("action=create&date=2026-12-17&course=Oak&player=Zed");
		get("action=create&date=2026-12-17&course=Pine+Hills&player=Yu");
		// Coordinates are millionths of a degree as strings; with no round in the preferences,
		// opening the board leaves a round list as the latest dialog.
		MyLeaderBoardActivity board = open(device("25033000", "121565000", "Ann", 40, "Bo", 35));
		AlertDialog rounds = ShadowAlertDialog.getLatestAlertDialog();
		// Only the two rounds of the device's day are offered, the earlier day's Oak #1 is not,
		// and each keeps the number the server gave it.
		assertEquals(Arrays.asList("2026-12-17 Oak #2", "2026-12-17 Pine Hills #3"),
				Arrays.stream(shadowOf(rounds).getItems()).map(String::valueOf).collect(Collectors.toList()));
		// Item 1 is the second entry, Pine Hills #3.
		shadowOf(rounds).clickOnItem(1);
		settle(board);
		assertEquals("2026-12-17 Pine Hills #3", board.selectedRoundView.getText().toString());
		assertEquals("2026-12-17 Pine Hills #3", prefs().getString("round", ""));
		// Par is 36 after hole 9: Bo's 35 gives -1 and ranks first, Ann's 40 gives 4; lower totals
		// rank higher.
		assertEquals(Arrays.asList("1 Bo 9 -1", "2 Ann 9 4"), rows(board));
	}

	@Test
	public void createRoundMakesTodaysRoundAndSyncsIt() throws Exception
	{
		MyLeaderBoardActivity board = open(device("25033000", "121565000", "Ann", 40, "Bo", 35));
		choose(board, R.string.leaderboard_create_round);
		// The negative button declines, so the server must still have no round of that day.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		settle(board);
		assertEquals("{\"data\":[]}", get("action=select&date=2026-12-17"));
		choose(board, R.string.leaderboard_create_round);
		// The positive button creates the round, which becomes the selected one and is synced at
		// once.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(board);
		assertEquals(ROUND, board.selectedRoundView.getText().toString());
		assertEquals(ROUND, prefs().getString("round", ""));
		assertEquals(Arrays.asList("1 Bo 9 -1", "2 Ann 9 4"), rows(board));
	}

	@Test
	public void tappingTheRoundSendsThisDevicesScoresAndShowsTheRoundRanked() throws Exception
	{
		joinRound();
		MyLeaderBoardActivity board = open(device("25033000", "121565000", "Ann", 40, "Bo", 35));
		assertEquals(Arrays.asList("1 Bo 9 -1", "2 Ann 9 4"), rows(board));
		// A second device joins the same round through the stored preference and sends Cy's 33.
		open(device("25034000", "121566000", "Cy", 33));
		// Tapping the round view on the first board sends its scores again and fetches the
		// ranking, which now includes Cy at -3.
		board.selectedRoundView.performClick();
		settle(board);
		assertEquals(Arrays.asList("1 Cy 9 -3", "2 Bo 9 -1", "3 Ann 9 4"), rows(board));
	}

	@Test
	public void tiedPlayersShareAPositionAndTheNextPlayerCountsThem() throws Exception
	{
		joinRound();
		open(device("25034000", "121566000", "Cy", 34, "Dee", 36, "Eve", 34));
		MyLeaderBoardActivity board = open(device("25033000", "121565000", "Ann", 37, "Bo", 36));
		// Cy and Eve both have 34 (-2) and share position 1, with Eve's position left blank; Dee
		// and Bo at 36 show PAR and take position 3 because two players are ahead; Ann's 37 is +1
		// at position 5.
		assertEquals(Arrays.asList("1 Cy 9 -2", "  Eve 9 -2", "3 Dee 9 PAR", "  Bo 9 PAR", "5 Ann 9 1"), rows(board));
	}

	@Test
	public void playersMapMarksEachPositionOfTheRound() throws Exception
	{
		joinRound();
		// Null latitude and longitude: Dee's device sends no position.
		open(device(null, null, "Dee", 36));
		open(device("25034000", "121566000", "Cy", 33));
		MyLeaderBoardActivity board = open(device("25033000", "121565000", "Ann", 40, "Bo", 35));
		choose(board, R.string.leaderboard_player_map);
		// The player map entry starts MyPlayersMapActivity with the intent checked below.
		Intent started = shadowOf(board).getNextStartedActivity();
		assertEquals(MyPlayersMapActivity.class.getName(), started.getComponent().getClassName());
		// GPS is enabled before the map activity is built from that intent.
		shadowOf((LocationManager) board.getSystemService(Context.LOCATION_SERVICE))
				.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		ActivityController<MyPlayersMapActivity> controller = Robolectric.buildActivity(MyPlayersMapActivity.class, started).setup();
		MyPlayersMapActivity map = controller.get();
		// The players button is labelled with the round's name.
		assertEquals(ROUND, ((TextView) map.findViewById(R.id.buttonPlayers)).getText().toString());
		// Ann and Bo share one marker, Cy has his own, Dee sent no position
		assertEquals(2, ((LabelItemizedOverlay) map.mapView.getOverlays().get(1)).size());
		// Pausing and resuming must not add markers again; the count stays 2.
		controller.pause().resume();
		assertEquals(2, ((LabelItemizedOverlay) map.mapView.getOverlays().get(1)).size());
	}

	@Test
	public void shareSavesTheLeaderboardAsPngAndOffersIt() throws Exception
	{
		joinRound();
		MyLeaderBoardActivity board = open(device("25033000", "121565000", "Ann", 40, "Bo", 35));
		// The media store of this app's target (SDK 23) takes a file's path; Robolectric's refuses it.
		ShadowContentResolver.registerProviderInternal("media", null);
		choose(board, R.string.util_share);
		Intent chooser = shadowOf(board).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/png", send.getType());
		// The first insert into the media store carries the saved file's path in its DATA column,
		// which is read back from disk below.
		ContentValues image = shadowOf(board.getContentResolver()).getInsertStatements().get(0).getContentValues();
		assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
		byte[] png = Files.readAllBytes(new File(image.getAsString(MediaStore.Images.Media.DATA)).toPath());
		// ISO-8859-1 maps each byte to one char, so byte 0x89 survives and the first four bytes
		// are compared with the start of the PNG signature.
		assertEquals("\u0089PNG", new String(png, 0, 4, "ISO-8859-1"));
	}

	@Test
	public void withNoRoundOfTheDayOrNoServerThereAreNoCurrentRounds() throws Exception
	{
		get("action=create&date=2026-12-16&course=Oak&player=Zed");
		// The stored round belongs to an earlier day, so the board does not treat it as current.
		prefs().edit().putString("round", "2026-12-16 Oak #1").commit();
		MyLeaderBoardActivity board = open(device("25033000", "121565000", "Ann", 40, "Bo", 35));
		assertEquals("No current rounds !", board.selectedRoundView.getText().toString());
		choose(board, R.string.leaderboard_player_map);
		// With no current round the player map entry starts nothing.
		assertNull(shadowOf(board).getNextStartedActivity());
		// With the server stopped, the find-rounds request fails; the text is cleared first so the
		// assertion shows that the failure wrote it again.
		server.stop();
		board.selectedRoundView.setText("");
		choose(board, R.string.leaderboard_find_rounds);
		assertEquals("No current rounds !", board.selectedRoundView.getText().toString());
		// A server whose day has already turned answers a create with a round of the next day.
		Files.write(new File(board.getCacheDir(), "game").toPath(), "{\"data\":[{\"name\":\"2026-12-18 Pine Hills #2\",\"date\":\"2026-12-18\",\"course\":\"Pine Hills\",\"player\":\"Ann\"}]}".getBytes());
		// The server URL is pointed at the cache directory as a file: URI, so the next request
		// reads the file written above, whose round is of the following day.
		board.serverUrl = board.getCacheDir().toURI().toString();
		board.selectedRoundView.setText("");
		choose(board, R.string.leaderboard_create_round);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle(board);
		// A created round of a day other than the device's is not selected.
		assertEquals("No current rounds !", board.selectedRoundView.getText().toString());
	}

	/** A device with up to four players and their scores, at par 36 after hole 9. */
	private static Intent device(String latitude, String longitude, Object... players)
	{
		// DATE gives the day used to filter rounds; HOLE is a string while PAR is an int.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyLeaderBoardActivity.class)
				.putExtra("DATE", "2026-12-17 09:30:00").putExtra("COURSE", "Pine Hills").putExtra("PAR", 36)
				.putExtra("LATITUDE", latitude).putExtra("LONGTITUDE", longitude).putExtra("HOLE", "9");
		// All four player slots A to D are always filled; players come as name, score pairs, so
		// ("Ann", 40, "Bo", 35) fills A and B and leaves C and D as "" and 0. An odd count throws
		// ArrayIndexOutOfBoundsException, and a non-Integer score throws ClassCastException.
		for (int i = 0; i < 4; i++)
		{
			intent.putExtra("PLAYER_" + "ABCD".charAt(i), 2 * i < players.length ? (String) players[2 * i] : "");
			intent.putExtra("SCORE_" + "ABCD".charAt(i), 2 * i < players.length ? (Integer) players[2 * i + 1] : 0);
		}
		return intent;
	}

	/** Today's round exists on the server and was picked before. */
	private void joinRound() throws Exception
	{
		get("action=create&date=2026-12-17&course=Pine+Hills&player=Ann");
		// commit writes synchronously, so the activity built next reads the round.
		prefs().edit().putString("round", ROUND).commit();
	}

	private static android.content.SharedPreferences prefs()
	{
		Context app = RuntimeEnvironment.getApplication();
		return app.getSharedPreferences(app.getString(R.string.app_name_pref), Context.MODE_PRIVATE);
	}

	/**
	 * Sends a query directly to the test server and returns the whole reply decoded as UTF-8; used
	 * to seed rounds and to inspect server state.
	 */
	private String get(String query) throws Exception
	{
		try (InputStream in = new URL(server.url() + "game?" + query).openStream())
		{
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/**
	 * setup runs create, start and resume; settle then waits for any request the activity started.
	 */
	private static MyLeaderBoardActivity open(Intent intent) throws Exception
	{
		MyLeaderBoardActivity board = Robolectric.buildActivity(MyLeaderBoardActivity.class, intent).setup().get();
		settle(board);
		return board;
	}

	/** Runs the main looper until the activity's current request has come back and been handled. */
	private static void settle(MyLeaderBoardActivity board) throws Exception
	{
		// The first idle runs work posted while the request was starting; the loop then polls
		// every 10 ms, up to 1000 times (about 10 s), idling each time so the task's main-thread
		// completion runs. A null task skips the loop.
		shadowOf(Looper.getMainLooper()).idle();
		for (int i = 0; board.task != null && board.task.getStatus() != AsyncTask.Status.FINISHED; i++)
		{
			assertTrue("request still running", i < 1000);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Picks the entry with that title from the activity's own options menu. */
	private static void choose(MyLeaderBoardActivity board, int title) throws Exception
	{
		// A fresh RoboMenu is filled by the activity itself, and every item whose title equals the
		// string is selected; an unmatched title selects nothing.
		Menu menu = new RoboMenu(board);
		board.onCreateOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++)
			if (menu.getItem(i).getTitle().toString().equals(board.getString(title)))
				board.onOptionsItemSelected(menu.getItem(i));
		settle(board);
	}

	/** The leaderboard's rows as "position player hole result". */
	private static List<String> rows(MyLeaderBoardActivity board)
	{
		ListView list = (ListView) board.findViewById(R.id.listViewLeaderBoard);
		ListAdapter adapter = list.getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++)
		{
			// getView with a null convert view builds a fresh row; the four texts are joined with
			// single spaces, so a blank position shows as leading spaces.
			View row = adapter.getView(i, null, list);
			rows.add(Stream.of(R.id.textSequence, R.id.textPlayer, R.id.textScore, R.id.textResult)
					.map(id -> ((TextView) row.findViewById(id)).getText().toString()).collect(Collectors.joining(" ")));
		}
		return rows;
	}
}
