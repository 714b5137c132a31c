/*
 * Holds a paged screen: a ViewPager2, back, next and close images, and header, footer and toolbar
 * layouts, plus a CounterViewModel slot for the concrete binding to read.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.viewmodel.CounterViewModel;

public abstract class PagerLayoutBinding extends ViewDataBinding {

    public CounterViewModel model;

    public final LinearLayout container;

    public final AppCompatImageView imageBack, imageNext, imageClose;

    public final LinearLayout footerLayout, headerLayout, toolbarLayout;

    public final ViewPager2 pager;

    public PagerLayoutBinding(Object component, View view, LinearLayout listView,
                              AppCompatImageView imageOne, AppCompatImageView imageTwo,
                              AppCompatImageView imageThree, LinearLayout footerLayout,
                              LinearLayout headerLayout, LinearLayout toolbarLayout, ViewPager2 pager) {
        // One observable local field is tracked for this layout.
        super(component, view, 1);
        // The argument named listView becomes container, and imageOne, imageTwo and imageThree
        // become imageBack, imageNext and imageClose, in that order.
        this.container = listView;
        imageBack = imageOne;
        this.imageNext = imageTwo;
        this.imageClose = imageThree;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.toolbarLayout = toolbarLayout;
        this.pager = pager;
    }
}
