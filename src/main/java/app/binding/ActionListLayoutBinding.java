/*
 * Abstract base for the action list binding: holds the four views the subclass passes in, plus the
 * NoteDetailViewModel set through setVariable.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.viewmodel.NoteDetailViewModel;

public abstract class ActionListLayoutBinding extends ViewDataBinding {
    public final AppCompatButton firstButton;

    public final AppCompatButton secondButton;

    public final AppCompatImageView imageView;

    public final RecyclerView recyclerView;

    public NoteDetailViewModel mData;

    public ActionListLayoutBinding(Object _bindingComponent, View _root,
                                   AppCompatButton firstButton, AppCompatButton secondButton,
                                   AppCompatImageView imageView, RecyclerView recyclerView) {
        // The 1 reserves one observable slot, which the subclass uses as local field id 0 for
        // notesData.
        super(_bindingComponent, _root, 1);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
    }
}
