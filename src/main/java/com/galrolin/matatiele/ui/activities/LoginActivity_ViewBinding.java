/*
 * Binds the login screen's views to LoginActivity's fields and wires their click handlers,
 * implementing ButterKnife's Unbinder. The constructor finds each view by id under a source view
 * and casts it to the declared widget type. It then stores the view on the activity. For clickable
 * views it also keeps a private reference and installs a debouncing listener that forwards to the
 * activity's onViewClicked. unbind later reverses this: it clears the activity fields and detaches
 * the listeners through those private references, and it may run only once.
 */
package com.galrolin.matatiele.ui.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.matatiele.R;
import com.galrolin.matatiele.helper.CustomEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Activity that receives the views. unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private LoginActivity target;

    /**
     * Private copies of each clickable view, kept so unbind can still detach listeners after it
     * has already nulled the matching activity fields.
     */
    private View txtForgotPasswordView;

    private View btnLoginView;

    private View btnRegisterView;

    private View btnVerifyView;

    private View lnrResendEmailView;

    private View ibtnClosePopupView;

    /**
     * Searches from the window's decor view, so this must run after the activity's content view is
     * set or the required lookups throw.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws if the id is not found under source, naming the field or method
     * in its message. Typed lookups and castView also throw if the view is of a different class.
     */
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", AppCompatEditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPassword, "field 'etPassword'", CustomEditText.class);
        // Each clickable view is looked up once. That same instance is cast into the activity
        // field, saved privately and given the listener.
        view = Utils.findRequiredView(source, R.id.txtForgotPassword, "field 'txtForgotPassword' and method 'onViewClicked'");
        target.txtForgotPassword = Utils.castView(view, R.id.txtForgotPassword, "field 'txtForgotPassword'", AppCompatTextView.class);
        txtForgotPasswordView = view;
        // The debouncing listener ignores rapid repeat taps, and doClick receives the tapped view
        // so the activity can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", AppCompatButton.class);
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
        target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", AppCompatButton.class);
        btnRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ibtnClosePopup, "field 'ibtnClosePopup' and method 'onViewClicked'");
        target.ibtnClosePopup = Utils.castView(view, R.id.ibtnClosePopup, "field 'ibtnClosePopup'", AppCompatImageButton.class);
        ibtnClosePopupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four OTP boxes are bound as plain fields with no listeners.
        target.etOTP1 = Utils.findRequiredViewAsType(source, R.id.etOTP1, "field 'etOTP1'", AppCompatEditText.class);
        target.etOTP2 = Utils.findRequiredViewAsType(source, R.id.etOTP2, "field 'etOTP2'", AppCompatEditText.class);
        target.etOTP3 = Utils.findRequiredViewAsType(source, R.id.etOTP3, "field 'etOTP3'", AppCompatEditText.class);
        target.etOTP4 = Utils.findRequiredViewAsType(source, R.id.etOTP4, "field 'etOTP4'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btnVerify, "field 'btnVerify' and method 'onViewClicked'");
        target.btnVerify = Utils.castView(view, R.id.btnVerify, "field 'btnVerify'", Button.class);
        btnVerifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.frameLayoutOTPPopup = Utils.findRequiredViewAsType(source, R.id.frameLayoutOTPPopup, "field 'frameLayoutOTPPopup'", FrameLayout.class);
        target.txtOTPMessage = Utils.findRequiredViewAsType(source, R.id.txtOTPMessage, "field 'txtOTPMessage'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.lnrResendEmail, "field 'lnrResendEmail' and method 'onViewClicked'");
        target.lnrResendEmail = Utils.castView(view, R.id.lnrResendEmail, "field 'lnrResendEmail'", LinearLayout.class);
        lnrResendEmailView = view;
        // Unlike the other clickable views, this one forwards to the no-argument onViewClicked
        // overload, so that handler does not receive the tapped view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // target is nulled before anything else, so a repeated call fails here instead of running
        // the clearing steps twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etUserName = null;
        target.etPassword = null;
        target.txtForgotPassword = null;
        target.btnLogin = null;
        target.btnRegister = null;
        target.ibtnClosePopup = null;
        target.etOTP1 = null;
        target.etOTP2 = null;
        target.etOTP3 = null;
        target.etOTP4 = null;
        target.btnVerify = null;
        target.frameLayoutOTPPopup = null;
        target.txtOTPMessage = null;
        target.lnrResendEmail = null;

        // Removing the listeners releases the anonymous listener classes, each of which captured
        // the activity through the final target parameter.
        txtForgotPasswordView.setOnClickListener(null);
        txtForgotPasswordView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
        btnRegisterView.setOnClickListener(null);
        btnRegisterView = null;
        btnVerifyView.setOnClickListener(null);
        btnVerifyView = null;
        lnrResendEmailView.setOnClickListener(null);
        lnrResendEmailView = null;
        ibtnClosePopupView.setOnClickListener(null);
        ibtnClosePopupView = null;
    }
}
