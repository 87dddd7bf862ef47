/*
 * A cursor adapter that builds each row by inflating a fixed layout, leaving subclasses to bind
 * cursor data. The constructor gets the inflater from the context and uses one layout id for both
 * normal and drop-down rows; dropDownLayoutId is public and can be reassigned later.
 */
package cursoradapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cursoradapter.widget.CursorAdapter;

public abstract class InflatingCursorAdapter extends CursorAdapter {
	public LayoutInflater inflater;
	public int layoutId;
	public int dropDownLayoutId;

	@Deprecated
	public InflatingCursorAdapter(Context context, int layoutId,
			Cursor cursor, boolean autoRequery) {
		super(context, cursor, autoRequery);
		this.layoutId = layoutId;
		this.dropDownLayoutId = layoutId;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		// Passing the parent with attachToRoot false gives the new view the parent's layout params
		// but leaves attaching it to the list.
		return inflater.inflate(layoutId, parent, false);
	}

	@Override
	public View newDropDownView(Context context, Cursor cursor, ViewGroup parent) {
		return inflater.inflate(dropDownLayoutId, parent, false);
	}
}
