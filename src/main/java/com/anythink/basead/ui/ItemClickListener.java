/*
 * Routes a view click to one of four actions picked by kind, casting payload to the type that
 * action needs: kind 1 dismisses a WheelPickerFragment, kind 2 calls launchDetail on a
 * HealthInfoFragment, kind 3 opens a Record's subtitle as a URI, and any other kind works on a
 * NoteDetailActivity. That last path logs a click event, collects the display labels of the
 * activity's notes, and shows a new Environment2 sheet that gets those labels as a string array
 * argument and a NoteSaveCallback wrapping the activity, through which the sheet reports back.
 */
package com.anythink.basead.ui;

import app.alarm.ui.HealthInfoFragment;
import app.alarm.ui.WheelPickerFragment;
import app.alarm.ui.Environment2;

import kotlin.jvm.internal.Intrinsics;

import app.core2.AndroidUtils;

import app.model.LabelItem;

import app.sync2.DebugLog;

import app.analytics2.EventLogger;
import app.analytics2.EventCategory;
import app.analytics2.EventAction;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import app.viewmodel.NoteDetailViewModel;

import com.pritevik.healthly.lifestyle.view.activity.AboutUsActivity;
import com.pritevik.healthly.lifestyle.view.activity.NoteDetailActivity;
import com.pritevik.healthly.lifestyle.view.activity.NoteSaveCallback;

import app.model2.Record;

import java.util.ArrayList;
import java.util.List;

public final class ItemClickListener implements View.OnClickListener {

    // Selects which action onClick() performs.
    public final int kind;
    /**
     * Its runtime type must match the cast in the branch chosen by kind, or onClick throws
     * ClassCastException.
     */
    public final Object payload;

    public ItemClickListener(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1: {
                DialogFragment dialog = (WheelPickerFragment) this.payload;
                WheelPickerFragment.Factory factory = WheelPickerFragment.FACTORY;
                dialog.dismiss();
                return;
            }
            case 2: {
                HealthInfoFragment fragment = (HealthInfoFragment) this.payload;
                int defaultIndex = HealthInfoFragment.DEFAULT_INDEX;
                fragment.launchDetail();
                return;
            }
            case 3: {
                Record record = (Record) this.payload;
                int defaultPos = AboutUsActivity.DEFAULT_POSITION;
                AndroidUtils androidUtils = AndroidUtils.INSTANCE;
                String url = null;

                if (record != null) {
                    url = record.subtitle;
                }

                // Covers both a null record and a null subtitle, so launchUri gets the decoded
                // default string instead.
                if (url == null) {
                    url = DebugLog.decodeString("");
                }

                androidUtils.getClass();
                AndroidUtils.launchUri(url);
                return;
            }
            default: {
                NoteDetailActivity activity = (NoteDetailActivity) this.payload;
                int initialIndex = NoteDetailActivity.initialIndex;

                EventLogger logger = EventLogger.instance;

                String eventName = DebugLog.decodeString("");
                EventCategory cat = EventCategory.GENERAL;
                EventAction act = EventAction.CLICK;

                logger.getClass();
                // Logged before the sheet is built, so the event is sent even when showing the
                // sheet later fails.
                EventLogger.sendEvent(null, cat, act, eventName);

                Environment2.ConstantHolder holder = Environment2.INSTANCE;
                NoteDetailViewModel viewModel = activity.viewModel;
                String[] labelArray;

                // With no view model the argument is null; with a view model but no notes data it
                // is an empty array. Three LabelItems yield a three-element array in the list's
                // order.
                if (viewModel != null) {
                    ArrayList<String> labels = new ArrayList<>();
                    Iterable<LabelItem> items = (List<LabelItem>) viewModel.notesData.getValue();

                    if (items != null) {
                        for (LabelItem item : items) {
                            labels.add(item.getDisplayLabel());
                        }
                    }

                    Object[] array = labels.toArray(new String[0]);
                    Intrinsics.checkNotNull(array, DebugLog.decodeString(""));
                    labelArray = (String[]) array;
                } else {
                    labelArray = null;
                }

                holder.getClass();

                Environment2 sheet = new Environment2();
                Bundle args = new Bundle();

                String argName = DebugLog.decodeString("");
                // The array is passed through as is, so a null labelArray reaches the sheet as a
                // null argument.
                args.putStringArray(argName, labelArray);
                sheet.setArguments(args);

                // Set before show so the sheet has its callback as soon as it is displayed.
                sheet.callback = new NoteSaveCallback(activity);
                // Exceptions from show are caught and printed, so a failed show does not propagate
                // out of onClick.
                try {
                    boolean isShowing = sheet.isAdded();

                    if (!isShowing) {
                    } else {
                        sheet = null;
                    }

                    if (sheet != null) {
                        sheet.show(activity.getSupportFragmentManager(), null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        }
    }
}
