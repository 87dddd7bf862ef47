/*
 * Abstract binding for a file row layout. It exposes the icon, name, size text and selection check
 * box as final fields that the subclass constructor sets once, and it declares no data variables.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FileItemBinding extends ViewDataBinding {

	public final ImageView icon;
	public final TextView name;
	public final CheckBox selectedBox;
	public final TextView size;

    public FileItemBinding(Object bindingComponent, View root, int localFieldCount
    , ImageView icon
    , TextView name
    , CheckBox selectedBox
    , TextView size
    ) {
    super(bindingComponent, root, localFieldCount);
    this.icon = icon;
    this.name = name;
    this.selectedBox = selectedBox;
    this.size = size;
    }

}
