/*
 * Binds a ConstraintLayout screen to a DashboardViewModel so that four of its LiveData fields
 * (filterState, entries, schedules, summary) drive a list, summary texts, a filter label and the
 * visibility or clickability of several views. Each observed change sets one bit in dirtyFlags,
 * and requestRebind then leads to executeBindings, which clears the flags and refreshes only the
 * views whose bits are set. Three ClickListener instances route taps back into onClick by id,
 * which logs an event and launches a coroutine or navigates. The view model must first be supplied
 * through setVariable, and every handler does nothing while it is null.
 */
package app.binding;

import app.sync2.DebugLog;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.chips.ChipHelper;
import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.base.NavigationViewModel;
import callback.ClickListener;
import app.model3.DateValue;
import state.FilterState;
import app.model.Schedule;
import androidx.databinding.adapters.TextViewBindingAdapter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.viewmodel.DashboardViewModel;
import app.viewmodel.TrackerNextAction;
import app.viewmodel.TrackerPreviousCoroutine;

import com.pritevik.healthly.lifestyle.R;
import com.pritevik.healthly.lifestyle.view.activity.HistoryActivity;

import java.util.List;

public final class ActivityHistoryBinding extends RecyclerPanelBinding implements ClickListener.ClickHandler {
  /**
   * Maps layout view ids to slots in the bindings array that mapBindings fills, so the constructor
   * can pull views such as bindings[21] and bindings[17] by index.
   */
  public static final SparseIntArray viewIdToIndex;
  static {
    viewIdToIndex = new SparseIntArray();
    viewIdToIndex.put(R.id.wq, 12);
    viewIdToIndex.put(R.id.f1, 13);
    viewIdToIndex.put(R.id.fb, 14);
    viewIdToIndex.put(R.id.wm, 15);
    viewIdToIndex.put(R.id.wn, 16);
    viewIdToIndex.put(R.id.xm, 17);
    viewIdToIndex.put(R.id.f6, 18);
    viewIdToIndex.put(R.id.vu, 19);
    viewIdToIndex.put(R.id.vv, 20);
    viewIdToIndex.put(R.id.xg, 21);
    viewIdToIndex.put(R.id.fa, 22);
    viewIdToIndex.put(R.id.wd, 23);
    viewIdToIndex.put(R.id.we, 24);
    viewIdToIndex.put(R.id.m_, 25);
    viewIdToIndex.put(R.id.eq, 26);
    viewIdToIndex.put(R.id.qx, 27);
    viewIdToIndex.put(R.id.kv, 28);
    viewIdToIndex.put(R.id.v_, 29);
    viewIdToIndex.put(R.id.qy, 30);
  }
  
  /**
   * Shown when the schedules list is empty and hidden once it has at least one entry.
   */
  public final ConstraintLayout emptyStateLayout;
  
  /**
   * Each listener carries the source id that onClick switches on: 1 for iconFirst, 2 for
   * iconSecond, 3 for iconThird.
   */
  public final ClickListener listenerThree;
  
  public final ClickListener listenerOne;
  
  public final ClickListener listenerTwo;
  /**
   * Starts at -1 (all bits set) so the state counts as dirty before invalidateAll runs. Bits 0x1
   * to 0x8 follow the four LiveData fields, 0x10 follows the view model and 0x20 marks a full
   * invalidation. Writes are guarded by synchronized(this) because observer callbacks and
   * setVariable may run apart from the rebind pass.
   */
  public long dirtyFlags = -1L;
  
  public ActivityHistoryBinding(DataBindingComponent bindingComponent, View root) {
    // Requests 31 slots, enough for indices 0 to 30 used by the constructor and the id map.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 31, null, viewIdToIndex));
  }
  
  private ActivityHistoryBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The cast order must match the superclass constructor's parameters; swapping two entries
    // would bind the wrong views without any compile error.
    super(bindingComponent, root
        , (RecyclerView) bindings[9]
        , (AppCompatImageView) bindings[1]
        , (AppCompatImageView) bindings[2]
        , (AppCompatImageView) bindings[4]
        , (AppCompatImageView) bindings[3]
        , (TextView) bindings[10]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[6]
        , (TextView) bindings[5]
        , (View) bindings[21]
        , (View) bindings[17]
        );
    // Tags are cleared after mapping so that later lookups of binding tags on these views do not
    // find stale values.
    this.recyclerView.setTag(null);
    this.iconFirst.setTag(null);
    this.iconSecond.setTag(null);
    ((ConstraintLayout) root).setTag(null);
    this.emptyStateLayout = (ConstraintLayout) bindings[11];
    this.emptyStateLayout.setTag(null);
    this.iconThird.setTag(null);
    this.iconFourth.setTag(null);
    this.textFirst.setTag(null);
    this.textSecond.setTag(null);
    this.textThird.setTag(null);
    this.textFourth.setTag(null);
    this.textFifth.setTag(null);
    setRootTag(root);
    // listeners
    listenerThree = new ClickListener(this, 3);
    listenerOne = new ClickListener(this, 1);
    listenerTwo = new ClickListener(this, 2);
    // Forces a first full bind, which is also the only pass that attaches the click listeners.
    invalidateAll();
  }
  
  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Replaces every earlier bit with 0x20 alone, yet executeBindings still refreshes
        // everything because each of its masks (0x31, 0x32, 0x34, 0x38) includes 0x20.
        dirtyFlags = 0x20L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit, including one set only by invalidateAll, counts as pending work.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  
  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 4 (the view model) is accepted; any other id returns false so the caller
    // can try another binding.
    if (4 == variableId) {
        this.listModel = (DashboardViewModel) variable;
        synchronized(this) {
            // Bit 0x10 is in every refresh mask, so a new view model re-reads and re-registers all
            // four LiveData fields on the next bind.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }
    else {
        variableSet = false;
    }
        return variableSet;
  }
  
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId matches the first argument passed to updateLiveDataRegistration in
    // executeBindings: 0 filterState, 1 entries, 2 schedules, 3 summary. Returning true tells the
    // caller a rebind is needed.
    switch (localFieldId) {
        case 0 :
            return onChangeListModelFilterState((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 1 :
            return onChangeListModelEntries((androidx.lifecycle.MutableLiveData) object, fieldId);
        case 2 :
            return onChangeListModelSchedules((LiveData) object, fieldId);
        case 3 :
            return onChangeListModelSummary((androidx.lifecycle.MutableLiveData) object, fieldId);
    }
    return false;
  }
  private boolean onChangeListModelFilterState(androidx.lifecycle.MutableLiveData ListModelFilterState, int fieldId) {
    // Only fieldId 0 counts as a change of the LiveData value itself; any other id is ignored and
    // returns false.
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeListModelEntries(androidx.lifecycle.MutableLiveData ListModelEntries, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeListModelSchedules(LiveData ListModelSchedules, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }
    return false;
  }
  private boolean onChangeListModelSummary(androidx.lifecycle.MutableLiveData ListModelSummary, int fieldId) {
    if (fieldId == 0) {
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }
    return false;
  }
  
  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and cleared in one locked step, so a change that arrives during this
    // pass sets a fresh bit and triggers another rebind instead of being lost.
    synchronized(this) {
        dirtyFlags = this.dirtyFlags;
        this.dirtyFlags = 0;
    }
    DashboardViewModel listModel = this.listModel;
    String listModelFilterStateValueText = null;
    List listModelEntriesValue = null;
    boolean listModelSchedulesSizeGreaterThan0 = false;
    int viewAllButtonVisibility = 0;
    int emptyStateLayoutVisibility = 0;
    String listModelSummaryValueDay = null;
    String listModelSummaryValueYear = null;
    String listModelSummaryValueMonth = null;

    // 0x3f covers bits 0x1 to 0x20; if none is set, no LiveData is read and only the lower view
    // updates run, each of which then sees no bit.
    if ((dirtyFlags & 0x3fL) != 0) {

        // 0x31 means filterState, the view model, or a full invalidation. For example, a
        // filterState change alone sets 0x1, so only this block and the label update below run.
        if ((dirtyFlags & 0x31L) != 0) {
            LiveData listModelFilterState = null;
            if (listModel != null) {
                // read listModel.filterState
                listModelFilterState = listModel.filterState;
            }
            // Re-registering on each pass moves the observer to the current LiveData when the view
            // model has been replaced.
            updateLiveDataRegistration(0, listModelFilterState);
            FilterState listModelFilterStateValue = null;
            if (listModelFilterState != null) {
                // read listModel.filterState.value
                listModelFilterStateValue = (FilterState) listModelFilterState.getValue();
            }
            // A null LiveData or null value leaves the text null, and setText then shows it as
            // empty.
            if (listModelFilterStateValue != null) {
                // read listModel.filterState.value.text
                listModelFilterStateValueText = listModelFilterStateValue.text();
            }
        }
        if ((dirtyFlags & 0x32L) != 0) {
            LiveData listModelEntries = null;
            if (listModel != null) {
                // read listModel.entries
                listModelEntries = listModel.entries;
            }
            // A null value here is still passed to submitAdapterList below.
            updateLiveDataRegistration(1, listModelEntries);
            if (listModelEntries != null) {
                // read listModel.entries.value
                listModelEntriesValue = (List) listModelEntries.getValue();
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {
            LiveData<List<Schedule>> listModelSchedules = null;
            if (listModel != null) {
                // read listModel.schedules
                listModelSchedules = listModel.schedules;
            }
            updateLiveDataRegistration(2, listModelSchedules);
            List<Schedule> listModelSchedulesValue = null;
            if (listModelSchedules != null) {
                // read listModel.schedules.value
                listModelSchedulesValue = listModelSchedules.getValue();
            }
            // A missing list or missing value counts as size 0, which shows the empty state and
            // hides the view-all icon.
            int listModelSchedulesSize = 0;
            if (listModelSchedulesValue != null) {
                // read listModel.schedules.value.size()
                listModelSchedulesSize = listModelSchedulesValue.size();
            }

            // read listModel.schedules.value.size() > 0
            listModelSchedulesSizeGreaterThan0 = listModelSchedulesSize > 0;
            // read listModel.schedules.value.size() > 3
            boolean listModelSchedulesSizeGreaterThan3 = listModelSchedulesSize > 3;
            // Records which branch of each size test was taken in bits 0x100/0x200 and 0x40/0x80
            // of the local copy. The view updates below read the computed values directly.
            if((dirtyFlags & 0x34L) != 0) {
                if(listModelSchedulesSizeGreaterThan0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x34L) != 0) {
                if(listModelSchedulesSizeGreaterThan3) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            // read listModel.schedules.value.size() > 3 ? View.VISIBLE : View.INVISIBLE
            viewAllButtonVisibility = ((listModelSchedulesSizeGreaterThan3) ? (View.VISIBLE) : (View.INVISIBLE));
            // read listModel.schedules.value.size() > 0 ? View.GONE : View.VISIBLE
            emptyStateLayoutVisibility = ((listModelSchedulesSizeGreaterThan0) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x38L) != 0) {
            LiveData listModelSummary = null;
            if (listModel != null) {
                // read listModel.summary
                listModelSummary = listModel.summary;
            }
            updateLiveDataRegistration(3, listModelSummary);
            DateValue listModelSummaryValue = null;
            if (listModelSummary != null) {
                // read listModel.summary.value
                listModelSummaryValue = (DateValue) listModelSummary.getValue();
            }
            // Fields map to views as follows: sum goes to textFirst, average to textSecond and max
            // to textThird. With a null value all three texts are set to null.
            if (listModelSummaryValue != null) {
                // read String.valueOf(listModel.summary.value.day)
                listModelSummaryValueDay = String.valueOf(listModelSummaryValue.sum);
                // read String.valueOf(listModel.summary.value.year)
                listModelSummaryValueYear = String.valueOf(listModelSummaryValue.max);
                // read String.valueOf(listModel.summary.value.month)
                listModelSummaryValueMonth = String.valueOf(listModelSummaryValue.average);
            }
        }
    }
    // Uses the same mask as the entries read, so the list is resubmitted only when entries, the
    // view model or a full invalidation changed.
    if ((dirtyFlags & 0x32L) != 0) {
        ChipHelper.submitAdapterList(this.recyclerView, listModelEntriesValue);
    }
    if ((dirtyFlags & 0x34L) != 0) {
        this.iconFourth.setClickable(listModelSchedulesSizeGreaterThan0);
        this.textFifth.setClickable(listModelSchedulesSizeGreaterThan0);
        this.emptyStateLayout.setVisibility(emptyStateLayoutVisibility);
        this.iconThird.setVisibility(viewAllButtonVisibility);
    }
    // Listeners depend on no data, so they are attached only on a full invalidation.
    if ((dirtyFlags & 0x20L) != 0) {
        this.iconSecond.setOnClickListener(listenerTwo);
        this.iconFirst.setOnClickListener(listenerOne);
        this.iconThird.setOnClickListener(listenerThree);
    }
    if ((dirtyFlags & 0x38L) != 0) {
        TextViewBindingAdapter.setText(this.textFirst, listModelSummaryValueDay);
        TextViewBindingAdapter.setText(this.textSecond, listModelSummaryValueMonth);
        TextViewBindingAdapter.setText(this.textThird, listModelSummaryValueYear);
    }
    // Updated last and only under the filterState mask, so a schedules or summary change leaves
    // the label untouched.
    if ((dirtyFlags & 0x31L) != 0) {
        TextViewBindingAdapter.setText(this.textFourth, listModelFilterStateValueText);
    }
}
    @Override
    public final void onClick(int sourceId) {
        // A source id with no case is ignored, as is any click while the view model is null.
        switch (sourceId) {
            case 1:
                {
                    // listModel
                    DashboardViewModel listModel = this.listModel;
                    // listModel != null
                    boolean listModelJavaLangObjectNull = false;

                    listModelJavaLangObjectNull = (listModel) != (null);
                    if (listModelJavaLangObjectNull) {
                        // log the click, then launch TrackerPreviousCoroutine in the view model's scope
                        String eventName = DebugLog.decodeString("");
                        // The event is logged before the coroutine starts, so the click is logged
                        // even if the coroutine fails.
                        EventLogger.sendEvent(null, EventCategory.RECORD, EventAction.CLICK, eventName);
                        // The coroutine runs in the view model's scope, so it is cancelled with
                        // the view model rather than with this binding.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(listModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrackerPreviousCoroutine(listModel, null));
                    }
                    break;
                }
            case 2:
                {
                    // listModel
                    DashboardViewModel listModel = this.listModel;
                    // listModel != null
                    boolean listModelJavaLangObjectNull = false;

                    listModelJavaLangObjectNull = (listModel) != (null);
                    if (listModelJavaLangObjectNull) {
                        // log the click, then launch TrackerNextAction in the view model's scope
                        String eventName = DebugLog.decodeString("");
                        EventLogger.sendEvent(null, EventCategory.RECORD, EventAction.CLICK, eventName);
                        // Same flow as case 1, but it launches TrackerNextAction instead of
                        // TrackerPreviousCoroutine.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(listModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new TrackerNextAction(listModel, null));
                    }
                    break;
                }
            case 3:
                {
                    // listModel
                    DashboardViewModel listModel = this.listModel;
                    // listModel != null
                    boolean listModelJavaLangObjectNull = false;

                    listModelJavaLangObjectNull = (listModel) != (null);
                    // Opens HistoryActivity through the view model's navigation helper, passing 5
                    // along with defaults. No event is logged for this click.
                    if (listModelJavaLangObjectNull) {
                        // open HistoryActivity
                        NavigationViewModel.navigateWithDefaults(listModel, null, HistoryActivity.class, 5);
                    }
                    break;
                }
        }
    }
    /* flag mapping
        flag 0 (0x1L): listModel.filterState
        flag 1 (0x2L): listModel.entries
        flag 2 (0x4L): listModel.schedules
        flag 3 (0x8L): listModel.summary
        flag 4 (0x10L): listModel
        flag 5 (0x20L): null
        flag 6 (0x40L): listModel.schedules.value.size() > 3 ? View.VISIBLE : View.INVISIBLE
        flag 7 (0x80L): listModel.schedules.value.size() > 3 ? View.VISIBLE : View.INVISIBLE
        flag 8 (0x100L): listModel.schedules.value.size() > 0 ? View.GONE : View.VISIBLE
        flag 9 (0x200L): listModel.schedules.value.size() > 0 ? View.GONE : View.VISIBLE
     flag mapping end*/
}
