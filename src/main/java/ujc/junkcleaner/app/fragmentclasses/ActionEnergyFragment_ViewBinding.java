/*
 * Binds the four views of ActionEnergyFragment by id from the inflated layout. Each lookup fails
 * if its view is missing or of the wrong type. The constructor does all the work when ButterKnife
 * binds the fragment, and unbind leaves the fields as they are.
 */
package ujc.junkcleaner.app.fragmentclasses;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ujc.junkcleaner.app.R;

public class ActionEnergyFragment_ViewBinding implements Unbinder {
  public ActionEnergyFragment_ViewBinding(ActionEnergyFragment target, View source) {
    target.applyButton = Utils.findRequiredViewAsType(source, R.id.apply_Id, "field 'applyButton'", Button.class);
    target.minutesText = Utils.findRequiredViewAsType(source, R.id.minutes_text_Id, "field 'minutesText'", TextView.class);
    target.minutes = Utils.findRequiredViewAsType(source, R.id.minutes_Id, "field 'minutes'", TextView.class);
    target.increaseText= Utils.findRequiredViewAsType(source, R.id.increasetextId, "field 'increaseText'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
