/*
 * Saves the course being edited in CreateCourseFragment. It hides the soft keyboard, rejects an
 * empty course name, and copies the name, three sub-course descriptions and 27 hole values from
 * the EditTexts into the fragment's courseName and textBuffer fields. It then builds one
 * CourseData for each of sub-courses A, B and C and passes all three to
 * ScorecardDatabase.saveCourseHoles. Only after that call returns without throwing is the name
 * stored under COURSE_NAME in the shared preferences.
 */
package com.meldadex.scorecard.bet.app.course;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.CustomToast;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;

final class SaveCourseClickListener implements View.OnClickListener {

	final CreateCourseFragment	fragment;
	
	SaveCourseClickListener(CreateCourseFragment parentFragment) {
		this.fragment = parentFragment;
	}
	
	public void onClick(
			final View inView ) {
		if (fragment.tracker != null)
			fragment.tracker.sendEvent(fragment.getActivity().getComponentName().getClassName(), "buttonClick", "MyCourseTab1-Save", 1L);

		// The keyboard is hidden using the clicked view's window token before validation, so it
		// closes even when the save is refused.
		InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(inView.getWindowToken(), 0);

		fragment.courseName = ((EditText)fragment.rootView.findViewById(R.id.editCourseName)).getText().toString();
		// Only an exactly empty name is refused, with no trimming, so a name of spaces passes.
		// fragment.courseName has already been overwritten when this returns, while the textBuffer
		// fields keep their earlier values.
		if ("".equals(fragment.courseName)) {
			CustomToast.makeText(fragment.getActivity(), "No course name defined !", CustomToast.lengthShort).show();
			return;
		}
		// read data from UI controls and prepare data object
		fragment.textBuffer1 = ((EditText)fragment.rootView.findViewById(R.id.editSubCourseDesc_A)).getText().toString();
		fragment.textBuffer2 = ((EditText)fragment.rootView.findViewById(R.id.editSubCourseDesc_B)).getText().toString();
		fragment.textBuffer3 = ((EditText)fragment.rootView.findViewById(R.id.editSubCourseDesc_C)).getText().toString();
		// Buffers 4 to 30 hold the 27 hole fields in the order A1 to A9, B1 to B9, C1 to C9. The
		// buffer for hole h of sub-course k (A=0, B=1, C=2) is 4 + 9k + (h - 1); for C7 that is 4
		// + 18 + 6 = 28. Buffers 1 to 3 are the A, B and C descriptions. Values stay raw text,
		// with no parsing or range check here.
		fragment.textBuffer4 = ((EditText)fragment.rootView.findViewById(R.id.editHoleA1)).getText().toString();
		fragment.textBuffer5 = ((EditText)fragment.rootView.findViewById(R.id.editHoleA2)).getText().toString();
		fragment.textBuffer6 = ((EditText)fragment.rootView.findViewById(R.id.editHoleA3)).getText().toString();
		fragment.textBuffer7 = ((EditText)fragment.rootView.findViewById(R.id.editHoleA4)).getText().toString();
		fragment.textBuffer8 = ((EditText)fragment.rootView.findViewById(R.id.editHoleA5)).getText().toString();
		fragment.textBuffer9 = ((EditText)fragment.rootView.findViewById(R.id.editHoleA6)).getText().toString();
		fragment.textBuffer10 = ((EditText)fragment.rootView.findViewById(R.id.editHoleA7)).getText().toString();
		fragment.textBuffer11 = ((EditText)fragment.rootView.findViewById(R.id.editHoleA8)).getText().toString();
		fragment.textBuffer12 = ((EditText)fragment.rootView.findViewById(R.id.editHoleA9)).getText().toString();
		fragment.textBuffer13 = ((EditText)fragment.rootView.findViewById(R.id.editHoleB1)).getText().toString();
		fragment.textBuffer14 = ((EditText)fragment.rootView.findViewById(R.id.editHoleB2)).getText().toString();
		fragment.textBuffer15 = ((EditText)fragment.rootView.findViewById(R.id.editHoleB3)).getText().toString();
		fragment.textBuffer16 = ((EditText)fragment.rootView.findViewById(R.id.editHoleB4)).getText().toString();
		fragment.textBuffer17 = ((EditText)fragment.rootView.findViewById(R.id.editHoleB5)).getText().toString();
		fragment.textBuffer18 = ((EditText)fragment.rootView.findViewById(R.id.editHoleB6)).getText().toString();
		fragment.textBuffer19 = ((EditText)fragment.rootView.findViewById(R.id.editHoleB7)).getText().toString();
		fragment.textBuffer20 = ((EditText)fragment.rootView.findViewById(R.id.editHoleB8)).getText().toString();
		fragment.textBuffer21 = ((EditText)fragment.rootView.findViewById(R.id.editHoleB9)).getText().toString();
		fragment.textBuffer22 = ((EditText)fragment.rootView.findViewById(R.id.editHoleC1)).getText().toString();
		fragment.textBuffer23 = ((EditText)fragment.rootView.findViewById(R.id.editHoleC2)).getText().toString();
		fragment.textBuffer24 = ((EditText)fragment.rootView.findViewById(R.id.editHoleC3)).getText().toString();
		fragment.textBuffer25 = ((EditText)fragment.rootView.findViewById(R.id.editHoleC4)).getText().toString();
		fragment.textBuffer26 = ((EditText)fragment.rootView.findViewById(R.id.editHoleC5)).getText().toString();
		fragment.textBuffer27 = ((EditText)fragment.rootView.findViewById(R.id.editHoleC6)).getText().toString();
		fragment.textBuffer28 = ((EditText)fragment.rootView.findViewById(R.id.editHoleC7)).getText().toString();
		fragment.textBuffer29 = ((EditText)fragment.rootView.findViewById(R.id.editHoleC8)).getText().toString();
		fragment.textBuffer30 = ((EditText)fragment.rootView.findViewById(R.id.editHoleC9)).getText().toString();
		// The three CourseData objects carry the same courseName and differ only in their
		// description and their nine holePar values, so together they describe one course split
		// into sub-courses A, B and C.
		final CourseData courseDataA = new CourseData();
		courseDataA.courseName = fragment.courseName;
		courseDataA.subCourseDesc = fragment.textBuffer1;
		courseDataA.holePar1 = fragment.textBuffer4;
		courseDataA.holePar2 = fragment.textBuffer5;
		courseDataA.holePar3 = fragment.textBuffer6;
		courseDataA.holePar4 = fragment.textBuffer7;
		courseDataA.holePar5 = fragment.textBuffer8;
		courseDataA.holePar6 = fragment.textBuffer9;
		courseDataA.holePar7 = fragment.textBuffer10;
		courseDataA.holePar8 = fragment.textBuffer11;
		courseDataA.holePar9 = fragment.textBuffer12;
		// Sub-course B takes textBuffer2 and buffers 13 to 21; for example, holePar5 comes from
		// textBuffer17, which was read from editHoleB5.
		final CourseData courseDataB = new CourseData();
		courseDataB.courseName = fragment.courseName;
		courseDataB.subCourseDesc = fragment.textBuffer2;
		courseDataB.holePar1 = fragment.textBuffer13;
		courseDataB.holePar2 = fragment.textBuffer14;
		courseDataB.holePar3 = fragment.textBuffer15;
		courseDataB.holePar4 = fragment.textBuffer16;
		courseDataB.holePar5 = fragment.textBuffer17;
		courseDataB.holePar6 = fragment.textBuffer18;
		courseDataB.holePar7 = fragment.textBuffer19;
		courseDataB.holePar8 = fragment.textBuffer20;
		courseDataB.holePar9 = fragment.textBuffer21;
		// Sub-course C takes textBuffer3 and buffers 22 to 30, read from editHoleC1 to editHoleC9.
		final CourseData courseDataC = new CourseData();
		courseDataC.courseName = fragment.courseName;
		courseDataC.subCourseDesc = fragment.textBuffer3;
		courseDataC.holePar1 = fragment.textBuffer22;
		courseDataC.holePar2 = fragment.textBuffer23;
		courseDataC.holePar3 = fragment.textBuffer24;
		courseDataC.holePar4 = fragment.textBuffer25;
		courseDataC.holePar5 = fragment.textBuffer26;
		courseDataC.holePar6 = fragment.textBuffer27;
		courseDataC.holePar7 = fragment.textBuffer28;
		courseDataC.holePar8 = fragment.textBuffer29;
		courseDataC.holePar9 = fragment.textBuffer30;

		// save course data
		try {
			// Any exception from the save becomes a short toast and an early return, so
			// COURSE_NAME in the preferences keeps its earlier value when the save fails.
			ScorecardDatabase.saveCourseHoles(fragment.getActivity(), courseDataA, courseDataB, courseDataC);
		} catch (Exception e) {
			CustomToast.makeText(fragment.getActivity(), "create course error, please try again later !", CustomToast.lengthShort).show();
			return;
		}
		
		// upon successful save, remember the selected course information
		final SharedPreferences.Editor editor = CreateCourseFragment.preferences.edit();
		// commit writes the preference synchronously, before the success toast is shown.
		editor.putString("COURSE_NAME", fragment.courseName);
		editor.commit();
		CustomToast.makeText(fragment.getActivity(), "Save course OK !", CustomToast.lengthShort).show();

	}	// end-of-onClick

}
