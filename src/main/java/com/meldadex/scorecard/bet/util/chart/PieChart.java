/*
 * Draws a pie chart of PieSlice percentages inside a white ring. applyLayout must be called first
 * to set the size and the arc bounds, and setSlices must be called before the first draw, because
 * onDraw walks the slices list. Each slice gets its percent of (360 minus the slice count)
 * degrees, followed by a 1-degree white gap, so slices summing to 100 percent close the circle.
 * For example, four slices of 25 percent take 89 degrees each plus a gap, 90 degrees in all.
 */
package com.meldadex.scorecard.bet.util.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class PieChart extends View
{
    private List              slices;
    private Paint             paint       = new Paint();
    private int               width;
    private int               height;
    private RectF             bounds      = new RectF();
    private float             sweepAngle;
    private float             currentAngle;
    private int               hasData     = 0;
    private int               backgroundColor;
    private final float       padding     = 12;
    
    public PieChart(Context context)
    {
        super(context);
    }
    
    public PieChart(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public final void applyLayout(ViewGroup.LayoutParams layoutParams)
    {
        this.width = layoutParams.width;
        this.height = layoutParams.height;
        
        setLayoutParams(layoutParams);
        // For a 200 by 200 layout the oval runs from (112, 12) to (288, 188). That makes it 176
        // wide and high, centered at x = width and y = height / 2.
        bounds.set(0.5f*this.width + (padding), 
                   padding, 
                   1.5f*this.width - (padding), 
                   this.height - (padding));
    }
    
    public final void setSlices(List slices)
    {
        this.slices = slices;
        
        this.hasData = 1;
    }
    
    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        
        canvas.drawColor(backgroundColor);
        
        paint.setAntiAlias(true);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        // The ring shares the arcs' center, since x = (width - 24) + 24 = width and y = (height -
        // 24) / 2 + 12 = height / 2. Its radius is half the oval's width.
        canvas.drawCircle(this.bounds.width()+2*(padding), this.bounds.height()/2 +(padding), this.bounds.width()/2, paint);
        
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffdddddd);
        paint.setStrokeWidth(1);
        // Angles restart at 0, the three o'clock position, on every draw, and drawArc sweeps
        // clockwise from there.
        currentAngle = 0;
        for (int i = 0; i < slices.size(); i++)
        {
            PieSlice slice = (PieSlice)slices.get(i);
            paint.setColor(slice.color);
            sweepAngle     = slice.percent/100f * (360f - slices.size());
            canvas.drawArc(this.bounds, currentAngle, sweepAngle, true, paint);
            currentAngle  += sweepAngle;
            // 1-degree white separator between slices
            paint.setColor(Color.WHITE);
            sweepAngle = 1;
            canvas.drawArc(this.bounds, currentAngle, sweepAngle, true, paint);
            currentAngle += sweepAngle;
        }
    }
    
    @Override
    public void setBackgroundColor(int color)
    {
        this.backgroundColor = color;
    }
}
