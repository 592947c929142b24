/*
 * Shows and edits one course as three nine-hole sub courses, A, B and C. onCreate reads the course
 * name from the host activity's intent extras, loads the sub courses from the database when a name
 * is given, and saves the name in the shared preferences. onCreateView then copies the name, the
 * three descriptions and the 27 pars into edit fields and hooks up the save button and the three
 * sub course tabs, each listener receiving this fragment. onResume shows only the sub course
 * stored under SUB_COURSE_ABC, and onStart and onStop bracket analytics tracking.
 */
package com.meldadex.scorecard.bet.app.course;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.database.ScorecardDatabase;
import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;

/**
 * Create Course
 * 
 */
public class CreateCourseFragment extends Fragment {
	// Shared Preference of Application
	static SharedPreferences preferences = null;

    // View
    View rootView;
	
	// Google Analytics Tracker
	Tracker tracker = null;
	/**
	 * dispatchPeriod and sampleRate are passed as they are in onStart().
	 */
	private final int dispatchPeriod = 3;
	private final double sampleRate = 100.0;
    
	// Course name
	String courseName = "";
    
	String textBuffer1 = "";
	String textBuffer2 = "";
	String textBuffer3 = "";
	String textBuffer4 = "";
	String textBuffer5 = "";
	String textBuffer6 = "";
	String textBuffer7 = "";
	String textBuffer8 = "";
	String textBuffer9 = "";
	String textBuffer10 = "";
	String textBuffer11 = "";
	String textBuffer12 = "";
	String textBuffer13 = "";
	String textBuffer14 = "";
	String textBuffer15 = "";
	String textBuffer16 = "";
	String textBuffer17 = "";
	String textBuffer18 = "";
	String textBuffer19 = "";
	String textBuffer20 = "";
	String textBuffer21 = "";
	String textBuffer22 = "";
	String textBuffer23 = "";
	String textBuffer24 = "";
	String textBuffer25 = "";
	String textBuffer26 = "";
	String textBuffer27 = "";
	String textBuffer28 = "";
	String textBuffer29 = "";
	String textBuffer30 = "";

	// Save Par Button
	private TextView saveParButton;

	// Sub Course Class
	public CourseData subCourseA = new CourseData();
	/**
	 * Each sub course object exists from construction, so loadCourseHoles can fill it in place and
	 * onCreateView can read it even when no course was loaded.
	 */
	public CourseData subCourseB = new CourseData();	
	public CourseData subCourseC = new CourseData();
	
	/**
	 * Fragments need a public no-argument constructor, because the system recreates them by
	 * reflection, for example after a configuration change.
	 */
	public CreateCourseFragment(){
	}	
	
	// Builds the course editor view from the loaded sub courses
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.v2_course_tab1_view, container, false);

		((EditText) rootView.findViewById(R.id.editCourseName)).setText(courseName);
		
		((EditText) rootView.findViewById(R.id.editSubCourseDesc_A)).setText(subCourseA.subCourseDesc);
		((EditText) rootView.findViewById(R.id.editSubCourseDesc_B)).setText(subCourseB.subCourseDesc);
		((EditText) rootView.findViewById(R.id.editSubCourseDesc_C)).setText(subCourseC.subCourseDesc);
		((EditText) rootView.findViewById(R.id.editHoleA1)).setText(subCourseA.holePar1);
		((EditText) rootView.findViewById(R.id.editHoleA2)).setText(subCourseA.holePar2);
		((EditText) rootView.findViewById(R.id.editHoleA3)).setText(subCourseA.holePar3);
		((EditText) rootView.findViewById(R.id.editHoleA4)).setText(subCourseA.holePar4);
		((EditText) rootView.findViewById(R.id.editHoleA5)).setText(subCourseA.holePar5);
		((EditText) rootView.findViewById(R.id.editHoleA6)).setText(subCourseA.holePar6);
		((EditText) rootView.findViewById(R.id.editHoleA7)).setText(subCourseA.holePar7);
		((EditText) rootView.findViewById(R.id.editHoleA8)).setText(subCourseA.holePar8);
		((EditText) rootView.findViewById(R.id.editHoleA9)).setText(subCourseA.holePar9);
		((EditText) rootView.findViewById(R.id.editHoleB1)).setText(subCourseB.holePar1);
		((EditText) rootView.findViewById(R.id.editHoleB2)).setText(subCourseB.holePar2);
		((EditText) rootView.findViewById(R.id.editHoleB3)).setText(subCourseB.holePar3);
		((EditText) rootView.findViewById(R.id.editHoleB4)).setText(subCourseB.holePar4);
		((EditText) rootView.findViewById(R.id.editHoleB5)).setText(subCourseB.holePar5);
		((EditText) rootView.findViewById(R.id.editHoleB6)).setText(subCourseB.holePar6);
		((EditText) rootView.findViewById(R.id.editHoleB7)).setText(subCourseB.holePar7);
		((EditText) rootView.findViewById(R.id.editHoleB8)).setText(subCourseB.holePar8);
		((EditText) rootView.findViewById(R.id.editHoleB9)).setText(subCourseB.holePar9);
		((EditText) rootView.findViewById(R.id.editHoleC1)).setText(subCourseC.holePar1);
		((EditText) rootView.findViewById(R.id.editHoleC2)).setText(subCourseC.holePar2);
		((EditText) rootView.findViewById(R.id.editHoleC3)).setText(subCourseC.holePar3);
		((EditText) rootView.findViewById(R.id.editHoleC4)).setText(subCourseC.holePar4);
		((EditText) rootView.findViewById(R.id.editHoleC5)).setText(subCourseC.holePar5);
		((EditText) rootView.findViewById(R.id.editHoleC6)).setText(subCourseC.holePar6);
		((EditText) rootView.findViewById(R.id.editHoleC7)).setText(subCourseC.holePar7);
		((EditText) rootView.findViewById(R.id.editHoleC8)).setText(subCourseC.holePar8);
		((EditText) rootView.findViewById(R.id.editHoleC9)).setText(subCourseC.holePar9);
		
		
        // SavePar Button
        saveParButton = ((TextView) rootView.findViewById(R.id.textSavePar));
        // Every view filled below reads courseName and the sub courses as they stand right now.
        // They hold data only after onCreate(Bundle) has run.
        saveParButton.setOnClickListener( new SaveCourseClickListener(this) );
        
        
        // Sub Course A
        rootView.findViewById(R.id.textTab_CourseA).setOnClickListener( new CourseTabAClickListener(this) );
        // Sub Course B
        rootView.findViewById(R.id.textTab_CourseB).setOnClickListener( new CourseTabBClickListener(this) );
        // Sub Course C
        rootView.findViewById(R.id.textTab_CourseC).setOnClickListener( new CourseTabCClickListener(this) );

	    // rootView is kept in a field because onResume() looks up views in it later.
	    return rootView;
	}
	
	// Loads the course named in the intent extras
	@Override
	public final void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		
		// Get SharedPreference File
        preferences = getActivity().getSharedPreferences( getActivity().getString(R.string.app_name_pref), Context.MODE_PRIVATE );

        // Get course Name
        Bundle objBundle = getActivity().getIntent().getExtras();
        // A missing COURSE_NAME extra becomes the empty string, which means nothing is loaded
        // below, though the empty name is still written to the preferences.
        courseName = (objBundle.getString("COURSE_NAME") == null) ? "" : objBundle.getString("COURSE_NAME");

        // Load Course
        if (!courseName.equals("")) {
	        // The three sub course objects are filled in place rather than returned; onCreateView
	        // runs after onCreate, so it sees the loaded values.
	        ScorecardDatabase.loadCourseHoles(getActivity(), courseName, subCourseA, subCourseB, subCourseC);
        }

        // Save current course name to shared preferences
        SharedPreferences.Editor edit = preferences.edit();
        // The name is written even when empty, which overwrites any name stored for an earlier
        // course.
        edit.putString("COURSE_NAME", courseName); 
        // commit() writes synchronously and returns only after the write has finished.
        edit.commit();
	}
	
	// Starts analytics tracking unless disabled in preferences
    @Override
    public final void onStart(){
    	super.onStart();
    	
        preferences = getActivity().getSharedPreferences( getActivity().getString(R.string.app_name_pref), Context.MODE_PRIVATE );
        // Tracking stays on unless the googleAnalytics preference is exactly "no"; a missing key
        // reads as "yes".
        if (!preferences.getString("googleAnalytics", "yes").equals("no")) {
	    	// activityStart here is paired with activityStop in onStop, and both receive the host
	    	// activity.
	    	EasyTracker.getInstance().activityStart(getActivity());
	    	tracker = EasyTracker.getTracker();
	
	        // Setup runs only if a tracker came back, and onStop() checks the same field.
	        if( tracker != null ){
	        	tracker.setSampleRate(sampleRate);
	        	GAServiceManager.getInstance().setDispatchPeriod( dispatchPeriod );
	        	
	            // The view is reported under the host activity's class name, not this fragment's,
	            // so it carries the same name the hosting activity reports.
	            tracker.sendView(getActivity().getComponentName().getClassName());
	        }
        }
    }
    
	// Shows the selected sub course, defaulting to A
    @Override
    public final void onResume(){
    	super.onResume();

        // preferences is the static field set in onCreate and onStart, which run before onResume.
        // A missing key selects A, and a value other than A, B or C leaves visibility and tab
        // backgrounds as the layout defines them.
        String string = preferences.getString("SUB_COURSE_ABC", "A");
        // Each branch shows exactly one sub course view and marks only its own tab as selected, so
        // the three branches must change together.
        if (string.equals("A")) {
            (rootView.findViewById(R.id.viewCourseA)).setVisibility(View.VISIBLE);
            (rootView.findViewById(R.id.viewCourseB)).setVisibility(View.GONE);
            (rootView.findViewById(R.id.viewCourseC)).setVisibility(View.GONE);
    		
            rootView.findViewById(R.id.textTab_CourseA).setBackgroundResource( R.drawable.v2_custom_tab_shape_selected );
            rootView.findViewById(R.id.textTab_CourseB).setBackgroundResource( R.drawable.v2_custom_tab_shape );
            rootView.findViewById(R.id.textTab_CourseC).setBackgroundResource( R.drawable.v2_custom_tab_shape );
        } else if (string.equals("B")) {
            (rootView.findViewById(R.id.viewCourseA)).setVisibility(View.GONE);
            (rootView.findViewById(R.id.viewCourseB)).setVisibility(View.VISIBLE);
            (rootView.findViewById(R.id.viewCourseC)).setVisibility(View.GONE);
    		
            rootView.findViewById(R.id.textTab_CourseA).setBackgroundResource( R.drawable.v2_custom_tab_shape );
            rootView.findViewById(R.id.textTab_CourseB).setBackgroundResource( R.drawable.v2_custom_tab_shape_selected );
            rootView.findViewById(R.id.textTab_CourseC).setBackgroundResource( R.drawable.v2_custom_tab_shape );
        } else if (string.equals("C")) {
            (rootView.findViewById(R.id.viewCourseA)).setVisibility(View.GONE);
            (rootView.findViewById(R.id.viewCourseB)).setVisibility(View.GONE);
            (rootView.findViewById(R.id.viewCourseC)).setVisibility(View.VISIBLE);
    		
            rootView.findViewById(R.id.textTab_CourseA).setBackgroundResource( R.drawable.v2_custom_tab_shape );
            rootView.findViewById(R.id.textTab_CourseB).setBackgroundResource( R.drawable.v2_custom_tab_shape );
            rootView.findViewById(R.id.textTab_CourseC).setBackgroundResource( R.drawable.v2_custom_tab_shape_selected );
        }
    }

	@Override
	public final void onPause() {
		super.onPause();
	}

	// Stops analytics tracking
	@Override
	public final void onStop() {
		super.onStop();
		
		// Runs only when onStart() got a tracker. Clearing the field keeps a second call from repeating
		// it.
		if( tracker != null ){
			EasyTracker.getInstance().activityStop(getActivity());
			tracker = null;
		}
	}
	
	@Override
    public final void onDestroyView() {
        super.onDestroyView();
    }
}
