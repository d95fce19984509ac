/*
 * Fills ActionFragment's four bound view fields by looking each id up in the given root view and
 * casting it to the field's type; ButterKnife.bind in ActionFragment.onCreateView builds this
 * class.
 */
package ujc.junkcleaner.app.fragmentclasses;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import ujc.junkcleaner.app.R;

public class ActionFragment_ViewBinding implements Unbinder {
  public ActionFragment_ViewBinding(ActionFragment target, View source) {
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'actionBar'", CircularProgressIndicator.class);
    target.backgroundAction = Utils.findRequiredViewAsType(source, R.id.backgroundAction, "field 'backgroundAction'", ImageView.class);
    target.progressText = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progressText'", android.widget.TextView.class);
    target.progressBarBack = Utils.findRequiredViewAsType(source, R.id.progress_bar_back, "field 'progressBarBack'", ImageView.class);
  }

  /**
   * Does nothing, so the fragment keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
