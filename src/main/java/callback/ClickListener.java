package callback;

import android.view.View;

/**
 * The click listener the bindings hand their views: it forwards each click, with the id of the view's binding
 * expression, to the binding that made it.
 */
public final class ClickListener implements View.OnClickListener {

    public interface ClickHandler {
        void onClick(int sourceId);
    }

    public final ClickHandler handler;

    public final int sourceId;

    public ClickListener(ClickHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        this.handler.onClick(this.sourceId);
    }
}
