package com.pritevik.healthly.lifestyle.view.activity;

import androidx.activity.OnBackPressedCallback;

public final class BackPressCallback extends OnBackPressedCallback {

    public BackPressCallback() {
        super(true);
    }

    // Swallows the back press so the guide cannot be left this way.
    @Override
    public final void handleOnBackPressed() {
    }
}
