/*
 * Maps layout resource ids to the generated view-binding classes of the data binding library. A
 * static table turns each registered layout id into a local constant from 1 to 39.
 * getDataBinder(View) looks that constant up, requires the root view to carry a tag, compares the
 * tag with the string DebugLog.decodeString returns, and then either constructs the matching
 * binding or throws. collectDependencies gives the framework the base adapters mapper as a further
 * mapper. The table is filled once in the static initializer and is only read after that.
 */
package com.pritevik.healthly.lifestyle;

import app.sync2.DebugLog;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;

import app.binding.ToolbarInfoBinding;
import app.binding.ExpandableListBinding;
import app.binding.TextPairBinding;
import app.binding.RecordDetailBinding;
import app.binding.SingleTextBinding;
import app.binding.GuidelineBinding;
import app.binding.ProgressBinding;
import app.binding.CheckableItemBinding;
import app.binding.FeedbackMenuBinding;
import app.binding.LayoutBinding03;
import app.binding.LayoutBinding07;
import app.binding.LayoutBinding26;
import app.binding.LayoutBinding04;
import app.binding.HistoryChartBinding;
import app.binding.RecordDetailBinding.RecordDetailBinding2;
import app.binding.IconLabelBinding;
import app.binding.BloodSugarRecordItemBinding;
import app.binding.BloodSugarRecordCardBinding;
import app.binding.BloodSugarHistoryItemBinding;
import app.binding.SelectableTextBinding;
import app.binding.LayoutBinding05;
import app.binding.LayoutBinding08;
import app.binding.SugarDetailBinding;
import app.binding.ReadingListBinding;
import app.binding.MealGridBinding;
import app.binding.RecyclerItemBinding;
import app.binding.DateWheelPickerBinding;
import app.binding.TabSelectorBinding;
import app.binding.ItemBinding;
import app.binding.InfoDetailBinding;
import app.binding.DetailTextBinding;
import app.binding.SelectableItemBinding;
import app.binding.ChoiceListBinding;
import app.binding.ClickableCardBinding;
import app.binding.ActionListBinding;
import app.binding.SummaryTextBinding;
import app.binding.ActivityHistoryBinding;
import app.binding.LoadingAnimationBinding;
import app.binding.SettingsMenuBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state; every instance reads the same static lookup table, so instances can be
 * created freely. The two getDataBinder overloads, collectDependencies and the two lookup methods
 * are the DataBinderMapper contract the data binding framework calls.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * must stay free to mean unregistered. Each constant is used once as a table value and once as a
   * switch label, and the binding class chosen for it comes from that switch, not from the
   * constant's name.
   */
  private static final int LAYOUT_ACTIVITYHISTORY = 1;

  private static final int LAYOUT_ACTIONLIST = 2;

  private static final int LAYOUT_ANSWERITEM = 3;

  private static final int LAYOUT_BSHISTORYITEM = 4;

  private static final int LAYOUT_BSRECORDCARD = 5;

  private static final int LAYOUT_BSRECORDITEM = 6;

  private static final int LAYOUT_CHECKABLEITEM = 7;

  private static final int LAYOUT_CLICKABLECARD = 8;

  private static final int LAYOUT_DATESPINNER = 9;

  private static final int LAYOUT_DAYITEM = 10;

  private static final int LAYOUT_DETAILBOTTOMSHEET = 11;

  private static final int LAYOUT_DETAILREADING = 12;

  private static final int LAYOUT_DETAILROWMEASUREMENT = 13;

  private static final int LAYOUT_DETAILROWMULTILINE = 14;

  private static final int LAYOUT_DETAILROWSIMPLE = 15;

  private static final int LAYOUT_DIALOGBSPICKER = 16;

  private static final int LAYOUT_DIALOGBSTIMEPICKER = 17;

  private static final int LAYOUT_DIALOGCALLBACKTIME = 18;

  private static final int LAYOUT_DIALOGDATEPICKER = 19;

  private static final int LAYOUT_DIALOGEDITPROFILE = 20;

  private static final int LAYOUT_DIALOGTIMEPICKER = 21;

  private static final int LAYOUT_FILLEDTILE = 22;

  private static final int LAYOUT_FRAGMENTTOOLBARINFO = 23;

  private static final int LAYOUT_ITEMEPISODE = 24;

  private static final int LAYOUT_ITEMINSIGHTSUMMARY = 25;

  private static final int LAYOUT_MDCALCDETAILLAYOUT = 26;

  private static final int LAYOUT_MEALSLOTROW = 27;

  private static final int LAYOUT_OPTIONCHIP = 28;

  private static final int LAYOUT_OPTIONROW = 29;

  private static final int LAYOUT_RECIPEDETAIL = 30;

  private static final int LAYOUT_RECORDIDCHIP = 31;

  private static final int LAYOUT_SKINQUESTIONITEM = 32;

  private static final int LAYOUT_SPINNERGENDER = 33;

  private static final int LAYOUT_SPINNERHEALTHCONDITION = 34;

  private static final int LAYOUT_SPINNERKONDISIKHUSUS = 35;

  private static final int LAYOUT_SPINNERLINGKUNGAN = 36;

  private static final int LAYOUT_SPINNERMEDICATION = 37;

  private static final int LAYOUT_SPINNERRELIEFTYPE = 38;

  private static final int LAYOUT_TABSTAB = 39;

  /**
   * Keyed by layout resource id, valued by a local constant; the initial capacity of 39 equals the
   * number of entries put below, so filling it needs no regrowth. The field is public and mutable,
   * so any put from elsewhere would change which bindings getDataBinder builds.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(39);

  static {
    // Each put pairs one layout id with one local constant, and the order of the puts does not
    // matter for lookups. If two puts used the same layout id, the later one would replace the
    // earlier one, and the first constant would never be reached in the switch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a2, LAYOUT_ACTIVITYHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a3, LAYOUT_ACTIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a4, LAYOUT_ANSWERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a5, LAYOUT_BSHISTORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a6, LAYOUT_BSRECORDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a7, LAYOUT_BSRECORDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a8, LAYOUT_CHECKABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a9, LAYOUT_CLICKABLECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.a_, LAYOUT_DATESPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.aa, LAYOUT_DAYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.f7, LAYOUT_DETAILBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ab, LAYOUT_DETAILREADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ac, LAYOUT_DETAILROWMEASUREMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ad, LAYOUT_DETAILROWMULTILINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ae, LAYOUT_DETAILROWSIMPLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.af, LAYOUT_DIALOGBSPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c2, LAYOUT_DIALOGBSTIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c3, LAYOUT_DIALOGCALLBACKTIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c4, LAYOUT_DIALOGDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c5, LAYOUT_DIALOGEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c6, LAYOUT_DIALOGTIMEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c7, LAYOUT_FILLEDTILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c8, LAYOUT_FRAGMENTTOOLBARINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c9, LAYOUT_ITEMEPISODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.c_, LAYOUT_ITEMINSIGHTSUMMARY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ca, LAYOUT_MDCALCDETAILLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cb, LAYOUT_MEALSLOTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cc, LAYOUT_OPTIONCHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cd, LAYOUT_OPTIONROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fa, LAYOUT_RECIPEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ce, LAYOUT_RECORDIDCHIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cf, LAYOUT_SKINQUESTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cg, LAYOUT_SPINNERGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ch, LAYOUT_SPINNERHEALTHCONDITION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ci, LAYOUT_SPINNERKONDISIKHUSUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cj, LAYOUT_SPINNERLINGKUNGAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ck, LAYOUT_SPINNERMEDICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cl, LAYOUT_SPINNERRELIEFTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.cn, LAYOUT_TABSTAB);
  }

  /**
   * Returns a new list on each call, holding one new instance of the base adapters mapper.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single dependency added next.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Multi-root overload: it performs the same registration and tag checks as the single-view
   * overload, but it never builds a binding.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Stops before views[0] is read, because indexing an empty array would throw
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    // Only validates the root tag; no layout here is bound from several root views.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A result above 0 means the id was registered. For example, an id put with LAYOUT_DAYITEM
    // yields 10 and passes, while an unregistered id yields the default 0 and skips the tag check.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // A registered layout whose first root view has no tag is treated as an error rather than as
      // "no binding", and the message comes from DebugLog.decodeString.
      if(tag == null) {
        throw new RuntimeException(DebugLog.decodeString(""));
      }
    }
    // Reached both for unregistered ids and for registered ones whose tag is present, so callers
    // of this overload always get null unless an exception was thrown above.
    return null;
  }

  /**
   * Single-root overload and the only path in this class that constructs a binding. It needs a
   * non-null view, because getTag is called on it for every registered id.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Same lookup as the multi-root overload; an unregistered layout id gives 0 and falls straight
    // through to the final return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only registered layouts are checked and bound, so a view from a layout not put in the table
    // is returned as null without its tag being read.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The null check comes before the switch, so every case below can compare against a tag that
      // is known to be non-null.
      if(tag == null) {
        throw new RuntimeException(DebugLog.decodeString(""));
      }
      // Each case either returns exactly one binding type or throws, so no case falls through to
      // the next. For example, an id put with LAYOUT_FRAGMENTTOOLBARINFO gives 23, which selects
      // the case that builds BloodSugarRecordCardBinding when the tag matches. The binding built
      // for each constant is fixed only by this switch.
      switch(localizedLayoutId) {
        // equals is called on the decoded string, not on the tag. A tag that is not an equal
        // String, including any non-String object, therefore gives false and leads to the
        // exception instead of a ClassCastException.
        case  LAYOUT_ACTIVITYHISTORY: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new ToolbarInfoBinding(bindingComponent, view);
          }
          // Each failing case builds its message in a fresh StringBuilder through appendTag, so
          // messages from separate calls never share text.
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_ACTIONLIST: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new ExpandableListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_ANSWERITEM: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new LayoutBinding03(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_BSHISTORYITEM: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new LayoutBinding04(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_BSRECORDCARD: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new LayoutBinding05(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        // The binding chosen here is ChoiceListBinding; the constant's name does not decide it.
        case  LAYOUT_BSRECORDITEM: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new ChoiceListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_CHECKABLEITEM: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new LayoutBinding07(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_CLICKABLECARD: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new LayoutBinding08(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_DATESPINNER: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new ItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_DAYITEM: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new ReadingListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_DETAILBOTTOMSHEET: {
          if(DebugLog.decodeString("").equals(tag)) {
            // Constant 11 is registered for a layout id that sits outside the alphabetical run of
            // the other keys; the lookup does not depend on that ordering.
            return new LoadingAnimationBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_DETAILREADING: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new ClickableCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_DETAILROWMEASUREMENT: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new TabSelectorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_DETAILROWMULTILINE: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new ActionListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_DETAILROWSIMPLE: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new DateWheelPickerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_DIALOGBSPICKER: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new ProgressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_DIALOGBSTIMEPICKER: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new HistoryChartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_DIALOGCALLBACKTIME: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new RecyclerItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_DIALOGDATEPICKER: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new FeedbackMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_DIALOGEDITPROFILE: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new ActivityHistoryBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_DIALOGTIMEPICKER: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new CheckableItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_FILLEDTILE: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new BloodSugarRecordItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_FRAGMENTTOOLBARINFO: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new BloodSugarRecordCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_ITEMEPISODE: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new BloodSugarHistoryItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_ITEMINSIGHTSUMMARY: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new SingleTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_MDCALCDETAILLAYOUT: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new SummaryTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_MEALSLOTROW: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new LayoutBinding26(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_OPTIONCHIP: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new SugarDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_OPTIONROW: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new GuidelineBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_RECIPEDETAIL: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new SettingsMenuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        // RecordDetailBinding2 is the nested type imported from RecordDetailBinding. It is a
        // different class from the RecordDetailBinding built by the LAYOUT_SPINNERRELIEFTYPE case.
        case  LAYOUT_RECORDIDCHIP: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new RecordDetailBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_SKINQUESTIONITEM: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new TextPairBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_SPINNERGENDER: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new MealGridBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_SPINNERHEALTHCONDITION: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new InfoDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_SPINNERKONDISIKHUSUS: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new IconLabelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_SPINNERLINGKUNGAN: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new SelectableItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_SPINNERMEDICATION: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new SelectableTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_SPINNERRELIEFTYPE: {
          if(DebugLog.decodeString("").equals(tag)) {
            // The outer RecordDetailBinding class, chosen for constant 38, is kept apart from the
            // nested type chosen for constant 31.
            return new RecordDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
        case  LAYOUT_TABSTAB: {
          if(DebugLog.decodeString("").equals(tag)) {
            return new DetailTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(appendTag("", new StringBuilder(), tag));
        }
      }
    }
    // Reached only when the layout id was not registered, because every registered id either
    // returns a binding or throws inside the switch. Null here means this mapper has no binding
    // for the id.
    return null;
  }

  // The message of a wrong root tag: the (hidden) text, then the tag found.
  private static String appendTag(String text, StringBuilder builder, Object tag) {
    // The text argument is decoded first, so the message always begins with
    // DebugLog.decodeString's result for it and the tag follows directly, with no separator added
    // here.
    builder.append(DebugLog.decodeString(text));
    // StringBuilder.append(Object) uses the tag's toString, so the message shows whatever the tag
    // object reports. The callers have already ruled out a null tag.
    builder.append(tag);
    return builder.toString();
  }

  /**
   * The localId argument is ignored, so every id, whether it comes from this mapper or from a
   * dependency, gets the same answer.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The binding variables' names are not kept: no id has a name here.
    return null;
  }

  /**
   * The tag argument is ignored and never compared with the tags that getDataBinder checks, so no
   * tag string leads back to any entry of the lookup table.
   */
  @Override
  public int getLayoutId(String tag) {
    // Root tags are not looked up by name here (0: no layout), so DataBindingUtil.bind(View) finds no layout.
    return 0;
  }
}
