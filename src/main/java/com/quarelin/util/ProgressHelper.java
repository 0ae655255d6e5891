/*
 * Switches a progress bar between VISIBLE and GONE; GONE also releases the bar's layout space.
 * showProgress and hideProgress only forward to show and hide, and every method is static, so
 * calls through INSTANCE or Companion bind to the same code.
 */
package com.quarelin.util;

import android.view.View;
import android.widget.ProgressBar;

/**
 * Shows and hides a screen's progress bar. INSTANCE and Companion both reach the same methods.
 */
public final class ProgressHelper {
    public static final ProgressBarHelper INSTANCE = new ProgressBarHelper();
    public static final Companion Companion = new Companion();

    public static class ProgressBarHelper {
        public static void show(ProgressBar progressBar) {
            progressBar.setVisibility(View.VISIBLE);
        }

        public static void hide(ProgressBar progressBar) {
            progressBar.setVisibility(View.GONE);
        }

        public static void showProgress(ProgressBar progressBar) {
            show(progressBar);
        }

        public static void hideProgress(ProgressBar progressBar) {
            hide(progressBar);
        }
    }

    public static final class Companion extends ProgressBarHelper {
    }
}
