/*
 * Dialog fragment that plays a Lottie animation chosen by a type string and tells a listener when
 * it closes. Companion packs the repeat count and type into arguments, and onCreate reads them
 * back. onViewCreated logs a show event, picks the animation and background, and attaches an
 * AnimationEndListener. dismiss logs a close event and then calls onComplete. type and repeatCount
 * are only set when arguments exist, so a dialog built without them skips logging, animation
 * choice and repeat setup.
 */
package app.alarm.ui;

import app.sync2.DebugLog;
import android.os.Bundle;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics2.EventAction;
import app.analytics2.EventCategory;
import app.analytics2.EventLogger;
import app.base.BaseDialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.pritevik.healthly.lifestyle.R;

import kotlin.jvm.internal.Intrinsics;

public final class AnimationDialog extends BaseDialogFragment {
   public static final String KEY_TYPE = DebugLog.decodeString("");
   public static final String KEY_REPEAT = DebugLog.decodeString("");
   public static final String TYPE_LOADING = DebugLog.decodeString("");
   public static final String TYPE_OTHER = DebugLog.decodeString("");
   public static final String TYPE_EDIT_COMPLETE = DebugLog.decodeString("");
   public static final Companion COMPANION;
   public LottieAnimationView animationView;
   public CompleteListener listener;
   /**
    * Value passed to setRepeatCount, derived in onCreate; null until arguments are read.
    */
   public Integer repeatCount;
   public String type;

   static {
      DebugLog.decodeString("");
      COMPANION = new Companion();
   }

   public AnimationDialog() {
      super(R.layout.bu);
   }

   @Override
   public final void dismiss() {
      // super.dismiss runs first, so the close event and the onComplete callback come after the
      // dialog has started closing.
      super.dismiss();
      // Log the close event for the current dialog type
      String currentType = this.type;
      if(null != currentType) {
         // The hashCode switch plus an equals check picks the branch for each known type; an
         // unknown type falls to the empty default and logs nothing.
         switch(currentType.hashCode()) {
         case -1634986834:
            if(currentType.equals(TYPE_LOADING) == true) {
               EventLogger.instance.sendEvent(null, EventCategory.UI, EventAction.CLICK, DebugLog.decodeString(""));
            }
            break;
         case -1573724934:
            if(currentType.equals(TYPE_EDIT_COMPLETE) == true) {
               EventLogger.instance.sendEvent(null, EventCategory.UI, EventAction.CLICK, DebugLog.decodeString(""));
            }
            break;
         case 1940740451:
            if(currentType.equals(TYPE_OTHER) == true) {
               EventLogger.instance.sendEvent(null, EventCategory.UI, EventAction.CLICK, DebugLog.decodeString(""));
            }
            break;
         default:
         }
      }

      CompleteListener completeListener = this.listener;
      if(completeListener != null) {
         completeListener.onComplete();
      }

   }

   @Override
   public final void onViewCreated(View container) {
      // Log the show event for the current dialog type
      String currentType = this.type;
      if(null != currentType) {
         switch(currentType.hashCode()) {
         case -1634986834:
            if(currentType.equals(TYPE_LOADING) == true) {
               EventLogger.instance.sendEvent(null, EventCategory.UI, EventAction.CLICK, DebugLog.decodeString(""));
            }
            break;
         case -1573724934:
            if(currentType.equals(TYPE_EDIT_COMPLETE) == true) {
               EventLogger.instance.sendEvent(null, EventCategory.UI, EventAction.CLICK, DebugLog.decodeString(""));
            }
            break;
         case 1940740451:
            if(currentType.equals(TYPE_OTHER) == true) {
               EventLogger.instance.sendEvent(null, EventCategory.UI, EventAction.CLICK, DebugLog.decodeString(""));
            }
         default:
         }
      }

      this.animationView = (LottieAnimationView)container.findViewById(R.id.lu);
      ConstraintLayout layout = (ConstraintLayout)container.findViewById(R.id.f0);
      String loadingType = TYPE_LOADING;
      // Only the loading type gets the extra background colour; the other types keep the layout's
      // own background.
      if(Intrinsics.areEqual(this.type, loadingType)) {
         layout.setBackgroundResource(R.color.dc);
      }

      LottieAnimationView animation = this.animationView;
      if(null != animation) {
         String animationType = this.type;
         if(null != animationType) {
            // The edit-complete and other types both play edit_complete, while an unrecognised
            // type leaves whatever animation the layout set.
            switch(animationType.hashCode()) {
            case -1634986834:
               if(animationType.equals(loadingType) == true) {
                  animation.setAnimation(R.raw.info_loading);
               }
               break;
            case -1573724934:
               if(animationType.equals(TYPE_EDIT_COMPLETE) == true) {
                  animation.setAnimation(R.raw.edit_complete);
               }
               break;
            case 1940740451:
               if(animationType.equals(TYPE_OTHER) == true) {
                  animation.setAnimation(R.raw.edit_complete);
               }
               break;
            default:
            }
         }

         Integer count = this.repeatCount;
         if(null != count) {
            animation.setRepeatCount(count.intValue());
         }

         // The end listener is attached even when no type matched.
         animation.addAnimatorListener(new AnimationEndListener(this));
      }

   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      Bundle args = getArguments();
      if(args != null) {
         this.type = args.getString(KEY_TYPE, TYPE_LOADING);
         // The stored count is one less than the argument: a missing value (default 1) gives 0,
         // and an argument of 3 gives 2.
         this.repeatCount = args.getInt(KEY_REPEAT, 1) - 1;
      }

   }

   public static final class Companion {
      /**
       * onCreate reads the values back with KEY_TYPE and KEY_REPEAT, so the keys written here must
       * match those for the type and count to take effect.
       */
      public static AnimationDialog newInstance(int repeatCount, String type) {
         AnimationDialog dialog = new AnimationDialog();
         Bundle args = new Bundle();
         args.putString(DebugLog.decodeString(""), type);
         args.putInt(DebugLog.decodeString(""), repeatCount);
         dialog.setArguments(args);
         return dialog;
      }
   }

   /**
    * Called from dismiss after the close event has been logged.
    */
   public interface CompleteListener {
      void onComplete();
   }
}
