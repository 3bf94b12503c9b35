/*
 * Connects NewsDetailFragment's annotated fields and click methods to the views inside a given
 * root view. The constructor looks up each required view by id and casts it, failing with a
 * message that names the field if the view is missing or of the wrong type. The three click
 * targets get a DebouncingOnClickListener that calls the matching fragment method. unbind undoes
 * all of this by clearing the fields and the listeners, and it can run only once per binding.
 */
package com.galrolin.matatiele.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galrolin.matatiele.R;

public class NewsDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment while bound; null after unbind, which is how a repeated unbind is detected.
   */
  private NewsDetailFragment target;

  /**
   * The views with click listeners are kept so that unbind can detach those listeners.
   */
  private View imgLikeView;

  private View chatImagePreviewCloseView;

  private View btnChatSendView;

  public NewsDetailFragment_ViewBinding(final NewsDetailFragment target, View source) {
    this.target = target;

    target.txtNewsTitle = Utils.findRequiredViewAsType(source, R.id.txtNewsTitle, "field 'txtNewsTitle'", TextView.class);
    target.txtNewsDesc = Utils.findRequiredViewAsType(source, R.id.txtNewsDesc, "field 'txtNewsDesc'", TextView.class);
    target.txtDate = Utils.findRequiredViewAsType(source, R.id.txtDate, "field 'txtDate'", TextView.class);
    View view;
    // The description names the field and the method, so a missing view produces an error message
    // that identifies both.
    view = Utils.findRequiredView(source, R.id.imgLike, "field 'imgLike' and method 'onimgLikeViewClicked'");
    target.imgLike = Utils.castView(view, R.id.imgLike, "field 'imgLike'", ImageView.class);
    imgLikeView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap on like sends a single
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onimgLikeViewClicked();
      }
    });
    target.txtNewsLike = Utils.findRequiredViewAsType(source, R.id.txtNewsLike, "field 'txtNewsLike'", TextView.class);
    target.imgNewImage = Utils.findRequiredViewAsType(source, R.id.imgNewImage, "field 'imgNewImage'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    target.etChatText = Utils.findRequiredViewAsType(source, R.id.etChatText, "field 'etChatText'", EditText.class);
    target.imgChatAttachment = Utils.findRequiredViewAsType(source, R.id.imgChatAttachment, "field 'imgChatAttachment'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnChatSend, "field 'btnChatSend' and method 'onViewClicked'");
    target.btnChatSend = Utils.castView(view, R.id.btnChatSend, "field 'btnChatSend'", Button.class);
    btnChatSendView = view;
    // Send goes through the same debouncing, so a quick double tap does not post the comment
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NewsDetailFragment target = this.target;
    // A second unbind on the same binding fails here instead of dereferencing a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above holds even if a later step
    // throws.
    this.target = null;

    target.txtNewsTitle = null;
    target.txtNewsDesc = null;
    target.txtDate = null;
    target.imgLike = null;
    target.txtNewsLike = null;
    target.imgNewImage = null;
    target.recyclerView = null;
    target.chatImagePreview = null;
    target.chatImagePreviewClose = null;
    target.frameLayoutPreview = null;
    target.etChatText = null;
    target.imgChatAttachment = null;
    target.btnChatSend = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the click
    // closures.
    imgLikeView.setOnClickListener(null);
    imgLikeView = null;
    chatImagePreviewCloseView.setOnClickListener(null);
    chatImagePreviewCloseView = null;
    btnChatSendView.setOnClickListener(null);
    btnChatSendView = null;
  }
}
