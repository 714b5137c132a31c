/*
 * Handles commands for an ad overlay: it reads a command name from the incoming map, turns it into
 * a code through the fixed COMMAND_CODES table, and runs the matching action. Closing and
 * orientation codes run first, before any check. Every other code runs only when gate.zzc()
 * returns true. The largest path resizes the ad. Under the controller's lock it updates the
 * controller's size, offset and close-button fields, checks them against the screen, moves the ad
 * view out of its parent into a PopupWindow with a close button, and reports the new size and
 * state back through the controller.
 */
package app.ads4;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.anythink.expressad.advanced.preload.FNpy_2;
import com.google.android.gms.ads.impl.R;
import com.google.android.gms.ads.internal.client.zzay;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.ads.internal.zzb;

import app.map.ViewBackedMap;
import events.AdEvent;
import guards.Guards;
import app.ads4.StringLookup;

import java.util.Collections;
import java.util.Map;

public final class OverlayCommandHandler implements EventHandler {
    /**
     * Checked before every code except 5 and 7; when gate.zzc() is false, gate.zzb(null) is called
     * and the command is dropped.
     */
    public final zzb gate;
    /**
     * Holds the shared resize state (activity, ad view, size, offset, close position, popup views)
     * that the resize path reads and writes under controller.lock.
     */
    public final OverlayController controller;
    /**
     * Its bridge is cast to ViewBinder. The bridge's wrapper is closed for code 7.
     */
    public final OverlayHost host;

    /**
     * Maps each of seven decoded command strings to a code from 1 to 7. It is filled once in the
     * static initializer and wrapped as unmodifiable, so any put on it throws
     * UnsupportedOperationException.
     */
    public static final Map COMMAND_CODES;

    public OverlayCommandHandler(zzb gate, OverlayController controller, OverlayHost host) {
        this.gate = gate;
        this.controller = controller;
        this.host = host;
    }

    /**
     * The target is cast to AdOverlayHolder up front, so any other type throws ClassCastException.
     * The holder is used only by codes 3, 4 and 5, while codes 1, 6 and 7 act through the
     * controller and host. Code 5 branches to the end of the method. All other codes go through
     * the if-chain below, and each of them returns as soon as it finishes.
     */
    @Override
    public final void handleAction(Object target, Map map) {
        AdOverlayHolder holder = (AdOverlayHolder) target;
        String command = (String) map.get(StringLookup.decodeString(""));
        // The code is unboxed straight from the table lookup, so the command string must be one of
        // the seven keys loaded in the static block.
        int commandCode = (Integer) COMMAND_CODES.get(command);
        if (commandCode != 5) {
            // Code 7 is handled before the gate check, so closing works even when gate.zzc() is
            // false.
            if (commandCode == 7) {
                ((ViewBinder) this.host.bridge).wrapper.close();
                return;
            }
            if (!gate.zzc()) {
                gate.zzb(null);
                return;
            }
            // Code 1 resizes the ad. Each failed precondition below reports an error through the
            // controller and leaves the ad view where it was.
            if (commandCode == 1) {
                OverlayController controller = this.controller;
                // The whole resize runs under controller.lock, so the size, offset and
                // close-position fields are read and written as one consistent set.
                synchronized (controller.lock) {
                    if (controller.activity == null) {
                        controller.reportError(StringLookup.decodeString(""));
                    } else if (controller.adView.getAdSize() == null) {
                        controller.reportError(StringLookup.decodeString(""));
                    } else if (controller.adView.getAdSize().isFullScreen()) {
                        controller.reportError(StringLookup.decodeString(""));
                    } else if (controller.adView.isExpanded()) {
                        controller.reportError(StringLookup.decodeString(""));
                    } else {
                        // Each optional map entry overwrites its controller field only when it is
                        // non-empty. A later command that leaves out a key reuses the value set by
                        // an earlier call.
                        if (!TextUtils.isEmpty((CharSequence) map.get(StringLookup.decodeString("")))) {
                            zzt.zzp();
                            controller.width = zzs.zzJ((String) map.get(StringLookup.decodeString("")));
                        }
                        if (!TextUtils.isEmpty((CharSequence) map.get(StringLookup.decodeString("")))) {
                            zzt.zzp();
                            controller.height = zzs.zzJ((String) map.get(StringLookup.decodeString("")));
                        }
                        if (!TextUtils.isEmpty((CharSequence) map.get(StringLookup.decodeString("")))) {
                            zzt.zzp();
                            controller.offsetX = zzs.zzJ((String) map.get(StringLookup.decodeString("")));
                        }
                        if (!TextUtils.isEmpty((CharSequence) map.get(StringLookup.decodeString("")))) {
                            zzt.zzp();
                            controller.offsetY = zzs.zzJ((String) map.get(StringLookup.decodeString("")));
                        }
                        if (!TextUtils.isEmpty((CharSequence) map.get(StringLookup.decodeString("")))) {
                            controller.allowOffscreen = Boolean.parseBoolean((String) map.get(StringLookup.decodeString("")));
                        }
                        // An empty or missing value keeps the previous closePosition. A string
                        // that matches none of the known positions later falls through to the
                        // default index -1.
                        String closePositionValue = (String) map.get(StringLookup.decodeString(""));
                        if (!TextUtils.isEmpty(closePositionValue)) {
                            controller.closePosition = closePositionValue;
                        }
                        // If either stored dimension is negative, the resize is rejected with an
                        // error, with no window or screen lookup.
                        if (controller.width >= 0 && controller.height >= 0) {
                            Window window = controller.activity.getWindow();
                            if (window != null && window.getDecorView() != null) {
                                zzt.zzp();
                                // Element 0 is used as the screen width and element 1 as the
                                // screen height. The visibleBounds array is read as the vertical
                                // limits: element 0 is the top and element 1 is the bottom.
                                int[] screenSize = zzs.zzR(controller.activity);
                                zzt.zzp();
                                int[] visibleBounds = zzs.zzN(controller.activity);
                                int screenWidth = screenSize[0];
                                int screenHeight = screenSize[1];
                                int width = controller.width;
                                int[] position;
                                // The size is accepted only when it is between 50 and the screen
                                // size on each axis. For example, on a 360x640 screen a 320x50
                                // request passes, but a width of 40 or 400 is rejected with a
                                // warning.
                                if (width >= 50 && width <= screenWidth) {
                                    int height = controller.height;
                                    if (height >= 50 && height <= screenHeight) {
                                        // A size that fills the whole screen on both axes is also
                                        // rejected, so the resize path never produces a
                                        // full-screen popup.
                                        if (height == screenHeight && width == screenWidth) {
                                            AdLog.logWarning(StringLookup.decodeString(""));
                                            position = null;
                                        } else if (!controller.allowOffscreen) {
                                            // Keep the resized overlay inside the visible screen area
                                            zzt.zzp();
                                            // The screen size and bounds are looked up again here.
                                            // Only the width and the vertical bounds from this
                                            // second lookup are used for clamping.
                                            int[] currentScreenSize = zzs.zzR(controller.activity);
                                            zzt.zzp();
                                            int[] currentBounds = zzs.zzN(controller.activity);
                                            int maxX = currentScreenSize[0];
                                            int x = controller.left + controller.offsetX;
                                            int y = controller.top + controller.offsetY;
                                            // Example with maxX 360 and width 300: left 100 plus
                                            // offset 0 gives 400 > 360, so x becomes 60. A start
                                            // of -20 becomes 0. An overlay wider than maxX cannot
                                            // reach this point, because it was rejected earlier.
                                            if (x < 0) {
                                                x = 0;
                                            } else if (x + controller.width > maxX) {
                                                x = maxX - controller.width;
                                            }
                                            // y is clamped the same way between the top bound and
                                            // the bottom bound minus the height. With bounds [24,
                                            // 640] and height 250, y = 500 becomes 390.
                                            if (y < currentBounds[0]) {
                                                y = currentBounds[0];
                                            } else if (y + controller.height > currentBounds[1]) {
                                                y = currentBounds[1] - controller.height;
                                            }
                                            position = new int[]{x, y};
                                        } else {
                                            // Index of the close button's corner, matched by the string's hash
                                            String closePosition = controller.closePosition;
                                            int closePositionIndex;
                                            // The hash selects the candidate and equals() confirms
                                            // it, so a different string with the same hash still
                                            // gets -1. This mapping must stay identical to the
                                            // second switch below, which places the button.
                                            switch (closePosition.hashCode()) {
                                                case -1364013995:
                                                    closePositionIndex = closePosition.equals(StringLookup.decodeString("")) ? 2 : -1;
                                                    break;
                                                case -1012429441:
                                                    closePositionIndex = closePosition.equals(StringLookup.decodeString("")) ? 0 : -1;
                                                    break;
                                                case -655373719:
                                                    closePositionIndex = closePosition.equals(StringLookup.decodeString("")) ? 3 : -1;
                                                    break;
                                                case 1163912186:
                                                    closePositionIndex = closePosition.equals(StringLookup.decodeString("")) ? 5 : -1;
                                                    break;
                                                case 1288627767:
                                                    closePositionIndex = closePosition.equals(StringLookup.decodeString("")) ? 4 : -1;
                                                    break;
                                                case 1755462605:
                                                    closePositionIndex = closePosition.equals(StringLookup.decodeString("")) ? 1 : -1;
                                                    break;
                                                default:
                                                    closePositionIndex = -1;
                                                    break;
                                            }
                                            int closeX;
                                            int closeY;
                                            // Predicts the top-left corner of the 50-unit close
                                            // button from the overlay's unclamped origin (left +
                                            // offsetX, top + offsetY). Each index matches the
                                            // layout rule chosen for it further down.
                                            switch (closePositionIndex) {
                                                case 0:
                                                    closeX = controller.left + controller.offsetX;
                                                    closeY = controller.offsetY + controller.top;
                                                    break;
                                                case 1:
                                                    // Centers the 50-unit button horizontally. With
                                                    // width 300, it starts 150 - 25 = 125 units from the
                                                    // overlay's left edge.
                                                    closeX = controller.left + controller.offsetX + (width >> 1) - 25;
                                                    closeY = controller.offsetY + controller.top;
                                                    break;
                                                case 2:
                                                    closeX = controller.left + controller.offsetX + (width >> 1) - 25;
                                                    // Centers on both axes. With height 250, it starts
                                                    // 125 - 25 = 100 units below the overlay's top edge.
                                                    closeY = controller.top + controller.offsetY + (height >> 1) - 25;
                                                    break;
                                                case 3:
                                                    closeX = controller.left + controller.offsetX;
                                                    // The bottom and right edge positions come from
                                                    // FNpy_2.FNpy with the origin, offset, size and -50.
                                                    closeY = FNpy_2.FNpy(controller.top, controller.offsetY, height, -50);
                                                    break;
                                                case 4:
                                                    closeX = controller.left + controller.offsetX + (width >> 1) - 25;
                                                    closeY = FNpy_2.FNpy(controller.top, controller.offsetY, height, -50);
                                                    break;
                                                case 5:
                                                    closeX = FNpy_2.FNpy(controller.left, controller.offsetX, width, -50);
                                                    closeY = FNpy_2.FNpy(controller.top, controller.offsetY, height, -50);
                                                    break;
                                                default:
                                                    closeX = FNpy_2.FNpy(controller.left, controller.offsetX, width, -50);
                                                    closeY = controller.offsetY + controller.top;
                                                    break;
                                            }
                                            // The close button must stay fully visible
                                            if (closeX >= 0 && closeX + 50 <= screenWidth && closeY >= visibleBounds[0]
                                                    && closeY + 50 <= visibleBounds[1]) {
                                                // With off-screen placement allowed, the overlay
                                                // keeps its unclamped origin, and it is accepted
                                                // only when the predicted close button fits within
                                                // the screen width and the vertical bounds.
                                                position = new int[]{controller.left + controller.offsetX,
                                                        controller.top + controller.offsetY};
                                            } else {
                                                position = null;
                                            }
                                        }
                                    } else {
                                        AdLog.logWarning(StringLookup.decodeString(""));
                                        position = null;
                                    }
                                } else {
                                    AdLog.logWarning(StringLookup.decodeString(""));
                                    position = null;
                                }
                                // Any rejection above (size out of range, full-screen size, or a
                                // close button outside the screen) ends here with a single error,
                                // after the warning logged for that case.
                                if (position == null) {
                                    controller.reportError(StringLookup.decodeString(""));
                                    return;
                                }
                                zzay.zzb();
                                // The controller's width and height, the positions and the
                                // constant 50 all go through PixelConverter.dipToPixels before
                                // they reach the popup and its layouts.
                                int popupWidth = PixelConverter.dipToPixels(controller.activity, controller.width);
                                zzay.zzb();
                                int popupHeight = PixelConverter.dipToPixels(controller.activity, controller.height);
                                // The ad view must sit in a ViewGroup so that it can be detached.
                                // Otherwise the error at the end of this block is reported.
                                ViewParent parent = ((View) controller.adView).getParent();
                                if (parent != null && parent instanceof ViewGroup) {
                                    ViewGroup group = (ViewGroup) parent;
                                    group.removeView((View) controller.adView);
                                    PopupWindow popupWindow = controller.popupWindow;
                                    // No popup yet means this is the first resize: the current
                                    // parent is saved as originalParent, along with the ad's size.
                                    // On a later resize the parent is the old popupLayout, so the
                                    // old popup is dismissed and the saved original parent and
                                    // size are kept.
                                    if (popupWindow == null) {
                                        // Leave a snapshot of the ad in its original place
                                        controller.originalParent = group;
                                        zzt.zzp();
                                        AdOverlayHolder adView = controller.adView;
                                        ((View) adView).setDrawingCacheEnabled(true);
                                        // The drawing cache is turned on only long enough to copy
                                        // it into a Bitmap. The copy outlives the cache once it is
                                        // turned off again.
                                        Bitmap bitmap = Bitmap.createBitmap(((View) adView).getDrawingCache());
                                        ((View) adView).setDrawingCacheEnabled(false);
                                        controller.placeholderImage = new ImageView(controller.activity);
                                        controller.placeholderImage.setImageBitmap(bitmap);
                                        controller.originalSize = controller.adView.getAdSize();
                                        controller.originalParent.addView(controller.placeholderImage);
                                    } else {
                                        popupWindow.dismiss();
                                    }
                                    // A new transparent RelativeLayout, sized to the popup, is
                                    // built on every resize to hold the ad and its close button.
                                    controller.popupLayout = new RelativeLayout(controller.activity);
                                    controller.popupLayout.setBackgroundColor(0);
                                    controller.popupLayout.setLayoutParams(new ViewGroup.LayoutParams(popupWidth, popupHeight));
                                    zzt.zzp();
                                    // The popup is created with focusable set to false. It is not
                                    // touchable outside its bounds, but it takes touches inside
                                    // them.
                                    controller.popupWindow = new PopupWindow(controller.popupLayout, popupWidth, popupHeight, false);
                                    controller.popupWindow.setOutsideTouchable(false);
                                    controller.popupWindow.setTouchable(true);
                                    // Clipping is turned off only when off-screen placement is
                                    // allowed, which matches the clamped and unclamped position
                                    // branches above.
                                    controller.popupWindow.setClippingEnabled(!controller.allowOffscreen);
                                    // The -1, -1 arguments are MATCH_PARENT, so the ad view fills
                                    // the popup layout.
                                    controller.popupLayout.addView((View) controller.adView, -1, -1);
                                    controller.closeButton = new LinearLayout(controller.activity);
                                    zzay.zzb();
                                    int closeWidth = PixelConverter.dipToPixels(controller.activity, 50);
                                    zzay.zzb();
                                    int closeHeight = PixelConverter.dipToPixels(controller.activity, 50);
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(closeWidth, closeHeight);
                                    // The close position is resolved again, with the same hash and
                                    // index mapping as before, so that the layout matches the
                                    // bounds check.
                                    String closePosition = controller.closePosition;
                                    int closePositionIndex;
                                    switch (closePosition.hashCode()) {
                                        case -1364013995:
                                            closePositionIndex = closePosition.equals(StringLookup.decodeString("")) ? 2 : -1;
                                            break;
                                        case -1012429441:
                                            closePositionIndex = closePosition.equals(StringLookup.decodeString("")) ? 0 : -1;
                                            break;
                                        case -655373719:
                                            closePositionIndex = closePosition.equals(StringLookup.decodeString("")) ? 3 : -1;
                                            break;
                                        case 1163912186:
                                            closePositionIndex = closePosition.equals(StringLookup.decodeString("")) ? 5 : -1;
                                            break;
                                        case 1288627767:
                                            closePositionIndex = closePosition.equals(StringLookup.decodeString("")) ? 4 : -1;
                                            break;
                                        case 1755462605:
                                            closePositionIndex = closePosition.equals(StringLookup.decodeString("")) ? 1 : -1;
                                            break;
                                        default:
                                            closePositionIndex = -1;
                                            break;
                                    }
                                    // Index 0 is top-left, 1 top-center, 2 center, 3 bottom-left,
                                    // 4 bottom-center, 5 bottom-right, and any unknown string
                                    // gives top-right.
                                    switch (closePositionIndex) {
                                        case 0:
                                            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                            break;
                                        case 1:
                                            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                            break;
                                        case 2:
                                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                                            break;
                                        case 3:
                                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                            params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                            break;
                                        case 4:
                                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                                            break;
                                        case 5:
                                            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                            break;
                                        default:
                                            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                                            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                            break;
                                    }
                                    // The 50-unit LinearLayout serves as the close control. The
                                    // click listener receives the controller so it can act on this
                                    // resize state.
                                    controller.closeButton.setOnClickListener(new CloseClickListener(controller));
                                    controller.closeButton.setContentDescription(StringLookup.decodeString(""));
                                    controller.popupLayout.addView(controller.closeButton, params);
                                    // showAtLocation uses gravity 0 and pixel coordinates relative
                                    // to the window's decor view.
                                    try {
                                        PopupWindow shownWindow = controller.popupWindow;
                                        View decorView = window.getDecorView();
                                        zzay.zzb();
                                        int x = PixelConverter.dipToPixels(controller.activity, position[0]);
                                        zzay.zzb();
                                        shownWindow.showAtLocation(decorView, 0, x,
                                                PixelConverter.dipToPixels(controller.activity, position[1]));
                                    } catch (RuntimeException e) {
                                        // Put the ad back where it was
                                        String message = e.getMessage();
                                        // The exception message is appended to the decoded error
                                        // text.
                                        controller.reportError(StringLookup.decodeString("") + message);
                                        controller.popupLayout.removeView((View) controller.adView);
                                        ViewGroup originalParent = controller.originalParent;
                                        // The ad view is restored only when an original parent was
                                        // saved. The placeholder snapshot is removed first, then
                                        // the ad view goes back into that parent with its saved
                                        // size.
                                        if (originalParent != null) {
                                            originalParent.removeView(controller.placeholderImage);
                                            controller.originalParent.addView((View) controller.adView);
                                            controller.adView.setAdSize(controller.originalSize);
                                        }
                                        return;
                                    }
                                    // The RESIZED event goes to the listener's dispatcher only
                                    // when a listener is set, and only after the popup has been
                                    // shown successfully.
                                    OverlayHost resizeListener = controller.resizeListener;
                                    if (resizeListener != null) {
                                        ((ViewBinder) resizeListener.bridge).eventDispatcher.dispatch(AdEvent.RESIZED);
                                    }
                                    // Once the popup is shown, the ad's size is updated to the
                                    // popup's pixel dimensions.
                                    controller.adView.setAdSize(new AdViewSize(1, popupWidth, popupHeight));
                                    int shownX = position[0];
                                    int shownY = position[1];
                                    zzt.zzp();
                                    // The reported y is measured from the top bound. For example,
                                    // a y of 200 with a top bound of 24 is reported as 176. The
                                    // width and height stay in the controller's own units.
                                    controller.notifySizeChange(shownX, shownY - zzs.zzN(controller.activity)[0],
                                            controller.width, controller.height);
                                    controller.notifyStateChange(StringLookup.decodeString(""));
                                    return;
                                }
                                // This is reached when the ad view has no parent or its parent is
                                // not a ViewGroup.
                                controller.reportError(StringLookup.decodeString(""));
                                return;
                            }
                            // This is reached when the activity has no window or decor view.
                            controller.reportError(StringLookup.decodeString(""));
                        } else {
                            // This is reached when the stored width or height is negative.
                            controller.reportError(StringLookup.decodeString(""));
                        }
                    }
                }
                return;
            }
            // Code 3 hands the holder and the command map to DownloadConfirmer.
            if (commandCode == 3) {
                new DownloadConfirmer(holder, map).promptDownload();
                return;
            }
            if (commandCode == 4) {
                // Code 4 needs a context from the task. A null context reports an error, and no
                // dialog is built.
                IntentDialogTask dialogTask = new IntentDialogTask(holder, map);
                if (dialogTask.context == null) {
                    dialogTask.reportError(StringLookup.decodeString(""));
                } else {
                    zzt.zzp();
                    Context context = dialogTask.context;
                    Guards.checkNotNull(context, StringLookup.decodeString(""));
                    // The intent's action and MIME type come from decoded strings. The activity
                    // query below uses this intent to decide whether to show the dialog.
                    Intent intent = new Intent(StringLookup.decodeString(""))
                            .setType(StringLookup.decodeString(""));
                    Guards.checkNotNull(intent, StringLookup.decodeString(""));
                    // Only ask when some activity can handle the intent
                    if (context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                        dialogTask.reportError(StringLookup.decodeString(""));
                    } else {
                        zzt.zzp();
                        AlertDialog.Builder builder = zzs.zzG(dialogTask.context);
                        // Each dialog string comes from these resources when they are available,
                        // with a decoded string used as fallback when getResources() returns null.
                        Resources resources = zzt.zzo().getResources();
                        builder.setTitle(resources != null ? resources.getString(R.string.s5)
                                : StringLookup.decodeString(""));
                        builder.setMessage(resources != null ? resources.getString(R.string.s6)
                                : StringLookup.decodeString(""));
                        // The positive and negative buttons pass the same task to their listeners,
                        // so either choice acts on this command's holder and map.
                        builder.setPositiveButton(resources != null ? resources.getString(R.string.s3)
                                : StringLookup.decodeString(""), new ConfirmClickListener(dialogTask));
                        builder.setNegativeButton(resources != null ? resources.getString(R.string.s4)
                                : StringLookup.decodeString(""), new CancelClickListener(dialogTask));
                        builder.create().show();
                    }
                }
                return;
            }
            // Code 6 only marks the controller as fixed.
            if (commandCode == 6) {
                this.controller.setFixed(true);
                return;
            }
            // Code 2, and any code not matched above, reaches this info log and does nothing else.
            if (commandCode != 7) {
                AdLog.logInfo(StringLookup.decodeString(""));
                return;
            }
            ((ViewBinder) this.host.bridge).wrapper.close();
            return;
        }
        // Code 5 handles orientation without the gate check. The orientation value may be missing,
        // and then neither of the comparisons below matches.
        String orientation = (String) map.get(StringLookup.decodeString(""));
        boolean allowOrientationChange = true;
        // The flag defaults to true when its key is absent. When the key is present, any value
        // other than a case-insensitive "true" makes it false.
        if (map.containsKey(StringLookup.decodeString(""))) {
            allowOrientationChange = Boolean.parseBoolean((String) map.get(StringLookup.decodeString("")));
        }
        // A null holder only logs a warning, because the result has to be reported on the holder.
        if (holder == null) {
            AdLog.logWarning(StringLookup.decodeString(""));
            return;
        }
        // A case-insensitive match with the first decoded string gives 7, and a match with the
        // second gives 6. Otherwise the result is -1 if the flag is true and 14 if it is false. A
        // null orientation compares as false.
        holder.reportResult(!StringLookup.decodeString("").equalsIgnoreCase(orientation)
                ? StringLookup.decodeString("").equalsIgnoreCase(orientation) ? 6 : allowOrientationChange ? -1 : 14
                : 7);
    }

    static {
        // The command strings and codes line up by index, so commands[i] maps to the code i + 1.
        String[] commands = new String[7];
        commands[0] = StringLookup.decodeString("");
        commands[1] = StringLookup.decodeString("");
        commands[2] = StringLookup.decodeString("");
        commands[3] = StringLookup.decodeString("");
        commands[4] = StringLookup.decodeString("");
        commands[5] = StringLookup.decodeString("");
        commands[6] = StringLookup.decodeString("");
        Integer[] codes = {1, 2, 3, 4, 5, 6, 7};
        // The map is created with a size of 7 to fit the seven entries.
        Map codeMap = new ViewBackedMap<>(7);
        for (int i = 0; i < 7; i++) {
            codeMap.put(commands[i], codes[i]);
        }

        // Only the read-only view is published, so the table cannot change after class
        // initialization.
        COMMAND_CODES = Collections.unmodifiableMap(codeMap);
    }
}
