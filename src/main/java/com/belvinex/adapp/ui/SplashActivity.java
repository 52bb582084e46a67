/*
 * Runs the launch screen. It fades the content in, posts a delayed task on the main thread, and
 * leads to either the main or the onboarding screen. Before leaving, checkPrivacyAndNavigate
 * requires the "privacy_agreed" preference; while that preference is false, it shows a
 * non-cancelable privacy dialog instead. The navigated flag and the privacyDialog field are shared
 * by all methods, so navigation happens once and any open dialog is closed when the activity
 * leaves or is destroyed.
 */
package com.belvinex.adapp.ui;

import com.belvinex.adapp.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.viewbinding.ViewBindings;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.data.StudyStats;

import app.binding.SplashBinding;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.listeners.PrivacyDialogListener;
import app.listeners.ScreenRunnable;
import app.listeners.SplashDismissListener;

import kotlin.jvm.internal.Intrinsics;

public final class SplashActivity extends AppCompatActivity {
   /**
    * Set once goToMain has started the next screen; both navigation methods check it first, so the
    * next screen is started at most once.
    */
   public boolean navigated;
   public SplashBinding binding;
   /**
    * The privacy dialog currently built, or null. It is cleared both when navigating and in
    * onDestroy.
    */
   public AlertDialog privacyDialog;
   /**
    * onResume runs the privacy check only while this is true; it starts false.
    */
   public boolean resumed;

   public final void goToMain() {
      if (this.navigated) {
         return;
      }
      // StudyStats.prefs must be initialised beforehand; otherwise this throws
      // UninitializedPropertyAccessException naming "sp".
      SharedPreferences prefs = StudyStats.prefs;
      if (prefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("sp");
         throw null;
      }
      // A missing "onboarded" key counts as false, so a first launch goes to OnboardingActivity.
      Class target = prefs.getBoolean("onboarded", false) ? MainActivity.class : OnboardingActivity.class;
      startActivity(new Intent(this, target));
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      // navigated is set before the dialog is dismissed, so any goToMain or
      // checkPrivacyAndNavigate call triggered during the dismissal returns at once.
      this.navigated = true;
      AppCompatDialog dialog = this.privacyDialog;
      if (dialog != null) {
         dialog.dismiss();
      }
      this.privacyDialog = null;
      finish();
   }

   public final void checkPrivacyAndNavigate() {
      // Nothing happens after navigation or while the activity is finishing or destroyed, so no
      // dialog is shown on a closing screen.
      if (!this.navigated && !isFinishing() && !isDestroyed()) {
         SharedPreferences prefs = StudyStats.prefs;
         if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sp");
            throw null;
         }
         if (prefs.getBoolean("privacy_agreed", false)) {
            goToMain();
         } else {
            Dialog dialog = this.privacyDialog;
            // A dialog that is still showing is not rebuilt, so repeated calls never stack
            // dialogs.
            if ((dialog == null || !dialog.isShowing()) && !this.navigated && !isFinishing()) {
               AlertDialog.Builder builder = new MaterialAlertDialogBuilder(this);
               builder.setTitle(builder.getContext().getText(R.string.privacy_title));
               Context dialogContext = builder.getContext();
               builder.setMessage(dialogContext.getText(R.string.privacy_message));
               // Back presses and outside taps do not close the dialog; only its buttons or a
               // dismiss() call do.
               builder.setCancelable(false);
               PrivacyDialogListener positiveListener = new PrivacyDialogListener(this, 0);
               builder.setPositiveButton(dialogContext.getText(R.string.privacy_agree), positiveListener);
               PrivacyDialogListener negativeListener = new PrivacyDialogListener(this, 1);
               builder.setNegativeButton(dialogContext.getText(R.string.privacy_decline), negativeListener);
               PrivacyDialogListener neutralListener = new PrivacyDialogListener(this, 2);
               // builder.show() creates and displays the dialog in one step. The dismiss listener
               // is attached to the dialog that is already showing, and the dialog is kept in
               // privacyDialog.
               builder.setNeutralButton(dialogContext.getText(R.string.privacy_detail), neutralListener);
               (this.privacyDialog = builder.show()).setOnDismissListener(new SplashDismissListener(this));
            }
         }
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
      LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(view, R.id.splashContent);
      if (content == null) {
         String resourceName = view.getResources().getResourceName(R.id.splashContent);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      FrameLayout root;
      this.binding = new SplashBinding(root = (FrameLayout) view, content);
      setContentView(root);
      SplashBinding binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      binding.content.setAlpha(0.0F);
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      // The 24 is in pixels, not dp. The animation below moves the content back to 0 while raising
      // alpha from 0 to 1 over 650 ms.
      binding.content.setTranslationY(24.0F);
      binding = this.binding;
      if (binding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
         throw null;
      }
      binding.content.animate().alpha(1.0F).translationY(0.0F).setDuration(650L).start();
      // ScreenRunnable mode 16 runs on the main thread 900 ms later, after the 650 ms entrance
      // animation has ended.
      new Handler(Looper.getMainLooper()).postDelayed(new ScreenRunnable(16, this), 900L);
   }

   @Override
   public final void onDestroy() {
      // Dismissing here keeps the dialog's window from outliving the activity, and clearing the
      // field drops the reference to it.
      AppCompatDialog dialog = this.privacyDialog;
      if (dialog != null) {
         dialog.dismiss();
      }
      this.privacyDialog = null;
      super.onDestroy();
   }

   @Override
   public final void onResume() {
      super.onResume();
      if (this.resumed) {
         checkPrivacyAndNavigate();
      }
   }
}
