package com.belvinex.adapp.ui;

import D.a_2;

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

import e.A_2;
import e.L_2;
import e.f;
import e.i_2;

import app.listeners.PrivacyDialogListener;
import app.listeners.SplashDismissListener;

import p0.v_2;

/**
 * Entry screen. It animates in, then routes to MainActivity or OnboardingActivity once the privacy
 * agreement is recorded.
 */
public final class SplashActivity extends i_2 {
   public static final int INITIAL_VALUE;
   public boolean navigated;
   public L_2 binding;
   public f privacyDialog;
   public boolean resumed;

   static {
      INITIAL_VALUE = 0;
   }

   /**
    * navigated makes this run at most once per instance, even if several callbacks reach it.
    */
   public final void goToMain() {
      if (this.navigated) {
         return;
      }
      SharedPreferences sp = StudyStats.sp;
      if (sp == null) {
         D1.f.g("sp");
         throw null;
      }
      // Users with "onboarded" set to true go straight to MainActivity; everyone else, including
      // those with no stored value, goes to OnboardingActivity.
      Class target = sp.getBoolean("onboarded", false) ? MainActivity.class : OnboardingActivity.class;
      startActivity(new Intent(this, target));
      overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
      this.navigated = true;
      // The dialog is dismissed and dropped before finish, so no dialog window outlives the
      // activity.
      A_2 dialog = this.privacyDialog;
      if (dialog != null) {
         dialog.dismiss();
      }
      this.privacyDialog = null;
      finish();
   }

   public final void checkPrivacyAndNavigate() {
      // Does nothing once navigation has happened or the activity is finishing or destroyed. This
      // keeps the dialog from appearing over a closing screen.
      if (!this.navigated && !isFinishing() && !isDestroyed()) {
         SharedPreferences prefs = StudyStats.sp;
         SharedPreferences sp = StudyStats.sp;
         if (sp == null) {
            D1.f.g("sp");
            throw null;
         }
         if (sp.getBoolean("privacy_agreed", false)) {
            goToMain();
         } else {
            Dialog dialog = this.privacyDialog;
            // A second dialog is never built while one is showing. Calling this repeatedly is
            // therefore harmless.
            if ((dialog == null || !dialog.isShowing()) && !this.navigated && !isFinishing()) {
               D0.f builder = new L0.b(this);
               e.b params = (e.b) builder.b;
               params.d = params.a.getText(2131689639);
               Context context = params.a;
               params.f = context.getText(2131689638);
               params.m = false;
               // Listener modes 0, 1 and 2 go to the three dialog buttons in that order.
               // SplashDismissListener is attached to every dialog built here.
               PrivacyDialogListener positiveListener = new PrivacyDialogListener(this, 0);
               params.g = context.getText(2131689635);
               params.h = positiveListener;
               PrivacyDialogListener negativeListener = new PrivacyDialogListener(this, 1);
               params.i = context.getText(2131689636);
               params.j = negativeListener;
               PrivacyDialogListener neutralListener = new PrivacyDialogListener(this, 2);
               params.k = context.getText(2131689637);
               params.l = neutralListener;
               (this.privacyDialog = builder.b()).setOnDismissListener(new SplashDismissListener(this));
            }
         }
      }
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      View view = getLayoutInflater().inflate(2131427368, null, false);
      LinearLayout content = (LinearLayout) v_2.g(view, 2131231258);
      if (content == null) {
         String resourceName = view.getResources().getResourceName(2131231258);
         throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
      }
      FrameLayout root;
      this.binding = new L_2(root = (FrameLayout) view, content);
      setContentView(root);
      // The content starts invisible and 24px lower, then fades and slides into place over 650ms.
      L_2 binding = this.binding;
      if (binding == null) {
         D1.f.g("binding");
         throw null;
      }
      ((LinearLayout) binding.b).setAlpha(0.0F);
      binding = this.binding;
      if (binding == null) {
         D1.f.g("binding");
         throw null;
      }
      ((LinearLayout) binding.b).setTranslationY(24.0F);
      binding = this.binding;
      if (binding == null) {
         D1.f.g("binding");
         throw null;
      }
      ((LinearLayout) binding.b).animate().alpha(1.0F).translationY(0.0F).setDuration(650L).start();
      // The delayed task runs on the main thread after 900ms, which is after the 650ms entrance
      // animation has finished.
      new Handler(Looper.getMainLooper()).postDelayed(new a_2(16, this), 900L);
   }

   @Override
   public final void onDestroy() {
      // Dismissing here keeps the dialog's window from outliving the destroyed activity.
      A_2 dialog = this.privacyDialog;
      if (dialog != null) {
         dialog.dismiss();
      }
      this.privacyDialog = null;
      super.onDestroy();
   }

   @Override
   public final void onResume() {
      super.onResume();
      // Resuming triggers the privacy check only when resumed is true; otherwise the check is left
      // to other callers.
      if (this.resumed) {
         checkPrivacyAndNavigate();
      }
   }
}
