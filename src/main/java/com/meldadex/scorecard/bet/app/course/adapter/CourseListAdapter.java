/*
 * Supplies course-name rows to a ListView by reading the course list straight from the hosting
 * activity instead of holding its own copy. getCount, getItem and getView each test whether the
 * host is a MyFavoriteCoursesListActivity (its courseNames list) or a MyNewGameActivity (its
 * courses list), and any other host yields zero rows. getView reuses recycled rows through a
 * CourseViewHolder kept as the view tag.
 */
package com.meldadex.scorecard.bet.app.course.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldadex.scorecard.bet.R;
import com.meldadex.scorecard.bet.app.course.MyFavoriteCoursesListActivity;
import com.meldadex.scorecard.bet.app.games.MyNewGameActivity;

public final class CourseListAdapter extends BaseAdapter {

	private Activity activity = null;
	private LayoutInflater inflater = null;

	public CourseListAdapter(Context context) {
		// The context must be an Activity for this cast to succeed, and it is the only data source
		// the other methods consult.
		activity = (Activity) context;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		// The count is read live from the activity's list, so whoever changes that list must call
		// notifyDataSetChanged afterwards.
		if (activity instanceof MyFavoriteCoursesListActivity) {
			return ((MyFavoriteCoursesListActivity) activity).courseNames.size();
		} else if (activity instanceof MyNewGameActivity) {
			return ((MyNewGameActivity) activity).courses.size();
		}

		return 0;
	}

	@Override
	public final Object getItem(int position) {
		if (activity instanceof MyFavoriteCoursesListActivity) {
			return ((MyFavoriteCoursesListActivity) activity).courseNames.get(position);
		} else if (activity instanceof MyNewGameActivity) {
			return ((MyNewGameActivity) activity).courses.get(position);
		}

		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		CourseViewHolder holder;

		if (view == null) {

			view = inflater.inflate(R.layout.v2_listview_item_courses, null);

			holder = new CourseViewHolder();

			holder.courseNameView = (TextView) view.findViewById(R.id.textCourseName);

		} else {
			// A recycled row already carries the holder stored by setTag in an earlier call.
			holder = (CourseViewHolder) view.getTag();
		}

		// Set background for alternate ListView items
		if ((position & 1) == 1) {
			view.setBackgroundResource(R.drawable.v2_custom_shape_listview_item);
		} else {
			view.setBackgroundResource(0);
		}

		// List entries must be CharSequence instances, such as String, for this cast to succeed.
		if (activity instanceof MyFavoriteCoursesListActivity) {
			holder.courseNameView.setText((CharSequence) ((MyFavoriteCoursesListActivity) activity).courseNames.get(position));
		} else if (activity instanceof MyNewGameActivity) {
			holder.courseNameView.setText((CharSequence) ((MyNewGameActivity) activity).courses.get(position));
		}

		// Storing the holder here lets the else branch above recover it when this row is recycled.
		view.setTag(holder);

		return view;

	}

}
