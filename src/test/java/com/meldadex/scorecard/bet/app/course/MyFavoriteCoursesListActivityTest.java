/*
 * Drives the favourite-courses screen through Robolectric: each test opens it from the main
 * activity, creates courses by filling the new-course tab, then checks the list, the stored rows,
 * deletion, export and import. The static listing controller is set by openList and reused by
 * reload, so reload only works after openList in the same test. rows re-reads the database into
 * the activity's courseLines rather than reading the screen. create leaves the tab open, so a test
 * can keep editing it. Each stored row has eleven comma-separated fields: name, hole, par, seven
 * more values, then the sub-course description.
 */
package com.meldadex.scorecard.bet.app.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.MyMainActivity;
import com.meldadex.scorecard.bet.app.games.GameRecord;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MyFavoriteCoursesListActivityTest
{
	/**
	 * External storage is marked mounted before each test because export writes under it and
	 * import lists its Download folder; exportWithoutStorageSharesNothing unmounts it again.
	 */
	@Before
	public void mount()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
	}

	/**
	 * Controller of the list opened last; it is static so the static helpers can pause and resume
	 * it, and each openList call overwrites it.
	 */
	static ActivityController<MyFavoriteCoursesListActivity> listing;

	/**
	 * Opens the list the way a user does, by clicking the favourite-course entry on the main
	 * screen and building the activity from the intent that click started.
	 */
	static MyFavoriteCoursesListActivity openList()
	{
		MyMainActivity home = Robolectric.buildActivity(MyMainActivity.class).setup().get();
		home.findViewById(R.id.myFavoriteCourse).performClick();
		listing = Robolectric.buildActivity(MyFavoriteCoursesListActivity.class, shadowOf(home).getNextStartedActivity());
		return listing.setup().get();
	}

	/**
	 * getNextStartedActivity consumes the intent it returns, so each started activity can be built
	 * from it only once.
	 */
	static MyCourseTabActivity next(Activity from)
	{
		return Robolectric.buildActivity(MyCourseTabActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
	}

	/**
	 * Reads the latest toast through its custom view, so this fails if no toast with a
	 * textToastMessage view has been shown.
	 */
	static String toast()
	{
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textToastMessage)).getText().toString();
	}

	/**
	 * Looks a view up by its resource name, which lets loops build ids such as editHoleB7.
	 */
	static EditText field(Activity tab, String name)
	{
		return (EditText) tab.findViewById(tab.getResources().getIdentifier(name, "id", tab.getPackageName()));
	}

	/** Creates a course through the new-course tab: par of hole Xn is n % 3 + 3, plus add. */
	static MyCourseTabActivity create(MyFavoriteCoursesListActivity list, String name, int add)
	{
		list.findViewById(R.id.textNewCourse).performClick();
		MyCourseTabActivity tab = next(list);
		field(tab, "editCourseName").setText(name);
		for (String sub : new String[] { "A", "B", "C" })
		{
			field(tab, "editSubCourseDesc_" + sub).setText(sub.toLowerCase() + add);
			// For add 0 the pars repeat 4, 5, 3: hole 1 is 4, hole 2 is 5 and hole 9 is 3, values
			// the row assertions below depend on.
			for (int n = 1; n <= 9; n++)
				field(tab, "editHole" + sub + n).setText(String.valueOf(n % 3 + 3 + add));
		}
		// The tab is returned still open after save, so a refused save, such as one with an empty
		// name, can be retried from the same tab.
		tab.findViewById(R.id.textSavePar).performClick();
		return tab;
	}

	static List<String> rows(MyFavoriteCoursesListActivity list)
	{
		// Loads the favourite-course rows into the activity's courseLines and returns that list,
		// so it reflects stored rows even when the screen has not been refreshed.
		ScorecardDatabase.loadFavoriteCourses(list);
		return list.courseLines;
	}

	static ListView reload(MyFavoriteCoursesListActivity list)
	{
		// Cycling the stored controller through pause and resume is how these tests get newly
		// created courses into the list view; populateItems then creates child rows so getChildAt
		// returns them.
		listing.pause().resume();
		ListView view = (ListView) list.findViewById(R.id.listMyCourses);
		shadowOf(view).populateItems();
		return view;
	}

	@Test
	public void listShowsDistinctCourseNamesAndBackCloses()
	{
		MyFavoriteCoursesListActivity list = openList();
		create(list, "Lake", 0);
		create(list, "Hill", 0);
		ListView view = reload(list);
		// Two courses give two rows although each has 27 stored rows, so the list holds one row
		// per course name; Hill, created second, is expected first.
		assertEquals(2, view.getCount());
		assertEquals("Hill", ((TextView) view.getChildAt(0).findViewById(R.id.textCourseName)).getText().toString());
		// Both the back layout and the back key must finish the screen; a fresh list is opened for
		// the key because the first one is already finishing.
		list.findViewById(R.id.layoutBack).performClick();
		assertTrue(list.isFinishing());
		MyFavoriteCoursesListActivity again = openList();
		again.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(again.isFinishing());
	}

	@Test
	public void createSavesTwentySevenRowsAndEmptyNameOnlyToasts()
	{
		MyFavoriteCoursesListActivity list = openList();
		// Saving with an empty name shows a toast and stores no row, and the tab stays usable for
		// the retry below.
		MyCourseTabActivity tab = create(list, "", 0);
		assertEquals("No course name defined !", toast());
		assertTrue(rows(list).isEmpty());

		// Switching to tab B hides the A hole grid; the A values typed earlier remain and are
		// saved with the rest.
		tab.findViewById(R.id.textTab_CourseB).performClick();
		assertEquals(View.GONE, tab.findViewById(R.id.viewCourseA).getVisibility());
		assertEquals(View.VISIBLE, tab.findViewById(R.id.viewCourseB).getVisibility());
		field(tab, "editCourseName").setText("Lake");
		tab.findViewById(R.id.textSavePar).performClick();
		assertEquals("Save course OK !", toast());
		List<String> rows = rows(list);
		// Three sub-courses of nine holes give 27 rows, with A1 first and C9 last.
		assertEquals(27, rows.size());
		assertEquals("Lake,A1,4,,,,,,,,a0", rows.get(0));
		assertEquals("Lake,C9,3,,,,,,,,c0", rows.get(26));
	}

	@Test
	public void rowOpensCourseFilledAndSaveReplacesIt()
	{
		MyFavoriteCoursesListActivity list = openList();
		create(list, "Lake", 0);
		ListView view = reload(list);
		// Row 0 is the only course, Lake; clicking it opens the tab filled from the stored rows,
		// and B2 holds par 5 from create.
		shadowOf(view).performItemClick(0);
		MyCourseTabActivity tab = next(list);
		assertEquals("Lake", field(tab, "editCourseName").getText().toString());
		assertEquals("b0", field(tab, "editSubCourseDesc_B").getText().toString());
		assertEquals("5", field(tab, "editHoleB2").getText().toString());
		field(tab, "editHoleB2").setText("3");
		field(tab, "editSubCourseDesc_B").setText("North");
		tab.findViewById(R.id.textSavePar).performClick();
		List<String> rows = rows(list);
		// Saving an existing name replaces its rows, so there are still 27; index 10, which comes
		// after A1 to A9 and B1, now holds the edited B2 par and description.
		assertEquals(27, rows.size());
		assertEquals("Lake,B2,3,,,,,,,,North", rows.get(10));
	}

	@Test
	public void longPressDeletesUnusedCourseAndRefusesOneInUse()
	{
		MyFavoriteCoursesListActivity list = openList();
		create(list, "Hill", 0);
		create(list, "Lake", 0);
		// A stored game on Lake makes Lake undeletable, while Hill has no game.
		ScorecardDatabase.insertGame(list, new GameRecord("2024-05-01", "Lake", "Ann", "", "", "", "1714521600000"));
		ListView view = reload(list);

		// Row 1 is Lake because Hill comes first here; the refusal keeps both courses' 27 + 27 =
		// 54 rows.
		confirmDelete(view, 1);
		assertEquals("Can not delete the course because there is game depends on it !", toast());
		assertEquals(54, rows(list).size());

		// The same view is reused without a reload, so row 0 still refers to Hill; deleting it
		// leaves Lake's 27 rows.
		confirmDelete(view, 0);
		assertEquals(Arrays.asList("Lake"), list.courseNames);
		assertEquals(27, rows(list).size());
	}

	@Test
	public void exportWritesEveryRowAndSharesTheFile() throws Exception
	{
		MyFavoriteCoursesListActivity list = openList();
		create(list, "Lake", 0);
		list.findViewById(R.id.buttonExport).performClick();
		// Export shares through a chooser wrapping a send intent whose stream Uri points at the
		// written file.
		Intent chooser = shadowOf(list).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		File file = new File(((android.net.Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertEquals(new File(Environment.getExternalStorageDirectory(), "GolfScorecard/course"), file.getParentFile());
		assertTrue(file.getName().endsWith(".course"));
		// The file holds exactly the stored rows, one per line, in the same order.
		assertEquals(rows(list), Files.readAllLines(file.toPath()));
	}

	@Test
	public void exportWithoutStorageSharesNothing()
	{
		MyFavoriteCoursesListActivity list = openList();
		// Storage is unmounted after the list opened, so export must check it on the click itself,
		// toast util_no_sd and start nothing.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		list.findViewById(R.id.buttonExport).performClick();
		assertEquals(list.getString(R.string.util_no_sd), toast());
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void importChosenFileReplacesRowsAndBadLineToasts() throws Exception
	{
		MyFavoriteCoursesListActivity list = openList();
		create(list, "Lake", 0);
		File download = new File(Environment.getExternalStorageDirectory(), "Download");
		download.mkdirs();
		// a.course pads Pond and A2 with spaces and gives Lake A1 extra values plus a description
		// that contains a comma; b.course has only three fields.
		Files.write(new File(download, "a.course").toPath(),
				"Lake,A1,5,,1.5,2.5,3,,,,East, North\nPond , A2 ,4,,,,,,,,\n".getBytes());
		Files.write(new File(download, "b.course").toPath(), "Pond,A3,4\n".getBytes());

		// Runs AsyncTask work inline so the import completes before the assertions; the toast
		// count is taken first to show that a good import toasts nothing.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		int toasts = ShadowToast.shownToastCount();
		assertEquals(new HashSet<String>(Arrays.asList("..", "a.course", "b.course")), choose(list, "a.course"));
		assertEquals(toasts, ShadowToast.shownToastCount());
		assertEquals(Arrays.asList("Lake", "Pond"), list.courseNames);
		List<String> rows = rows(list);
		// Import updates Lake A1 in place and adds one Pond row, so 27 + 1 = 28 rows; Pond's
		// padding is trimmed and everything after the tenth comma stays as the description.
		assertEquals(28, rows.size());
		assertEquals("Lake,A1,5,,1.5,2.5,3,,,,East, North", rows.get(0));
		assertEquals("Pond,A2,4,,,,,,,,", rows.get(27));

		// A line with too few fields shows an import error toast and adds nothing, which leaves 28
		// rows.
		choose(list, "b.course");
		assertTrue(toast().startsWith("Import error :"));
		assertEquals(28, rows(list).size());
	}

	@Test
	public void importChooserOpensOnAFolderItCannotList() throws Exception
	{
		MyFavoriteCoursesListActivity list = openList();
		// Listing this Download gives null, as for a folder that can't be read.
		Files.write(new File(Environment.getExternalStorageDirectory(), "Download").toPath(), new byte[0]);
		// The chooser still opens on the unreadable folder and lists only the parent entry.
		assertEquals(Collections.singleton(".."), choose(list, ".."));
	}

	/**
	 * Opens the import chooser, checks that it starts in the Download folder of external storage,
	 * clicks the named entry and runs queued main-thread work; it returns all listed names so
	 * callers can check the folder contents.
	 */
	static Set<String> choose(MyFavoriteCoursesListActivity list, String name)
	{
		list.findViewById(R.id.buttonImport).performClick();
		AlertDialog chooser = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(new File(Environment.getExternalStorageDirectory(), "Download").getPath(), shadowOf(chooser).getTitle());
		ListView items = chooser.getListView();
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < items.getCount(); i++)
			names.add(String.valueOf(items.getItemAtPosition(i)));
		shadowOf(items).performItemClick(names.indexOf(name));
		shadowOf(Looper.getMainLooper()).idle();
		return new HashSet<String>(names);
	}

	static void confirmDelete(ListView view, int row)
	{
		// Calls the long-click listener directly with the row as both position and id, then
		// confirms with the positive button; idling the main looper ensures the delete, or its
		// refusal toast, has happened before returning.
		view.getOnItemLongClickListener().onItemLongClick(view, view.getChildAt(row), row, row);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}
}
