/*
 * Connects IncidentDetailFragment's annotated fields to the views of its inflated layout and sends
 * three clicks to the fragment's methods. The constructor runs when ButterKnife.bind is called in
 * onCreateView. It looks up each view by id and throws with the field's name in the message if a
 * view is missing or has the wrong type. It also keeps the three clickable views so that unbind
 * can detach their listeners. unbind undoes all of this by nulling every bound field, and a second
 * call throws.
 */
package com.galrolin.matatiele.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.matatiele.R;

public class IncidentDetailFragment_ViewBinding implements Unbinder {
  /**
   * A null value marks the binding as already cleared; unbind relies on this to reject a repeat
   * call.
   */
  private IncidentDetailFragment target;

  /**
   * This and the next two views are kept only so unbind can remove their click listeners.
   */
  private View btnChatSendView;

  private View chatImagePreviewCloseView;

  private View imgCloseImagePopupView;

  @UiThread
  public IncidentDetailFragment_ViewBinding(final IncidentDetailFragment target, View source) {
    this.target = target;

    // Reused as a scratch reference for each clickable view, because its untyped form is needed
    // both to attach the listener and to store it.
    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    target.txtDepartment = Utils.findRequiredViewAsType(source, R.id.txtDepartment, "field 'txtDepartment'", TextView.class);
    target.txtDepartmentValue = Utils.findRequiredViewAsType(source, R.id.txtDepartmentValue, "field 'txtDepartmentValue'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.chkMarkClosed = Utils.findRequiredViewAsType(source, R.id.chkMarkClosed, "field 'chkMarkClosed'", AppCompatCheckBox.class);
    target.etChatText = Utils.findRequiredViewAsType(source, R.id.etChatText, "field 'etChatText'", EditText.class);
    target.imgChatAttachment = Utils.findRequiredViewAsType(source, R.id.imgChatAttachment, "field 'imgChatAttachment'", ImageView.class);
    // The view is looked up untyped first and cast second, so the error message can name both the
    // field and the click method bound to it.
    view = Utils.findRequiredView(source, R.id.btnChatSend, "field 'btnChatSend' and method 'onViewClicked'");
    target.btnChatSend = Utils.castView(view, R.id.btnChatSend, "field 'btnChatSend'", Button.class);
    btnChatSendView = view;
    // The debouncing listener ignores further clicks until the main thread has moved past the one
    // just handled, so a fast double tap on send posts a single comment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.chatImagePreview = Utils.findRequiredViewAsType(source, R.id.chatImagePreview, "field 'chatImagePreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chatImagePreviewClose, "field 'chatImagePreviewClose' and method 'onPreviewCloseClicked'");
    target.chatImagePreviewClose = Utils.castView(view, R.id.chatImagePreviewClose, "field 'chatImagePreviewClose'", ImageView.class);
    chatImagePreviewCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPreviewCloseClicked();
      }
    });
    target.frameLayoutPreview = Utils.findRequiredViewAsType(source, R.id.frameLayoutPreview, "field 'frameLayoutPreview'", FrameLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.lytProgress = Utils.findRequiredViewAsType(source, R.id.lyt_progress, "field 'lytProgress'", ConstraintLayout.class);
    target.txtRatePayer = Utils.findRequiredViewAsType(source, R.id.txtRatePayer, "field 'txtRatePayer'", TextView.class);
    target.txtAgentVoice = Utils.findRequiredViewAsType(source, R.id.txtAgentVoice, "field 'txtAgentVoice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgCloseImagePopup, "field 'imgCloseImagePopup' and method 'onCloseImagePopup'");
    target.imgCloseImagePopup = Utils.castView(view, R.id.imgCloseImagePopup, "field 'imgCloseImagePopup'", ImageView.class);
    imgCloseImagePopupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseImagePopup();
      }
    });
    target.sliderImageView = Utils.findRequiredViewAsType(source, R.id.sliderImageView, "field 'sliderImageView'", ImageView.class);
    target.frameLayoutImagePopup = Utils.findRequiredViewAsType(source, R.id.frameLayoutImagePopup, "field 'frameLayoutImagePopup'", FrameLayout.class);
  }

  /**
   * Clears this target before touching any field, so a repeated or concurrent second call finds it
   * null and throws instead of nulling things twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    IncidentDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.txtDate = null;
    target.txtDepartment = null;
    target.txtDepartmentValue = null;
    target.recyclerView = null;
    target.chkMarkClosed = null;
    target.etChatText = null;
    target.imgChatAttachment = null;
    target.btnChatSend = null;
    target.chatImagePreview = null;
    target.chatImagePreviewClose = null;
    target.frameLayoutPreview = null;
    target.frameLayout = null;
    target.lytProgress = null;
    target.txtRatePayer = null;
    target.txtAgentVoice = null;
    target.imgCloseImagePopup = null;
    target.sliderImageView = null;
    target.frameLayoutImagePopup = null;

    // Removing the listeners matters because each anonymous listener holds the fragment; otherwise
    // a view that outlives this binding would keep the fragment reachable.
    btnChatSendView.setOnClickListener(null);
    btnChatSendView = null;
    chatImagePreviewCloseView.setOnClickListener(null);
    chatImagePreviewCloseView = null;
    imgCloseImagePopupView.setOnClickListener(null);
    imgCloseImagePopupView = null;
  }
}
