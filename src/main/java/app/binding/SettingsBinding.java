/*
 * Binds the settings screen inside a NestedScrollView root: two language buttons, a language
 * title, a language block and a RecyclerView. bind looks up these five children in order and
 * reuses the root as settingsScroll. It throws with the first missing id, and getRoot returns that
 * same root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import tv.hls.omegatv.box.R;

public final class SettingsBinding {
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final TextView englishButton;

  @NonNull
  public final TextView ukrainianButton;

  @NonNull
  public final RecyclerView settingsList;

  /**
   * Not a child view: bind assigns the root here, so settingsScroll and getRoot() return the same
   * object.
   */
  @NonNull
  public final NestedScrollView settingsScroll;

  @NonNull
  public final TextView titleLanguage;

  @NonNull
  public final LinearLayout languageBlock;

  private SettingsBinding(@NonNull NestedScrollView root, @NonNull TextView englishButton,
      @NonNull TextView ukrainianButton, @NonNull RecyclerView settingsList,
      @NonNull NestedScrollView settingsScroll, @NonNull TextView titleLanguage,
      @NonNull LinearLayout languageBlock) {
    this.root = root;
    this.englishButton = englishButton;
    this.ukrainianButton = ukrainianButton;
    this.settingsList = settingsList;
    this.settingsScroll = settingsScroll;
    this.titleLanguage = titleLanguage;
    this.languageBlock = languageBlock;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup. A missing language block, for example, leaves id
    // at ll_block_language when the break lands below the block.
    missingId: {
      id = R.id.fragment_settings_btn_en;
      TextView englishButton = ViewBindings.findChildViewById(rootView, R.id.fragment_settings_btn_en);
      if (englishButton == null) {
        break missingId;
      }

      id = R.id.fragment_settings_btn_ua;
      TextView ukrainianButton = ViewBindings.findChildViewById(rootView, R.id.fragment_settings_btn_ua);
      if (ukrainianButton == null) {
        break missingId;
      }

      id = R.id.fragment_settings_rv;
      RecyclerView settingsList = ViewBindings.findChildViewById(rootView, R.id.fragment_settings_rv);
      if (settingsList == null) {
        break missingId;
      }

      // The cast sits in the middle of the sequence. A root that is not a NestedScrollView throws
      // ClassCastException here, before the title and language block are looked up.
      NestedScrollView settingsScroll = (NestedScrollView) rootView;

      id = R.id.fragment_settings_title_lang;
      TextView titleLanguage = ViewBindings.findChildViewById(rootView, R.id.fragment_settings_title_lang);
      if (titleLanguage == null) {
        break missingId;
      }

      id = R.id.ll_block_language;
      LinearLayout languageBlock = ViewBindings.findChildViewById(rootView, R.id.ll_block_language);
      if (languageBlock == null) {
        break missingId;
      }

      // The root is cast a second time for root; both casts apply to the same object, so they
      // succeed or fail together.
      return new SettingsBinding((NestedScrollView) rootView, englishButton, ukrainianButton, settingsList, settingsScroll, titleLanguage, languageBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
