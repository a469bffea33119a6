/*
 * Binds a phone-number entry screen. bind resolves each child by ID, allows some to be absent and
 * requires the rest, then passes all of them to a private constructor that stores them in public
 * final fields. These may be null on the result: the back, help, flag and banner icons; titleText,
 * subtitleText, legalText, captionText and footnoteText; and the content, country, bottom, legal
 * and footer layouts. These are always non-null: nextButton, phoneLayout, phoneLabel,
 * countryLabel, phoneHint, errorText, termsText, agreementText, hintText, codeText, signInText,
 * signUpText and resendText. The first missing required view ends binding with a
 * NullPointerException naming its resource.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.lorranix.omegatv.auth.ui.AuthResourceIds;
import com.lorranix.omegatv.auth.ui.b2c.phoneinput.NextButton;

public final class PhoneInputBinding2 {
   public final ImageView backIcon;

   public final ImageView helpIcon;

   public final TextView agreementText;

   public final ConstraintLayout bottomLayout;

   public final ImageView bannerIcon;

   public final TextView captionText;

   public final TextView codeText;

   public final ConstraintLayout contentLayout;

   public final TextView countryLabel;

   /**
    * Optional even though codeText, looked up right after it and flagIcon, is required.
    */
   public final ConstraintLayout countryLayout;

   public final TextView errorText;

   public final ConstraintLayout footerLayout;

   public final TextView footnoteText;

   public final ImageView flagIcon;

   public final TextView hintText;

   public final TextView legalText;

   /**
    * Bound from the optionsLayout ID as a ConstraintLayout, while CountryListBinding casts the
    * same ID to LinearLayout. Each layout using that ID must hold the type its own binding
    * expects.
    */
   public final ConstraintLayout legalLayout;

   public final TextView resendText;

   /**
    * signInText, signUpText and resendText come from the primaryOptionText, secondaryOptionText
    * and tertiaryOptionText IDs, the same IDs CountryListBinding reads into itemTitle,
    * itemSubtitle and detailText.
    */
   public final TextView signInText;

   public final TextView phoneHint;

   public final ConstraintLayout phoneLayout;

   public final TextView phoneLabel;

    /**
     * The root from bind, stored without a cast, so this binding accepts a root of any view type.
     */
    private final View rootView;

   public final NextButton nextButton;

   public final TextView subtitleText;

   public final TextView termsText;

   public final TextView signUpText;

   public final TextView titleText;

    /**
     * Parameter order matches the lookup order in bind; fields are assigned one to one with no
     * checks.
     */
    private PhoneInputBinding2(View rootView, ImageView backIcon,
        ImageView helpIcon, TextView titleText, TextView subtitleText,
        NextButton nextButton, ConstraintLayout contentLayout,
        TextView phoneLabel, TextView countryLabel, TextView phoneHint,
        TextView errorText, TextView termsText, TextView agreementText,
        TextView hintText, ImageView flagIcon, ConstraintLayout countryLayout, TextView codeText,
        ConstraintLayout phoneLayout, ConstraintLayout bottomLayout, TextView legalText,
        ConstraintLayout legalLayout, TextView signInText, TextView signUpText, TextView resendText,
        ConstraintLayout footerLayout, ImageView bannerIcon, TextView captionText,
        TextView footnoteText) {
        this.rootView = rootView;
        this.backIcon = backIcon;
        this.helpIcon = helpIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.nextButton = nextButton;
        this.contentLayout = contentLayout;
        this.phoneLabel = phoneLabel;
        this.countryLabel = countryLabel;
        this.phoneHint = phoneHint;
        this.errorText = errorText;
        this.termsText = termsText;
        this.agreementText = agreementText;
        this.hintText = hintText;
        this.flagIcon = flagIcon;
        this.countryLayout = countryLayout;
        this.codeText = codeText;
        this.phoneLayout = phoneLayout;
        this.bottomLayout = bottomLayout;
        this.legalText = legalText;
        this.legalLayout = legalLayout;
        this.signInText = signInText;
        this.signUpText = signUpText;
        this.resendText = resendText;
        this.footerLayout = footerLayout;
        this.bannerIcon = bannerIcon;
        this.captionText = captionText;
        this.footnoteText = footnoteText;
    }

    /**
     * Optional lookups have no guard and store null when their ID is absent. Each required lookup
     * opens a nested block that holds the rest of the walk, so a later view is searched for only
     * after every earlier required view was found.
     */
    public static PhoneInputBinding2 bind(View view) {
        int id;
        id = AuthResourceIds.backIcon;
        ImageView backIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        id = AuthResourceIds.helpIcon;
        ImageView helpIcon = (ImageView) ViewBindings.findChildViewById(view, id);
        id = AuthResourceIds.titleText;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        id = AuthResourceIds.subtitleText;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
        // nextButton is the first required view. If it is missing, id holds its ID, because the
        // check comes straight after the lookup.
        id = AuthResourceIds.nextButton;
        NextButton nextButton = (NextButton) ViewBindings.findChildViewById(view, id);
        if (nextButton != null) {
            // Fetched inside the nextButton block but never checked, so contentLayout stays
            // optional.
            id = AuthResourceIds.contentLayout;
            ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
            id = AuthResourceIds.phoneLabel;
            TextView phoneLabel = (TextView) ViewBindings.findChildViewById(view, id);
            if (phoneLabel != null) {
                id = AuthResourceIds.countryLabel;
                TextView countryLabel = (TextView) ViewBindings.findChildViewById(view, id);
                if (countryLabel != null) {
                    id = AuthResourceIds.phoneHint;
                    TextView phoneHint = (TextView) ViewBindings.findChildViewById(view, id);
                    if (phoneHint != null) {
                        id = AuthResourceIds.errorText;
                        TextView errorText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (errorText != null) {
                            id = AuthResourceIds.termsText;
                            TextView termsText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (termsText != null) {
                                id = AuthResourceIds.agreementText;
                                TextView agreementText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (agreementText != null) {
                                    id = AuthResourceIds.hintText;
                                    TextView hintText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (hintText != null) {
                                        // flagIcon and countryLayout are optional. id moves on to
                                        // codeText before the next check, so neither can appear in
                                        // the error message.
                                        id = AuthResourceIds.flagIcon;
                                        ImageView flagIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                        id = AuthResourceIds.countryLayout;
                                        ConstraintLayout countryLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                        id = AuthResourceIds.codeText;
                                        TextView codeText = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (codeText != null) {
                                            id = AuthResourceIds.phoneLayout;
                                            ConstraintLayout phoneLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                            if (phoneLayout != null) {
                                                // bottomLayout, legalText and legalLayout are
                                                // optional, and the walk continues to signInText
                                                // whether or not they are found.
                                                id = AuthResourceIds.bottomLayout;
                                                ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                id = AuthResourceIds.legalText;
                                                TextView legalText = (TextView) ViewBindings.findChildViewById(view, id);
                                                id = AuthResourceIds.optionsLayout;
                                                ConstraintLayout legalLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                id = AuthResourceIds.primaryOptionText;
                                                TextView signInText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (signInText != null) {
                                                    id = AuthResourceIds.secondaryOptionText;
                                                    TextView signUpText = (TextView) ViewBindings.findChildViewById(view, id);
                                                    if (signUpText != null) {
                                                        id = AuthResourceIds.tertiaryOptionText;
                                                        TextView resendText = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (resendText != null) {
                                                            // Once resendText is found, every remaining lookup
                                                            // is optional, so the method returns whenever
                                                            // control gets this far.
                                                            id = AuthResourceIds.footerLayout;
                                                            ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                                                            id = AuthResourceIds.bannerIcon;
                                                            ImageView bannerIcon = (ImageView) ViewBindings.findChildViewById(view, id);
                                                            id = AuthResourceIds.captionText;
                                                            TextView captionText = (TextView) ViewBindings.findChildViewById(view, id);
                                                            id = AuthResourceIds.footnoteText;
                                                            TextView footnoteText = (TextView) ViewBindings.findChildViewById(view, id);
                                                            return new PhoneInputBinding2(view, backIcon, helpIcon, titleText, subtitleText, nextButton, contentLayout, phoneLabel, countryLabel, phoneHint, errorText, termsText, agreementText, hintText, flagIcon, countryLayout, codeText, phoneLayout, bottomLayout, legalText, legalLayout, signInText, signUpText, resendText, footerLayout, bannerIcon, captionText, footnoteText);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: errorText is missing. The checks from nextButton through phoneHint pass, id is
        // errorText's ID, control drops out of the nested blocks, and this line resolves its
        // resource name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
