/*
 * Abstract base that stores the streaming button and the file RecyclerView passed up by the
 * concrete binding's constructor. The subclass fills both from the view slots it maps by id.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FileListBindingBase extends ViewDataBinding {
  public FileListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                             TextView buttonStreaming, RecyclerView fileList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonStreaming = buttonStreaming;
    this.fileList = fileList;
  }

  public final TextView buttonStreaming;

  public final RecyclerView fileList;
}
