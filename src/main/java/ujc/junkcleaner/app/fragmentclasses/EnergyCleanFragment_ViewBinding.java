/*
 * Copies views from an inflated energy-clean layout into the matching fields of an
 * EnergyCleanFragment. Each field is looked up by numeric id under source and cast to the
 * requested class through ButterKnife's Utils. All the binding happens in the constructor, so the
 * fragment's fields are filled as soon as this object is created.
 */
package ujc.junkcleaner.app.fragmentclasses;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.internal.Utils;
import butterknife.Unbinder;

public class EnergyCleanFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup is a required one. The quoted string names the field in the error ButterKnife
   * raises when the id is absent or the view has another type.
   */
  public EnergyCleanFragment_ViewBinding(EnergyCleanFragment target, View source) {
    target.hoursWork = Utils.findRequiredViewAsType(source, 2131362045, "field 'hoursWork'", TextView.class);
    target.normalButton = Utils.findRequiredViewAsType(source, 2131362015, "field 'normalButton'", LinearLayout.class);
    target.ultraButton = Utils.findRequiredViewAsType(source, 2131362261, "field 'ultraButton'", LinearLayout.class);
    target.extremeButton = Utils.findRequiredViewAsType(source, 2131362362, "field 'extremeButton'", LinearLayout.class);
    target.normalHourText = Utils.findRequiredViewAsType(source, 2131362156, "field 'normalHourText'", TextView.class);
    target.ultraHourText = Utils.findRequiredViewAsType(source, 2131362386, "field 'ultraHourText'", TextView.class);
    target.extremeHourText = Utils.findRequiredViewAsType(source, 2131362008, "field 'extremeHourText'", TextView.class);
    target.progressBarTopGuidelineEnergy = Utils.findRequiredViewAsType(source, 2131362212, "field 'progressBarTopGuidelineEnergy'", Space.class);
    target.progressBarBottomGuidelineEnergy = Utils.findRequiredViewAsType(source, 2131362208, "field 'progressBarBottomGuidelineEnergy'", Space.class);
    target.backgroundEnergy = Utils.findRequiredViewAsType(source, 2131361885, "field 'backgroundEnergy'", ImageView.class);
    target.startButton = Utils.findRequiredViewAsType(source, 2131362056, "field 'startButton'", AppCompatButton.class);
  }

  /**
   * Nothing is cleared here, so the fragment keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
