/*
 * Binds the single title TextView of a ResultFragment by id; binding throws IllegalStateException
 * if result_title is missing or is not a TextView.
 */
package ujc.junkcleaner.app.fragmentclasses;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ujc.junkcleaner.app.R;

public class ResultFragment_ViewBinding implements Unbinder {
    public ResultFragment_ViewBinding(ResultFragment resultFragment, View view) {
        resultFragment.resultTitle = Utils.findRequiredViewAsType(view, R.id.result_title, "field 'resultTitle'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
