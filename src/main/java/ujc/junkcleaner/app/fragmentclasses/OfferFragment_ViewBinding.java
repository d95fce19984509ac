/*
 * Copies six views from an inflated offer layout into the matching fields of an OfferFragment,
 * looking each one up by id and checking its type; ButterKnife.bind(target, view) finds this class
 * by the target's class name plus the _ViewBinding suffix.
 */
package ujc.junkcleaner.app.fragmentclasses;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import ujc.junkcleaner.app.R;

public class OfferFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup throws IllegalStateException, with the quoted field text in its message, if the
     * id is missing or the view has another type, so a broken layout fails here at bind time.
     */
    public OfferFragment_ViewBinding(OfferFragment offerFragment, View view) {
        offerFragment.offerText = Utils.findRequiredViewAsType(view, R.id.offer_text, "field 'offerText'", TextView.class);
        offerFragment.timerText = Utils.findRequiredViewAsType(view, R.id.timer_text, "field 'timerText'", TextView.class);
        offerFragment.actualPrice = Utils.findRequiredViewAsType(view, R.id.actual_price, "field 'actualPrice'", TextView.class);
        offerFragment.oldPrice = Utils.findRequiredViewAsType(view, R.id.old_price, "field 'oldPrice'", TextView.class);
        offerFragment.offerButton = Utils.findRequiredViewAsType(view, R.id.offer_button, "field 'offerButton'", Button.class);
        offerFragment.close = Utils.findRequiredViewAsType(view, R.id.offer_close, "field 'close'", ImageView.class);
    }

    @Override
    public void unbind() {
    }
}
