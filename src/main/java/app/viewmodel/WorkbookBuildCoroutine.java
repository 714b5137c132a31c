/*
 * Coroutine body that builds a workbook file in the background and hands it to another activity
 * through an intent. It turns on the view model's loading flag and builds the file from
 * retryTracker on the IO dispatcher. It then clears the flag and either starts an activity with a
 * FileProvider URI for the file or, when no file came back, shows a toast. Both outcomes reset
 * isLoading, so the indicator never stays on after the build returns.
 */
package app.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import app.ads3.BuildWorkbookLambda;
import app.ads3.Pair;
import app.sync2.DebugLog;
import app.core2.AndroidUtils;
import app.core2.AppContext;

@DebugMetadata(m = "invokeSuspend", c = "com.pritevik.healthly.lifestyle.viewmodel.SettingsViewModel$startBuildWorkbook$1", f = "SettingsViewModel.kt", l = {47})
public final class WorkbookBuildCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public Object L$0;
   public int label;
   public final StatusViewModel viewModel;

   public WorkbookBuildCoroutine(StatusViewModel viewModel, Continuation<? super WorkbookBuildCoroutine> completion) {
      super(2, (Continuation) completion);
      this.viewModel = viewModel;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      WorkbookBuildCoroutine coroutine;
      coroutine = new WorkbookBuildCoroutine(this.viewModel, (Continuation) completion);
      // Keeps the launching CoroutineScope in L$0. invokeSuspend reads it back on the first pass
      // and stores it again before suspending.
      coroutine.L$0 = value;
      return (Continuation<Unit>) (Continuation) coroutine;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((WorkbookBuildCoroutine) (Object) this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      CoroutineScope scope;
      switch(this.label) {
      case 0:
         ResultKt.throwOnFailure(result);
         scope = (CoroutineScope)this.L$0;
         this.viewModel.isLoading.setValue(Boolean.TRUE);
         Pair repository = this.viewModel.retryTracker;
         this.L$0 = scope;
         // Set before withContext so that a resume with the built file enters case 1.
         this.label = 1;
         if ((result = BuildersKt.withContext(Dispatchers.getIO(), new BuildWorkbookLambda(repository, null), this)) == suspended) {
            return suspended;
         }
         break;
      case 1:
         scope = (CoroutineScope)this.L$0;
         ResultKt.throwOnFailure(result);
         break;
      default:
         throw new IllegalStateException(DebugLog.decodeString(""));
      }

      // A null File means the build produced nothing. The two checks below are mutually exclusive,
      // so exactly one of them runs.
      File file = (File)result;
      StatusViewModel settingsViewModel;
      if (file != null) {
         settingsViewModel = this.viewModel;
         settingsViewModel.isLoading.setValue(Boolean.FALSE);
         try {
            // getUriForFile throws if the authority or the file's directory is not configured for
            // the FileProvider. That failure, and any failure to start the activity, is caught and
            // only printed, with loading already cleared.
            Uri uri = FileProvider.getUriForFile(AppContext.requireContext(), DebugLog.decodeString(""), file);
            Context context = AppContext.requireContext();
            Intent intent = new Intent(DebugLog.decodeString(""));
            // setFlags replaces any flags already on the intent rather than adding to them.
            intent.setFlags(268468224);
            intent.putExtra(DebugLog.decodeString(""), uri);
            intent.setType(DebugLog.decodeString(""));
            context.startActivity(intent);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      if (file == null) {
         settingsViewModel = this.viewModel;
         settingsViewModel.isLoading.setValue(Boolean.FALSE);
         // With no file, the loading flag is cleared and a toast is shown instead of any activity
         // being started.
         AndroidUtils.showToast(com.pritevik.healthly.lifestyle.R.string.ib);
      }

      return Unit.INSTANCE;
   }
}
