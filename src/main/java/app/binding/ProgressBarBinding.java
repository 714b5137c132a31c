/*
 * Base binding that holds one view, a title and an optional subtitle, plus two slots that
 * subclasses set: boundEvent and viewModel. The image-view constructor leaves subtitle null and
 * passes 0 observed fields. The SmartProgressBar constructor takes two text views and passes 2.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.base.NavigationViewModel;

import com.pritevik.healthly.lifestyle.common.widget.SmartProgressBar;

public abstract class ProgressBarBinding extends ViewDataBinding {

    /**
     * Typed as View because, depending on the constructor, it holds either an AppCompatImageView
     * or a SmartProgressBar, so callers cast it.
     */
    public final View progressBar;
    public final TextView title;
    public final TextView subtitle;
    public NavigationViewModel boundEvent;
    public Object viewModel;

    public ProgressBarBinding(Object obj, View view, AppCompatImageView appCompatImageView, TextView textView) {
        super(obj, view, 0);
        this.progressBar = appCompatImageView;
        this.title = textView;
        this.subtitle = null;
    }

    public ProgressBarBinding(Object obj, View view, SmartProgressBar smartProgressBar, AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2) {
        super(obj, view, 2);
        this.progressBar = smartProgressBar;
        this.title = appCompatTextView;
        this.subtitle = appCompatTextView2;
    }
}
