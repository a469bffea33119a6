/*
 * Binds a layout with a ConstraintLayout root that holds a back TextView and a WebView. bind
 * requires both by id and throws, naming the missing one. inflate builds activity_web_view and
 * binds it, and its one-argument form uses no parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import tv.hls.omegatv.box.R;

public final class WebViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView goBackView;

  @NonNull
  public final WebView webView;

  private WebViewBinding(@NonNull ConstraintLayout root, @NonNull TextView goBackView,
      @NonNull WebView webView) {
    this.root = root;
    this.goBackView = goBackView;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static WebViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a missing WebView yields "Missing required view with
    // ID: " followed by the full resource name of web_view.
    missingId: {
      id = R.id.go_to_back;
      TextView goBackView = ViewBindings.findChildViewById(rootView, R.id.go_to_back);
      if (goBackView == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, R.id.web_view);
      if (webView == null) {
        break missingId;
      }

      return new WebViewBinding((ConstraintLayout) rootView, goBackView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false and then calling addView by hand keeps bind working on the
    // inflated root. With attachToParent true and a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.activity_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
