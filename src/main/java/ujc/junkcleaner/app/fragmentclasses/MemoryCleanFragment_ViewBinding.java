/*
 * Binds each @BindView field of MemoryCleanFragment to its view in the inflated layout.
 * ButterKnife.bind(this, root) in MemoryCleanFragment.onCreateView finds this class by name and
 * runs its constructor. Every lookup is required and typed, so a missing id or a wrong view class
 * throws during binding instead of leaving a null field.
 */
package ujc.junkcleaner.app.fragmentclasses;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.Utils;
import butterknife.Unbinder;

import ujc.junkcleaner.app.R;

public class MemoryCleanFragment_ViewBinding implements Unbinder {
  public MemoryCleanFragment_ViewBinding(MemoryCleanFragment target, View view) {
    target.progressBarTopGuidelineMemory = Utils.findRequiredViewAsType(view, R.id.progressBarTopGuidelineMemory, "field 'progressBarTopGuidelineMemory'", Space.class);
    target.progressBarBottomGuidelineMemory = Utils.findRequiredViewAsType(view, R.id.progressBarBottomGuidelineMemory, "field 'progressBarBottomGuidelineMemory'", Space.class);
    target.progressBarMemory = Utils.findRequiredViewAsType(view, R.id.progressBarMemory, "field 'progressBarMemory'", ImageView.class);
    target.memoryButton = Utils.findRequiredViewAsType(view, R.id.memoryButton, "field 'memoryButton'", Button.class);
    target.usedRamText = Utils.findRequiredViewAsType(view, R.id.usedRamText, "field 'usedRamText'", TextView.class);
    target.TotalMemory = Utils.findRequiredViewAsType(view, R.id.TotalMemory, "field 'TotalMemory'", TextView.class);
    target.memoryProgressBar = Utils.findRequiredViewAsType(view, R.id.memoryProgressBar, "field 'memoryProgressBar'", ProgressBar.class);
    target.busyMemoryText = Utils.findRequiredViewAsType(view, R.id.busyMemoryText, "field 'busyMemoryText'", TextView.class);
    target.finishImage = Utils.findRequiredViewAsType(view, R.id.finishImage, "field 'finishImage'", ImageView.class);
    target.freedText = Utils.findRequiredViewAsType(view, R.id.freedText, "field 'freedText'", TextView.class);
    target.freedMemory = Utils.findRequiredViewAsType(view, R.id.freedMemory, "field 'freedMemory'", TextView.class);
    target.view = Utils.findRequiredViewAsType(view, R.id.view, "field 'view'", ConstraintLayout.class);
    target.background = Utils.findRequiredViewAsType(view, R.id.background, "field 'background'", ImageView.class);
  }

  /**
   * Nothing is cleared here, so the fields keep their views after unbinding.
   */
  @Override
  public void unbind() {
  }
}
