/*
 * Caches the views of the add-device screen taken from one LinearLayout root: action buttons, tip
 * texts, a loader, an error area with a retry button, and a device list with its counters. bind
 * looks up twenty-one children in a fixed order and also stores the root as contentRoot. It either
 * returns a fully populated binding or throws, naming the first id it could not find. Callers then
 * read plain final fields without any further lookups.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import tv.hls.omegatv.box.R;

public final class AddDeviceBinding {
  /**
   * Layout root as passed to bind; the same object also fills contentRoot, because bind casts
   * rootView for both.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView addDeviceButton;

  @NonNull
  public final TextView addDeviceByQrButton;

  /**
   * ConstraintLayout found by add_device_container; it is a child view, separate from the
   * LinearLayout root.
   */
  @NonNull
  public final ConstraintLayout containerView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final TextView deviceErrorMessage;

  @NonNull
  public final TextView deviceTip1;

  @NonNull
  public final TextView deviceTip2;

  @NonNull
  public final TextView deviceTip3;

  @NonNull
  public final TextView deviceTip4;

  @NonNull
  public final TextView deviceTipAll;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility set on it applies to the views it
   * references in the layout.
   */
  @NonNull
  public final Group devicesGroup;

  /**
   * Not resolved by id: bind stores the root here, so contentRoot and root refer to one view.
   */
  @NonNull
  public final LinearLayout contentRoot;

  /**
   * Constructor parameter contentContainer lands here. Likewise errorContainer goes to
   * containerError and retryButton to contentBtnRetry, so a rename must update both sides.
   */
  @NonNull
  public final LinearLayout containerContent;

  @NonNull
  public final FrameLayout deviceInfoContainer;

  @NonNull
  public final LinearLayout containerError;

  @NonNull
  public final Button contentBtnRetry;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final ProgressBar contentProgress;

  @NonNull
  public final TextView contentErrorMessage;

  @NonNull
  public final RecyclerView devicesList;

  @NonNull
  public final TextView connectedDevicesCount;

  @NonNull
  public final TextView myDevicesTitle;

  /**
   * Called only from bind, after every lookup has succeeded. Arguments are stored by position, so
   * their order must match the call in bind exactly. Many neighbouring parameters share the type
   * TextView, such as the four tip views, and swapping two of them would still compile while
   * binding the wrong view.
   */
  private AddDeviceBinding(@NonNull LinearLayout root, @NonNull TextView addDeviceButton,
      @NonNull TextView addDeviceByQrButton, @NonNull ConstraintLayout containerView,
      @NonNull ProgressBar loader, @NonNull TextView deviceErrorMessage,
      @NonNull TextView deviceTip1, @NonNull TextView deviceTip2, @NonNull TextView deviceTip3,
      @NonNull TextView deviceTip4, @NonNull TextView deviceTipAll, @NonNull Group devicesGroup,
      @NonNull LinearLayout contentRoot, @NonNull LinearLayout contentContainer,
      @NonNull FrameLayout deviceInfoContainer, @NonNull LinearLayout errorContainer,
      @NonNull Button retryButton, @NonNull ImageView errorIcon, @NonNull ProgressBar contentProgress,
      @NonNull TextView contentErrorMessage, @NonNull RecyclerView devicesList,
      @NonNull TextView connectedDevicesCount, @NonNull TextView myDevicesTitle) {
    this.root = root;
    this.addDeviceButton = addDeviceButton;
    this.addDeviceByQrButton = addDeviceByQrButton;
    this.containerView = containerView;
    this.loader = loader;
    this.deviceErrorMessage = deviceErrorMessage;
    this.deviceTip1 = deviceTip1;
    this.deviceTip2 = deviceTip2;
    this.deviceTip3 = deviceTip3;
    this.deviceTip4 = deviceTip4;
    this.deviceTipAll = deviceTipAll;
    this.devicesGroup = devicesGroup;
    this.contentRoot = contentRoot;
    this.containerContent = contentContainer;
    this.deviceInfoContainer = deviceInfoContainer;
    this.containerError = errorContainer;
    this.contentBtnRetry = retryButton;
    this.errorIcon = errorIcon;
    this.contentProgress = contentProgress;
    this.contentErrorMessage = contentErrorMessage;
    this.devicesList = devicesList;
    this.connectedDevicesCount = connectedDevicesCount;
    this.myDevicesTitle = myDevicesTitle;
  }

  /**
   * Resolves all views from rootView in a fixed order and stops at the first one that is absent.
   * Success needs every lookup to return non-null and the root to be a LinearLayout; otherwise it
   * throws, so a returned binding never has a null field.
   */
  @NonNull
  public static AddDeviceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id must be set before each lookup, not after, because a null result breaks out with id
      // still holding that view's resource. For example, a missing retry button leaves id at
      // content_btn_retry, and the message names that resource.
      id = R.id.add_device_bt;
      TextView addDeviceButton = ViewBindings.findChildViewById(rootView, R.id.add_device_bt);
      if (addDeviceButton == null) {
        break missingId;
      }

      id = R.id.add_device_by_qr_bt;
      TextView addDeviceByQrButton = ViewBindings.findChildViewById(rootView, R.id.add_device_by_qr_bt);
      if (addDeviceByQrButton == null) {
        break missingId;
      }

      id = R.id.add_device_container;
      ConstraintLayout containerView = ViewBindings.findChildViewById(rootView, R.id.add_device_container);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.add_device_container_loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, R.id.add_device_container_loader);
      if (loader == null) {
        break missingId;
      }

      id = R.id.add_device_msg_error;
      TextView deviceErrorMessage = ViewBindings.findChildViewById(rootView, R.id.add_device_msg_error);
      if (deviceErrorMessage == null) {
        break missingId;
      }

      id = R.id.add_device_tv1;
      TextView deviceTip1 = ViewBindings.findChildViewById(rootView, R.id.add_device_tv1);
      if (deviceTip1 == null) {
        break missingId;
      }

      id = R.id.add_device_tv2;
      TextView deviceTip2 = ViewBindings.findChildViewById(rootView, R.id.add_device_tv2);
      if (deviceTip2 == null) {
        break missingId;
      }

      id = R.id.add_device_tv3;
      TextView deviceTip3 = ViewBindings.findChildViewById(rootView, R.id.add_device_tv3);
      if (deviceTip3 == null) {
        break missingId;
      }

      id = R.id.add_device_tv4;
      TextView deviceTip4 = ViewBindings.findChildViewById(rootView, R.id.add_device_tv4);
      if (deviceTip4 == null) {
        break missingId;
      }

      id = R.id.add_device_tv_all;
      TextView deviceTipAll = ViewBindings.findChildViewById(rootView, R.id.add_device_tv_all);
      if (deviceTipAll == null) {
        break missingId;
      }

      id = R.id.add_device_tv_group;
      Group devicesGroup = ViewBindings.findChildViewById(rootView, R.id.add_device_tv_group);
      if (devicesGroup == null) {
        break missingId;
      }

      // The root is taken by cast, not by lookup. A root that is not a LinearLayout throws
      // ClassCastException here, before the remaining ten lookups run.
      LinearLayout contentRoot = (LinearLayout) rootView;

      id = R.id.container_content;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.container_content);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.container_device_info;
      FrameLayout deviceInfoContainer = ViewBindings.findChildViewById(rootView, R.id.container_device_info);
      if (deviceInfoContainer == null) {
        break missingId;
      }

      id = R.id.container_error;
      LinearLayout errorContainer = ViewBindings.findChildViewById(rootView, R.id.container_error);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.content_btn_retry;
      Button retryButton = ViewBindings.findChildViewById(rootView, R.id.content_btn_retry);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.content_iv_error;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, R.id.content_iv_error);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.content_progress;
      ProgressBar contentProgress = ViewBindings.findChildViewById(rootView, R.id.content_progress);
      if (contentProgress == null) {
        break missingId;
      }

      id = R.id.content_tv_error_msg;
      TextView contentErrorMessage = ViewBindings.findChildViewById(rootView, R.id.content_tv_error_msg);
      if (contentErrorMessage == null) {
        break missingId;
      }

      // The binding only locates the device list; it sets no adapter or layout manager.
      id = R.id.rw_devices;
      RecyclerView devicesList = ViewBindings.findChildViewById(rootView, R.id.rw_devices);
      if (devicesList == null) {
        break missingId;
      }

      id = R.id.tv_count_connected_devices;
      TextView connectedDevicesCount = ViewBindings.findChildViewById(rootView, R.id.tv_count_connected_devices);
      if (connectedDevicesCount == null) {
        break missingId;
      }

      id = R.id.tv_my_devices;
      TextView myDevicesTitle = ViewBindings.findChildViewById(rootView, R.id.tv_my_devices);
      if (myDevicesTitle == null) {
        break missingId;
      }

      // All twenty-three constructor arguments are now known. rootView is cast a second time for
      // root, giving the same object as contentRoot.
      return new AddDeviceBinding((LinearLayout) rootView, addDeviceButton, addDeviceByQrButton,
          containerView, loader, deviceErrorMessage, deviceTip1, deviceTip2, deviceTip3,
          deviceTip4, deviceTipAll, devicesGroup, contentRoot, contentContainer,
          deviceInfoContainer, errorContainer, retryButton, errorIcon, contentProgress,
          contentErrorMessage, devicesList, connectedDevicesCount, myDevicesTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry, so the message reads "Missing required view with ID: " followed by, say,
    // the full name of rw_devices.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
