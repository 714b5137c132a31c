/*
 * Handles the action key of a text field on the blood sugar record screen. On Done it asks the
 * view model to validate the input and then hides the soft keyboard; any other action is left to
 * the system's default handling.
 */
package app.bloodsugar.ads;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.sync2.DebugLog;
import app.viewmodel.BloodSugarRecordViewModel;

import com.pritevik.healthly.lifestyle.view.activity.BloodSugarRecordActivity;

public final class EditorActionHideKeyboardListener implements TextView.OnEditorActionListener {
  @Override
  public final boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
    final BloodSugarRecordActivity activity = this.activity;
    int unused = BloodSugarRecordActivity.DEFAULT_REQUEST_CODE;
    boolean result = false;
    // Returning true only for Done marks that event as consumed; false lets the system handle
    // actions such as Next.
    if (actionId == EditorInfo.IME_ACTION_DONE) {
      BloodSugarRecordViewModel viewModel = activity.viewModel;
      if (viewModel != null) {
        viewModel.validateInput();
      }
      try {
        // The service name is decoded at run time. If the cast or the hide call throws, the catch
        // absorbs it, and validation has already run.
        Object systemService = activity.getSystemService(DebugLog.decodeString(""));
        InputMethodManager imm = (InputMethodManager)systemService;
        View view = activity.getCurrentFocus();
        // With no focused view the window token is null; flag 2 is
        // InputMethodManager.HIDE_NOT_ALWAYS.
        imm.hideSoftInputFromWindow(view != null ? view.getWindowToken() : null, 2);
      } catch (Exception exception) {
        exception.printStackTrace();
      }
      result = true;
    }
    return result;
  }

  public EditorActionHideKeyboardListener(BloodSugarRecordActivity activity) {
    this.activity = activity;
  }

  public final BloodSugarRecordActivity activity;
}
