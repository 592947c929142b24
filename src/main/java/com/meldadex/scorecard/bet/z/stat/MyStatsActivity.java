/*
 * Shows one golf player's round statistics, chosen from up to four players whose per-category hole
 * counts arrive as intent extras in onCreate and are held in fields suffixed A to D. The options
 * menu lists the non-empty player names; picking one sets selectedPlayer and reruns onResume.
 * onResume copies that player's counts into locals, writes each count and its share of 18 holes
 * into text views, and fills three pie charts (score types, putts and chip-ins, greens in
 * regulation). onStart and onStop start and stop analytics screen tracking when a stored
 * preference allows it.
 */
package com.meldadex.scorecard.bet.z.stat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.util.AppUtils;
import com.meldadex.scorecard.bet.util.chart.PieChart;
import com.meldadex.scorecard.bet.util.chart.PieSlice;
import com.google.analytics.tracking.android.Tracker;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GAServiceManager;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class MyStatsActivity extends Activity {
	private final int groupSize = 3;
	private final double fullPercent = 100;//%
	/**
	 * Non-null only between an onStart that enabled analytics and the next onStop, which uses it
	 * as the flag for calling activityStop.
	 */
	private Tracker tracker = null;
	private SharedPreferences prefs = null;
	/**
	 * Self reference used by onResume and onStart for window and preference access; onDestroy sets
	 * it to null.
	 */
	private MyStatsActivity activity = this;
	/**
	 * Set in onCreate to this component's class name and sent as the analytics view name.
	 */
	private String screenName = "";
	
	private String date = null, course = null, dateLong = null;
	/**
	 * An empty name keeps that player out of the options menu.
	 */
	private String nameA = "", nameB = "", nameC = "", nameD = "";
	/**
	 * Each counter group belongs to one player: suffix A, B, C and D matches selectedPlayer 1, 2,
	 * 3 and 4 in onResume.
	 */
	private int doubleEagleA = 0, eagleA = 0, birdieA = 0, parA = 0, bogeyA = 0, doubleBogeyA = 0, tripleBogeyA = 0;
	private int chipInA = 0, onePutA = 0, twoPutA = 0, threePutA = 0, girA = 0;
	private int doubleEagleB = 0, eagleB = 0, birdieB = 0, parB = 0, bogeyB = 0, doubleBogeyB = 0, tripleBogeyB = 0;
	private int chipInB = 0, onePutB = 0, twoPutB = 0, threePutB = 0, girB = 0;
	private int doubleEagleC = 0, eagleC = 0, birdieC = 0, parC = 0, bogeyC = 0, doubleBogeyC = 0, tripleBogeyC = 0;
	private int chipInC = 0, onePutC = 0, twoPutC = 0, threePutC = 0, girC = 0;
	private int doubleEagleD = 0, eagleD = 0, birdieD = 0, parD = 0, bogeyD = 0, doubleBogeyD = 0, tripleBogeyD = 0;
	private int chipInD = 0, onePutD = 0, twoPutD = 0, threePutD = 0, girD = 0;
	private TextView titleText;
	/**
	 * Slice lists kept as fields and cleared at the start of each rebuild in onResume, so repeated
	 * calls do not pile up slices.
	 */
	List pieSlices1 = new ArrayList(0);
	List pieSlices2 = new ArrayList(0);
	List pieSlices3 = new ArrayList(0);
    /**
     * Starts at 1, so the first display shows the player whose fields end in A.
     */
    private int selectedPlayer = 1;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_statics);
		screenName = this.getComponentName().getClassName(); 
		Intent mIntent = getIntent();
		// onCreate reads every value from these extras and assumes the starting intent carried
		// them.
		Bundle bundle = mIntent.getExtras();
		date = bundle.getString("DATE");
		dateLong = bundle.getString("DATE_LONG");
		course = bundle.getString("COURSE");
		nameA = bundle.getString("NAMEA");
		nameB = bundle.getString("NAMEB");
		nameC = bundle.getString("NAMEC");
		nameD = bundle.getString("NAMED");
		
		// Bundle.getInt returns 0 for a missing key, so an absent category shows as 0 and yields
		// no pie slice.
		this.doubleEagleA = bundle.getInt("DOUBLE_EAGLE_A");
		this.eagleA = bundle.getInt("EAGLE_A");
		this.birdieA = bundle.getInt("BIRDIE_A");
		this.parA = bundle.getInt("PAR_A");
		this.bogeyA = bundle.getInt("BOGEY_A");
		this.doubleBogeyA = bundle.getInt("DOUBLE_BOGEY_A");
		// The key is read as TTIPLE_BOGEY_A, so the sending side must use that exact spelling; the
		// same applies to players B, C and D.
		this.tripleBogeyA = bundle.getInt("TTIPLE_BOGEY_A");
		this.chipInA = bundle.getInt("CHIP_IN_A");
		this.onePutA = bundle.getInt("ONE_PUT_A");
		this.twoPutA = bundle.getInt("TWO_PUT_A");
		this.threePutA = bundle.getInt("THREE_PUT_A");
		this.girA = bundle.getInt("GIR_A");
		
		this.doubleEagleB = bundle.getInt("DOUBLE_EAGLE_B");
		this.eagleB = bundle.getInt("EAGLE_B");
		this.birdieB = bundle.getInt("BIRDIE_B");
		this.parB = bundle.getInt("PAR_B");
		this.bogeyB = bundle.getInt("BOGEY_B");
		this.doubleBogeyB = bundle.getInt("DOUBLE_BOGEY_B");
		this.tripleBogeyB = bundle.getInt("TTIPLE_BOGEY_B");
		this.chipInB = bundle.getInt("CHIP_IN_B");
		this.onePutB = bundle.getInt("ONE_PUT_B");
		this.twoPutB = bundle.getInt("TWO_PUT_B");
		this.threePutB = bundle.getInt("THREE_PUT_B");
		this.girB = bundle.getInt("GIR_B");
		
		this.doubleEagleC = bundle.getInt("DOUBLE_EAGLE_C");
		this.eagleC = bundle.getInt("EAGLE_C");
		this.birdieC = bundle.getInt("BIRDIE_C");
		this.parC = bundle.getInt("PAR_C");
		this.bogeyC = bundle.getInt("BOGEY_C");
		this.doubleBogeyC = bundle.getInt("DOUBLE_BOGEY_C");
		this.tripleBogeyC = bundle.getInt("TTIPLE_BOGEY_C");
		this.chipInC = bundle.getInt("CHIP_IN_C");
		this.onePutC = bundle.getInt("ONE_PUT_C");
		this.twoPutC = bundle.getInt("TWO_PUT_C");
		this.threePutC = bundle.getInt("THREE_PUT_C");
		this.girC = bundle.getInt("GIR_C");
		
		this.doubleEagleD = bundle.getInt("DOUBLE_EAGLE_D");
		this.eagleD = bundle.getInt("EAGLE_D");
		this.birdieD = bundle.getInt("BIRDIE_D");
		this.parD = bundle.getInt("PAR_D");
		this.bogeyD = bundle.getInt("BOGEY_D");
		this.doubleBogeyD = bundle.getInt("DOUBLE_BOGEY_D");
		this.tripleBogeyD = bundle.getInt("TTIPLE_BOGEY_D");
		this.chipInD = bundle.getInt("CHIP_IN_D");
		this.onePutD = bundle.getInt("ONE_PUT_D");
		this.twoPutD = bundle.getInt("TWO_PUT_D");
		this.threePutD = bundle.getInt("THREE_PUT_D");
		this.girD = bundle.getInt("GIR_D");
		
		// Kept in a field because onResume rewrites the title on every call.
		titleText = (TextView)this.findViewById(R.id.myStaticsTitle);
	}
    /**
     * Each item's title is the player name itself, which onOptionsItemSelected compares against
     * the name fields to find the player.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
    	if(!"".equals(nameA)){
    		menu.add(nameA);
    	}
    	if(!"".equals(nameB)){
    		menu.add(nameB);
    	}
    	if(!"".equals(nameC)){
    		menu.add(nameC);
    	}
    	if(!"".equals(nameD)){
    		menu.add(nameD);
    	}
        return true;
    }
    @Override
    public void onDestroy(){
    	super.onDestroy();
    	View layout = this.findViewById(R.id.layoutMyStaticsActivity);
        AppUtils.recycleView(layout);
        System.gc();
    	this.activity = null;
    }
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	// The comparisons are separate ifs, so if two players share a name the later one wins:
    	// with nameA equal to nameC, selectedPlayer ends as 3.
    	String name = item.getTitle().toString();
    	if(name.equals(nameA)){
    		selectedPlayer = 1;
    	}
    	if(name.equals(nameB)){
    		selectedPlayer = 2;
    	}
    	if(name.equals(nameC)){
    		selectedPlayer = 3;
    	}
    	if(name.equals(nameD)){
    		selectedPlayer = 4;
    	}
    	// Calls onResume directly to redraw every view for the newly selected player; this also
    	// calls super.onResume again.
    	onResume();
		return super.onOptionsItemSelected(item);
    }
	public void onResume(){
		super.onResume();
		// If selectedPlayer is outside 1 to 4, these locals stay 0 and every view shows zero.
		int doubleEagleNum = 0, eagleNum = 0, birdieNum = 0, parNum = 0, bogeyNum = 0, doubleBogeyNum = 0, tripleBogeyNum = 0;
		int chipInNum = 0, onePutNum = 0, twoPutNum = 0, threePutNum = 0, girNum = 0;
		if(selectedPlayer == 1){
			doubleEagleNum = doubleEagleA;
			eagleNum = eagleA;
			birdieNum = birdieA;
			parNum = parA;
			bogeyNum = bogeyA;
			doubleBogeyNum = doubleBogeyA;
			tripleBogeyNum = tripleBogeyA;
			chipInNum = chipInA;
			onePutNum = onePutA;
			twoPutNum = twoPutA;
			threePutNum = threePutA;
			girNum = girA;
		}else if(selectedPlayer == 2){
			doubleEagleNum = doubleEagleB;
			eagleNum = eagleB;
			birdieNum = birdieB;
			parNum = parB;
			bogeyNum = bogeyB;
			doubleBogeyNum = doubleBogeyB;
			tripleBogeyNum = tripleBogeyB;
			chipInNum = chipInB;
			onePutNum = onePutB;
			twoPutNum = twoPutB;
			threePutNum = threePutB;
			girNum = girB;
		}else if(selectedPlayer == 3){
			doubleEagleNum = doubleEagleC;
			eagleNum = eagleC;
			birdieNum = birdieC;
			parNum = parC;
			bogeyNum = bogeyC;
			doubleBogeyNum = doubleBogeyC;
			tripleBogeyNum = tripleBogeyC;
			chipInNum = chipInC;
			onePutNum = onePutC;
			twoPutNum = twoPutC;
			threePutNum = threePutC;
			girNum = girC;
		}else if(selectedPlayer == 4){
			doubleEagleNum = doubleEagleD;
			eagleNum = eagleD;
			birdieNum = birdieD;
			parNum = parD;
			bogeyNum = bogeyD;
			doubleBogeyNum = doubleBogeyD;
			tripleBogeyNum = tripleBogeyD;
			chipInNum = chipInD;
			onePutNum = onePutD;
			twoPutNum = twoPutD;
			threePutNum = threePutD;
			girNum = girD;
		}
		
		((TextView)this.findViewById(R.id.doubleEagleNum)).setText(""+doubleEagleNum);
		((TextView)this.findViewById(R.id.eagleNum)).setText(""+eagleNum);
		((TextView)this.findViewById(R.id.birdieNum)).setText(""+birdieNum);
		((TextView)this.findViewById(R.id.parNum)).setText(""+parNum);
		((TextView)this.findViewById(R.id.bogeyNum)).setText(""+bogeyNum);
		((TextView)this.findViewById(R.id.doubleBogeyNum)).setText(""+doubleBogeyNum);
		((TextView)this.findViewById(R.id.tripleBogeyNum)).setText(""+tripleBogeyNum);
		((TextView)this.findViewById(R.id.chipInNum)).setText(""+chipInNum);
		((TextView)this.findViewById(R.id.onePutNum)).setText(""+onePutNum);
		((TextView)this.findViewById(R.id.twoPutNum)).setText(""+twoPutNum);
		((TextView)this.findViewById(R.id.threePutNum)).setText(""+threePutNum);
		((TextView)this.findViewById(R.id.girNum)).setText(""+girNum);
	
		// Formats with the default locale and at most one fraction digit.
		NumberFormat nf= NumberFormat.getInstance();
		int digit = 1;//digit places for double
		nf.setMaximumFractionDigits(digit);
		// Every percentage is taken over a fixed 18-hole round, whatever the number of holes
		// actually counted.
		int totalHole = 18;
		// The 100f makes the arithmetic floating point before the division; for example 5 pars
		// gives 5*100/18 = 27.77…, shown as 27.8%.
		float doubleEaglePercent = doubleEagleNum*100f/totalHole;
		float eaglePercent = eagleNum*100f/totalHole;
		float birdiePercent = birdieNum*100f/totalHole;
		float parPercent = parNum*100f/totalHole;
		float bogeyPercent = bogeyNum*100f/totalHole;
		float doubleBogeyPercent = doubleBogeyNum*100f/totalHole;
		float tripleBogeyPercent = tripleBogeyNum*100f/totalHole;
		((TextView)this.findViewById(R.id.doubleEaglePercent)).setText(nf.format(doubleEaglePercent)+"%");
		((TextView)this.findViewById(R.id.eaglePercent)).setText(nf.format(eaglePercent)+"%");
		((TextView)this.findViewById(R.id.birdiePercent)).setText(nf.format(birdiePercent)+"%");
		((TextView)this.findViewById(R.id.parPercent)).setText(nf.format(parPercent)+"%");
		((TextView)this.findViewById(R.id.bogeyPercent)).setText(nf.format(bogeyPercent)+"%");
		((TextView)this.findViewById(R.id.doubleBogeyPercent)).setText(nf.format(doubleBogeyPercent)+"%");
		((TextView)this.findViewById(R.id.tripleBogeyPercent)).setText(nf.format(tripleBogeyPercent)+"%");
		
		float chipInPercent = chipInNum*100f/totalHole;
		float onePutPercent = onePutNum*100f/totalHole;
		float twoPutPercent = twoPutNum*100f/totalHole;
		float threePutPercent = threePutNum*100f/totalHole;
		((TextView)this.findViewById(R.id.chipInPercent)).setText(nf.format(chipInPercent)+"%");
		((TextView)this.findViewById(R.id.onePutPercent)).setText(nf.format(onePutPercent)+"%");
		((TextView)this.findViewById(R.id.twoPutPercent)).setText(nf.format(twoPutPercent)+"%");
		((TextView)this.findViewById(R.id.threePutPercent)).setText(nf.format(threePutPercent)+"%");
		
		float girPercent = girNum*100f/totalHole;
		((TextView)this.findViewById(R.id.girPercent)).setText(nf.format(girPercent)+"%");
		
		// Only categories with a positive share get a slice, so a zero count leaves no empty
		// wedge, and the slice order follows the order of these checks.
		pieSlices1.clear();
		if(doubleEaglePercent > 0){
			PieSlice slice1 = new PieSlice();
			slice1.percent = doubleEaglePercent;
			slice1.color = 0xffbbbbbb;
			pieSlices1.add(slice1);
		}
		if(eaglePercent > 0){
			PieSlice slice2 = new PieSlice();
			slice2.percent = eaglePercent;
			slice2.color = 0xff11ddff;
			pieSlices1.add(slice2);
		}
		if(birdiePercent > 0){
			PieSlice slice3 = new PieSlice();
			slice3.percent = birdiePercent;
			slice3.color = 0xffaaddff;
			pieSlices1.add(slice3);
		}
		if(parPercent > 0){
			PieSlice slice4 = new PieSlice();
			slice4.percent = parPercent;
			slice4.color = 0xffccee77;
			pieSlices1.add(slice4);
		}
		if(bogeyPercent > 0){
			PieSlice slice5 = new PieSlice();
			slice5.percent = bogeyPercent;
			// This slice and the next two use alpha values below 0xff, so they draw partly
			// transparent.
			slice5.color = 0x7733ff33;
			pieSlices1.add(slice5);
		}
		if(doubleBogeyPercent > 0){
			PieSlice slice6 = new PieSlice();
			slice6.percent = doubleBogeyPercent;
			slice6.color = 0xbb88dd33;
			pieSlices1.add(slice6);
		}
		if(tripleBogeyPercent > 0){
			PieSlice slice7 = new PieSlice();
			slice7.percent = tripleBogeyPercent;
			slice7.color = 0xdd88ee11;
			pieSlices1.add(slice7);
		}
		PieChart pieChart;
		// Each chart is a square half the display width across.
		int width = activity.getWindowManager().getDefaultDisplay().getWidth()/2;
		ViewGroup.LayoutParams layoutParams;
		pieChart = (PieChart) findViewById(R.id.pieChartView1);
		// These layout params from the first chart are then applied to the second and third charts
		// too, so all three share one size.
		layoutParams = pieChart.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = width;
		pieChart.applyLayout(layoutParams);
		pieChart.setSlices(pieSlices1);
		// Redraws the chart with the slices just set.
		pieChart.invalidate();
		
		// Second chart: chip-ins and one-, two- and three-putt holes, each as a share of 18.
		pieSlices2.clear();
		if(chipInPercent > 0){
			PieSlice slice1 = new PieSlice();
			slice1.percent = chipInPercent;
			slice1.color = 0xffaaddff;
			pieSlices2.add(slice1);
		}
		if(onePutPercent > 0){
			PieSlice slice2 = new PieSlice();
			slice2.percent = onePutPercent;
			slice2.color = 0xffccee77;
			pieSlices2.add(slice2);
		}
		if(twoPutPercent > 0){
			PieSlice slice3 = new PieSlice();
			slice3.percent = twoPutPercent;
			slice3.color = 0x7733ff33;
			pieSlices2.add(slice3);
		}
		if(threePutPercent > 0){
			PieSlice slice4 = new PieSlice();
			slice4.percent = threePutPercent;
			slice4.color = 0xbb88dd33;
			pieSlices2.add(slice4);
		}
		
		pieChart = (PieChart) findViewById(R.id.pieChartView2);
		pieChart.applyLayout(layoutParams);
		pieChart.setSlices(pieSlices2);
		pieChart.invalidate();
		
		// Third chart holds at most one slice, the greens-in-regulation share, and is empty when
		// that count is 0.
		pieSlices3.clear();
		if(girPercent > 0){
			PieSlice slice1 = new PieSlice();
			slice1.percent = girPercent;
			slice1.color = 0xffccee77;
			pieSlices3.add(slice1);
		}
		pieChart = (PieChart) findViewById(R.id.pieChartView3);
		pieChart.applyLayout(layoutParams);
		pieChart.setSlices(pieSlices3);
		pieChart.invalidate();
		
		// Picks the same player as the counts above; an out-of-range selection leaves the name
		// empty after the title prefix.
		String name = "";
		if(selectedPlayer == 1){
			name = nameA;
		}else if(selectedPlayer == 2){
			name = nameB;
		}else if(selectedPlayer == 3){
			name = nameC;
		}else if(selectedPlayer == 4){
			name = nameD;
		}
		titleText.setText(getString(R.string.my_statics_for) + " " + name);
	}
	/********** GoogleAnalytics */
	public void onStart() {
		super.onStart();
		// Preferences are read again on each start, so a changed analytics setting applies the
		// next time the screen becomes visible.
		prefs = activity.getSharedPreferences(activity.getString(R.string.app_name_pref), Context.MODE_PRIVATE);
		// Analytics stays off unless a stored value other than "no" exists, because a missing key
		// defaults to "no".
		boolean enableAnalytics = !"no".equals(prefs.getString("googleAnalytics", "no"));
		if (enableAnalytics) {
			EasyTracker.getInstance().activityStart(activity);
			tracker = EasyTracker.getTracker();
			if (tracker != null) {
				// A sample rate of 100 keeps every hit, and hits are dispatched every 3 seconds.
				double sampleRate = 100d;
				tracker.setSampleRate(sampleRate);
				GAServiceManager.getInstance().setDispatchPeriod(3);
				// Sends one screen view per start, named by the class name taken in onCreate.
				tracker.sendView(screenName); 
			}
		}
	}
 
	public void onStop() {
		super.onStop();
		// activityStop runs only when onStart set a tracker, so start and stop calls stay paired,
		// and clearing the field stops a repeat stop.
		if (tracker != null) {
			EasyTracker.getInstance().activityStop(this);
			tracker = null;
		}
	}
	/********** GoogleAnalytics */
}
