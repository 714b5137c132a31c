/*
 * Writes the value picked on the wheel fed from weightOptions into the tracker's repeatCount. It
 * then recomputes the rank from that value and the current period, and asks the view model to
 * refresh the display.
 */
package com.pritevik.healthly.lifestyle.view.activity;

import app.model.Schedule;

import state.RankLevel;

import app.viewmodel.HomeViewModel;

import wheel.OnWheelChangedListener;

public final class MonthWheelListener implements OnWheelChangedListener {
    public final HomeViewModel viewModel;

    public MonthWheelListener(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
    }

    @Override
    public final void onChanged(int wheelIndex) {
        HomeViewModel homeViewModel = this.viewModel;
        Schedule tracker = homeViewModel.tracker;
        // The chained assignment stores the parsed number on the tracker and keeps it for the rank
        // check in one step.
        int intValue2 = tracker.repeatCount = Integer.parseInt((String) homeViewModel.weightOptions.get(wheelIndex));
        int intValue = tracker.period;
        // Highest rank whose range contains the selected value
        RankLevel best = RankLevel.DEFAULT;
        // DEFAULT is replaced only by a strictly higher rank, so with no matching level DEFAULT's
        // rank is written back.
        for (RankLevel level : RankLevel.values()) {
            if (level.matches(intValue, intValue2) && level.rank > best.rank) {
                best = level;
            }
        }
        tracker.rank = best.rank;
        homeViewModel.updateDisplay(tracker);
    }
}
