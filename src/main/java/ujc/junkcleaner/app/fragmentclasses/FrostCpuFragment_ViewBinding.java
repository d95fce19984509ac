/*
 * Copies views from an inflated frost layout into the matching fields of a FrostCpuFragment. Each
 * one is looked up by numeric id and cast to the expected widget class through ButterKnife's
 * Utils.
 */
package ujc.junkcleaner.app.fragmentclasses;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;

public class FrostCpuFragment_ViewBinding implements Unbinder {
  /**
   * Every lookup is required, and the quoted field name appears in ButterKnife's error when a view
   * is missing or mistyped.
   */
  public FrostCpuFragment_ViewBinding(FrostCpuFragment target, View source) {
    target.frostButton = Utils.findRequiredViewAsType(source, 2131362055, "field 'frostButton'", Button.class);
    target.temperatureN = Utils.findRequiredViewAsType(source, 2131362338, "field 'temperatureN'", TextView.class);
    target.temperatureText = Utils.findRequiredViewAsType(source, 2131362339, "field 'temperatureText'", TextView.class);
    target.coolingProgressBack = Utils.findRequiredViewAsType(source, 2131361950, "field 'coolingProgressBack'", ImageView.class);
    target.progressBarTopGuidelineCooling = Utils.findRequiredViewAsType(source, 2131362211, "field 'progressBarTopGuidelineCooling'", Space.class);
    target.progressBarBottomGuidelineCooling = Utils.findRequiredViewAsType(source, 2131362207, "field 'progressBarBottomGuidelineCooling'", Space.class);
    target.backgroundCooling = Utils.findRequiredViewAsType(source, 2131361884, "field 'backgroundCooling'", ImageView.class);
  }

  /**
   * Empty, so the fragment's bound fields are left pointing at their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
